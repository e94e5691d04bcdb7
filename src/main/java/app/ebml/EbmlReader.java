/*
 * Reads EBML elements incrementally and reports them to an EbmlProcessor. read runs a three-state
 * machine (id, size, content), reading each variable-length integer through VarintReader. Each
 * master element is pushed onto elementStack as an ElementHeader and popped, reporting its end,
 * once the input position reaches its end. init must supply the processor before read is called.
 * reset clears the state, the stack and any partly read varint so parsing can restart at an
 * element boundary. An id longer than four bytes makes read scan forward for a level 1 id.
 */
package app.ebml;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayDeque;

/**
 * Reads EBML elements from an ExtractorInput and reports them to the EbmlProcessor given to init.
 */
public final class EbmlReader {
  /**
   * Shared by readBytesAsLong and the four-byte peek in resyncToLevel1Element; eight bytes hold
   * the largest integer or float content.
   */
  public final byte[] scratch = new byte[8];
  /**
   * Open master elements, innermost at the head; read checks only the head, so nested elements
   * ending at one position are reported one per call.
   */
  public final ArrayDeque<ElementHeader> elementStack = new ArrayDeque<>();
  public final VarintReader varintReader = new VarintReader();

  /**
   * Kept across calls with elementId and contentSize: if a call throws after the id was read, the
   * next call resumes by reading the size instead of a new id.
   */
  public int elementState;
  public int elementId;
  public long contentSize;
  public EbmlProcessor processor;

  /**
   * Must run before read, which calls the processor without a null check.
   */
  public void init(EbmlProcessor processor) {
    this.processor = processor;
  }

  public void reset() {
    elementState = 0;
    elementStack.clear();
    // Discards a varint whose first byte was already consumed, so the next read starts a fresh id.
    varintReader.pendingLength = 0;
  }

  /**
   * Reports one element, or the start or end of a master element, and returns true; returns false
   * at the end of the input. Elements of unknown type are skipped.
   */
  public boolean read(ExtractorInput input) throws IOException {
    while (true) {
      ElementHeader head = elementStack.peek();
      // Uses >= so an element whose content was overrun is still closed rather than left on the
      // stack.
      if (head != null && input.getPosition() >= head.elementEndPosition) {
        processor.endMasterElement(elementStack.pop().elementId);
        return true;
      }
      // State 0 reads the id (at most 4 bytes), state 1 the content size, state 2 the content.
      if (elementState == 0) {
        // readVarint keeps the length marker for ids and returns -1 if the first byte can't be
        // read, -2 if the length exceeds four; for example a first byte of 0x1A first matches mask
        // 0x10, giving length 4.
        long id = varintReader.readVarint(input, true, false, 4);
        if (id == -2) {
          id = resyncToLevel1Element(input);
        }
        if (id == -1) {
          return false;
        }
        elementId = (int) id;
        elementState = 1;
      }
      if (elementState == 1) {
        // Sizes drop the length marker and may take eight bytes: 0x82 gives length 1 and size 2;
        // 0x40 0x05 gives length 2 and size 5.
        contentSize = varintReader.readVarint(input, false, true, 8);
        elementState = 2;
      }
      int type = processor.getElementType(elementId);
      switch (type) {
        case EbmlProcessor.ELEMENT_TYPE_MASTER:
          long contentPosition = input.getPosition();
          // The end is the position after the size varint plus the size: content starting at 100
          // with size 20 closes once the position reaches 120.
          elementStack.push(new ElementHeader(elementId, contentPosition + contentSize));
          processor.startMasterElement(elementId, contentPosition, contentSize);
          // Resetting before returning makes the next call read the first child id inside this
          // master.
          elementState = 0;
          return true;
        case EbmlProcessor.ELEMENT_TYPE_UNSIGNED_INT:
          // readBytesAsLong reads into the eight-byte scratch, so a larger size could not fit.
          if (contentSize > 8) {
            throw new ParserException("Invalid integer size: " + contentSize);
          }
          // Big-endian: bytes 01 02 give 258; a size of 0 gives 0.
          processor.integerElement(elementId, readBytesAsLong(input, (int) contentSize));
          elementState = 0;
          return true;
        case EbmlProcessor.ELEMENT_TYPE_FLOAT:
          if (contentSize != 4 && contentSize != 8) {
            throw new ParserException("Invalid float size: " + contentSize);
          }
          // The raw bits are reinterpreted, four bytes as a float and eight as a double.
          long bits = readBytesAsLong(input, (int) contentSize);
          processor.floatElement(elementId,
              contentSize == 4 ? Float.intBitsToFloat((int) bits) : Double.longBitsToDouble(bits));
          elementState = 0;
          return true;
        case EbmlProcessor.ELEMENT_TYPE_STRING:
          byte[] stringBytes = new byte[(int) contentSize];
          input.readFully(stringBytes, 0, stringBytes.length);
          int length = stringBytes.length;
          // Trailing zero bytes are padding.
          while (length > 0 && stringBytes[length - 1] == 0) {
            length--;
          }
          processor.stringElement(elementId, new String(stringBytes, 0, length));
          elementState = 0;
          return true;
        case EbmlProcessor.ELEMENT_TYPE_BINARY:
          // The processor consumes the content from input itself.
          processor.binaryElement(elementId, (int) contentSize, input);
          elementState = 0;
          return true;
        case EbmlProcessor.ELEMENT_TYPE_UNKNOWN:
          // Skipped elements report nothing, so the loop continues and the call returns only after
          // reporting something or at the end of input.
          input.skipFully((int) contentSize);
          elementState = 0;
          break;
        default:
          throw new ParserException("Invalid element type " + type);
      }
    }
  }

  /**
   * Skips bytes until the next four peek as the id of a level 1 element, then reads that id.
   */
  private long resyncToLevel1Element(ExtractorInput input) throws IOException {
    // Peeking then starts at the current read position.
    input.resetPeekPosition();
    while (true) {
      input.peekFully(scratch, 0, 4);
      int varintLength = VarintReader.getVarintLength(scratch[0] & 0xFF);
      // A length of -1 means no marker bit in the first byte, i.e. a zero byte; lengths over four
      // cannot be ids.
      if (varintLength != -1 && varintLength <= 4) {
        int potentialId = (int) VarintReader.parseVarint(scratch, varintLength, false);
        if (processor.isLevel1Element(potentialId)) {
          input.skipFully(varintLength);
          return potentialId;
        }
      }
      // Advances one byte and tries again at the next offset.
      input.skipFully(1);
    }
  }


  public final long readBytesAsLong(ExtractorInput input, int size) throws AssetDataSource.AssetDataSourceException,
      ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
      HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
      UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException, IOException {
    // size must be at most 8, the scratch length.
    input.readFully(scratch, 0, size);

    long value = 0;
    for (int i = 0; i < size; ++i) {
      value <<= 8;
      value |= (scratch[i] & 0xFFL);
    }

    return value;
  }

  /**
   * Stores an open master element's id together with the input position where its content ends.
   */
  public static final class ElementHeader {
    public final int elementId;
    public final long elementEndPosition;

    public ElementHeader(int elementId, long elementEndPosition) {
      this.elementId = elementId;
      this.elementEndPosition = elementEndPosition;
    }
  }
}
