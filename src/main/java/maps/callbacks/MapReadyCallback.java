/*
 * Prepares the map for picking a location as soon as it loads. It stores the map on the fragment,
 * turns on zoom controls, animates the camera to a fixed center, and registers a
 * CallbackDispatcher so that taps set the fragment's selected location.
 */
package maps.callbacks;

import android.os.RemoteException;

import com.mellanix.easyschoolwebsite.ui.addinstitute.map.MapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final MapFragment fragment;

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stored first because the click listener registered below reads fragment.googleMap.
        fragment.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        LatLng center = new LatLng(26.8206, 30.8025);
        // The arguments are target, zoom 6, tilt 0 and bearing 0, which gives a flat, north-up
        // view.
        CameraPosition cameraPosition = new CameraPosition(center, 6.0F, 0.0F, 0.0F);
        fragment.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        CallbackDispatcher listener = new CallbackDispatcher(fragment);
        fragment.googleMap.setOnMapClickListener(listener);
    }

    public MapReadyCallback(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }
}
