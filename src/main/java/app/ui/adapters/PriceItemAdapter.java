/*
 * Binds a list of InstitutesPricePojo to price_item rows. Each holder finds its two text views
 * once, and each bind writes the fee's name, then its amount joined to its unit.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.InstitutesPricePojo;

import java.util.List;

/**
 * The price lines inside one fees card: the fee's name, then its amount and unit.
 */
public class PriceItemAdapter extends RecyclerView.Adapter<PriceItemAdapter.PriceItemViewHolder> {

    /**
     * Held as given, not copied, and it may be null.
     */
    public List<InstitutesPricePojo> prices;

    public PriceItemAdapter(List<InstitutesPricePojo> prices) {
        this.prices = prices;
    }

    @Override
    public PriceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PriceItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.price_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PriceItemViewHolder holder, int position) {
        InstitutesPricePojo price = prices.get(position);
        holder.name.setText(price.getName());
        // Plain string concatenation with one space, e.g. amount 5000 and unit EGP give "5000
        // EGP"; a null amount or unit prints as "null".
        holder.amount.setText(price.getAmount() + " " + price.getUnit());
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return prices == null ? 0 : prices.size();
    }

    public static class PriceItemViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView amount;

        public PriceItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.price_name);
            amount = itemView.findViewById(R.id.price_amount);
        }
    }
}
