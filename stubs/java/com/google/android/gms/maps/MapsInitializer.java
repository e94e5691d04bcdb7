package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for the Maps SDK's MapsInitializer (play-services-maps delivers no map offline): the
 * stand-in map needs no set-up, so initialising always succeeds.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
