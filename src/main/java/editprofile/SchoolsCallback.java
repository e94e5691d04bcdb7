/*
 * Handles the reply to a school-name search. It stores the schools on the presenter and replaces
 * the autocomplete adapter's names with each school's English name in list order. It then
 * refreshes and opens the dropdown. Errors show a toast.
 */
package editprofile;

import android.widget.Toast;

import com.mellanix.easyschoolwebsite.data.model.edituserprofile.SchoolsAutoComplete;
import com.mellanix.easyschoolwebsite.ui.editprofile.EditUserProfile;

import app.ui.adapters.SchoolNamesAdapter;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import es.dmoral.toasty.Toasty;

public class SchoolsCallback implements ResultCallback {

    public final EditProfilePresenter presenter;

    public SchoolsCallback(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        List<SchoolsAutoComplete> schools = (List<SchoolsAutoComplete>) result;
        List<String> names = new ArrayList<>();
        // The stored list and the shown names share indexes, so a name at position i belongs to
        // schools.get(i).
        presenter.schools = schools;
        names.clear();
        for (int i = 0; i < schools.size(); i++) {
            names.add(schools.get(i).getNameEn());
        }
        //update the adapter with the new data
        EditUserProfile view = (EditUserProfile) presenter.view;
        SchoolNamesAdapter adapter = view.schoolAdapter;
        // The adapter's names list is changed in place; notifyDataSetChanged then lets the
        // dropdown redraw with the new entries.
        adapter.names.clear();
        adapter.names.addAll(names);
        view.schoolAdapter.notifyDataSetChanged();
        // The dropdown is opened right away so fresh results appear without another keystroke.
        view.school_name.showDropDown();
    }

    @Override
    public void onError(String message) {
        // Unlike the other callbacks, this one does not hide progress on error.
        Toasty.error(((EditUserProfile)presenter.view).getContext(), message, Toast.LENGTH_SHORT).show();
    }

}
