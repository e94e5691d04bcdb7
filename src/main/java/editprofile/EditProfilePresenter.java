package editprofile;

import com.mellanix.easyschoolwebsite.data.model.edituserprofile.SchoolsAutoComplete;

import java.util.List;

import api.ApiService;

import mvp.BasePresenter;

import repository.ProfileRepository;

import school.api.SchoolApi;

import session.SessionStore;

/**
 * Holds the edit-profile state; callbacks restore spinner selections by comparing item ids with
 * these ids.
 */
public class EditProfilePresenter extends BasePresenter {

    public EditProfileView view;
    public SessionStore sessionStore;
    public SchoolApi localStore;
    public ApiService locationRepository;
    public ProfileRepository profileRepository;
    /**
     * An id of 0 matches the placeholder row that each location list puts at index 0.
     */
    public int countryId;
    public int districtId;
    public int cityId;
    public String imagePath;
    public int pageSize = 200;
    public String schoolId;

    public List<SchoolsAutoComplete> schools;

    public EditProfilePresenter(EditProfileView view,
                                ProfileRepository profileRepository,
                                ApiService locationRepository,
                                SchoolApi localStore,
                                SessionStore sessionStore) {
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
        // Callbacks that reach presenter.view after detach see null.
        view = null;
    }
}
