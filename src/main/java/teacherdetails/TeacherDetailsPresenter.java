/*
 * Fetches one teacher's profile through the repository's API and writes it into
 * TeacherDetailsActivity's views. loadTeacher checks the network, shows progress and subscribes;
 * on success showTeacher stores the teacher and fills the fields, and on failure a toast shows the
 * server's message. showTeacher also leaves the image URL and phone list on the activity, where
 * other parts of the screen read them.
 */
package teacherdetails;

import android.text.TextUtils;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.teacher.Teacher;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;
import com.squareup.picasso.Picasso;

import app.viewmodels.EmptyViewModel;
import base.BasePresenter;
import callback.ResultCallback;
import diagnostics.NetworkUtils;
import toast.ToastUtils;

/**
 * Loads one teacher's profile (teacher/profile) and fills TeacherDetailsActivity with it; the
 * loaded teacher is kept for the edit sheet, its photo URL and phone numbers for the photo and call
 * dialogs.
 */
public class TeacherDetailsPresenter extends BasePresenter {

    public EmptyViewModel repository;
    public Teacher teacher;

    public TeacherDetailsPresenter(TeacherDetailsActivity view, EmptyViewModel repository) {
        super(view, repository);
        this.repository = repository;
    }

    /**
     * Offline, only the no-connection banner shows (its retry calls this again).
     */
    public void loadTeacher(int id) {
        final TeacherDetailsActivity activity = (TeacherDetailsActivity) view;
        if (!NetworkUtils.isOnline()) {
            activity.showNoInternetBanner();
            return;
        }
        // Hidden before the request, so a retry after the banner showed clears it.
        activity.hideNoInternetBanner();
        activity.showProgress();
        subscribe(repository.getApi().getTeacherProfile(id), new ResultCallback<Teacher>() {
            @Override
            public void onSuccess(Teacher data) {
                activity.hideProgress();
                showTeacher(activity, data);
            }

            @Override
            public void onError(String message) {
                // Progress is hidden on both paths, so a failed load leaves no spinner up; the
                // views keep whatever they showed before.
                activity.hideProgress();
                ToastUtils.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showTeacher(TeacherDetailsActivity activity, Teacher data) {
        teacher = data;
        // Set even when null or empty, so the photo dialog sees the current teacher's value. Only
        // a non-empty URL goes to Picasso; otherwise the ImageView keeps its previous image.
        activity.imageUrl = data.getImage();
        if (data.getImage() != null && !data.getImage().isEmpty()) {
            Picasso.get().load(data.getImage()).into(activity.image);
        }
        activity.name.setText(data.getName());
        // Label and value are joined as "label: value": an experience of 5 shows the experience
        // label, a colon and 5, and a null value leaves just the label and colon.
        activity.experience.setText(activity.getString(R.string.experiance) + ": " + valueOf(data.getExperience()));
        activity.price.setText(activity.getString(R.string.price_per_session) + ": " + valueOf(data.getPricePerSession()));
        activity.address.setText(valueOf(data.getWorkAddress()));
        activity.email.setText(valueOf(data.getEmail()));
        activity.description.setText(valueOf(data.getDescription()));

        // Names are joined with a comma and a space in the app's language: Maths and Physics give
        // "Maths, Physics", and null or empty subjects give an empty line.
        StringBuilder subjects = new StringBuilder();
        if (data.getSubjects() != null) {
            boolean english = ApplicationClass.localeManager.isEnglish();
            for (int i = 0; i < data.getSubjects().size(); i++) {
                if (i > 0) {
                    subjects.append(", ");
                }
                subjects.append(english ? data.getSubjects().get(i).getNameEn() : data.getSubjects().get(i).getNameAr());
            }
        }
        activity.subject.setText(subjects.toString());

        // The activity keeps this list across reloads, so it is cleared first; otherwise a second
        // load would append the phones again.
        activity.phoneNumbers.clear();
        if (data.getPhones() != null) {
            activity.phoneNumbers.addAll(data.getPhones());
        }
        activity.phone.setText(TextUtils.join(", ", activity.phoneNumbers));
    }

    /**
     * Null becomes "" rather than the "null" that String.valueOf would give.
     */
    private static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
