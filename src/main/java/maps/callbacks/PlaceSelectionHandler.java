/*
 * Moves the location picker to a place chosen through the Places selection listener. A place with
 * coordinates replaces every marker with one titled by its name, then the camera centers and zooms
 * on it, and the place becomes the fragment's selected location. Errors are only logged.
 */
package maps.callbacks;

import android.os.RemoteException;

import com.mellanix.easyschoolwebsite.ui.addinstitute.map.MapFragment;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import timber.log.Timber;

public class PlaceSelectionHandler implements PlaceSelectionListener {
    public final MapFragment fragment;

    public PlaceSelectionHandler(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onError(Status status) {
        // Only logs the status message; the map and the selected location stay as they were.
        Timber.d(status.getStatusMessage());
    }

    @Override
    public void onPlaceSelected(Place place) {
        // A place that comes without coordinates is ignored entirely, which leaves the previous
        // marker and selection in place.
        if (place.getLatLng() != null) {
            fragment.googleMap.clear();
            LatLng latLng = place.getLatLng();
            fragment.googleMap.addMarker(new MarkerOptions().position(latLng).title(place.getName()));
            fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
            LatLng zoomTarget = place.getLatLng();
            // The instant move centers the camera first, then the animation zooms to level 12 on
            // the same point.
            fragment.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(zoomTarget, 12.0F));
            // Set last, so the selection matches the marker just drawn.
            fragment.selectedLocation = place.getLatLng();
        }
    }
}
