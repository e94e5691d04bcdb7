/*
 * Decodes samples of WebVTT carried in MP4 boxes into cues. decode walks the top-level boxes and
 * hands each cue box to parseVttCueBox. That method collects the cue's settings and text child
 * boxes and builds one Cue per cue box. Settings and text both go through ExoPlayer's
 * WebvttCueParser, wrapped in a made-up cue block. All of a sample's cues are returned in one
 * Subtitle shown from time 0.
 */
package app.elmetia;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.webvtt.WebvttCueParser;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Mp4WebvttSubtitleDecoder extends SimpleSubtitleDecoder {

  /**
   * Reset onto each sample's bytes, so its contents last for only one decode call.
   */
  public final ParsableByteArray sampleBuffer;

  public Mp4WebvttSubtitleDecoder() {
    super("Mp4WebvttDecoder");
    sampleBuffer = new ParsableByteArray();
  }

  @Override
  public Subtitle decode(byte[] bytes, int length, boolean reset)
      throws SubtitleDecoderException {
      sampleBuffer.reset(bytes, length);
      List<Cue> resultingCueList = new ArrayList<>();
      while (sampleBuffer.bytesLeft() > 0) {
        // Each box header is eight bytes: a four-byte size that counts the header, then a
        // four-byte type.
        if (sampleBuffer.bytesLeft() < 8) {
          throw new SubtitleDecoderException("Incomplete Mp4Webvtt Top Level box header found.");
        }
        int boxSize = sampleBuffer.readInt();
        int boxType = sampleBuffer.readInt();
        // "vttc" box
        if (boxType == 1987343459) {
          // The size includes the eight header bytes, so a box of size 24 holds 16 bytes of child
          // boxes.
          parseVttCueBox(sampleBuffer, resultingCueList, boxSize - 8);
        } else {
          sampleBuffer.skipBytes(boxSize - 8);
        }
      }
    return new Mp4WebvttSubtitle(resultingCueList);
  }

  private static void parseVttCueBox(
          ParsableByteArray sampleData, List<Cue> resultingCueList, int sampleSize)
      throws SubtitleDecoderException {
    CharSequence cueText = null;
    Cue.Builder builder = null;
    // sampleSize counts the child bytes left; each child subtracts its header and its payload.
    while (sampleSize > 0) {
      if (sampleSize < 8) {
        throw new SubtitleDecoderException("Incomplete vtt cue box header found.");
      }
      int boxSize = sampleData.readInt();
      int boxType = sampleData.readInt();
      sampleSize -= 8;
      int payloadLength = boxSize - 8;
      // fromUtf8Bytes reads at the position without advancing it, so the payload is decoded before
      // being skipped.
      String boxPayload =
          Util.fromUtf8Bytes(sampleData.getData(), sampleData.getPosition(), payloadLength);
      sampleData.skipBytes(payloadLength);
      sampleSize -= payloadLength;
      // "sttg" box: cue settings
      if (boxType == 1937011815) {
        // Settings are parsed with empty text; a later settings box replaces an earlier one.
        builder = parseCue(boxPayload, "").buildUpon();
      } else if (boxType == 1885436268) {
        // "payl" box: cue text
        cueText = parseCue("", boxPayload.trim()).text;
      }
    }
    // A cue box without a text box still yields a cue, with empty text.
    if (cueText == null) {
      cueText = "";
    }
    Cue resultingCue;
    if (builder != null) {
      resultingCue = builder.setText(cueText).build();
    } else {
      // No settings box: build the cue from the text alone.
      resultingCue = parseCue("", "").buildUpon().setText(cueText).build();
    }
    resultingCueList.add(resultingCue);
  }

  /**
   * WebvttCueParser's own settings and text parsers are package-private; its public parseCue runs
   * both on a cue block of a header line, which carries the settings, and the text lines.
   */
  private static Cue parseCue(String settings, String text) {
    // The timestamps are fixed at zero and dropped with the result's timing; settings
    // "align:start" and text "Hi" give the block "00:00.000 --> 00:00.000 align:start\nHi\n".
    byte[] block = Util.getUtf8Bytes("00:00.000 --> 00:00.000 " + settings + "\n" + text + "\n");
    // No styles are passed, so no stylesheet rules apply to the text.
    return WebvttCueParser.parseCue(new ParsableByteArray(block), Collections.emptyList()).cue;
  }

  /**
   * The sample's cues from time 0 on: one event, at 0. (ExoPlayer's Mp4WebvttSubtitle is
   * package-private.)
   */
  private static final class Mp4WebvttSubtitle implements Subtitle {
    private final List<Cue> cues;

    Mp4WebvttSubtitle(List<Cue> cueList) {
      cues = Collections.unmodifiableList(cueList);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
      // The single event is at 0, so it comes next only for negative times.
      return timeUs < 0 ? 0 : C.INDEX_UNSET;
    }

    @Override
    public int getEventTimeCount() {
      return 1;
    }

    @Override
    public long getEventTime(int index) {
      return 0;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
      // Cues show from 0 on with no end time.
      return timeUs >= 0 ? cues : Collections.emptyList();
    }
  }
}
