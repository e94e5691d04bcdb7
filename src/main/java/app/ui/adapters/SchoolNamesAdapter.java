package app.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions of an AutoCompleteTextView that the server has already matched: every entry of
 * names is shown as it is, with no filtering on the typed text.
 */
public class SchoolNamesAdapter extends ArrayAdapter<String> {

    public final List<String> names;

    public SchoolNamesAdapter(Context context, int layout) {
        this(context, layout, new ArrayList<String>());
    }

    private SchoolNamesAdapter(Context context, int layout, List<String> names) {
        super(context, layout, names);
        this.names = names;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = names;
                results.count = names.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
