package com.androidbuts.multispinnerfilter;

import java.util.List;

/**
 * Stand-in for the multi-select spinner's listener (com.androidbuts:multispinnerfilter, not served
 * by the registry): told the selected items each time the user confirms a choice.
 */
public interface MultiSpinnerListener {

    void onItemsSelected(List<KeyPairBoolData> items);
}
