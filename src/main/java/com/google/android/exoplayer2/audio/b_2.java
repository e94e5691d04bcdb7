/*
 * Tracks how far an AudioTrack has played, in frames, and converts frame counts to microseconds
 * using the track's sample rate. e() must be called with a track before b() or c() are used, and
 * d() clears that track again. b() widens the 32-bit playback head position to 64 bits by counting
 * wrap-arounds. It also adds a saved offset for AC-3 and E-AC-3 passthrough before API 23, and on
 * API 29 and below it holds the last position while a playing track reports zero.
 */
package com.google.android.exoplayer2.audio;

import android.media.AudioTrack;
import android.os.SystemClock;

import com.google.android.exoplayer2.util.Util;

import java.lang.reflect.Method;
import java.util.Objects;

public final class b_2 {

    public long A;
    public long B;
    public long C;
    public boolean D;
    public long E;
    public long F;
    public AudioTrack c;
    public int d;
    public int e;
    public AudioTimestampPoller f;
    public int g;
    public boolean h;
    public long i;
    public float j;
    public boolean k;
    public long l;
    public long m;
    public long o;
    public boolean p;
    public boolean q;
    public long r;
    public long s;
    public long t;
    public long u;
    public int v;
    public int w;
    public long x;
    public long y;
    public long z;
    public final a_2 a;
    public Method n;
    public final long[] b;

    public b_2(a_2 listener) {
        this.a = listener;
        if (Util.SDK_INT >= 18) {
            try {
                // This is looked up by reflection and stays null when the method is not present.
                n = AudioTrack.class.getMethod("getLatency");
            } catch (NoSuchMethodException ignored) {
            }
        }
        b = new long[10];
    }

    /**
     * g must already be set by e(); for example, 48000 frames at g = 48000 gives 1,000,000
     * microseconds.
     */
    public final long a(long frameCount) {
        return (frameCount * 1000000L) / this.g;
    }

    public final long b() {
        AudioTrack audioTrack = Objects.requireNonNull(this.c);
        // The value -9223372036854775807 marks "unset". When x is set, the position is
        // extrapolated from z by the time elapsed since x, and it never goes past A. For example,
        // z = 1000 with 10,000 microseconds elapsed at g = 48000 gives 1480 frames.
        if (this.x != -9223372036854775807L) {
            return Math.min(this.A, this.z + ((((SystemClock.elapsedRealtime() * 1000) - this.x) * this.g) / 1000000L));
        }
        int playState = audioTrack.getPlayState();

        if (playState == 1) {
            // The audio track is stopped
            return 0L;
        }

        // The mask reads the signed int as unsigned, giving 0 to 2^32-1.
        long audioTrackPlaybackHeadPosition = 0xFFFFFFFFL & audioTrack.getPlaybackHeadPosition();
        if (this.h) {
            // A paused passthrough track whose head reads zero has been reset, so the last raw
            // position s becomes the offset u added from now on.
            if (playState == 2 && audioTrackPlaybackHeadPosition == 0L) {
                this.u = this.s;
            }
            audioTrackPlaybackHeadPosition += this.u;
        }
        if (Util.SDK_INT <= 29) {
            // When a playing track reports zero after having advanced, the last known position is
            // returned, and y records when the stall began.
            if (audioTrackPlaybackHeadPosition == 0L && this.s > 0L && playState == 3) {
                if (this.y == -9223372036854775807L) {
                    this.y = SystemClock.elapsedRealtime();
                }
                return this.s;
            }
            this.y = -9223372036854775807L;
        }
        // A raw value below the previous one means the 32-bit counter wrapped. For example, s =
        // 4294967290 and a new reading of 5 give t = 1 and a result of 5 + 2^32.
        if (this.s > audioTrackPlaybackHeadPosition) {
            this.t++;
        }
        this.s = audioTrackPlaybackHeadPosition;
        return audioTrackPlaybackHeadPosition + (this.t << 32);
    }

    public boolean c(long writtenFrames) {
        // The result is true while more frames have been written than played, or, for passthrough,
        // while the track is paused at position zero.
        return writtenFrames > this.b() || (this.h && Objects.requireNonNull(this.c).getPlayState() == AudioTrack.PLAYSTATE_PAUSED && this.b() == 0L);
    }

    /**
     * The track and poller are dropped, so e() must run again before b() or c().
     */
    public void d() {
        this.l = 0L;
        this.w = 0;
        this.v = 0;
        this.m = 0L;
        this.C = 0L;
        this.F = 0L;
        this.k = false;
        this.c = null;
        this.f = null;
    }

    public void e(AudioTrack audioTrack, boolean isPassthrough, int encoding, int outputPcmFrameSize, int bufferSize) {
        this.c = audioTrack;
        this.d = outputPcmFrameSize;
        this.e = bufferSize;
        this.f = new AudioTimestampPoller(audioTrack);
        this.g = audioTrack.getSampleRate();
        // Encodings 5 and 6 are AC-3 and E-AC-3
        this.h = isPassthrough && Util.SDK_INT < 23
                && (encoding == com.google.android.exoplayer2.C.ENCODING_AC3 || encoding == com.google.android.exoplayer2.C.ENCODING_E_AC3);
        this.q = Util.isEncodingLinearPcm(encoding);
        // The buffer duration is known only for linear PCM. For example, 19200 bytes at a 4-byte
        // frame size is 4800 frames, which is 100,000 microseconds at 48000 Hz.
        this.i = this.q ? this.a(bufferSize / outputPcmFrameSize) : -9223372036854775807L;
        this.s = 0L;
        this.t = 0L;
        this.u = 0L;
        this.p = false;
        this.x = -9223372036854775807L;
        this.y = -9223372036854775807L;
        this.r = 0L;
        this.o = 0L;
        this.j = 1.0f;
    }

    public interface a_2 {
        void a(long timeUs);

        void b(int bufferSize, long durationMs);

        void c(long framePosition, long timestampUs, long systemTimeUs, long positionUs);

        void d(long framePosition, long timestampUs, long systemTimeUs, long positionUs);

        void e(long timeUs);
    }
}
