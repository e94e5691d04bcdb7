package app.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mellanix.easyschoolwebsite.R;

import app.ui.adapters.EditActionClickListener;
import app.ui.listener.MultiClickListener;

/**
 * The sheet the profile tab's edit button opens: edit the profile (with the arguments the tab
 * gave) or change the password.
 */
public class ProfileEditFragment extends BottomSheetDialogFragment {

    public static int defaultFlag;

    /**
     * The profile tab, handed on to the edit-profile sheet so it can reload the tab after a save.
     */
    public ProfileInteraction adapter;

    public ProfileEditFragment() {
    }

    public ProfileEditFragment(ProfileInteraction adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        view.findViewById(R.id.edit_profile).setOnClickListener(new EditActionClickListener(this, getArguments()));
        view.findViewById(R.id.change_password).setOnClickListener(new MultiClickListener(this));
        return view;
    }

    public void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
