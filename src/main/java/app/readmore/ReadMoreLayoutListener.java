package app.readmore;

import android.view.ViewTreeObserver;

import com.borjabravo.readmoretextview.ReadMoreTextView;

public class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReadMoreTextView textView;

    public ReadMoreLayoutListener(ReadMoreTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first so this runs once per registration.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Any failure, such as a missing layout, leaves textView.C unchanged, and textView.b()
        // still runs.
        try {
            if (textView.D == 0) {
                textView.C = textView.getLayout().getLineEnd(0);
            } else if (textView.D > 0 && textView.getLineCount() >= textView.D) {
                textView.C = textView.getLayout().getLineEnd(textView.D-1);
            } else {
                textView.C = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        textView.b();
    }
}
