/*
 * Edits one text column of an institute in a bottom sheet. createView builds a new InputPresenter
 * and loads "key", "I_ID" and "column_name" from the arguments into it. It also puts "text" into
 * the field and switches on the column name to choose keyboard type, IME action, counter and
 * toolbar title. update sends the field's text through presenter.apiService.updateBasicInfo with
 * the user id from the repository, shows a progress dialog, and hands the result to an
 * UpdateCallback. onDetach disposes the presenter.
 */
package com.mellanix.easyschoolwebsite.ui.editinstitute.editbasicinfo.BasicInfoInput;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import basicinput.InputPresenter;
import basicinput.InputView;
import basicinput.UpdateCallback;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.base.BaseBottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiService;
import repository.DataRepository;

public class BasicInputFragment extends BaseBottomSheetDialogFragment implements InputView {
  @BindView(R.id.input)
  public TextInputEditText input;
  @BindView(R.id.input_layout)
  public TextInputLayout inputLayout;
  /**
   * Created anew on every createView, so it is null until the view has been built.
   */
  public InputPresenter presenter;

  @OnClick
  public void update() {
    InputPresenter inputPresenter = presenter;
    String text = input.getText().toString();
    // Show progress while the new value of the column is sent
    ((BasicInputFragment) inputPresenter.view).progressDialog.show();
    // The request and its UpdateCallback go to presenter.subscribe, which handles the result.
    inputPresenter.subscribe(
        inputPresenter.apiService.updateBasicInfo(inputPresenter.repository.getUserId(), inputPresenter.key,
            inputPresenter.instituteId, inputPresenter.columnName, text),
        new UpdateCallback(inputPresenter));
  }

  /**
   * Shared by the website and social-link columns: a single-line URI keyboard with a Done action.
   */
  public void configureUriInput() {
    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
    input.setImeOptions(EditorInfo.IME_ACTION_DONE);
  }

  /**
   * Resolves a string resource and sets it as the toolbar title, the same as the inline getString
   * calls in the address, about, email and phone cases.
   */
  public void setTitleRes(int res) {
    setToolbarTitle(getString(res));
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_basic_input, container, false);
    ButterKnife.bind(this, root);
    Toolbar toolbar = root.findViewById(R.id.toolbar);
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    // Toolbar becomes the activity's action bar, but this fragment contributes no menu items.
    setHasOptionsMenu(false);
    presenter = new InputPresenter(this, new ApiService(), new DataRepository());
    Bundle arguments = getArguments();
    presenter.key = arguments.getString("key");
    // A missing "I_ID" becomes 0.
    presenter.instituteId = arguments.getInt("I_ID", 0);
    presenter.columnName = arguments.getString("column_name");
    BasicInputFragment inputView = (BasicInputFragment) presenter.view;
    String text = arguments.getString("text");
    // A null value becomes an empty field, for example when an institute has no instagram link.
    inputView.input.setText(text == null ? "" : text);
    // Adapt the input field and the title to the edited column
    switch (presenter.columnName) {
      case "address":
        inputView.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputView.input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setToolbarTitle(inputView.getString(R.string.address));
        break;
      case "youtube":
        inputView.configureUriInput();
        inputView.setTitleRes(R.string.youtube);
        break;
      // Numeric columns get a number keypad with a Done action.
      case "experience":
        inputView.input.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setTitleRes(R.string.experiance);
        break;
      case "instagram":
        inputView.configureUriInput();
        inputView.setTitleRes(R.string.instagram);
        break;
      case "about":
        // The counter only shows the length against 2000; it does not stop longer input.
        inputView.inputLayout.setCounterEnabled(true);
        inputView.inputLayout.setCounterMaxLength(2000);
        inputView.input.setInputType(InputType.TYPE_CLASS_TEXT);
        inputView.input.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED);
        inputView.setToolbarTitle(inputView.getString(R.string.about));
        break;
      case "email":
        inputView.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        inputView.input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setToolbarTitle(inputView.getString(R.string.email));
        break;
      case "phone":
        inputView.input.setInputType(InputType.TYPE_CLASS_PHONE);
        inputView.input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setToolbarTitle(inputView.getString(R.string.phone));
        break;
      case "facebook":
        inputView.configureUriInput();
        inputView.setTitleRes(R.string.facebook);
        break;
      case "linkedin":
        inputView.configureUriInput();
        inputView.setTitleRes(R.string.linkedin);
        break;
      case "website":
        inputView.configureUriInput();
        inputView.setTitleRes(R.string.website);
        break;
      case "price_per_session":
        inputView.input.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setTitleRes(R.string.price_per_session);
        break;
      // An unknown column keeps the layout's default input type and sets no title.
      default:
        break;
    }
    return root;
  }

  @Override public void loadData() {

  }

  @Override
  public void onDetach() {
    super.onDetach();
    // presenter is only non-null if createView ran, so dispose assumes the view was created.
    presenter.dispose();
  }
}
