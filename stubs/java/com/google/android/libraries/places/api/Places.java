package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the Places SDK's Places (the served Places 6.x needs aapt2-era libraries): records
 * that the app initialised it. The stand-in talks to no service, so the key is not used.
 */
public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }
}
