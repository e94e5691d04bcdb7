/*
 * Wires the two clicks of the gallery sheet: the add and update views are found in the inflated
 * layout, kept in fields, and given listeners that call add and update on the fragment.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editgallery;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditGalleryFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
    public View viewAdd;
    public View viewUpdate;

    /**
     * The parent binding runs first. findRequiredView throws if either id is missing from the
     * layout.
     */
    public EditGalleryFragment_ViewBinding(final EditGalleryFragment target, View source) {
        super(target, source);

        (viewAdd = Utils.findRequiredView(source, R.id.add, "method 'add'")).setOnClickListener(new DebouncingOnClickListener() {
            // A debouncing listener ignores a second click that arrives before the first one's
            // reset is posted, so a double tap starts the picker or the upload only once.
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
        (viewUpdate = Utils.findRequiredView(source, R.id.update, "method 'update'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.update();
            }
        });
    }
}
