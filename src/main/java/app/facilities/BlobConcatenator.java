/*
 * Stateless helper with three shared instances. As a store function it flattens the first-column
 * blobs of every cursor row into one byte array. As a MediaCodecUtil.f_2 it returns 1 when the
 * string field a starts with "OMX.google" and 0 otherwise. Its selection callback does nothing.
 */
package app.facilities;

import android.database.Cursor;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.List;

import multiselect.SelectionListener;

import persistence.EventStore;

public final class BlobConcatenator implements SelectionListener, EventStore.Function, MediaCodecUtil.f_2 {

  public static final BlobConcatenator FIRST = new BlobConcatenator(0);

  public static final BlobConcatenator SECOND = new BlobConcatenator(1);

  public static final BlobConcatenator THIRD = new BlobConcatenator(2);

  public BlobConcatenator(int i) {
    super();
  }

  // Joins the blobs of the first column of all rows into one array.
  @Override
  public Object apply(Object arg) {
    Cursor cursor = (Cursor) arg;
    ArrayList list = new ArrayList<>();
    int total = 0;
    // Uses two passes. The first collects each blob and sums the lengths, so the result is
    // allocated once at its exact size. For rows of 3 and 5 bytes, total is 8 and the second chunk
    // is copied at offset 3. An empty cursor yields a zero-length array.
    while (cursor.moveToNext()) {
      byte[] blob = cursor.getBlob(0);
      list.add(blob);
      total += blob.length;
    }
    byte[] bytes = new byte[total];
    int offset = 0;
    for (int i = 0; i < list.size(); i++) {
      byte[] chunk = (byte[]) list.get(i);
      System.arraycopy(chunk, 0, bytes, offset, chunk.length);
      offset += chunk.length;
    }
    return bytes;
  }
  @Override
  public int e(Object optionalCodecInfo) {
    com.google.android.exoplayer2.mediacodec.c_2 codecInfo =
        (com.google.android.exoplayer2.mediacodec.c_2) optionalCodecInfo;
    return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
  }
  @Override
  public void onItemsChanged(List syncClothesList) {
    // Nothing to do when the selection changes.
  }
}
