/*
 * Lists price groups. Each row shows a name, a circular logo and a nested vertical list of that
 * group's price entries. Every bind builds a fresh PriceItemAdapter for the group's price list and
 * gives the nested RecyclerView its own vertical LinearLayoutManager. The logo is loaded from the
 * group's image through Picasso, and a row click goes to a PriceItemClickListener holding this
 * adapter and the group.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.InstitutesPriceDataPojo;
import com.mellanix.easyschoolwebsite.data.model.InstitutesPricePojo;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import common.PriceItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PriceListAdapter extends RecyclerView.Adapter {

    public List<InstitutesPriceDataPojo> prices;
    public PriceCallback listener;

    /**
     * Has no methods of its own; the adapter only stores the object passed in.
     */
    public interface PriceCallback {
    }

    public PriceListAdapter(List<InstitutesPriceDataPojo> prices, PriceCallback listener){
        this.prices = prices;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return prices == null ? 0 : prices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
        InstitutesPriceDataPojo price = prices.get(position);
        priceViewHolder.titleView.setText(price.name);
        List<InstitutesPricePojo> pricelist = price.pricelist;
        PriceItemAdapter itemsAdapter = new PriceItemAdapter(pricelist);
        // The inner list does not take part in nested scrolling with the outer list.
        priceViewHolder.priceListView.setNestedScrollingEnabled(false);
        // A new layout manager and adapter are set on each bind, so a recycled row never keeps the
        // previous group's entries.
        priceViewHolder.priceListView.setLayoutManager(new LinearLayoutManager(priceViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        priceViewHolder.priceListView.setAdapter(itemsAdapter);
        // An empty image string skips loading and shows the default logo.
        if (!price.image.isEmpty()) {
            //get image using Picasso and set in logoView
            Picasso.get().load(price.image).noFade().into(priceViewHolder.logoView, null);
        } else {
            // Cancelling stops any Picasso load still pending from an earlier bind of this
            // recycled view, so it cannot later replace the default logo.
            Picasso.get().cancelRequest(priceViewHolder.logoView);
            priceViewHolder.logoView.setImageResource(R.drawable.ic_school_accent_24dp);
        }

        // A new click listener is set on each bind, holding the group shown in this row.
        priceViewHolder.itemView.setOnClickListener(new PriceItemClickListener(this, price));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because RecyclerView adds the view
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fees_fragment_item, parent, false);
        parent.getContext();
        return new PriceViewHolder(itemView);
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleView;
        public CircleImageView logoView;
        public RecyclerView priceListView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            logoView = itemView.findViewById(R.id.logo);
            priceListView = itemView.findViewById(R.id.price_list);
        }
    }
}
