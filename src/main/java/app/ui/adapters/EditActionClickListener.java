/*
 * One click listener serves four unrelated screens, and each constructor fixes which one through
 * kind. Kind 0 opens a fee editor for a fee row, 1 opens an institute's details by its English
 * slug, 2 posts a community answer typed in a text field, and 3 shows a profile edit dialog with
 * given arguments. target and payload hold the two constructor arguments as Object and are cast
 * back in onClick, so their runtime types must match the kind that constructor set.
 */
package app.ui.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import maps.callbacks.CallbackDispatcher;
import app.profile.ProfileEditFragment;
import app.replies.AnswerAddedCallback;
import app.replies.QuestionLoader;
import adapters.SuggestedSchoolsAdapter;
import base.BasePresenter;
import toast.ToastUtils;

import com.mellanix.easyschoolwebsite.data.model.Fee;
import com.mellanix.easyschoolwebsite.data.model.institute.Institute;
import com.mellanix.easyschoolwebsite.ui.community.replaies.CommunityRepliesActivity;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editfees.EditFeesFragment;
import com.mellanix.easyschoolwebsite.ui.editinstitute.editfees.FeeInputFragment;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

import java.util.List;
import java.util.Objects;

public final class EditActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. The default branch handles kind 3, the only value left after 0,
     * 1 and 2.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public EditActionClickListener(FeesAdapter2 adapter, FeesAdapter2.FeeViewHolder viewHolder) {
        this.kind = 0;
        this.target = adapter;
        this.payload = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FeesAdapter2 adapter = (FeesAdapter2) target;
                FeesAdapter2.FeeViewHolder viewHolder = (FeesAdapter2.FeeViewHolder) payload;
                FeesAdapter2.FeeItemListener callback = adapter.listener;
                // An adapter built without a listener makes fee rows ignore clicks.
                if (callback != null) {
                    // getAdapterPosition reads the holder's position at click time, not at bind
                    // time, so the right fee is picked after rows are inserted or removed.
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        break; // the row is leaving the list: there is no fee to edit
                    }
                    // The listener must be a CallbackDispatcher whose target is the
                    // EditFeesFragment. Any other listener type throws ClassCastException here.
                    EditFeesFragment fragment = (EditFeesFragment) ((CallbackDispatcher) callback).target;
                    List<Fee> list = fragment.fees;
                    // The fee in the fragment's own list is marked "edit" first. The dialog then
                    // receives that same Fee object, already marked, together with its index.
                    list.get(adapterPosition).setType("edit");
                    FeeInputFragment inputFragment = new FeeInputFragment(fragment.fees.get(adapterPosition), adapterPosition, fragment);
                    inputFragment.show(fragment.getFragmentManager(), "fee input");
                }
                break;
            case 1:
                SuggestedSchoolsAdapter opener = (SuggestedSchoolsAdapter) target;
                Institute institute = (Institute) payload;
                // The adapter's opener field receives the institute's English slug.
                opener.opener.openDetails(institute.getSlugEn());
                break;
            case 2:
                CommunityRepliesActivity activity = (CommunityRepliesActivity) target;
                AppCompatEditText editText = (AppCompatEditText) payload;
                Objects.requireNonNull(activity);
                // An empty field shows a toast instead of sending. Text made only of spaces is not
                // empty, so it is sent.
                if (!editText.getText().toString().isEmpty()) {
                    QuestionLoader loader = activity.questionLoader;
                    String content = editText.getText().toString();
                    ((CommunityRepliesActivity) loader.host).progressDialog.show();
                    BasePresenter presenter = loader.repository;
                    String username = loader.helper.getUsername();
                    String email = loader.helper.getEmail();
                    int questionId = loader.questionId;
                    Objects.requireNonNull(presenter);
                    // These Kotlin checks throw before any request is made if the session has no
                    // username or email.
                    Intrinsics.checkNotNullParameter(username, "username");
                    Intrinsics.checkNotNullParameter(email, "email");
                    Intrinsics.checkNotNullParameter(content, "answer");
                    // The answer is sent through the presenter's API with the loader's question
                    // id. AnswerAddedCallback, built around the loader, receives the reply.
                    loader.subscribe(presenter.getApi().addCommunityAnswer(username, email, questionId, content), new AnswerAddedCallback(loader));
                    // The field is cleared right after subscribing, without waiting for the reply.
                    editText.setText("");
                } else {
                    ToastUtils.makeToast(activity, "you need to write something", 0).show();
                }
                break;
            default:
                ProfileEditFragment fragment = (ProfileEditFragment) target;
                Bundle args = (Bundle) payload;
                int i3 = ProfileEditFragment.defaultFlag;
                // The keyboard is hidden before the dialog opens. The EditUserProfile dialog
                // shares the fragment's adapter and gets the click's bundle as its arguments.
                fragment.hideKeyboard();
                EditUserProfile profile = new EditUserProfile(fragment.adapter);
                profile.setArguments(args);
                profile.show(fragment.getFragmentManager(), "edit profile");
                break;
        }
    }

    public EditActionClickListener(SuggestedSchoolsAdapter opener, Institute institute) {
        this.kind = 1;
        this.target = opener;
        this.payload = institute;
    }

    public EditActionClickListener(CommunityRepliesActivity activity, AppCompatEditText editText) {
        this.kind = 2;
        this.target = activity;
        this.payload = editText;
    }

    public EditActionClickListener(ProfileEditFragment fragment, Bundle bundle) {
        this.kind = 3;
        this.target = fragment;
        this.payload = bundle;
    }
}
