/*
 * Bottom sheet that collects the old, new and repeated password and checks them with Saripaar
 * before anything is sent. Setup wires the fields, a progress dialog, a presenter backed by
 * ProfileDataSource and a validator whose listener gets this fragment. That listener reads the
 * fields and starts the request, and the presenter's callback closes the sheet on success. The
 * presenter is disposed when the fragment is destroyed.
 */
package app.changepassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;

import app.data.ProfileDataSource;
import app.ui.adapters.TeacherFavClickListener;
import app.ui.listener.MultiClickListener;
import app.validation.ClearErrorAction;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.adapters.TextInputLayoutAdapter;
import com.mellanix.easyschoolwebsite.utilities.uiutils.ProgressDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;

public class ChangePasswordFragment extends BottomSheetDialogFragment implements ChangePasswordView {

    /**
     * Rules run in sequence order: a blank or spaces-only entry fails first, then the length must
     * be 8 to 20, so a 7-character entry gets the length message.
     */
    @NotEmpty(messageResId = R.string.not_empty_msg, sequence = 1, trim = true)
    @Length(min = 8, max = 20, messageResId = R.string.password_leanth, sequence = 2)
    @Order(1)
    public TextInputLayout oldPasswordField;

    @Password(messageResId = R.string.password_field_validation, sequence = 1)
    @Length(min = 8, max = 20, messageResId = R.string.password_leanth, sequence = 2)
    @Order(2)
    public TextInputLayout newPasswordField;


    @Order(3)
    @ConfirmPassword(messageResId = R.string.confirm_pass_validation)
    public TextInputLayout confirmPasswordField;


    public Validator validator;
    public ProgressDialog progressDialog;

    public AppCompatImageButton closeButton;

    public AppCompatImageButton doneButton;

    public ChangePasswordPresenter presenter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_change_password, container,
                false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        oldPasswordField = view.findViewById(R.id.old);
        newPasswordField = view.findViewById(R.id.neww);
        confirmPasswordField = view.findViewById(R.id.con);
        closeButton = view.findViewById(R.id.close_btn);
        doneButton = view.findViewById(R.id.done_btn);

        progressDialog = new ProgressDialog(getContext());
        presenter = new ChangePasswordPresenter(this, new ProfileDataSource());
        // The validator reads this fragment's annotated fields, which are assigned just above.
        validator = new Validator(this);

        // Saripaar has no built-in way to read text from a TextInputLayout, so this adapter must
        // be registered before any validation runs.
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
        validator.setValidationListener(new PasswordValidationListener(this));
        validator.setViewValidatedAction(ClearErrorAction.INSTANCE);

        closeButton.setOnClickListener(new TeacherFavClickListener(this));
        doneButton.setOnClickListener(new MultiClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the presenter that initViews created, once the fragment goes away.
        presenter.dispose();
    }
}
