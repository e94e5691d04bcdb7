/*
 * Shows a list of fees, one row each with a name, an amount and a unit. The name is the Arabic one
 * when language is "ar" and the English one otherwise. A click on any row goes to an
 * EditActionClickListener of kind 0. That listener reads this adapter's listener and the holder's
 * current position to open a fee editor.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.Fee;

import java.util.List;

public class FeesAdapter2 extends RecyclerView.Adapter {

    public List<Fee> fees;
    public String language;
    /**
     * The two-argument constructor leaves this null, and rows then do nothing when clicked.
     */
    public FeeItemListener listener;

    public interface FeeItemListener {
    }

    public FeesAdapter2(List<Fee> fees, String language) {
        this.fees = fees;
        this.language = language;
    }

    public FeesAdapter2(List<Fee> fees, String language, FeeItemListener listener) {
        this.fees = fees;
        this.language = language;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return fees == null ? 0 : fees.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeeViewHolder feeViewHolder = (FeeViewHolder) holder;
        Fee fee = fees.get(position);
        // Only an exact "ar" picks Arabic. A null language or any other code, such as "en" or
        // "AR", shows the English name.
        if ("ar".equals(language)) {
            feeViewHolder.nameView.setText(fee.getNameAr());
        } else {
            feeViewHolder.nameView.setText(fee.getNameEn());
        }
        // String.valueOf turns the amount into plain text, whatever its type.
        feeViewHolder.amountView.setText(String.valueOf(fee.getAmount()));
        feeViewHolder.unitView.setText(fee.getUnit());

        // A new listener is set on each bind. It holds the holder rather than the position, so the
        // position is read when the click happens.
        feeViewHolder.itemView.setOnClickListener(new EditActionClickListener(this, feeViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.fees_item, parent, false);
        return new FeeViewHolder(itemView);
    }

    public class FeeViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameView;
        public AppCompatTextView amountView;
        public AppCompatTextView unitView;

        public FeeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.fees_name);
            amountView = itemView.findViewById(R.id.amount);
            unitView = itemView.findViewById(R.id.unit);

        }
    }
}
