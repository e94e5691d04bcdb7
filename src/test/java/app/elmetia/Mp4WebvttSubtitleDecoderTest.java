/*
 * Checks the decoding of WebVTT samples carried in MP4 boxes, and the CSS tokenizer the WebVTT
 * code uses. The join and box helpers build box bytes by hand: a 4-byte big-endian size, a
 * 4-character type, then the payload. The decoder test checks the cue count, text and alignment,
 * and checks that a truncated box is rejected.
 */
package app.elmetia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.text.Layout;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Mp4WebvttSubtitleDecoderTest {

  /**
   * Strings become UTF-8 bytes and byte arrays pass as they are; any other part type fails with a
   * ClassCastException.
   */
  private static byte[] join(Object... parts) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (Object part : parts) {
      out.writeBytes(part instanceof String ? ((String) part).getBytes(UTF_8) : (byte[]) part);
    }
    return out.toByteArray();
  }

  private static byte[] box(String type, Object... contents) {
    byte[] payload = join(contents);
    // The size counts the 8 header bytes plus the payload, and ByteBuffer is big-endian by
    // default. For example, box("vtte") gives 00 00 00 08 followed by the bytes of vtte.
    return join(ByteBuffer.allocate(4).putInt(8 + payload.length).array(), type, payload);
  }

  @Test
  public void decodesOneCuePerVttcBox() throws Exception {
    // Two vttc boxes separated by a vtte box. The sttg box holds cue settings and the payl box
    // holds cue text.
    byte[] sample = join(box("vttc", box("sttg", "align:start"), box("payl", "Hello <b>world</b>")),
        box("vtte"), box("vttc", box("payl", "Second")));

    List<Cue> cues = new Mp4WebvttSubtitleDecoder().decode(sample, sample.length, false).getCues(0);

    assertEquals(2, cues.size());
    // The bold tags are gone from the text, and only the words are left.
    assertEquals("Hello world", cues.get(0).text.toString());
    // The setting align:start gives ALIGN_NORMAL, while the second cue, which has no settings, is
    // expected to be centred.
    assertEquals(Layout.Alignment.ALIGN_NORMAL, cues.get(0).textAlignment);
    assertEquals("Second", cues.get(1).text.toString());
    assertEquals(Layout.Alignment.ALIGN_CENTER, cues.get(1).textAlignment);
    // The header declares an 8-byte box, but only those 4 size bytes exist and there is no room
    // for a type, so decoding must throw.
    byte[] truncated = {0, 0, 0, 8};
    assertThrows(SubtitleDecoderException.class,
        () -> new Mp4WebvttSubtitleDecoder().decode(truncated, truncated.length, false));
  }

  @Test
  public void tokenizerSkipsCommentsAndSplitsTokens() {
    // The leading space and comment are skipped. ruby.first is read as one token, the brace as its
    // own token, and the end of input gives null.
    ParsableByteArray css = new ParsableByteArray(" /* c */ ruby.first{".getBytes(UTF_8));
    StringBuilder sb = new StringBuilder();
    assertEquals("ruby.first", WebvttTokenizer.readNextToken(css, sb));
    assertEquals("{", WebvttTokenizer.readNextToken(css, sb));
    assertNull(WebvttTokenizer.readNextToken(css, sb));
  }
}
