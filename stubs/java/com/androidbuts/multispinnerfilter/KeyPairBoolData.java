package com.androidbuts.multispinnerfilter;

/**
 * Stand-in for the multi-select spinner's item (com.androidbuts:multispinnerfilter, not served by
 * the registry): an id, the name shown in the list, and whether it is selected. The app sets and
 * reads the three fields directly.
 */
public class KeyPairBoolData {

    public long id;
    public String name;
    public boolean isSelected;
}
