/*
 * Bundles several unrelated callback roles into one class with no fields, exposed as four shared
 * instances. As a JSON reader it builds a Crashlytics binary-image record. As an ExoPlayer
 * extractor factory it offers a single FLV extractor. As a Firebase task listener it logs failures
 * through Timber, and as a multi-select spinner listener it ignores changes. No method reads or
 * writes instance state, so the methods may be called in any order.
 */
package app.callbacks;

import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.androidbuts.multispinnerfilter.MultiSpinnerListener;

import timber.log.Timber;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DescriptorAdapter
    implements OnCompleteListener<Void>, MultiSpinnerListener, ExtractorsFactory {
  /**
   * Because the constructor keeps nothing, each shared instance behaves exactly like the others.
   */
  public static final DescriptorAdapter FIRST = new DescriptorAdapter(0);

  public static final DescriptorAdapter SECOND = new DescriptorAdapter(1);

  public static final DescriptorAdapter THIRD = new DescriptorAdapter(2);

  public static final DescriptorAdapter FOURTH = new DescriptorAdapter(3);

  // The argument is not used; the shared instances differ only by identity.
  public DescriptorAdapter(int i) {
    super();
  }

  // Reads a binary image entry; baseAddress, size and name are required.
  public Object readJson(JsonReader reader) throws IOException {
    // Keys may arrive in any order and unknown keys are skipped. Each field is therefore collected
    // into a nullable local and checked only after the whole object has been consumed.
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
            // The uuid arrives Base64-encoded, and its decoded bytes are read as UTF-8 text. The
            // uuid is optional, so an object without it yields a null uuid in the built record.
            byte[] bytes = Base64.decode(reader.nextString(), 2);
            uuid = new String(bytes, StandardCharsets.UTF_8);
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
    // Builds one message that names every missing field. For example, an object holding only name
    // gives "Missing required properties: baseAddress size".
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
    return CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder()
        .setBaseAddress(baseAddress).setSize(size).setName(name).setUuid(uuid).build();
  }

  @Override
  public Extractor[] createExtractors() {
    // A new extractor array and FlvExtractor are built on every call, so two callers never share
    // one extractor.
    return new Extractor[] {new FlvExtractor()};
  }

  @Override
  public void onComplete(Task<Void> task) {
    // Only failures are logged; a successful task produces no output.
    if (!task.isSuccessful()) {
      Exception e = task.getException();
      Object[] args = new Object[0];
      Timber.e(e, "topic subscription field", args);
    }
  }

  @Override
  public void onItemsSelected(List items) {
    // Nothing to do when the selection changes.
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
    // The URI and response headers are ignored, and the same FLV-only list is returned as from the
    // no-argument overload.
    return createExtractors();
  }
}
