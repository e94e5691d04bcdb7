package school;

import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;

import app.institute2.InstituteDetailsBinder;
import school.api.SchoolApi;

/**
 * Presenter of the school details screen: the binder fills the screen, service reaches the school
 * endpoints.
 */
public class SchoolPresenter extends InstituteDetailsBinder {

    public SchoolApi service;
    /**
     * The school's id, the same value the binder keeps in type.
     */
    public int id;

    public SchoolPresenter(InstituteDetailsBaseActivity view, SchoolApi service) {
        super(view);
        this.service = service;
    }

    @Override
    public void bind(InstituteParcelable institute) {
        // Set before binding: the binder ends by logging the screen, which reads id.
        id = institute.getId();
        super.bind(institute);
    }
}
