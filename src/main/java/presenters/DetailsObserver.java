/*
 * Loads a university profile through the shared ProfileLoadObserver, adding only the request for
 * similar institutes.
 */
package presenters;

import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;

import java.util.List;

import app.institute2.ProfileLoadObserver;

import io.reactivex.rxjava3.core.Observable;

/**
 * The university profile's observer.
 */
public class DetailsObserver extends ProfileLoadObserver {

    public DetailsObserver(UniversityDetailsPresenter presenter) {
        super(presenter);
    }

    @Override
    protected Observable<BaseResponse<List<Institute>>> similar(InstituteParcelable data) {
        // Similar universities are looked up by the university's id alone, while
        // SchoolLoadObserver also passes a district.
        return presenter.getApi().getSimilarUniversities(data.getId());
    }
}
