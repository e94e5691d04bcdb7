package logo;

import android.os.Handler;
import android.os.Looper;

import com.mellanix.easyschoolwebsite.ui.editinstitute.editlogo.EditLogoFragment;

import diagnostics.ProgressRequestBody;

/**
 * Shows the logo upload's progress in the sheet's progress dialog. OkHttp reports from its
 * own thread, so the text is set on the main thread.
 */
public class LogoProgressListener implements ProgressRequestBody.ProgressListener {

    public final LogoPresenter presenter;

    public LogoProgressListener(LogoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(final int percentage) {
        final EditLogoFragment fragment = (EditLogoFragment) presenter.view;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.setProgressPercentage(percentage);
            }
        });
    }
}
