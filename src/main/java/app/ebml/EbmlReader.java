package app.ebml;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import h7.j_2;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.ArrayDeque;

public final class EbmlReader implements ElementIntReader {
  public final byte[] scratch = new byte[8];
  public final ArrayDeque<ElementHeader> elementStack = new ArrayDeque<>();
  public final VarintReader varintReader = new VarintReader();

  public int idLength;
  public int sizeLength;
  public long contentSize;
  public EbmlElement currentElement;


  /**
   * Reads size bytes as an unsigned big-endian number. size must be between 0 and 8 because
   * scratch holds 8 bytes; for example, bytes 0x01 0x02 give 258.
   */
  public final long readBytesAsLong(j_2 input, int size) throws AssetDataSource.AssetDataSourceException,
      ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
      HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
      UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
    input.readFully(scratch, 0, size);

    long value = 0;
    for (int i = 0; i < size; ++i) {
      value <<= 8;
      // Masking with 0xFF stops negative bytes from sign-extending into the higher bits.
      value |= (scratch[i] & 0xFFL);
    }

    return value;
  }

  /**
   * Stores an element's header length together with its content size.
   */
  public static final class ElementHeader {
    public final int headerLength;
    public final long contentSize;

    public ElementHeader(int headerLength, long contentSize) {
      this.headerLength = headerLength;
      this.contentSize = contentSize;
    }
  }
}
