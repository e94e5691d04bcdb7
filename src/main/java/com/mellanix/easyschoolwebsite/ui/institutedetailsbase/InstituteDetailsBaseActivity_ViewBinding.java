/*
 * Binds the video thumbnail view for InstituteDetailsBaseActivity: the constructor finds
 * R.id.video under the given root view, casts it to AppCompatImageView and stores it in
 * video_image. unbind leaves that field as it is.
 */
package com.mellanix.easyschoolwebsite.ui.institutedetailsbase;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellanix.easyschoolwebsite.R;

public class InstituteDetailsBaseActivity_ViewBinding implements Unbinder {


    public InstituteDetailsBaseActivity_ViewBinding(InstituteDetailsBaseActivity target, View source) {

        target.video_image = Utils.castView(Utils.findRequiredView(source, R.id.video, "field 'video_image'"),
                R.id.video, "field 'video_image'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
    }


}
