/*
 * Reads a JSON object with name, importance and frames into an fd.q_2. Its other interface methods
 * have fixed behaviour. The three shared instances behave alike because the constructor ignores
 * its argument.
 */
package pelmevel.support;

import android.net.Uri;
import android.util.JsonReader;

import fd.b0_2;
import fd.q_2;

import h7.l_2;
import h7.m_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FramesJsonAdapter implements k2.b_2, m_2, gd.a_2.a_3 {
    public static final FramesJsonAdapter defaultInstance = new FramesJsonAdapter(0);
    public static final FramesJsonAdapter variantTwo = new FramesJsonAdapter(2);
    public static final FramesJsonAdapter variantThree = new FramesJsonAdapter(3);

    // The argument only tells the shared instances apart.
    public FramesJsonAdapter(int variant) {
    }

    @Override
    public void a(List list) {

    }

    /**
     * All three properties are required; unknown keys are skipped and a repeated key keeps its
     * last value. Missing names are joined in the order name, importance, frames, so an object
     * holding only frames fails with "Missing required properties: name importance".
     */
    @Override
    public Object c(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        Integer importance = null;
        String name = null;
        b0_2 frames = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "frames":
                    // The frames value is read by gd.a_2.c, with TargetSdkProvider.variantFour
                    // passed along to it.
                    frames = gd.a_2.c(jsonReader, TargetSdkProvider.variantFour);
                    break;
                case "name":
                    String value = jsonReader.nextString();
                    Objects.requireNonNull(value, "Null name");
                    name = value;
                    break;
                case "importance":
                    // nextInt throws if the value is not a number that fits in an int.
                    importance = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String missing = "";
        if (name == null) {
            missing = missing + " name";
        }
        if (importance == null) {
            missing = missing + " importance";
        }
        if (frames == null) {
            missing = missing + " frames";
        }
        if (missing.isEmpty()) {
            return new q_2(name, importance, frames, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    @Override
    public h7.i_2[] d() {
        // Each call returns a new one-element array with a fresh j7.b_2.
        return new h7.i_2[]{new j7.b_2(0)};
    }

    @Override
    public h7.i_2[] h(Uri uri, Map map) {
        return l_2.a(this, uri, map);
    }
}
