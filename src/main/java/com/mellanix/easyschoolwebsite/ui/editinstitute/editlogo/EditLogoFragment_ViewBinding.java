/*
 * Binds the circular image view into the fragment's imageView field and wires three clicks: the
 * image, the text and the upload button, which call imageClick, selectImage and upload. The parent
 * binding runs first. The found views are kept in fields.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editlogo;

import android.view.View;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditLogoFragment_ViewBinding extends BaseBottomSheetDialogFragment_ViewBinding {
    public View viewImage;
    public View viewText;
    public View viewUploadBtn;

    public EditLogoFragment_ViewBinding(final EditLogoFragment target, View source) {
        super(target, source);

        View view;
        // One lookup serves both the field and the click listener. findRequiredView throws if the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'imageClick'");
        // castView throws if the view under this id is not a CircleImageView.
        target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", CircleImageView.class);
        viewImage = view;
        // Debouncing drops a repeated tap that arrives before the first tap's reset is posted, so
        // one double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imageClick();
            }
        });
        (viewText = Utils.findRequiredView(source, R.id.text, "method 'selectImage'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectImage();
            }
        });
        (viewUploadBtn = Utils.findRequiredView(source, R.id.upload_btn, "method 'upload'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upload();
            }
        });
    }
}
