package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Locale;

/**
 * Stand-in for the Maps SDK's MapView (play-services-maps delivers no map offline): a plain
 * coloured placeholder that prints the camera position and the markers' titles. getMapAsync
 * hands its {@link GoogleMap} to the callback on the main thread. A tap is turned into the
 * position under the finger (Web Mercator around the camera target at the camera zoom, 256 dp
 * per world at zoom 0) and given to the map's click listener.
 */
public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final TextView label;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#AAD3DF"));
        setClickable(true);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showMap(map);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    void showMap(GoogleMap googleMap) {
        CameraPosition camera = googleMap.getCameraPosition();
        StringBuilder text = new StringBuilder(String.format(Locale.US, "Map (placeholder)\n%.4f, %.4f  zoom %.1f",
                camera.target.latitude, camera.target.longitude, camera.zoom));
        for (Marker marker : googleMap.getMarkers()) {
            text.append("\n\u25CF ").append(marker.getTitle() != null ? marker.getTitle()
                    : String.format(Locale.US, "%.4f, %.4f", marker.getPosition().latitude, marker.getPosition().longitude));
        }
        label.setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.performClick(positionAt(event.getX(), event.getY()));
        }
        super.onTouchEvent(event);
        return true;
    }

    private LatLng positionAt(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = 256 * getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        double longitude = camera.target.longitude + (x - getWidth() / 2.0) / worldSize * 360.0;
        double targetY = 0.5 - Math.log(Math.tan(Math.PI / 4 + Math.toRadians(camera.target.latitude) / 2)) / (2 * Math.PI);
        double tapY = targetY + (y - getHeight() / 2.0) / worldSize;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - tapY) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, longitude);
    }
}
