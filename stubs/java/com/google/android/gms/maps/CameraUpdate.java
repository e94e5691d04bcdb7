package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Maps SDK's CameraUpdate (play-services-maps delivers no map offline): a camera
 * move made by {@link CameraUpdateFactory}; what it leaves unset stays as it was.
 */
public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;
    private final CameraPosition position;

    CameraUpdate(LatLng target, Float zoom, CameraPosition position) {
        this.target = target;
        this.zoom = zoom;
        this.position = position;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(target, zoom != null ? zoom : current.zoom, current.tilt, current.bearing);
    }
}
