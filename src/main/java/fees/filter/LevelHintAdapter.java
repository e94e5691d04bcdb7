/*
 * Adapts the level names for a spinner whose first entry acts as a hint. That row is drawn gray in
 * the drop-down and cannot be picked, while every other row is black and selectable.
 */
package fees.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellanix.easyschoolwebsite.ui.feesfilter.FeesFilterFragment;

import java.util.List;

public class LevelHintAdapter extends ArrayAdapter<String> {

    public LevelHintAdapter(FeesFilterFragment context, Context theContext, int theLayoutResId, List<String> objects) {
        super(theContext, theLayoutResId, objects);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) view;
        if (position == 0) {
            // Set the hint text color gray
            tv.setTextColor(Color.GRAY);
        } else {
            // Black is set explicitly because drop-down views are recycled, so a row reusing the
            // gray hint view would otherwise stay gray.
            tv.setTextColor(Color.BLACK);
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false keeps the hint row at position 0 from being chosen from the drop-down.
        if (position == 0) {
            // Disable the first item from Spinner
            // First item will be use for hint
            return false;
        } else {
            return true;
        }
    }
}
