/*
 * Gives every subclass the same lazily built ApiService and a CompositeDisposable of its running
 * calls. subscribe runs an envelope Observable on the io scheduler, unwraps the reply on the main
 * thread into a ResultCallback, and keeps the subscription. attachView stores the view and
 * replaces a disposed container. detachView clears the container, then calls the onDetach hook.
 * The other public methods are aliases that forward to getApi, subscribe, attachView or
 * detachView.
 */
package base;

import app.util.MessageUtils;

import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse;

import callback.ResultCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Base of the presenters (kind 1) and of the repositories (kind 0): it hands out the one Retrofit
 * {@link app.api.ApiService} and runs its calls off the main thread, delivering on it.
 */
public class BasePresenter {

    /**
     * Static, so one instance is shared by every presenter; it is built on first use.
     */
    private static app.api.ApiService api;

    /**
     * Fixed at construction; the two-argument constructor always sets 1.
     */
    public final int kind;
    public Object view;
    public BasePresenter model;
    public BasePresenter viewModel;

    private CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(int kind) {
        this.kind = kind;
    }

    public BasePresenter(Object view, BasePresenter model) {
        this(1);
        this.view = view;
        this.model = model;
        // model and viewModel refer to the same object.
        this.viewModel = model;
    }

    public app.api.ApiService getApi() {
        return service();
    }

    /**
     * synchronized stops two threads from both seeing null and each creating a service.
     */
    private static synchronized app.api.ApiService service() {
        if (api == null) {
            api = app.api.ApiClient.INSTANCE.getRetrofit().create(app.api.ApiService.class);
        }
        return api;
    }

    public app.api.ApiService api() {
        return getApi();
    }

    public app.api.ApiService getService() {
        return getApi();
    }

    public app.api.ApiService getApiService() {
        return getApi();
    }

    public app.api.ApiService getEndpoints() {
        return getApi();
    }

    /**
     * A successful envelope hands its data to onSuccess; an envelope with success false calls
     * nothing. HTTP errors reach onError with the body's message, other failures with a generic one.
     */
    public <T> void subscribe(Observable<BaseResponse<T>> observable, final ResultCallback<T> callback) {
        // Requests run on the io scheduler and both handlers run on the main thread, so the
        // callbacks can touch views.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An envelope whose success is false ends here, so a caller waiting on
                    // progress gets neither callback.
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    }
                }, throwable -> {
                    if (throwable instanceof HttpException) {
                        Response<?> response = ((HttpException) throwable).response();
                        // A missing error body becomes an empty string, which is passed on
                        // together with the HTTP status code.
                        String body = response.errorBody() == null ? "" : response.errorBody().string();
                        callback.onError(MessageUtils.getServerErrorMessage(body, response.code()));
                    } else {
                        callback.onError(MessageUtils.getErrorMessage(throwable));
                    }
                }));
    }

    public <T> void execute(Observable<BaseResponse<T>> observable, ResultCallback<T> callback) {
        subscribe(observable, callback);
    }

    public <T> void request(Observable<BaseResponse<T>> observable, ResultCallback<T> callback) {
        subscribe(observable, callback);
    }

    public <T> void observeUnreadCount(Observable<BaseResponse<T>> observable, ResultCallback<T> callback) {
        subscribe(observable, callback);
    }

    public void attachView(Object view) {
        this.view = view;
        // A disposed CompositeDisposable would dispose each new call as soon as it is added, so it
        // is replaced; a merely cleared one stays usable and is kept.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
    }

    public void attach(Object view) {
        attachView(view);
    }

    public void bindView(Object view) {
        attachView(view);
    }

    /**
     * Drops the pending calls, so no result reaches a view that is gone.
     */
    public void detachView() {
        // clear disposes every pending call but leaves the container open for calls added later.
        disposables.clear();
        onDetach();
    }

    public void detach() {
        detachView();
    }

    public void dispose() {
        detachView();
    }

    public void onDestroy() {
        detachView();
    }

    public void onDetach() {
    }
}
