/*
 * Opens other screens from list clicks, with the branch chosen by the kind each constructor sets.
 * Kind 0 opens a favourite school or nursery, 1 dials a phone number, 2 reports a selected
 * teacher, 3 opens a community question's replies, and 4 marks a notification read and opens what
 * it points to. Most branches cast an adapter's listener to the concrete activity or fragment
 * behind it and start an Intent from there. For notifications the argument order is swapped:
 * target holds the Notifications object and payload holds the adapter.
 */
package app.ui.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.callbacks.MultiCallback;
import kotlin.jvm.internal.Intrinsics;
import community.CommunityAdapter;
import app.notification.NotificationEmptyCallback;
import app.notification.NotificationPresenter;
import app.notifications.ui.NotificationsAdapter;
import base.BasePresenter;
import kotlin.text.StringsKt;

import com.mellanix.easyschoolwebsite.data.model.community.CommunityQuestion;
import com.mellanix.easyschoolwebsite.data.model.getfavorite.FavoriteItem;
import com.mellanix.easyschoolwebsite.data.model.notifcation.Notifications;
import com.mellanix.easyschoolwebsite.data.model.teacher.Teacher;
import com.mellanix.easyschoolwebsite.ui.adapters.FavouriteSchoolsAdapter;
import com.mellanix.easyschoolwebsite.ui.adapters.TeacherListAdapter;
import com.mellanix.easyschoolwebsite.ui.community.CommunityFragment;
import com.mellanix.easyschoolwebsite.ui.community.replaies.CommunityRepliesActivity;
import com.mellanix.easyschoolwebsite.ui.favourites.Favourite;
import com.mellanix.easyschoolwebsite.ui.institutedetailsbase.InstituteDetailsBaseActivity;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.mellanix.easyschoolwebsite.ui.nurserydetails.NurseryDetails;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;
import com.mellanix.easyschoolwebsite.ui.teacherdetails.TeacherDetailsActivity;
import com.mellanix.easyschoolwebsite.ui.universitydetails.UniversityDetails;
import com.mellanix.easyschoolwebsite.utilities.InstitutionType;

import java.util.Objects;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. The default branch handles kind 4, the only value left after 0
     * to 3.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public NavigationClickListener(FavouriteSchoolsAdapter adapter, FavoriteItem item) {
        this.kind = 0;
        this.target = adapter;
        this.payload = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FavouriteSchoolsAdapter adapter = (FavouriteSchoolsAdapter) target;
                FavoriteItem item = (FavoriteItem) payload;
                FavouriteSchoolsAdapter.SchoolClickListener listener = adapter.listener;
                    String slug = item.getSlugEn();
                    // The favourites adapter's listener must be the Favourite activity.
                    Favourite activity = (Favourite) listener;
                    // The presenter's helper is compared with the institution type, and the slug
                    // is sent under "slug_en". Types other than SCHOOL and NURSERY open nothing.
                    if (activity.presenter.helper.equals(InstitutionType.SCHOOL)) {
                        Intent intent = new Intent(activity, SchoolDetails.class);
                        intent.putExtra("slug_en", slug);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } else if (activity.presenter.helper.equals(InstitutionType.NURSERY)) {
                        Intent intent = new Intent(activity, NurseryDetails.class);
                        intent.putExtra("slug_en", slug);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                break;
            }
            case 1: {
                PhoneNumberAdapter adapter1 = (PhoneNumberAdapter) target;
                String phoneNumber = (String) payload;
                TeacherDetailsActivity activity;
                InstituteDetailsBaseActivity activity1;
                // The phone adapter's listener is a MultiCallback. Kind 4 means an institute
                // details screen holds the number; any other kind means a teacher details screen.
                MultiCallback multiCallback = (MultiCallback) adapter1.listener;
                switch (multiCallback.kind) {
                    case 4:
                        activity1 = (InstituteDetailsBaseActivity) multiCallback.target;
                        int defaultFlag = InstituteDetailsBaseActivity.defaultFlag;
                        Objects.requireNonNull(activity1);
                        // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in
                        // but does not place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        activity1.startActivity(intent);
                        break;
                    default:
                        activity = (TeacherDetailsActivity) multiCallback.target;
                        Objects.requireNonNull(activity);
                        Intent intent1 = new Intent(Intent.ACTION_DIAL);
                        intent1.setData(Uri.parse("tel:" + phoneNumber));
                        activity.startActivity(intent1);
                        break;
                }
                break;
            }

            case 2: {
                TeacherListAdapter adapter2 = (TeacherListAdapter) target;
                Teacher teacher = (Teacher) payload;
                // Only the teacher's id goes to the list listener.
                adapter2.listener.onTeacherSelected(teacher.getId());
                break;
            }
            case 3: {
                CommunityAdapter adapter3 = (CommunityAdapter) target;
                CommunityQuestion question = (CommunityQuestion) payload;
                CommunityAdapter.CommunityAdapterListener listener1 = adapter3.listener;
                int id = question.getId();

                // The listener must be the CommunityFragment. The Intent is built from its host
                // activity and carries the question's int id under "id".
                CommunityFragment fragment1 = (CommunityFragment) listener1;
                Objects.requireNonNull(fragment1);
                Intent intent = new Intent(fragment1.getActivity(), CommunityRepliesActivity.class);
                intent.putExtra("id", id);
                fragment1.getActivity().startActivity(intent);
                break;
            }
            default: {
                Notifications notification = (Notifications) target;
                NotificationsAdapter adapter4 = (NotificationsAdapter) payload;
                Intrinsics.checkNotNullParameter(notification, "$data");
                Intrinsics.checkNotNullParameter(adapter4, "this$0");
                // readAt being null or blank is what marks a notification as unread.
                String readAt = notification.getReadAt();
                // unread notifications get marked as read first
                if (readAt == null || StringsKt.isBlank(readAt)) {
                    NotificationsAdapter.NotificationListener listener = adapter4.listener;
                    String id1 = notification.getId();
                    NotificationPresenter presenter = ((NotificationActivity) listener).presenter;
                    BasePresenter basePresenter = presenter.repository;
                    Objects.requireNonNull(basePresenter);
                    Intrinsics.checkNotNullParameter(id1, "id");
                    // The read request is only subscribed, with NotificationEmptyCallback for the
                    // reply. The navigation below does not wait for it.
                    presenter.subscribe(basePresenter.getApi().getNotification(id1), new NotificationEmptyCallback(presenter));
                }
                NotificationsAdapter.NotificationListener listener = adapter4.listener;
                String type = notification.getData().getType();
                String slug = notification.getData().getSlug();
                NotificationActivity activity2 = (NotificationActivity) listener;
                Objects.requireNonNull(activity2);
                // requireNonNull makes a missing type fail here, before the string switch.
                Objects.requireNonNull(type);
                int i2;
                // Maps the type to 0 through 3; any other string gives -1. For example, "teachers"
                // gives 1 and opens TeacherDetailsActivity, while an unknown type only sends the
                // read request and opens nothing.
                switch (type) {
                    case "nurseries":
                        i2 = 0;
                        break;
                    case "teachers":
                        i2 = 1;
                        break;
                    case "universities":
                        i2 = 2;
                        break;
                    case "schools":
                        i2 = 3;
                        break;
                    default:
                        i2 = -1;
                        break;
                }
                if (i2 == 0) {
                    Intent intent1 = new Intent(activity2, NurseryDetails.class);
                    intent1.putExtra("slug_en", slug);
                    activity2.startActivity(intent1);
                    return;
                } else if (i2 == 1) {
                    Intent intent2 = new Intent(activity2, TeacherDetailsActivity.class);
                    // Teachers are opened by the int id that the notification carries.
                    // The other types pass it as "slug_en".
                    intent2.putExtra("id", notification.getData().getId());
                    activity2.startActivity(intent2);
                    return;
                } else if (i2 == 2) {
                    Intent intent3 = new Intent(activity2, UniversityDetails.class);
                    intent3.putExtra("slug_en", slug);
                    activity2.startActivity(intent3);
                    return;
                } else if (i2 == 3) {
                    Intent intent4 = new Intent(activity2, SchoolDetails.class);
                    intent4.putExtra("slug_en", slug);
                    activity2.startActivity(intent4);
                    return;
                } else {
                    return;
                }
            }
        }
    }

    public NavigationClickListener(PhoneNumberAdapter adapter, String phoneNumber) {
        this.kind = 1;
        this.target = adapter;
        this.payload = phoneNumber;
    }

    public NavigationClickListener(TeacherListAdapter adapter, Teacher teacher) {
        this.kind = 2;
        this.target = adapter;
        this.payload = teacher;
    }

    public NavigationClickListener(CommunityAdapter adapter, CommunityQuestion question) {
        this.kind = 3;
        this.target = adapter;
        this.payload = question;
    }

    public NavigationClickListener(Notifications notifications, NotificationsAdapter adapter) {
        this.kind = 4;
        this.target = notifications;
        this.payload = adapter;
    }
}
