package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.adapters.TeacherListAdapter;
import com.mellanix.easyschoolwebsite.ui.startpage.StartPage;

import app.changepassword.ChangePasswordFragment;
import toast.ToastUtils;

/**
 * One click listener for three owners; each constructor fixes type: the start page's Google
 * button starts the sign-in, the change-password sheet's close button dismisses it, and a
 * teacher row's heart shows the coming-soon notice (there is no teacher favourite endpoint).
 */
public final class TeacherFavClickListener implements View.OnClickListener {
    public final Object target;

    public final int type;

    public TeacherFavClickListener(StartPage startPage) {
        type = 0;
        target = startPage;
    }

    public TeacherFavClickListener(ChangePasswordFragment fragment) {
        type = 1;
        target = fragment;
    }

    public TeacherFavClickListener(TeacherListAdapter.ViewHolder holder) {
        type = 2;
        target = holder;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                StartPage startPage = (StartPage) target;
                // The result comes back to StartPage.onActivityResult under this code.
                startPage.startActivityForResult(startPage.signInClient.getSignInIntent(),
                        startPage.presenter.googleSignInRequestCode);
                break;
            }
            case 1: {
                ((ChangePasswordFragment) target).dismiss();
                break;
            }
            case 2: {
                ToastUtils.info(view.getContext(), view.getContext().getString(R.string.coming_soon),
                        Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
