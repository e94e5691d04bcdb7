/*
 * Immutable ID3 comment frame that holds a language, a description and the comment text. It is
 * sent through a Parcel as three strings, and the Parcel constructor reads them back in the same
 * order that writeToParcel writes them. Equality and hashing treat null fields as equal to each
 * other.
 */
package app.id3;

import android.os.Parcel;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class CommentFrame extends Id3Frame {

    /**
     * Recreates a frame through the Parcel constructor, which must read the three strings in
     * writeToParcel's order.
     */
    public static final Creator<CommentFrame> CREATOR = new Creator<CommentFrame>() {

        @Override
        public CommentFrame createFromParcel(Parcel in) {
            return new CommentFrame(in);
        }

        @Override
        public CommentFrame[] newArray(int size) {
            return new CommentFrame[size];
        }

    };
    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    /**
     * The read order is language, description, text. Changing it in only one of this constructor
     * and writeToParcel would mix up the fields without any error.
     */
    public CommentFrame(Parcel in) {
        super("COMM");
        language = in.readString();
        description = in.readString();
        text = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CommentFrame other = (CommentFrame) obj;
        // Util.areEqual treats two nulls as equal, so frames with missing fields can still compare
        // equal.
        return Util.areEqual(description, other.description)
                && Util.areEqual(language, other.language)
                && Util.areEqual(text, other.text);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // A null field contributes 0, which keeps hashCode consistent with the null-tolerant
        // equals.
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The comment text is left out of this summary, so two frames that differ only in text
        // print the same.
        return id + ": language=" + language + ", description=" + description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(description);
        dest.writeString(text);
    }
}
