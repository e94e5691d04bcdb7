/*
 * Reads a JSON object that holds a filename and base64 contents into an fd.f_2. Its other
 * interface methods do nothing, reject every frame or return preset arrays. The constructor does
 * not store its argument, so the three shared instances behave the same and keep no state.
 */
package pelmevel.support;

import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import h7.l_2;
import h7.m_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Base64FileAdapter implements k2.b_2, m_2, y7.g_2.a_2, gd.a_2.a_3 {
    public static final Base64FileAdapter defaultInstance = new Base64FileAdapter(0);
    public static final Base64FileAdapter variantTwo = new Base64FileAdapter(2);
    public static final Base64FileAdapter variantThree = new Base64FileAdapter(3);

    // The argument only tells the shared instances apart.
    public Base64FileAdapter(int variant) {
    }

    @Override
    public void a(List list) {

    }

    // Rejects every frame.
    @Override
    public boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }

    /**
     * Reads one object field by field. Unknown keys are skipped, and a repeated key overwrites the
     * earlier value. Both properties must appear; otherwise the missing names are listed in the
     * exception, so an object with only contents fails with "Missing required properties:
     * filename".
     */
    @Override
    public Object c(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "filename":
                    String value = jsonReader.nextString();
                    Objects.requireNonNull(value, "Null filename");
                    filename = value;
                    break;
                case "contents":
                    // The string must be valid base64, or Base64.decode throws
                    // IllegalArgumentException before the null check is reached.
                    byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                    Objects.requireNonNull(decode, "Null contents");
                    contents = decode;
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String missing = "";
        if (filename == null) {
            missing = missing + " filename";
        }
        if (contents == null) {
            missing = missing + " contents";
        }
        if (missing.isEmpty()) {
            return new fd.f_2(filename, contents, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    /**
     * Each call builds a new one-element array holding a fresh i7.a_2.
     */
    @Override
    public h7.i_2[] d() {
        return new h7.i_2[]{new i7.a_2()};
    }

    @Override
    public h7.i_2[] h(Uri uri, Map map) {
        return l_2.a(this, uri, map);
    }
}
