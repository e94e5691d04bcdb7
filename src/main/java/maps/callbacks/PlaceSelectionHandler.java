package maps.callbacks;

import android.os.RemoteException;

import com.mellanix.easyschoolwebsite.ui.addinstitute.map.MapFragment;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import i.d_2;

/**
 * Replaces the single marker with the chosen place and zooms to it.
 */
public class PlaceSelectionHandler implements PlaceSelectionListener {
    public final MapFragment fragment;

    public PlaceSelectionHandler(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onError(Status status) {
        // Errors are only logged.
        ii.a_2.a(status.u);
    }

    @Override
    public void onPlaceSelected(Place place) {
        // A place without coordinates leaves the map and selectedLocation untouched.
        if (place.getLatLng() != null) {
            qa.b_2 map = fragment.pendingCallback;
            try {
                // Clearing first keeps at most one marker on the map.
                map.a.clear();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            qa.b_2 markerMap = fragment.pendingCallback;
            sa.b_2 marker = new sa.b_2();
            LatLng latLng = place.getLatLng();
            if (latLng == null) {
                throw new IllegalArgumentException("latlng cannot be null - a position is required.");
            }
            marker.s = latLng;
            marker.t = place.getName();
            markerMap.a(marker);
            qa.b_2 moveMap = fragment.pendingCallback;
            // Moves the camera at once, then applies a separate update to zoom 12 on the same
            // point.
            qa.a_2 moveUpdate = d_2.i(place.getLatLng());
            try {
                moveMap.a.o0(moveUpdate.a());
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            qa.b_2 zoomMap = fragment.pendingCallback;
            LatLng zoomTarget = place.getLatLng();
            com.google.android.gms.common.internal.d_2.k(zoomTarget, "latLng must not be null");
            qa.a_2 zoomUpdate;
            try {
                zoomUpdate = new qa.a_2(d_2.j().i3(zoomTarget, 12.0F), 0);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            zoomMap.b(zoomUpdate);
            // Set last, so if any step above throws, the previous location is kept.
            fragment.selectedLocation = place.getLatLng();
        }
    }
}
