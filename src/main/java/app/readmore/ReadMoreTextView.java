package app.readmore;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.mellanix.easyschoolwebsite.R;

/**
 * The ReadMoreTextView of com.borjabravo:readmoretextview (not served by the registry), finished
 * here with its two parts: ReadMoreAttrs (the XML attributes, declared in attrs_readmore.xml) and
 * ReadMoreLayoutListener (the layout pass that finds where trimLines lines end). A text longer
 * than trimLines lines (trimModeLines, the default) or trimLength characters (trimModeLength) is
 * shown cut, with "... " and a clickable trimCollapsedText; a click shows the whole text followed
 * by a clickable trimExpandedText (when showTrimExpandedText), which cuts it again.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_MODE_LINES = 0;
    private static final String ELLIPSIS = "... ";

    // Indices into ReadMoreAttrs.attrIds.
    private static final int COLOR_CLICKABLE_TEXT = 0;
    private static final int SHOW_TRIM_EXPANDED_TEXT = 1;
    private static final int TRIM_COLLAPSED_TEXT = 2;
    private static final int TRIM_EXPANDED_TEXT = 3;
    private static final int TRIM_LENGTH = 4;
    private static final int TRIM_LINES = 5;
    private static final int TRIM_MODE = 6;

    private final int colorClickableText;
    private final boolean showTrimExpandedText;
    private final CharSequence trimCollapsedText;
    private final CharSequence trimExpandedText;
    private final int trimLength;
    private final int trimMode;
    int trimLines;
    int lineEndIndex;

    private CharSequence text;
    private BufferType bufferType;
    private boolean collapsed;
    private boolean ready;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ReadMoreAttrs.attrIds);
        colorClickableText = a.getColor(COLOR_CLICKABLE_TEXT, ContextCompat.getColor(context, R.color.colorAccent));
        showTrimExpandedText = a.getBoolean(SHOW_TRIM_EXPANDED_TEXT, true);
        CharSequence collapsedText = a.getText(TRIM_COLLAPSED_TEXT);
        trimCollapsedText = collapsedText != null ? collapsedText : "Read more";
        CharSequence expandedText = a.getText(TRIM_EXPANDED_TEXT);
        trimExpandedText = expandedText != null ? expandedText : "Read less";
        trimLength = a.getInt(TRIM_LENGTH, 240);
        trimLines = a.getInt(TRIM_LINES, 2);
        trimMode = a.getInt(TRIM_MODE, TRIM_MODE_LINES);
        a.recycle();
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        ready = true;
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's own constructor sets the XML text before this class is ready; it is trimmed
        // once the constructor above has read the attributes.
        if (!ready) {
            super.setText(text, type);
            return;
        }
        this.text = text;
        bufferType = type;
        collapsed = true;
        lineEndIndex = -1;
        if (trimMode == TRIM_MODE_LINES) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreLayoutListener(this));
        }
        applyTrim();
    }

    /**
     * Shows the text cut or whole, by the current state.
     */
    void applyTrim() {
        super.setText(displayableText(), bufferType);
    }

    private CharSequence displayableText() {
        int end = trimMode == TRIM_MODE_LINES ? lineEndIndex : trimLength;
        if (text == null || end < 0 || end >= text.length()) {
            return text;
        }
        SpannableStringBuilder shown;
        CharSequence label;
        if (collapsed) {
            // In line mode the cut leaves room for the ellipsis and the label on the last line.
            int cut = trimMode == TRIM_MODE_LINES
                    ? Math.max(0, end - (ELLIPSIS.length() + trimCollapsedText.length() + 1)) : end;
            shown = new SpannableStringBuilder(text, 0, cut).append(ELLIPSIS);
            label = trimCollapsedText;
        } else if (showTrimExpandedText) {
            shown = new SpannableStringBuilder(text).append(" ");
            label = trimExpandedText;
        } else {
            return text;
        }
        int start = shown.length();
        shown.append(label);
        shown.setSpan(new ToggleSpan(), start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return shown;
    }

    private final class ToggleSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            collapsed = !collapsed;
            applyTrim();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(colorClickableText);
        }
    }
}
