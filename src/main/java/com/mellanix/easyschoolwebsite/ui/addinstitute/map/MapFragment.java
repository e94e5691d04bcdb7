/*
 * Shows a map and a place search box used to choose the location of an institute. The place search
 * and map readiness are handled by PlaceSelectionHandler and MapReadyCallback, each given this
 * fragment. next() sends the latitude and longitude of selectedLocation to the host when one is
 * set, then moves on with showCount. The fragment's lifecycle calls are forwarded to the MapView,
 * which needs them to work.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;

import fees.view.FeesView;

import timber.log.Timber;

import java.util.Arrays;

import com.google.android.gms.maps.GoogleMap;

import maps.callbacks.MapReadyCallback;
import maps.callbacks.PlaceSelectionHandler;

public class MapFragment extends Fragment{
    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.mapView)
    public MapView mMapView;
    public FeesView listener;
    public LatLng selectedLocation;
    public GoogleMap googleMap;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FeesView, since this unchecked cast throws ClassCastException
        // during attach otherwise.
        listener = (FeesView) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_map_gallary, container, false);
        ButterKnife.bind(this, root);

        // MapView needs onCreate forwarded before its other lifecycle calls, with the fragment's
        // saved state.
        mMapView.onCreate(savedInstanceState);

        // Places is set up once per process with the key from resources; any failure here is
        // logged and view creation goes on.
        try {
            if (!Places.isInitialized()) {
                Places.initialize(ApplicationClass.getAppContext(), getString(R.string.googleapi_key));
                Timber.tag("Places").d(String.valueOf(Places.isInitialized()));
            }
            MapsInitializer.initialize(ApplicationClass.getAppContext());
        } catch (Exception e) {
            Timber.e(e);
        }
        AutocompleteSupportFragment autocompleteSupportFragment =
                (AutocompleteSupportFragment) getChildFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);

        // Only the name and coordinates are requested for each selected place.
        autocompleteSupportFragment.setPlaceFields(
                Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG)
        );

        autocompleteSupportFragment.setOnPlaceSelectedListener(new PlaceSelectionHandler(this));

        // Resumes the map right after creation; onResume() below forwards it again on each later
        // fragment resume.
        mMapView.onResume();

        mMapView.getMapAsync(new MapReadyCallback(this));
        return root;
    }

    @OnClick
    public void next() {
        if (selectedLocation != null) {
            // Coordinates go as plain strings, for example 12.5 and 77.25 become "12.5" and
            // "77.25"; showCount runs whether or not a place was chosen.
            listener.showMessage(String.valueOf(selectedLocation.latitude), String.valueOf(selectedLocation.longitude));
        }
        listener.showCount(4);
    }

    @OnClick
    public void previous() {
        listener.showCount(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference once the fragment is detached.
        listener = null;
    }

}
