package gallery;

import android.os.Handler;
import android.os.Looper;

import com.mellanix.easyschoolwebsite.ui.editinstitute.editgallery.EditGalleryFragment;

import diagnostics.ProgressRequestBody;

/**
 * Shows the gallery upload's progress in the sheet's progress dialog. OkHttp reports from its
 * own thread, so the text is set on the main thread.
 */
public class UploadProgressListener implements ProgressRequestBody.ProgressListener {

    public final GalleryPresenter presenter;

    public UploadProgressListener(GalleryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(final int percentage) {
        final EditGalleryFragment fragment = (EditGalleryFragment) presenter.view;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.setProgressPercentage(percentage);
            }
        });
    }
}
