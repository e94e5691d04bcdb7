/*
 * Immutable pair of header name and value, with equality and hashing over both strings.
 */
package app.network;

import android.text.TextUtils;

/**
 * Holder class for a header name and value pair.
 */
public final class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Header header = (Header) o;

        // TextUtils.equals accepts nulls, so two headers whose names are both null still compare
        // equal when their values match.
        return TextUtils.equals(name, header.name) &&
                TextUtils.equals(value, header.value);
    }

    @Override
    public int hashCode() {
        // The usual 31-based mix of the two string hashes: 31 * hash(name) + hash(value).
        int result = name.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Header[name=" + name + ",value=" + value + "]";
    }
}
