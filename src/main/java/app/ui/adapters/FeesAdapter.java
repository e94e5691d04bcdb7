/*
 * Edits a list of EditSchoolFeesModel in place, through rows that hold a label, an amount field
 * and a currency spinner. Each FeeViewHolder is its own TextWatcher and spinner listener,
 * registered once when the holder is created. onBindViewHolder points the holder's fee field at
 * the current model before it sets the views, so the writes made while binding and the user's
 * later edits all land in that model.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.EditSchoolFeesModel;

import java.util.Arrays;
import java.util.List;

/**
 * The wizard's fee rows: each row's name, with its amount typed in and its currency picked; what
 * is typed or picked is kept in the row's model at once.
 */
public class FeesAdapter extends RecyclerView.Adapter<FeesAdapter.FeeViewHolder> {

    /**
     * Spinner order: a fee's currency is stored as one of these strings and shown by its index
     * here, e.g. EUR sits at position 2.
     */
    public static final List<String> CURRENCIES = Arrays.asList("EGP", "USD", "EUR");

    public List<EditSchoolFeesModel> fees;

    public FeesAdapter(List<EditSchoolFeesModel> fees) {
        this.fees = fees;
    }

    @Override
    public FeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.institute_fee_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FeeViewHolder holder, int position) {
        EditSchoolFeesModel fee = fees.get(position);
        // The holder is rebound to this row before the views are filled, so filling them writes
        // this row's own values back.
        holder.fee = fee;
        holder.name.setText(fee.getName());
        // A null value shows as an empty field, and afterTextChanged writes an empty field back as
        // null, so the model and the field agree.
        holder.amount.setText(fee.getValue() == null ? "" : fee.getValue());
        // A fee with no currency is given the first entry, EGP, before the spinner is set, so the
        // model matches what the spinner shows.
        if (fee.getCurrency() == null) {
            fee.setCurrency(CURRENCIES.get(0));
        }
        // indexOf maps the stored code to its spinner position, e.g. USD gives 1.
        holder.currency.setSelection(CURRENCIES.indexOf(fee.getCurrency()));
    }

    @Override
    public int getItemCount() {
        return fees == null ? 0 : fees.size();
    }

    public static class FeeViewHolder extends RecyclerView.ViewHolder implements TextWatcher, AdapterView.OnItemSelectedListener {

        public EditSchoolFeesModel fee;
        public TextView name;
        public EditText amount;
        public Spinner currency;

        public FeeViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.fee_name);
            amount = itemView.findViewById(R.id.fee_amount);
            currency = itemView.findViewById(R.id.fee_currency);
            // The spinner entries are the CURRENCIES strings in the same order, so a selected
            // position indexes CURRENCIES directly.
            currency.setAdapter(new ArrayAdapter<>(itemView.getContext(), android.R.layout.simple_spinner_item, CURRENCIES));
            // Both listeners are registered once per holder, not once per bind; they reach the
            // current row's model only through fee, which each bind replaces.
            amount.addTextChangedListener(this);
            currency.setOnItemSelectedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // fee is null until the first bind, and any change that comes before it is ignored.
            if (fee != null) {
                fee.setValue(s.length() == 0 ? null : s.toString());
            }
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (fee != null) {
                // The position is the spinner position, e.g. 0 stores EGP.
                fee.setCurrency(CURRENCIES.get(position));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
