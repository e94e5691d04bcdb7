/*
 * Declares a callback interface of nine methods and a nested helper that pairs a listener with a
 * Handler. The helper forwards calls by posting them to that Handler, so the listener runs on the
 * Handler's thread rather than the caller's.
 */
package com.google.android.exoplayer2.audio;

import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

import java.util.Objects;

public interface a_2 {
    void B(DecoderCounters counters);

    void F(String name);

    void G(String name, long timeMs, long durationMs);

    void N(int bufferSize, long bufferSizeMs, long elapsedMs);

    void b(Format format, DecoderReuseEvaluation evaluation);

    void o(boolean enabled);

    void t(Exception error);

    void v(long positionUs);

    void z(DecoderCounters counters);


    final class a_3 {

        public final Handler a;
        public final a_2 b;

        public a_3(Handler handler, a_2 listener) {
            // A Handler is required only when a listener is given; with a null listener the
            // Handler stays null and a() posts nothing.
            this.a = listener != null ? Objects.requireNonNull(handler) : null;
            this.b = listener;
        }

        public void a(DecoderCounters decoderCounters) {
            // Taking and releasing the counters' monitor makes writes made under that lock on
            // other threads visible before the object is handed to another thread.
            synchronized (decoderCounters) {
                //Intentionally blank
            }

            Handler handler2 = this.a;
            if (handler2 != null) {
                // The callback runs later on the Handler's thread, so the counters may change
                // again before the listener reads them.
                handler2.post(() -> b.z(decoderCounters));
            }
        }
    }
}
