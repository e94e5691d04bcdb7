/*
 * Spinner adapter of strings whose first row acts as a hint: that row is disabled and drawn gray
 * in the dropdown, and every other row is enabled and drawn black.
 */
package editprofile;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class PlaceholderSpinnerAdapter extends ArrayAdapter<String> {
    public PlaceholderSpinnerAdapter(Object profile, Context ctx, int resId, List objects) {
        super(ctx, resId, objects);
    }

    @Override
    public boolean isEnabled(int position) {
        if (position == 0) {
            // Disable the first item from Spinner
            // First item will be use for hint
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The cast requires the row layout given as resId to have a TextView as its root.
        TextView tv = (TextView) view;
        // Colors are set on both branches because recycled views would otherwise keep the previous
        // row's color.
        if (position == 0) {
            tv.setTextColor(Color.GRAY);
        } else {
            tv.setTextColor(Color.BLACK);
        }
        return view;
    }
}
