/*
 * Reports an app's target SDK level as text from a Context and hands JSON reading to gd.a_2.a. Its
 * other interface methods do nothing or return preset values. It keeps no state, and the five
 * shared instances behave alike because the constructor ignores its argument.
 */
package pelmevel.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.util.JsonReader;

import h7.l_2;
import h7.m_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class TargetSdkProvider implements k2.b_2, n6.h_2, m_2, re.g_2.a_2, gd.a_2.a_3 {

    public static final TargetSdkProvider defaultInstance = new TargetSdkProvider(0);
    public static final TargetSdkProvider variantOne = new TargetSdkProvider(1);
    public static final TargetSdkProvider variantTwo = new TargetSdkProvider(2);
    public static final TargetSdkProvider variantThree = new TargetSdkProvider(3);
    public static final TargetSdkProvider variantFour = new TargetSdkProvider(4);

    // The argument only tells the shared instances apart.
    public TargetSdkProvider(int variant) {
    }

    @Override
    public void a(List list) {

    }

    @Override
    public String e(Object obj) {
        // obj must be a Context. Unlike the minimum level, targetSdkVersion needs no API level
        // check, so an empty string comes back only when getApplicationInfo returns null.
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Object c(JsonReader jsonReader) throws IOException {
        return gd.a_2.a(jsonReader);
    }

    /**
     * Exceptions passed here are dropped without any effect.
     */
    @Override
    public void f(Exception exc) {

    }

    @Override
    public h7.i_2[] d() {
        // Each call returns a new one-element array with a fresh n7.e_2.
        return new h7.i_2[]{new n7.e_2(0)};
    }

    @Override
    public h7.i_2[] h(Uri uri, Map map) {
        return l_2.a(this, uri, map);
    }
}
