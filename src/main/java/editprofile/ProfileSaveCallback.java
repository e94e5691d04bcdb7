/*
 * Handles the reply to a profile update. On success it copies the returned name, email and image
 * into the session store, then reloads the profile screen and closes the editor. On failure it
 * hides progress and shows an error toast, leaving the editor open.
 */
package editprofile;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.data.model.userprofile.UserData;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;
import com.mellanix.easyschoolwebsite.ui.profile.Profile;

import callback.ResultCallback;

import es.dmoral.toasty.Toasty;

public class ProfileSaveCallback implements ResultCallback {

    public final EditProfilePresenter presenter;

    public ProfileSaveCallback(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        UserData userData = (UserData) result;
        //store new values
        presenter.sessionStore.setName(userData.getName());
        presenter.sessionStore.setEmail(userData.getEmail());
        presenter.sessionStore.setImage(userData.getImage());
        ((EditUserProfile) presenter.view).hideProgress();
        // The screen's dataSource must be a Profile; it is reloaded before dismiss so the saved
        // values are shown when the editor closes.
        EditUserProfile view = (EditUserProfile) presenter.view;
        //force refresh
        ((Profile) view.dataSource).presenter.loadProfile();
        //go to profile
        view.dismiss();
    }

    @Override
    public void onError(String message) {
        ((EditUserProfile) presenter.view).hideProgress();
        Toasty.error(((EditUserProfile)presenter.view).getContext(),message, Toast.LENGTH_SHORT).show();
    }

}
