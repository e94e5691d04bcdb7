/*
 * Lists phone numbers in the platform's one-line list item, with the number in its text1 view.
 * Each bind puts a NavigationClickListener on the whole row, built from this adapter and that
 * row's number.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One phone number a row; a tap opens the dialer with it.
 */
public class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberAdapter.PhoneViewHolder> {

    /**
     * Tells whose numbers these are: the screen that opened the list.
     */
    public interface Listener {
    }

    public List<String> numbers;
    /**
     * Reached by each row's click listener through this adapter; the interface itself declares no
     * methods.
     */
    public Listener listener;

    public PhoneNumberAdapter(List<String> numbers, Listener listener) {
        this.numbers = numbers;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the platform layout, so the holder finds its text under android.R.id.text1.
        return new PhoneViewHolder(ViewInflater.inflate(parent, android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneViewHolder holder, int position) {
        String number = numbers.get(position);
        holder.number.setText(number);
        // A new listener is made on each bind, so a recycled row carries the number it shows now.
        holder.itemView.setOnClickListener(new NavigationClickListener(this, number));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return numbers == null ? 0 : numbers.size();
    }

    public static class PhoneViewHolder extends RecyclerView.ViewHolder {

        public TextView number;

        public PhoneViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(android.R.id.text1);
        }
    }
}
