package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's Marker (play-services-maps delivers no map offline): a marker on the
 * stand-in GoogleMap, made by its addMarker.
 */
public final class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
