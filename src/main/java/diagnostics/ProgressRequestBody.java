package diagnostics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file upload body that reports how much of the file was written, in percent. OkHttp writes on
 * its own thread; the listeners show the percentage on views, so it reaches them on the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int percentage);
    }

    private final File file;
    private final ProgressListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = file.length();
        long written = 0;
        byte[] buffer = new byte[4096];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                written += read;
                if (listener != null && length > 0) {
                    final int percentage = (int) (100 * written / length);
                    main.post(() -> listener.onProgress(percentage));
                }
            }
        }
    }
}
