/*
 * Shows one teacher's profile, chosen by the id intent extra, and offers calling, messaging, a
 * full-size photo view and editing. onCreate reads the id, sets up the toolbar and creates a
 * TeacherDetailsPresenter that starts loading; loadData attaches this view and loads the same
 * teacher again. TeacherDetailsActivity_ViewBinding fills the bound image and text fields, while
 * phoneNumbers and imageUrl are read later by call and imageClick.
 */
package com.mellanix.easyschoolwebsite.ui.teacherdetails;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import app.ui.adapters.PhoneNumberAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.callbacks.MultiCallback;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseActivity;
import com.mellanix.easyschoolwebsite.ui.eaditteacher.EditTeacherFragment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import teacherdetails.TeacherDetailsPresenter;
import teacherdetails.TeacherDetailsView;

import app.viewmodels.EmptyViewModel;

public class TeacherDetailsActivity extends BaseActivity implements TeacherDetailsView
{
  @BindView(R.id.teacher_pic)
  public CircleImageView image;
  @BindView(R.id.name)
  public AppCompatTextView name;
  @BindView(R.id.exp)
  public AppCompatTextView experience;
  @BindView(R.id.price)
  public AppCompatTextView price;
  @BindView(R.id.address)
  public AppCompatTextView address;
  @BindView(R.id.subject)
  public AppCompatTextView subject;
  @BindView(R.id.description)
  public AppCompatTextView description;
  @BindView(R.id.email)
  public AppCompatTextView email;
  @BindView(R.id.phone)
  public AppCompatTextView phone;
  @BindView(R.id.rate)
  public AppCompatTextView rate;

  /**
   * Used when the intent carries no id extra, so the presenter is then asked for teacher 0.
   */
  public static final int DEFAULT_ID = 0;

  public TeacherDetailsPresenter presenter;
  public int teacherId;
  /**
   * Starts as an empty list in onCreate; call lists whatever it holds at the moment of the click.
   */
  public List<String> phoneNumbers;

  /**
   * Address that Picasso loads into the full-size photo in imageClick.
   */
  public String imageUrl;

  /**
   * Attaches this view to the presenter before loading so the result can be delivered back here;
   * the stored teacherId is loaded again.
   */
  @Override public void loadData() {
    presenter.attachView(this);
    presenter.loadTeacher(teacherId);
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_teacher_details;
  }

  /**
   * Messaging is not available yet: the click only shows the coming-soon info toast.
   */
  @OnClick
  public void send_msg(){
    Toasty.info(this, getString(R.string.coming_soon), Toast.LENGTH_SHORT, true).show();
  }
  /**
   * Builds a title-less dialog with a transparent background and lists the phone numbers
   * vertically; each row reports through a MultiCallback tied to this activity.
   */
  @OnClick public void call(){
    List<String> phoneNums = phoneNumbers;
    final android.app.Dialog dialog = new android.app.Dialog(this);
    // A window feature must be requested before content is set, so this call has to precede
    // setContentView.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.contact_us_dialog);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    final RecyclerView recyclerView = (RecyclerView)dialog.findViewById(R.id.phone_nums);
    PhoneNumberAdapter adapter = new PhoneNumberAdapter(phoneNums, new MultiCallback(TeacherDetailsActivity.this));
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(adapter);
    dialog.show();
  }

  /**
   * Shows the photo full width in a plain dialog; Picasso fills the ImageButton asynchronously
   * with no callback, so the dialog can open before the image appears.
   */
  @OnClick public void imageClick(){
    Dialog builder = new Dialog(this);
    // Android throws if requestFeature is called after content is added, so this has to come
    // before addContentView.
    builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    ImageButton image = new ImageButton(this);
    Picasso.get().load(imageUrl)
      .into(image,null);

    builder.addContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    builder.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);
      // teacherId has to be read before the presenter load below uses it.
      teacherId = getIntent().getIntExtra("id", DEFAULT_ID);

    setupToolbar();
    setActionBarTitle(R.string.profile);
    enableHomeButton();

    phoneNumbers = new ArrayList<String>();

    presenter = new TeacherDetailsPresenter(this, new EmptyViewModel());
    presenter.loadTeacher(teacherId);
  }



  @Override public void onDestroy()
  {
    super.onDestroy();
    presenter.detachView();
  }

  /**
   * The toolbar's up arrow acts like back and reports the event as handled.
   */
  @Override public boolean onSupportNavigateUp()
  {
    onBackPressed();
    return true;
  }

  /**
   * Inflates the edit and favourite actions; returning true keeps the menu shown.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.teacher_profile_view, menu);
    super.onCreateOptionsMenu(menu);
    return true;
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      // The edit dialog receives the teacher id, the collection key teachers and the teacher
      // object currently held by the presenter.
      case R.id.edit:{
        EditTeacherFragment editTeacherFragment = new EditTeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("I_ID", this.teacherId);
        bundle.putString("key","teachers");
        bundle.putParcelable("teacher", presenter.teacher);
        editTeacherFragment.setArguments(bundle);
        editTeacherFragment.show(getSupportFragmentManager(),"edit teacher");
        return true;
      }
      // Favourites are not available yet; the item only shows the coming-soon toast and consumes
      // the event.
      case R.id.fav:
        Toasty.info(this, getString(R.string.coming_soon), Toast.LENGTH_SHORT, true).show();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
