/*
 * Runs hand-built EBML byte sequences through EbmlReader and checks which callbacks it makes on an
 * EbmlProcessor. The reader helper builds both the input and a processor that records each
 * callback as one text line in events. Each test then reads that input and compares the recorded
 * lines. Element types come only from the switch in getElementType, and every other ID counts as
 * unknown.
 */
package app.ebml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EbmlReaderTest {

  /**
   * Shared by the recording processor and the assertions. JUnit creates a new instance for each
   * test, so the list starts empty every time.
   */
  private final List<String> events = new ArrayList<>();
  private ExtractorInput input;

  /**
   * Takes ints so that bytes above 0x7F can be written without casts; the cast keeps the low 8
   * bits. It also sets the input field, so call it before using input.
   */
  private EbmlReader reader(int... bytes) {
    byte[] data = new byte[bytes.length];
    for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
    EbmlReader reader = new EbmlReader();
    reader.init(new EbmlProcessor() {
      @Override public int getElementType(int id) {
        switch (id) {
          case 0x1A45DFA3: return ELEMENT_TYPE_MASTER;
          case 0x4286: return ELEMENT_TYPE_UNSIGNED_INT;
          case 0x4282: return ELEMENT_TYPE_STRING;
          case 0x4489: return ELEMENT_TYPE_FLOAT;
          default: return ELEMENT_TYPE_UNKNOWN;
        }
      }
      @Override public boolean isLevel1Element(int id) { return false; }
      @Override public void startMasterElement(int id, long position, long size) { events.add("start " + Integer.toHexString(id) + " " + position + " " + size); }
      @Override public void endMasterElement(int id) { events.add("end " + Integer.toHexString(id)); }
      @Override public void integerElement(int id, long value) { events.add(Integer.toHexString(id) + "=" + value); }
      @Override public void floatElement(int id, double value) { events.add(Integer.toHexString(id) + "=" + value); }
      @Override public void stringElement(int id, String value) { events.add(Integer.toHexString(id) + "=" + value); }
      @Override public void binaryElement(int id, int size, ExtractorInput input) { events.add("binary"); }
    });
    // The input covers the whole array from position 0, so positions in start events are offsets
    // into data.
    input = new DefaultExtractorInput(new ByteArrayInputStream(data)::read, 0, data.length);
    return reader;
  }

  @Test
  public void readsElementsOfEachTypeAndSkipsUnknownOnes() throws Exception {
    // Trace: the 4-byte master ID is followed by size byte 0x95, whose low bits give 0x15 = 21
    // bytes of children starting at offset 5, hence "start 1a45dfa3 5 21". The 21 bytes are an
    // unsigned int of size 1 (value 1), a 4-byte string, a 4-byte float 0x40200000 (2.5 in IEEE
    // 754), and 3 bytes of unknown ID 0xEC with one data byte, which is skipped without an event.
    EbmlReader reader = reader(0x1A, 0x45, 0xDF, 0xA3, 0x95,
        0x42, 0x86, 0x81, 0x01,
        0x42, 0x82, 0x84, 'w', 'e', 'b', 'm',
        0x44, 0x89, 0x84, 0x40, 0x20, 0x00, 0x00,
        0xEC, 0x81, 0x00);
    // All the work happens in the callbacks; the loop only stops once read returns false.
    while (reader.read(input)) { }
    assertEquals(Arrays.asList("start 1a45dfa3 5 21", "4286=1", "4282=webm", "4489=2.5", "end 1a45dfa3"), events);
  }

  @Test
  public void idWithoutLengthMarkerIsRejected() {
    // The first byte 0x00 has no set bit to mark the ID's length, so the test expects a throw
    // before any callback runs.
    EbmlReader reader = reader(0x00, 0x81, 0x01);
    assertThrows(IllegalStateException.class, () -> reader.read(input));
    assertTrue(events.isEmpty());
  }
}
