/*
 * Turns a qe.i_2 message into an exact-size byte array and hands JSON reading to gd.a_2.a. Its
 * other methods are fixed and stateless, and the constructor ignores its argument.
 */
package pelmevel.support;

import android.net.Uri;
import android.util.JsonReader;

import com.google.protobuf.CodedOutputStream;

import h7.l_2;
import h7.m_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ProtoBytesSerializer implements k2.b_2, m_2, gd.a_2.a_3, n6.e_2 {

    public static final ProtoBytesSerializer defaultInstance = new ProtoBytesSerializer(0);
    public static final ProtoBytesSerializer variantThree = new ProtoBytesSerializer(3);

    // The argument only tells the shared instances apart.
    public ProtoBytesSerializer(int variant) {
    }

    @Override
    public void a(List list) {

    }

    @Override
    public Object apply(Object obj) {
        // Allocates exactly c() bytes and has the message write into that array. The array is
        // returned only if output.Z() is 0 afterwards; any other value throws
        // IllegalStateException. An IOException while writing is rethrown as a RuntimeException
        // whose text comes from message.j("byte array").
        qe.i_2 message = (qe.i_2) obj;
        try {
            int size = message.c();
            byte[] bytes = new byte[size];
            CodedOutputStream.ArrayEncoder output = new CodedOutputStream.ArrayEncoder(bytes, 0, size);
            message.i(output);
            if (output.Z() == 0) {
                return bytes;
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException e) {
            throw new RuntimeException(message.j("byte array"), e);
        }
    }

    @Override
    public h7.i_2[] d() {
        // Each call returns a new one-element array with a fresh m7.d_2.
        return new h7.i_2[]{new m7.d_2(0)};
    }

    @Override
    public h7.i_2[] h(Uri uri, Map map) {
        return l_2.a(this, uri, map);
    }

    @Override
    public Object c(JsonReader jsonReader) throws IOException {
        return gd.a_2.a(jsonReader);
    }
}
