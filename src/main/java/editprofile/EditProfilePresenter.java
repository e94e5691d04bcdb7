/*
 * Holds the edit-profile screen's shared state for its callbacks and listeners. It keeps the view
 * and the data sources, and the ids used to preselect the country, city and district spinners. It
 * also holds the picked image path, the chosen school id and the schools last fetched. The
 * callbacks read and cast view to EditUserProfile, and onDetach clears it.
 */
package editprofile;

import com.mellanix.easyschoolwebsite.data.model.base.Country;
import com.mellanix.easyschoolwebsite.data.model.edituserprofile.SchoolsAutoComplete;

import java.util.List;

import api.ApiService;

import base.BasePresenter;

import app.data.ProfileDataSource;

import school.api.SchoolApi;

import repository.DataRepository;

public class EditProfilePresenter extends BasePresenter {

    public EditProfileView view;
    public DataRepository sessionStore;
    public SchoolApi localStore;
    public ApiService locationRepository;
    public ProfileDataSource profileRepository;
    /**
     * countryId, districtId, cityId and phoneCode are compared against the loaded lists to choose
     * each spinner's starting position.
     */
    public int countryId;
    public int districtId;
    public int cityId;
    /**
     * When non-null, the save request uploads the file at this path as the img part.
     */
    public String imagePath;
    public int pageSize = 200;
    /**
     * Sent as school_id only when non-null.
     */
    public String schoolId;

    /**
     * Set by SchoolsCallback in the same order as the names shown in the school dropdown.
     */
    public List<SchoolsAutoComplete> schools;
    public List<Country> countries;
    /**
     * The request code of the photo pick, matched in onActivityResult.
     */
    public int pickImageRequestCode = 1;

    public EditProfilePresenter(EditProfileView view,
                                ProfileDataSource profileRepository,
                                ApiService locationRepository,
                                SchoolApi localStore,
                                DataRepository sessionStore) {
        super(1);
        this.view = view;
        this.profileRepository = profileRepository;
        this.locationRepository = locationRepository;
        this.localStore = localStore;
        this.sessionStore = sessionStore;
    }

    public String phoneCode;

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the presenter from holding on to the screen after detach.
        view = null;
    }
}
