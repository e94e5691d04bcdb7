package app.elmetia;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import r8.q_2;
import r8.y_2;

/**
 * Turns each "vttc" box in a sample into exactly one cue and skips every other top-level box.
 */
public final class Mp4WebvttSubtitleDecoder extends d8.c_2 {

  public final q_2 sampleBuffer;

  public Mp4WebvttSubtitleDecoder() {
    super("Mp4WebvttDecoder");
    sampleBuffer = new q_2();
  }

  @Override
  public d8.e_2 k(byte[] bytes, int length, boolean reset)
      throws SubtitleDecoderException {
      sampleBuffer.a = bytes;
      sampleBuffer.c = length;
      sampleBuffer.b = 0;
      List<d8.b_2> resultingCueList = new ArrayList<>();
      while (sampleBuffer.a() > 0) {
        // Every box begins with an 8-byte header, size then type, and the size includes those 8
        // bytes.
        if (sampleBuffer.a() < 8) {
          throw new SubtitleDecoderException("Incomplete Mp4Webvtt Top Level box header found.");
        }
        int boxSize = sampleBuffer.f();
        int boxType = sampleBuffer.f();
        // "vttc" box
        if (boxType == 1987343459) {
          parseVttCueBox(sampleBuffer, resultingCueList, boxSize - 8);
        } else {
          // Non-cue boxes are skipped by their payload length.
          sampleBuffer.E(boxSize - 8);
        }
      }
    return new e8.e_2(resultingCueList, 2);
  }

  private static void parseVttCueBox(
          q_2 sampleData, List<d8.b_2> resultingCueList, int sampleSize)
      throws SubtitleDecoderException {
    CharSequence cueText = null;
    d8.b_2.b_3 builder = null;
    // sampleSize counts the bytes left in the cue box. Each child takes 8 plus its payload; for
    // example, 32 bytes holding a 20-byte "payl" box leave 12.
    while (sampleSize > 0) {
      if (sampleSize < 8) {
        throw new SubtitleDecoderException("Incomplete vtt cue box header found.");
      }
      int boxSize = sampleData.f();
      int boxType = sampleData.f();
      sampleSize -= 8;
      int payloadLength = boxSize - 8;
      String boxPayload =
          y_2.m(sampleData.a, sampleData.b, payloadLength);
      sampleData.E(payloadLength);
      sampleSize -= payloadLength;
      // "sttg" box: cue settings
      if (boxType == 1937011815) {
        WebvttCueParser.e_3 cueInfoBuilder = new WebvttCueParser.e_3();
        WebvttCueParser.e(boxPayload, cueInfoBuilder);
        // A later "sttg" box replaces an earlier builder, and with several "payl" boxes the last
        // text wins.
        builder = cueInfoBuilder.a();
      } else if (boxType == 1885436268) {
        // "payl" box: cue text
        cueText = WebvttCueParser.f(null, boxPayload.trim(),
            Collections.emptyList());
      }
    }
    // A cue box without a "payl" box still yields a cue, with empty text.
    if (cueText == null) {
      cueText = "";
    }
    d8.b_2 resultingCue;
    // When settings were present, the text is placed into their builder so the parsed settings are
    // kept.
    if (builder != null) {
      builder.a = cueText;
      resultingCue = builder.a();
    } else {
      // No settings box: build the cue from the text alone.
      WebvttCueParser.e_3 cueInfoBuilder = new WebvttCueParser.e_3();
      cueInfoBuilder.c = cueText;
      resultingCue = cueInfoBuilder.a().a();
    }
    resultingCueList.add(resultingCue);
  }
}
