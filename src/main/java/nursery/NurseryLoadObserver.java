/*
 * Loads a nursery profile through the shared ProfileLoadObserver, adding only the request for
 * similar institutes.
 */
package nursery;

import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;

import java.util.List;

import app.institute2.ProfileLoadObserver;

import io.reactivex.rxjava3.core.Observable;

/**
 * The nursery profile's observer.
 */
public class NurseryLoadObserver extends ProfileLoadObserver {

    public NurseryLoadObserver(NurseryPresenter presenter) {
        super(presenter);
    }

    @Override
    protected Observable<BaseResponse<List<Institute>>> similar(InstituteParcelable data) {
        // Similar nurseries are looked up by the nursery's id alone, while SchoolLoadObserver also
        // passes a district.
        return presenter.getApi().getSimilarNurseries(data.getId());
    }
}
