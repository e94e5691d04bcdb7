/*
 * Stateless helper with two shared instances. As a store function it advances a cursor and reports
 * whether a row was there. As a MediaCodecUtil.f_2 it scores decoders by the string in field a.
 * Its selection callback does nothing.
 */
package app.facilities;

import android.database.Cursor;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

import multiselect.SelectionListener;

import persistence.EventStore;

import playerutil.DeviceInfo;

public final class CodecFallbackFilter implements SelectionListener, EventStore.Function, MediaCodecUtil.f_2 {

  public static final CodecFallbackFilter FIRST = new CodecFallbackFilter(0);

  public static final CodecFallbackFilter SECOND = new CodecFallbackFilter(2);

  public CodecFallbackFilter(int i) {
    super();
  }

  @Override
  public Object apply(Object arg) {
    // Moves the cursor one row per call, so repeated calls step through the result. True means a
    // row is now current; false means the end was reached.
    return ((Cursor) arg).moveToNext();
  }
  // Ranks software decoders first; before API 26 the raw MTK audio decoder ranks last.
  @Override
  public int e(Object optionalCodecInfo) {
    com.google.android.exoplayer2.mediacodec.c_2 codecInfo =
        (com.google.android.exoplayer2.mediacodec.c_2) optionalCodecInfo;
    String name = codecInfo.a;
    // Returns 1 for names beginning "OMX.google" or "c2.android". Returns -1 only for the exact
    // name "OMX.MTK.AUDIO.DECODER.RAW" when SDK_VERSION is below 26. Any other name gives 0, so
    // "OMX.qcom.video" scores 0.
    return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
        ? DeviceInfo.SDK_VERSION < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
  }
  @Override
  public void onItemsChanged(List syncClothesList) {
    // Nothing to do when the selection changes.
  }
}
