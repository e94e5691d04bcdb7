/*
 * Converts 24-bit and 32-bit integer PCM into 32-bit float PCM. onConfigure() accepts only
 * high-resolution PCM: it returns a float output format, or NOT_SET when the input is already
 * float. queueInput() then reads each little-endian sample into the top bits of an int and passes
 * it to m(), which scales it and writes the float bits to the output buffer.
 */
package com.google.android.exoplayer2.audio;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

public final class e_2 extends BaseAudioProcessor {

    /**
     * The bit pattern of the canonical NaN, which m() compares its results against.
     */
    public static final int i = Float.floatToIntBits(Float.NaN);

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        ByteBuffer buffer;
        int remaining = limit - position;
        switch (inputAudioFormat.encoding) {
            case 536870912: // 24-bit PCM
                // Each 3-byte sample becomes a 4-byte float, so 12 input bytes need 16 output
                // bytes.
                buffer = replaceOutputBuffer((remaining / 3) * 4);
                for (int i = position; i < limit; i += 3) {
                    // The three bytes fill bits 8 to 31 and leave the low byte zero, so the 24-bit
                    // sample is scaled as a full 32-bit value.
                    m((inputBuffer.get(i) & 255) << 8 | (inputBuffer.get(i + 1) & 255) << 16 | (inputBuffer.get(i + 2) & 255) << 24, buffer);
                }
                break;
            case 805306368: // 32-bit PCM
                buffer = replaceOutputBuffer(remaining);
                for (int i = position; i < limit; i += 4) {
                    m(inputBuffer.get(i) & 255 | (inputBuffer.get(i + 1) & 255) << 8 | (inputBuffer.get(i + 2) & 255) << 16 | (inputBuffer.get(i + 3) & 255) << 24, buffer);
                }
                break;
            default:
                // Only the two encodings admitted by onConfigure() can reach this switch.
                throw new IllegalStateException();
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) buffer).flip();
    }

    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        if (Util.isEncodingHighResolutionPcm(encoding)) {
            // Encoding 4 is float PCM
            return encoding != C.ENCODING_PCM_FLOAT ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, C.ENCODING_PCM_FLOAT) : AudioProcessor.AudioFormat.NOT_SET;
        }
        throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
    }

    public static void m(int pcm32BitInt, ByteBuffer buffer) {
        // The factor maps Integer.MAX_VALUE to 1.0 and Integer.MIN_VALUE to about -1.0.
        float floatValue = (float) (pcm32BitInt * 4.656612875245797E-10d);
        int floatToIntBits = Float.floatToIntBits(floatValue);
        // A result with the canonical NaN bits is written as 0.0 instead.
        if (floatToIntBits == i) {
            floatToIntBits = Float.floatToIntBits(0.0F);
        }
        buffer.putInt(floatToIntBits);
    }
}
