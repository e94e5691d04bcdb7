/*
 * Stateless single-instance adapter that lets ReportJsonParser.parseEntry be passed wherever an
 * ObjectReader is expected; selection changes are ignored.
 */
package app.facilities;

import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

import multiselect.SelectionListener;

import reportjson.ReportJsonParser;

public final class JsonDelegateAdapter implements SelectionListener, ReportJsonParser.ObjectReader {

  public static final JsonDelegateAdapter INSTANCE = new JsonDelegateAdapter(0);

  public JsonDelegateAdapter(int i) {
    super();
  }

  @Override
  public Object readJson(JsonReader reader) throws IOException {
    // Any IOException from parseEntry propagates to the caller unchanged.
    return ReportJsonParser.parseEntry(reader);
  }
  @Override
  public void onItemsChanged(List syncClothesList) {
    // Nothing to do when the selection changes.
  }
}
