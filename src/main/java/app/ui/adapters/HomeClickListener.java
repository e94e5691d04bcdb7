/*
 * Handles clicks for four home and community screens, picking the branch from the kind its
 * constructor sets. Kind 0 reports an institute's English slug to the institutions list listener,
 * 1 passes a video to the video list's click function, 2 posts a community question typed in a
 * row, and 3 applies a city filter on the home screen. target and payload are stored as Object and
 * cast back per kind, so each constructor's argument types are the ones its branch expects.
 */
package app.ui.adapters;

import android.os.Bundle;
import android.view.View;

import app.callbacks.MultiCallback;
import kotlin.jvm.internal.Intrinsics;
import community.CommunityAdapter;
import community.CommunityPresenter;
import forum.CommunityQuestionCallback;
import app.home.HomePresenter;
import base.BasePresenter;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.Video;
import com.mellanix.easyschoolwebsite.data.model.base.City;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.ui.adapters.InstitutionsListAdapter;
import com.mellanix.easyschoolwebsite.ui.community.CommunityFragment;
import com.mellanix.easyschoolwebsite.ui.home.CityListAdapter;
import com.mellanix.easyschoolwebsite.ui.home.Home;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

import java.util.Objects;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public HomeClickListener(InstitutionsListAdapter adapter, Institute institute) {
        this.kind = 0;
        this.target = adapter;
        this.payload = institute;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                InstitutionsListAdapter adapter = (InstitutionsListAdapter) target;
                Institute institute = (Institute) payload;
                adapter.listener.onInstituteNameSelected(institute.getSlugEn());
                break;
            case 1:
                VideoListAdapter adapter1 = (VideoListAdapter) target;
                Video video = (Video) payload;
                // These Kotlin checks throw before the video click function runs.
                Intrinsics.checkNotNullParameter(adapter1, "this$0");
                Intrinsics.checkNotNullParameter(video, "$video");
                adapter1.onVideoClick.invoke(video);
                break;
            case 2:
                CommunityAdapter adapter2 = (CommunityAdapter) target;
                CommunityAdapter.CommunityViewHolder viewHolder = (CommunityAdapter.CommunityViewHolder) payload;
                Objects.requireNonNull(adapter2);
                // An empty field shows the not-empty message as the input layout's error and sends
                // nothing.
                if (viewHolder.inputField.getText().toString().isEmpty()) {
                    viewHolder.inputLayout.setError(adapter2.context.getString(R.string.not_empty_msg));
                } else {
                    CommunityAdapter.CommunityAdapterListener listener = adapter2.listener;
                    String content = viewHolder.inputField.getText().toString();
                    // The adapter's listener must be the CommunityFragment, whose presenter sends
                    // the question.
                    CommunityFragment fragment = (CommunityFragment) listener;
                    CommunityPresenter presenter1 = fragment.presenter;
                    Objects.requireNonNull(presenter1);
                    if (!content.isEmpty()) {
                        BasePresenter basePresenter = presenter1.repository;
                        String username = presenter1.userSession.getUsername();
                        String email = presenter1.userSession.getEmail();
                        Objects.requireNonNull(basePresenter);
                        Intrinsics.checkNotNullParameter(username, "username");
                        Intrinsics.checkNotNullParameter(email, "email");
                        // The question is sent with the session's username and email.
                        // CommunityQuestionCallback, built around the presenter, receives the
                        // reply.
                        presenter1.subscribe(basePresenter.getApi().askCommunityQuestion(username, email, content), new CommunityQuestionCallback(presenter1));
                    }
                }
                // This runs on both paths, so the field is also cleared after the error is shown.
                viewHolder.inputField.setText("");
                break;
            default:
                CityListAdapter adapter3 = (CityListAdapter) target;
                City city = (City) payload;
                Objects.requireNonNull(adapter3);
                // All rows from 0 up to cities.size() are rebound. That way both the previously
                // selected city and the new one are redrawn.
                adapter3.selectedCityId = city.getId();
                adapter3.notifyItemRangeChanged(0, adapter3.cities.size());
                CityListAdapter.CityClickListener cityClickListener = adapter3.listener;
                String slugEn = city.getSlugEn();
                // The city listener must be a MultiCallback whose target is the Home screen.
                MultiCallback multiCallback = (MultiCallback) cityClickListener;
                HomePresenter homePresenter;
                Home home = (Home) multiCallback.target;
                // The slug is stored as the current filter and logged as a "city_filter" analytics
                // event under "city", before any reload.
                home.currentFilter = slugEn;
                Bundle putString = new Bundle();
                putString.putString("city", slugEn);
                home.firebaseAnalytics.logEvent("city_filter", putString);
                // "All" resets the list and reloads by type. Ordinal 1 loads nurseries and 0 loads
                // schools, so this depends on the declaration order of InstitutionType. Other
                // types do nothing.
                if ("All".equals(slugEn)) {
                    int ordinal = home.presenter.type.ordinal();
                    if (ordinal == 1) {
                        homePresenter = home.presenter;
                        homePresenter.resetList();
                        home.presenter.loadNurseries();
                    } else if (ordinal == 0) {
                        homePresenter = home.presenter;
                        homePresenter.resetList();
                        home.presenter.loadSchools();
                    }
                } else if (home.presenter.type == InstitutionType.SCHOOL || home.presenter.type == InstitutionType.NURSERY) {
                    homePresenter = home.presenter;
                    homePresenter.resetList();
                    // searchInstitutes moves to the next page before asking, so a new search starts at 0.
                    homePresenter.page = 0;
                    home.presenter.searchInstitutes(slugEn);
                }
                break;
        }
    }

    public HomeClickListener(VideoListAdapter adapter, Video video) {
        this.kind = 1;
        this.target = adapter;
        this.payload = video;
    }

    public HomeClickListener(CommunityAdapter adapter, CommunityAdapter.CommunityViewHolder viewHolder) {
        this.kind = 2;
        this.target = adapter;
        this.payload = viewHolder;
    }

    public HomeClickListener(CityListAdapter adapter, City city) {
        this.kind = 3;
        this.target = adapter;
        this.payload = city;
    }
}
