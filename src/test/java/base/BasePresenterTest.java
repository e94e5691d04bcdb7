/*
 * Sends Retrofit observables through BasePresenter.subscribe against the AppTest backend and
 * checks what reaches a ResultCallback. The cases are success data, an HTTP error message, an
 * unauthorised call that logs the user out and opens StartPage, and a result dropped by
 * detachView. Each test polls with waitUntil, because the answers arrive on other threads.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mellanix.easyschoolwebsite.AppTest;
import com.mellanix.easyschoolwebsite.data.model.base.Country;
import com.mellanix.easyschoolwebsite.ui.startpage.StartPage;

import java.util.List;

import org.junit.Test;

import app.viewmodels.EmptyViewModel;
import callback.ResultCallback;
import repository.DataRepository;

/** The presenter base's path from a call to its callback, on the app's own Retrofit client. */
public class BasePresenterTest extends AppTest {

    /** What a callback received. */
    static class Result<T> implements ResultCallback<T> {
        /**
         * Both fields stay null until the matching callback fires, and the tests poll them with
         * waitUntil.
         */
        T data;
        String error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }

    @Test
    public void dataReachesOnSuccessWithoutAToken() {
        EmptyViewModel repository = new EmptyViewModel();
        Result<List<Country>> countries = new Result<>();
        // This call has no session token, and the check below shows that no _user value was sent.
        new BasePresenter(1).subscribe(repository.getApi().getCountries(), countries);
        waitUntil(() -> countries.data != null);
        assertEquals("Egypt", countries.data.get(0).getNameEn());
        // The backend records each request's parameters, and _user must be absent from the first
        // one.
        assertNull(backend.requests("main/get-countries").get(0).get("_user"));
    }

    @Test
    public void anHttpErrorBodysMessageReachesOnError() {
        Result<Object> login = new Result<>();
        BasePresenter presenter = new BasePresenter(1);
        // The raw Observable cast lets a Result<Object> receive login's result whatever its
        // element type.
        presenter.subscribe((io.reactivex.rxjava3.core.Observable) presenter.getApi().login("mona@example.com", "wrong", ""), login);
        waitUntil(() -> login.error != null);
        // The message comes from the error response's body, not from the HTTP status.
        assertEquals("These credentials do not match our records.", login.error);
    }

    @Test
    public void unauthorisedCallLogsOutAndOpensStartPage() {
        DataRepository session = loggedIn("mona@example.com", "mona1234");
        // The session is logged in, but the token is replaced with one the backend will reject.
        session.setToken("not-a-token");
        Result<Object> profile = new Result<>();
        BasePresenter presenter = new BasePresenter(1);
        presenter.subscribe((io.reactivex.rxjava3.core.Observable) presenter.getApi().getUserProfile(), profile);
        waitUntil(() -> profile.error != null);
        // The unauthorised answer must clear the logged-in flag.
        assertFalse(session.isLoggedIn());
        // It must also start StartPage; next fails if a different activity was started or none at
        // all.
        next(StartPage.class);
    }

    @Test
    public void detachDropsAPendingResult() {
        Result<List<Country>> dropped = new Result<>();
        Result<List<Country>> later = new Result<>();
        BasePresenter presenter = new BasePresenter(1);
        presenter.subscribe(presenter.getApi().getCountries(), dropped);
        // Detaching before the first answer arrives must drop it. Subscribing again afterwards
        // must still deliver, so later arriving shows the presenter works after detach.
        presenter.detachView();
        presenter.subscribe(presenter.getApi().getCountries(), later);
        waitUntil(() -> later.data != null);
        // By now the answer to the first call has had the same time to arrive, yet it never
        // reached dropped.
        assertNull(dropped.data);
    }
}
