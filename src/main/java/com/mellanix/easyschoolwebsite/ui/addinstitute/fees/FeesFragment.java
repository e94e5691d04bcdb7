/*
 * Shows a list of fee entries built from two string lists and turns those entries into a JSON
 * array when the user moves on. onItemsRefreshed fills names and onItemsLoaded fills units, and
 * each call rebuilds fees as every name paired with every unit, so the list stays empty until both
 * lists have data. The adapter is built over fees, and each change to fees is followed by
 * notifyDataSetChanged. Navigation and the JSON result go to the attached host through its
 * FeesView methods.
 */
package com.mellanix.easyschoolwebsite.ui.addinstitute.fees;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.EditSchoolFeesModel;

import app.ui.adapters.FeesAdapter;

import callbacks.StringListCallback;

import fees.view.FeesView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeesFragment extends Fragment implements StringListCallback{


    @BindView(R.id.fees_list)
    public RecyclerView recyclerView;
    public List<EditSchoolFeesModel> fees = new ArrayList<>();
    public FeesAdapter adapter = new FeesAdapter(fees);
    public FeesView listener;
    public List<String> names = new ArrayList<>();
    public List<String> units = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener is set only when the host implements FeesView; otherwise it stays null.
        if (context instanceof FeesView)
            listener = (FeesView) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_institute_fees, container, false);
        ButterKnife.bind(this, root);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // fees is a field that outlives the view, so clearing it here starts each new view with an
        // empty list until the next callback rebuilds it.
        fees.clear();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return root;
    }


    @Override
    public void onItemsLoaded(List<String> data) {
        units.clear();
        units.addAll(data);
        rebuildFees();
    }

    @OnClick
    public void previous() {
        listener.showCount(4);
    }

    @Override
    public void onItemsRefreshed(List<String> data) {
        names.clear();
        names.addAll(data);
        rebuildFees();
    }

    // One fee entry for every combination of name and unit.
    public final void rebuildFees() {
        // Names form the outer loop, so for names Tuition and Bus with units Monthly and Yearly
        // the order is "Tuition Monthly", "Tuition Yearly", "Bus Monthly", "Bus Yearly". An empty
        // list on either side gives no entries.
        fees.clear();
        for (int i = 0; i < names.size(); i++) {
            for (int j = 0; j < units.size(); j++) {
                EditSchoolFeesModel f = new EditSchoolFeesModel();
                String otg = names.get(i);
                String category = units.get(j);
                f.setName(otg + " " + category);
                fees.add(f);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void next() {
        // Each entry becomes an object with keys name, amount and unit. If a put throws, that
        // entry is left out and the loop goes on with the rest.
        JSONArray feesJsonArray = new JSONArray();
        for (int i = 0; i < fees.size(); i++) {
            JSONObject jsonO = new JSONObject();
            try {
                jsonO.put("name", fees.get(i).getName());
                jsonO.put("amount", fees.get(i).getValue());
                jsonO.put("unit", fees.get(i).getCurrency());
                feesJsonArray.put(jsonO);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        String feesString = feesJsonArray.toString();
        // The whole list is passed as one JSON string, and it is "[]" when there are no entries.
        listener.showTitle(feesString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the host reference so the fragment no longer points at it.
        listener = null;
    }
}
