package spinneradapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;

/**
 * Spinner rows of models: each row is a TextView with the model's label, getItem gives the model
 * and getItemId its id (callers send the selected item id as country_id, city_id, district_id).
 */
public abstract class ModelSpinnerAdapter<T> extends ArrayAdapter<T> {

    public ModelSpinnerAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public abstract long getId(T item);

    public abstract String getLabel(T item);

    /**
     * The name in the app's language.
     */
    public static String name(String nameEn, String nameAr) {
        return ApplicationClass.localeManager.isEnglish() ? nameEn : nameAr;
    }

    @Override
    public long getItemId(int position) {
        return getId(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getLabel(getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getLabel(getItem(position)));
        return view;
    }
}
