package nursery;

import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;

import app.institute2.InstituteDetailsBinder;
import app.viewmodels.EmptyViewModel;

/**
 * Presenter of the nursery details screen: the binder fills the screen, service reaches the API.
 */
public class NurseryPresenter extends InstituteDetailsBinder {

    public EmptyViewModel service;
    /**
     * The nursery's id, the same value the binder keeps in type.
     */
    public int id;

    public NurseryPresenter(InstituteDetailsBaseActivity view, EmptyViewModel service) {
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
