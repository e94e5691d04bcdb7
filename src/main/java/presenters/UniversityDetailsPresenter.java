package presenters;

import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;

import app.institute2.InstituteDetailsBinder;
import app.viewmodels.EmptyViewModel;

/**
 * Presenter of the university details screen: the binder fills the screen, repository reaches the API.
 */
public class UniversityDetailsPresenter extends InstituteDetailsBinder {

    public EmptyViewModel repository;
    /**
     * The university's id, the same value the binder keeps in type.
     */
    public int instituteId;

    public UniversityDetailsPresenter(InstituteDetailsBaseActivity view, EmptyViewModel repository) {
        super(view);
        this.repository = repository;
    }

    @Override
    public void bind(InstituteParcelable institute) {
        // Set before binding: the binder ends by logging the screen, which reads instituteId.
        instituteId = institute.getId();
        super.bind(institute);
    }
}
