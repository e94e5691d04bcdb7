/*
 * Builds an Android Bundle that holds one string under one key; withString is another name for
 * create.
 */
package app.callbacks;

import android.os.Bundle;

public class BundleFactory {

    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle withString(String key, String value) {
        return create(key, value);
    }
}
