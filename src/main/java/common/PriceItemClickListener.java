/*
 * Opens the school details screen when a fees row is tapped, putting the row's slug under the
 * "slug_en" extra. The adapter reference is stored, but onClick reads only the price entry.
 */
package common;

import android.content.Intent;
import android.view.View;

import com.mellanix.easyschoolwebsite.data.model.InstitutesPriceDataPojo;
import com.mellanix.easyschoolwebsite.ui.schooldetails.SchoolDetails;

import app.ui.adapters.PriceListAdapter;

/**
 * A tap on a fees card opens that school's details by its slug.
 */
public class PriceItemClickListener implements View.OnClickListener {

    public final PriceListAdapter adapter;
    public final InstitutesPriceDataPojo price;

    public PriceItemClickListener(PriceListAdapter adapter, InstitutesPriceDataPojo price) {
        this.adapter = adapter;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), SchoolDetails.class);
        // The key must match what the details screen reads. A null slug is put as it is.
        intent.putExtra("slug_en", price.slug);
        // The tapped view's own context starts the activity, so no activity reference has to be
        // held here.
        view.getContext().startActivity(intent);
    }
}
