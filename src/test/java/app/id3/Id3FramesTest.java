/*
 * Writes a nested ID3 table of contents to a Parcel and reads it back through CREATOR, then checks
 * that the result is equal and that fields deep in the nesting survived.
 */
package app.id3;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Id3FramesTest {

  @Test
  public void framesComeBackEqualFromAParcel() {
    PrivFrame priv = new PrivFrame("com.example", new byte[] {1, 2});
    // The end offset of 5_000_000_000 is beyond int range, so the assertion on it shows that a
    // full long made the round trip.
    ChapterFrame chapter = new ChapterFrame("ch1", 0, 5000, 100L, 5_000_000_000L,
        new Id3Frame[] {new CommentFrame("eng", "", "hi"), priv});
    TableOfContentsFrame toc = new TableOfContentsFrame("toc", true, false, new String[] {"ch1"},
        new Id3Frame[] {chapter});
    Parcel parcel = Parcel.obtain();
    toc.writeToParcel(parcel, 0);
    // The Parcel must be rewound to 0 before reading, or createFromParcel would start at the end
    // of the written data.
    parcel.setDataPosition(0);

    TableOfContentsFrame back = TableOfContentsFrame.CREATOR.createFromParcel(parcel);

    assertEquals(toc, back);
    ChapterFrame backChapter = (ChapterFrame) back.subFrames[0];
    assertEquals(5000, backChapter.endTime);
    assertEquals(5_000_000_000L, backChapter.endOffset);
    // Index 1 because priv is the chapter's second sub-frame. The id PRIV is not passed to the
    // constructor, so the frame itself supplies it.
    PrivFrame backPriv = (PrivFrame) backChapter.subFrames[1];
    assertEquals("PRIV", backPriv.id);
    assertEquals("com.example", backPriv.owner);
  }
}
