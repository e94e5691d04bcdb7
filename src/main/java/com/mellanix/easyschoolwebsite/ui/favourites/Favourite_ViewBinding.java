/*
 * Wires the type spinner of a Favourite activity, after the base binding runs with the same target
 * and root view. It looks up the required view, stores it in the activity's typeSpinner field and
 * forwards the position of each selection to Favourite.onItemSelected.
 */
package com.mellanix.easyschoolwebsite.ui.favourites;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class Favourite_ViewBinding extends BaseActivity_ViewBinding {

    public View typeSpinnerView;

    public Favourite_ViewBinding(Favourite target,View view) {
        super(target, view);

        View view2version2 = Utils.findRequiredView(view, R.id.type_spinner, "field 'typeSpinner' and method 'onItemSelected'");
        target.typeSpinner = Utils.castView(view2version2, R.id.type_spinner, "field 'typeSpinner'", AppCompatSpinner.class);
        typeSpinnerView = view2version2;
        ((AdapterView<?>) view2version2).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                target.onItemSelected(position);
            }
            // Losing the selection triggers no action, and the favourites list is left as it is.
            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
}
