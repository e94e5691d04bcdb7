package com.moanes.dynamicstringlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DynamicStringList (com.moanes.dynamicstringlist, no published artifact found): an
 * editable list of strings, one row per string (a text field and a "-" button that removes the
 * row), and a "+" button under the rows that adds an empty row. {@link #getList()} gives the
 * current text of every row that is not blank, in row order.
 */
public class DynamicStringList extends LinearLayout {

    private final LinearLayout rows;
    private DynamicStringListCallback callback;

    public DynamicStringList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button add = new Button(context);
        add.setText("+");
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addRow("");
            }
        });
        addView(add, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDynamicStringListCallback(DynamicStringListCallback callback) {
        this.callback = callback;
    }

    public void setList(ArrayList<String> list) {
        rows.removeAllViews();
        for (String value : list) {
            addRow(value);
        }
    }

    public List<String> getList() {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(i);
            String value = ((EditText) row.getChildAt(0)).getText().toString();
            if (!value.trim().isEmpty()) {
                values.add(value);
            }
        }
        return values;
    }

    private void addRow(String value) {
        final LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        EditText text = new EditText(getContext());
        text.setText(value);
        row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button remove = new Button(getContext());
        remove.setText("-");
        remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rows.removeView(row);
            }
        });
        row.addView(remove, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rows.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
