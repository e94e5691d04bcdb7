/*
 * Reads the current text of a TextInputLayout's inner EditText; extract and getText return the
 * same string.
 */
package app.ui.adapters;

import com.google.android.material.textfield.TextInputLayout;

public class TextExtractor {

    public static String getText(TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }

    public static String extract(TextInputLayout layout) {
        return getText(layout);
    }
}
