package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Places SDK's AutocompleteSupportFragment (the served Places 6.x needs
 * aapt2-era libraries). There is no place service offline, so nothing is looked up: the user types
 * the place's name and, optionally, its position as "latitude, longitude", then taps Search. The
 * listener gets a Place of that name and position (no position typed: no position), holding only
 * the fields set with {@link #setPlaceFields}. A position that is not two numbers goes to
 * {@link PlaceSelectionListener#onError} instead.
 */
public class AutocompleteSupportFragment extends Fragment {

    private List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;
    private EditText nameInput;
    private EditText positionInput;

    public AutocompleteSupportFragment() {
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        nameInput = new EditText(requireContext());
        nameInput.setHint("Search place");
        nameInput.setSingleLine(true);
        root.addView(nameInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        positionInput = new EditText(requireContext());
        positionInput.setHint("lat, lng");
        positionInput.setSingleLine(true);
        positionInput.setInputType(InputType.TYPE_CLASS_TEXT);
        root.addView(positionInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button search = new Button(requireContext());
        search.setText("Search");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTypedPlace();
            }
        });
        root.addView(search, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void selectTypedPlace() {
        if (listener == null) {
            return;
        }
        String typedPosition = positionInput.getText().toString().trim();
        LatLng latLng = null;
        if (!typedPosition.isEmpty()) {
            String[] parts = typedPosition.split(",");
            try {
                if (parts.length != 2) {
                    throw new NumberFormatException(typedPosition);
                }
                latLng = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            } catch (NumberFormatException e) {
                listener.onError(new Status(CommonStatusCodes.DEVELOPER_ERROR,
                        "Position must be \"latitude, longitude\": " + typedPosition));
                return;
            }
        }
        Place.Builder place = Place.builder();
        if (placeFields.contains(Place.Field.NAME)) {
            place.setName(nameInput.getText().toString().trim());
        }
        if (placeFields.contains(Place.Field.LAT_LNG)) {
            place.setLatLng(latLng);
        }
        listener.onPlaceSelected(place.build());
    }
}
