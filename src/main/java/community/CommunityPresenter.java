/*
 * Fetches community questions one page at a time for the view, cast to CommunityFragment, and
 * tracks paging in currentPage, lastPage and loading. start resets to page 1, while loadNextPage
 * moves on only when nothing is loading and the server has reported more pages. Both go through
 * loadQuestions, which sets the offline banner, shows progress and subscribes to the API call. On
 * reply it takes the paging numbers from the server and refreshes the list and the empty-state
 * view.
 */
package community;

import android.view.View;

import com.mellanix.easyschoolwebsite.data.model.base.BasePagination;
import com.mellanix.easyschoolwebsite.data.model.community.CommunityQuestion;
import com.mellanix.easyschoolwebsite.ui.community.CommunityFragment;

import java.util.List;

import api.ApiService;
import app.notification2.UnreadCountViewModel;
import base.BasePresenter;
import callback.ResultCallback;
import diagnostics.NetworkUtils;
import repository.DataRepository;

/**
 * Loads the community questions page by page into the fragment's list, after its first row (the
 * ask-a-question form). Page 1 replaces the questions shown; later pages are appended.
 */
public class CommunityPresenter extends BasePresenter {

    public ApiService repository;
    public UnreadCountViewModel unreadCountViewModel;
    public DataRepository userSession;
    /**
     * The page to load next and the last page the server has; a page is loaded at a time.
     */
    public int currentPage = 1;
    /**
     * Starts at 1, so loadNextPage does nothing until the first reply has set the real last page.
     */
    public int lastPage = 1;
    /**
     * True from the request until its reply or error, so scroll events that arrive meanwhile do
     * not stack requests.
     */
    public boolean loading;

    public CommunityPresenter(CommunityView view, ApiService repository, UnreadCountViewModel unreadCountViewModel,
                              DataRepository userSession) {
        super(1);
        attachView(view);
        this.repository = repository;
        this.unreadCountViewModel = unreadCountViewModel;
        this.userSession = userSession;
    }

    public void start() {
        // Page 1 makes the reply replace the shown questions instead of appending to them. start
        // does not check loading.
        currentPage = 1;
        loadQuestions();
    }

    public void loadNextPage() {
        if (!loading && currentPage < lastPage) {
            currentPage++;
            loadQuestions();
        }
    }

    public void loadQuestions() {
        final CommunityFragment fragment = (CommunityFragment) view;
        // The connection check only toggles the banner; the request is sent either way.
        if (NetworkUtils.isConnected()) {
            fragment.hideNoInternetBanner();
        } else {
            fragment.showNoInternetBanner();
        }
        loading = true;
        fragment.showProgress();
        subscribe(repository.getApi().getCommunityQuestions(currentPage),
                new ResultCallback<BasePagination<List<CommunityQuestion>>>() {
                    @Override
                    public void onSuccess(BasePagination<List<CommunityQuestion>> page) {
                        loading = false;
                        fragment.progressDialog.dismiss();
                        // The server's page numbers override the requested one, so the next
                        // loadNextPage counts on from the page that actually came back.
                        currentPage = page.getCurrentPage();
                        lastPage = page.getLastPage();
                        List<CommunityQuestion> questions = fragment.questions;
                        if (currentPage == 1) {
                            // Keeps index 0, the form's placeholder, and drops every question. The
                            // list must hold at least that one entry.
                            questions.subList(1, questions.size()).clear();
                        }
                        questions.addAll(page.getData());
                        fragment.adapter.notifyDataSetChanged();
                        // A size of 1 means only the placeholder is left, so the empty-state view
                        // is shown.
                        fragment.no_data.setVisibility(questions.size() == 1 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                        loading = false;
                        fragment.progressDialog.dismiss();
                        fragment.showMessage(message);
                    }
                });
    }
}
