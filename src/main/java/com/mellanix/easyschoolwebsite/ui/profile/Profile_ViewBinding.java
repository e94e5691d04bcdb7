/*
 * Binds Profile's views: each id is looked up in the source view, cast to the expected widget type
 * and stored in the matching field of the fragment. The edit button gets a debounced click that
 * calls Profile.edit. A missing view or a wrong type fails at bind time.
 */
package com.mellanix.easyschoolwebsite.ui.profile;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Profile_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Holds the edit button so that the click listener attached below stays tied to it.
     */
    public View view;

    public Profile_ViewBinding(final Profile target, View source) {
        super(target, source);

        // castView throws if the view found under name_tv is not an AppCompatTextView, and the
        // quoted text names the field in the error; the lines below follow the same pattern.
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name_tv, "field 'name'"), R.id.name_tv, "field 'name'", AppCompatTextView.class);
        target.email = Utils.castView(Utils.findRequiredView(source, R.id.email_tv, "field 'email'"), R.id.email_tv, "field 'email'", AppCompatTextView.class);
        target.school_name = Utils.castView(Utils.findRequiredView(source, R.id.school_name_tv, "field 'school_name'"), R.id.school_name_tv, "field 'school_name'", AppCompatTextView.class);
        target.phone = Utils.castView(Utils.findRequiredView(source, R.id.phone_tv, "field 'phone'"), R.id.phone_tv, "field 'phone'", AppCompatTextView.class);
        target.district = Utils.castView(Utils.findRequiredView(source, R.id.district_tv, "field 'district'"), R.id.district_tv, "field 'district'", AppCompatTextView.class);
        target.type = Utils.castView(Utils.findRequiredView(source, R.id.type_tv, "field 'type'"), R.id.type_tv, "field 'type'", AppCompatTextView.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.expandedImage, "field 'image'"), R.id.expandedImage, "field 'image'", AppCompatImageView.class);

        // A single lookup serves both the field and the click method, as the description string
        // says.
        view = Utils.findRequiredView(source, R.id.edit_fab, "field 'edit' and method 'edit'");
        // The same view is also stored in target.edit, as a FloatingActionButton.
        target.edit = Utils.castView(view, R.id.edit_fab, "field 'edit'", FloatingActionButton.class);
        // Debounced, so quick repeated taps open only one edit dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });

    }
}
