/*
 * Exercises audio internals from inside their package. An inner class of a_2 takes a Handler and a
 * listener, and calls the listener only once the handler's looper runs. b_2 is configured with a
 * real AudioTrack and then queried. e_2 turns 24-bit PCM into float and refuses 16-bit input.
 */
package com.google.android.exoplayer2.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderCounters;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioInternalsTest {

  @Test
  public void dispatcherPostsDisabledToTheListener() {
    List<Object> calls = new ArrayList<>();
    // A dynamic proxy implements a_2 and records each call as the method name followed by its
    // first argument, so a call with no arguments would fail here.
    a_2 listener = (a_2) Proxy.newProxyInstance(a_2.class.getClassLoader(), new Class<?>[] {a_2.class},
        (proxy, method, args) -> calls.add(method.getName() + args[0]));
    DecoderCounters counters = new DecoderCounters();

    new a_2.a_3(new Handler(Looper.getMainLooper()), listener).a(counters);
    // The listener call arrives only after this idle, so it was posted to the handler rather than
    // made directly.
    shadowOf(Looper.getMainLooper()).idle();

    // Exactly one call, to z, with the counters that were passed in.
    assertEquals(Arrays.asList("z" + counters), calls);
    // A null handler is rejected at construction.
    assertThrows(NullPointerException.class, () -> new a_2.a_3(null, listener));
  }

  @Test
  public void positionTrackerReportsPendingData() {
    // A buffer of 17640 bytes with stereo 16-bit samples is 4 bytes per frame (the 4 passed
    // below), so it holds 4410 frames.
    AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO,
        AudioFormat.ENCODING_PCM_16BIT, 17640, AudioTrack.MODE_STREAM);
    b_2 tracker = new b_2(null);

    tracker.e(track, false, C.ENCODING_PCM_16BIT, 4, 17640);

    assertEquals(1_000_000L, tracker.a(44100));
    assertTrue(tracker.c(10));
    assertFalse(tracker.c(0));
    tracker.d();
    assertThrows(NullPointerException.class, tracker::b);
  }

  @Test
  public void processorTurns24BitPcmIntoFloat() throws Exception {
    e_2 processor = new e_2();
    AudioProcessor.AudioFormat output =
        processor.configure(new AudioProcessor.AudioFormat(44100, 1, C.ENCODING_PCM_24BIT));
    // The configured format is applied by flush, so it must come before the first queueInput.
    processor.flush();
    // Two little-endian 24-bit samples: 00 00 40 is 0x400000, half of 2^23, so 0.5; 00 00 C0 is
    // 0xC00000, which is -0x400000 as a signed value, so -0.5.
    ByteBuffer input = ByteBuffer.wrap(new byte[] {0, 0, 0x40, 0, 0, (byte) 0xC0});

    processor.queueInput(input);

    // The returned format says float, even though the input was 24-bit.
    assertEquals(C.ENCODING_PCM_FLOAT, output.encoding);
    ByteBuffer floats = processor.getOutput();
    assertEquals(0.5f, floats.getFloat(), 1e-6f);
    assertEquals(-0.5f, floats.getFloat(), 1e-6f);
    // 16-bit input is refused with UnhandledAudioFormatException rather than passed through.
    assertThrows(AudioProcessor.UnhandledAudioFormatException.class,
        () -> processor.configure(new AudioProcessor.AudioFormat(44100, 1, C.ENCODING_PCM_16BIT)));
  }
}
