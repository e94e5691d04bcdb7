package app.callbacks;

import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

import crashreport.BinaryImage;
import crashreport.CrashReport;

import extraction.ExtractorProvider;
import extraction.ExtractorProviders;
import extraction.MediaExtractor;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import logging.Logger;

import multiselect.SelectionListener;

import reportjson.ReportJsonParser;

import tasks.CompletionListener;
import tasks.TaskResult;

public final class DescriptorAdapter
    implements CompletionListener, SelectionListener, ExtractorProvider, ReportJsonParser.ObjectReader {
  public static final DescriptorAdapter FIRST = new DescriptorAdapter(0);

  public static final DescriptorAdapter SECOND = new DescriptorAdapter(1);

  public static final DescriptorAdapter THIRD = new DescriptorAdapter(2);

  public static final DescriptorAdapter FOURTH = new DescriptorAdapter(3);

  // The argument is not used; the shared instances differ only by identity.
  public DescriptorAdapter(int i) {
    super();
  }

  // Reads a binary image entry; baseAddress, size and name are required.
  @Override
  public Object readJson(JsonReader reader) throws IOException {
    // Unknown keys are skipped and a repeated key keeps its last value; uuid is optional and stays
    // null when absent.
    reader.beginObject();
    Long baseAddress = null;
    Long size = null;
    String name = null;
    String uuid = null;
    while (reader.hasNext()) {
      String key = reader.nextName();
      switch (key) {
        case "name":
          {
            name = reader.nextString();
            Objects.requireNonNull(name, "Null name");
            continue;
          }
        case "size":
          size = reader.nextLong();
          continue;
        case "uuid":
          {
            // The uuid arrives Base64-encoded (flag 2 is NO_WRAP) and is kept as text decoded with
            // the report charset.
            byte[] bytes = Base64.decode(reader.nextString(), 2);
            uuid = new String(bytes, CrashReport.CHARSET);
            continue;
          }
        case "baseAddress":
          baseAddress = reader.nextLong();
          continue;
        default:
          reader.skipValue();
          continue;
      }
    }
    reader.endObject();
    // Collects every missing field into one message, e.g. no baseAddress and no name gives
    // "Missing required properties: baseAddress name".
    String missing;
    if (baseAddress == null) {
      missing = " baseAddress";
    } else {
      missing = "";
    }
    if (size == null) {
      missing = missing + " size";
    }
    if (name == null) {
      missing = missing + " name";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new BinaryImage(baseAddress, size, name, uuid, null);
  }

  @Override
  public MediaExtractor[] createDefaultExtractors() {
    // A new extractor on every call, so no parsing state is shared between callers.
    return new MediaExtractor[] {new FlvExtractor()};
  }

  @Override
  public void onComplete(TaskResult task) {
    // Only failures are logged, and each registered sink receives the same exception.
    if (!task.isSuccessful()) {
      Exception e = task.getException();
      Object[] args = new Object[0];
      Logger.Sink[] sinks = Logger.sinks;
      for (Logger.Sink sink : sinks) {
        sink.error(e, "topic subscription field", args);
      }
    }
  }

  @Override
  public void onItemsChanged(List syncClothesList) {
    // Nothing to do when the selection changes.
  }

  @Override
  public MediaExtractor[] createExtractorsForUri(Uri uri, Map map) {
    return ExtractorProviders.createExtractors(this, uri, map);
  }
}
