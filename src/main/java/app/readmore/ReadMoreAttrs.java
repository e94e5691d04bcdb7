/*
 * Attribute ids the read-more text view reads: link color, trim texts, trim length, trim lines and
 * trim mode.
 */
package app.readmore;

import com.mellanix.easyschoolwebsite.R;

public final class ReadMoreAttrs {

    public static final int[] attrIds = new int[]{
            R.attr.colorClickableText,
            R.attr.showTrimExpandedText,
            R.attr.trimCollapsedText,
            R.attr.trimExpandedText,
            R.attr.trimLength,
            R.attr.trimLines,
            R.attr.trimMode
    };
}
