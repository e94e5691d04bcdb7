/*
 * Shows the comparable institutes as rows, each with a name and, when one is given, a logo. It
 * also keeps a set of marked positions that colours each row either accent or white. A tap flips
 * that row in the set, redraws only that row, and then reports the position to the
 * SelectionListener, so the listener is called after the set has changed. Marks are kept by
 * position, not by item, so they describe the list in its current order.
 */
package schools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.data.model.institute.NameAndImage;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.adapters.ViewInflater;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The institutes to compare, side by side: logo and name. A tap marks or unmarks the row and tells
 * the listener its position.
 */
public class SchoolsAdapter extends RecyclerView.Adapter<SchoolsAdapter.ViewHolder> {

    /**
     * Told the position of each tapped row (ComparePresenter).
     */
    public interface SelectionListener {
        void toggleSelection(int position);
    }

    public List<NameAndImage> items;
    public Context context;
    public SelectionListener listener;
    /**
     * Positions of the marked rows.
     */
    public Set<Integer> selectedIds = new HashSet<>();

    public SchoolsAdapter(List<NameAndImage> items, Context context, SelectionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(parent, R.layout.compare_school_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NameAndImage item = items.get(position);
        holder.name.setText(item.getName());
        if (item.getLogo() != null && !item.getLogo().isEmpty()) {
            Picasso.get().load(item.getLogo()).into(holder.logo);
        }
        // The background is set on every bind, marked or not, so a recycled row never keeps the
        // colour of the row it showed before.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                selectedIds.contains(position) ? R.color.colorAccent : R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's position is read at tap time instead of the position captured at
                // bind, which can be out of date after items move.
                int adapterPosition = holder.getAdapterPosition();
                // remove returns false when the position was not marked, so one call either
                // unmarks the row or leads to marking it. With {2} marked, tapping row 2 leaves {}
                // and tapping row 3 gives {2, 3}.
                if (!selectedIds.remove(adapterPosition)) {
                    selectedIds.add(adapterPosition);
                }
                notifyItemChanged(adapterPosition);
                listener.toggleSelection(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView name;
        public CircleImageView logo;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.compare_name);
            logo = itemView.findViewById(R.id.compare_logo);
        }
    }
}
