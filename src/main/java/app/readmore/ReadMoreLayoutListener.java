/*
 * One-shot layout listener that works out where a ReadMoreTextView's text should be cut, then
 * applies the trim.
 */
package app.readmore;

import android.view.ViewTreeObserver;

public class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReadMoreTextView textView;

    public ReadMoreLayoutListener(ReadMoreTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes do not run this again.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Any failure, such as a missing layout, leaves textView.lineEndIndex unchanged, and
        // textView.applyTrim() still runs.
        try {
            // A trimLines of 0 cuts after the first line; trimLines 3 on five lines cuts at
            // getLineEnd(2); fewer lines than trimLines, or a negative trimLines, gives -1.
            if (textView.trimLines == 0) {
                textView.lineEndIndex = textView.getLayout().getLineEnd(0);
            } else if (textView.trimLines > 0 && textView.getLineCount() >= textView.trimLines) {
                textView.lineEndIndex = textView.getLayout().getLineEnd(textView.trimLines-1);
            } else {
                textView.lineEndIndex = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        textView.applyTrim();
    }
}
