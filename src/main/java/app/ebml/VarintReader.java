package app.ebml;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

public final class VarintReader {
  /**
   * Index i marks a varint of length i + 1. The highest set bit in the first byte decides the
   * length.
   */
  public static final long[] lengthMasks = {0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L};

  public final byte[] scratch = new byte[8];
  public int pendingLength;
  public int varintLength;

  /**
   * Returns 1 to 8, or -1 when firstByte is zero. For example, 0x1A first matches 0x10 at index 3,
   * so the length is 4.
   */
  public static int getVarintLength(int firstByte) {
    for (int lengthIndex = 0; lengthIndex < lengthMasks.length; lengthIndex++) {
      if ((firstByte & lengthMasks[lengthIndex]) != 0L) {
        return lengthIndex + 1;
      }
    }
    return -1;
  }

  /**
   * For example, bytes 0x40 0x02 with length 2 give 2 when the marker is removed and 16386 when it
   * is kept.
   */
  public static long parseVarint(byte[] varintBytes, int length, boolean removeLengthMarker) {
    long varint = varintBytes[0] & 0xFFL;
    if (removeLengthMarker) {
      varint &= ~lengthMasks[length - 1];
    }
    for (int i = 1; i < length; i++) {
      varint <<= 8;
      varint |= (varintBytes[i] & 0xFFL);
    }
    return varint;
  }

  public long readVarint(ExtractorInput input,
                         boolean failOnEOF,
                         boolean removeLengthMarker,
                         int maxLength) throws AssetDataSource.AssetDataSourceException,
      ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
      HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
      UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException, IOException {
    // Read the start of the varint if needed.
    if (pendingLength == 0) {
      if (!input.readFully(scratch, 0, 1, failOnEOF)) {
        // pendingLength stays 0 here, so the next call starts over from a new first byte.
        return -1;
      }
      varintLength = getVarintLength(scratch[0] & 0xFF);
      if (varintLength == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }
      // If readFully throws below, pendingLength stays 1 and varintLength is kept, so the next
      // call resumes without reading the first byte again.
      pendingLength = 1;
    }

    // Check if the entire varint is allowed. If it isn't then return directly, we can skip the
    // varint bytes by resetting pendingLength to 0.
    if (varintLength > maxLength) {
      pendingLength = 0;
      // -2 marks an oversized varint, distinct from the -1 returned for end of input.
      return -2L;
    }

    // Read any remaining bytes of the varint.
    if (varintLength != 1) {
      input.readFully(scratch, 1, varintLength - 1);
    }

    // We've read all of the bytes for the varint; remove the length marker bit if requested.
    pendingLength = 0;
    return parseVarint(scratch, varintLength, removeLengthMarker);
  }
}
