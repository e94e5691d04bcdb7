/*
 * Repository for the signed-in user's own profile. Both methods return the API client's Observable
 * from BasePresenter without subscribing. updateProfile sends an image part plus the other fields
 * as named multipart bodies. changePassword passes the old, new and confirmation passwords as
 * given and does not check locally that they match.
 */
package app.data;

import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse;
import com.mellanix.easyschoolwebsite.data.model.userprofile.UserData;

import java.util.Map;

import base.BasePresenter;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The repository of the user's own profile.
 */
public class ProfileDataSource extends BasePresenter {

    public ProfileDataSource() {
        super(0);
    }

    public Observable<BaseResponse<UserData>> updateProfile(MultipartBody.Part image, Map<String, RequestBody> fields) {
        return getApi().editProfile(image, fields);
    }

    public Observable<BaseResponse<String>> changePassword(String oldPassword, String newPassword, String confirmPassword) {
        return getApi().changePassword(oldPassword, newPassword, confirmPassword);
    }
}
