/*
 * Lets the Saripaar validation library read a TextInputLayout's value as a String; getData
 * delegates to getText, which hands the layout to TextExtractor and returns its result.
 */
package com.mellanix.easyschoolwebsite.ui.adapters;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter;

import app.ui.adapters.TextExtractor;

public class TextInputLayoutAdapter implements ViewDataAdapter<TextInputLayout,String> {
    @Override
    public String getData(TextInputLayout textInputLayout) {
        return getText(textInputLayout);
    }

    private String getText(TextInputLayout textInputLayout) {
        return TextExtractor.extract(textInputLayout);
    }
}
