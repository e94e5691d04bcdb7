/*
 * Loads a school profile through the shared ProfileLoadObserver, adding only the request for
 * similar institutes.
 */
package school;

import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;

import java.util.List;

import app.institute2.ProfileLoadObserver;

import io.reactivex.rxjava3.core.Observable;

/**
 * The school profile's observer: the similar schools are those of the same district.
 */
public class SchoolLoadObserver extends ProfileLoadObserver {

    public SchoolLoadObserver(SchoolPresenter presenter) {
        super(presenter);
    }

    @Override
    protected Observable<BaseResponse<List<Institute>>> similar(InstituteParcelable data) {
        // Unlike the nursery and university observers, this passes the district id along with the
        // school id, so similar schools are limited to that district.
        return presenter.getApi().getSimilarSchools(data.getId(), data.getDistrictId());
    }
}
