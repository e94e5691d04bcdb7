/*
 * Wires TeacherDetailsActivity's layout to its fields and click handlers after
 * BaseActivity_ViewBinding has bound the shared parts. The teacher_pic view both fills the image
 * field and opens imageClick. Nine text views fill the matching AppCompatTextView fields, and the
 * call and message buttons only get debouncing listeners that call call and send_msg.
 */
package com.mellanix.easyschoolwebsite.ui.teacherdetails;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeacherDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public View teacherPicView;
  public View callButton;
  public View sendMessageButton;

  public TeacherDetailsActivity_ViewBinding( TeacherDetailsActivity target, View view) {
    super(target, view);
    // A single lookup serves both the field and the click listener; its description names both, so
    // an error for a missing view says which binding failed.
    teacherPicView = Utils.findRequiredView(view, R.id.teacher_pic, "field 'image' and method 'imageClick'");

    // castView throws when the view is not a CircleImageView, so a layout change of view type
    // fails here instead of leaving a wrongly typed field.
    target.image = Utils.castView(teacherPicView, R.id.teacher_pic, "field 'image'", CircleImageView.class);

    teacherPicView.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.imageClick();

      }

    });

    // Each text field uses findRequiredView and then castView with the same id, so a missing view,
    // or one of another class, stops binding with an error naming that field.
    target.name = Utils.castView(Utils.findRequiredView(view, R.id.name, "field 'name'"), R.id.name, "field 'name'", AppCompatTextView.class);

    target.experience = Utils.castView(Utils.findRequiredView(view, R.id.exp, "field 'experience'"), R.id.exp, "field 'experience'", AppCompatTextView.class);

    target.price = Utils.castView(Utils.findRequiredView(view, R.id.price, "field 'price'"), R.id.price, "field 'price'", AppCompatTextView.class);

    target.address = Utils.castView(Utils.findRequiredView(view, R.id.address, "field 'address'"), R.id.address, "field 'address'", AppCompatTextView.class);

    target.subject = Utils.castView(Utils.findRequiredView(view, R.id.subject, "field 'subject'"), R.id.subject, "field 'subject'", AppCompatTextView.class);

    target.description = Utils.castView(Utils.findRequiredView(view, R.id.description, "field 'description'"), R.id.description, "field 'description'", AppCompatTextView.class);

    target.email = Utils.castView(Utils.findRequiredView(view, R.id.email, "field 'email'"), R.id.email, "field 'email'", AppCompatTextView.class);

    target.phone = Utils.castView(Utils.findRequiredView(view, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'", AppCompatTextView.class);

    target.rate = Utils.castView(Utils.findRequiredView(view, R.id.rate, "field 'rate'"), R.id.rate, "field 'rate'", AppCompatTextView.class);

    // The call and message buttons are not stored on the activity; only their click listeners
    // refer back to it, and the debouncing listener drops rapid repeated taps.
    callButton = Utils.findRequiredView(view, R.id.call_btn, "method 'call'");

    callButton.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.call();

      }

    });

    sendMessageButton = Utils.findRequiredView(view, R.id.send_msg_btn, "method 'send_msg'");

    sendMessageButton.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.send_msg();

      }

    });



  }

}
