package maps.callbacks;

import android.os.RemoteException;

import com.mellanix.easyschoolwebsite.ui.addinstitute.map.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import f.r_2;

import qa.i_2;

import ra.d_2;

/**
 * Sets up the map once it is ready and wires the fragment as its listener.
 */
public final class MapReadyCallback implements qa.c_2 {
    public final MapFragment fragment;

    @Override
    public final void a(qa.b_2 googleMap) {
        // Stored first because the camera and listener steps below, and PlaceSelectionHandler, all
        // read the map from the fragment.
        fragment.pendingCallback = googleMap;
        r_2 settings;
        try {
            // Settings are created once and cached in googleMap.b.
            if (googleMap.b == null) {
                googleMap.b = new r_2(googleMap.a.V0());
            }
            settings = googleMap.b;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            ((d_2) settings.t).z3(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Opens at a fixed centre at zoom 6 with no tilt or bearing.
        LatLng center = new LatLng(26.8206, 30.8025);
        CameraPosition cameraPosition = new CameraPosition(center, 6.0F, 0.0F, 0.0F);
        qa.b_2 map = fragment.pendingCallback;
        qa.a_2 cameraUpdate;
        try {
            cameraUpdate = new qa.a_2(i.d_2.j().b1(cameraPosition), 0);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        map.b(cameraUpdate);
        qa.b_2 listenerMap = fragment.pendingCallback;
        // Registered with a kind 0 dispatcher.
        CallbackDispatcher listener = new CallbackDispatcher(fragment);
        try {
            listenerMap.a.v2(new i_2(listener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public MapReadyCallback(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }
}
