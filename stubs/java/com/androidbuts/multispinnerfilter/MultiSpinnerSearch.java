/*
 * Opens a plain multi-choice dialog with no search field, unlike the library's spinner, whose
 * dialog filters the items by typed text.
 */
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for MultiSpinnerSearch (com.androidbuts:multispinnerfilter, not served by the registry):
 * a spinner that shows the names of the selected items. A click opens a multi-choice dialog of all
 * items; OK stores the ticks in the items' {@code isSelected} and tells the listener the selected
 * items, Cancel keeps the previous choice.
 */
public class MultiSpinnerSearch extends AppCompatSpinner {

    private List<KeyPairBoolData> items = new ArrayList<>();
    private MultiSpinnerListener listener;

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        showSelection();
    }

    public void setItems(List<KeyPairBoolData> items, MultiSpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        showSelection();
    }

    public List<KeyPairBoolData> getSelectedItems() {
        List<KeyPairBoolData> selected = new ArrayList<>();
        for (KeyPairBoolData item : items) {
            if (item.isSelected) {
                selected.add(item);
            }
        }
        return selected;
    }

    public List<Long> getSelectedIds() {
        List<Long> ids = new ArrayList<>();
        for (KeyPairBoolData item : getSelectedItems()) {
            ids.add(item.id);
        }
        return ids;
    }

    @Override
    public boolean performClick() {
        final String[] names = new String[items.size()];
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).name;
            checked[i] = items.get(i).isSelected;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getPrompt())
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < checked.length; i++) {
                            items.get(i).isSelected = checked[i];
                        }
                        showSelection();
                        if (listener != null) {
                            listener.onItemsSelected(getSelectedItems());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    private void showSelection() {
        List<String> names = new ArrayList<>();
        for (KeyPairBoolData item : getSelectedItems()) {
            names.add(item.name);
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                Collections.singletonList(TextUtils.join(", ", names))));
    }
}
