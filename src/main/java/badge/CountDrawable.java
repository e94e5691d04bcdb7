/*
 * Draws a red circle holding white, centred text in the top-right corner of its bounds. setCount
 * stores the text and invalidates the drawable, so the next draw uses the new value.
 */
package badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The unread-count badge drawn over the bell icon; nothing is drawn for a count of 0.
 */
public class CountDrawable extends Drawable {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String count = "";

    public CountDrawable(Context context) {
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10 density-independent pixels converted to pixels, e.g. 20 px at a density of 2.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().density);
    }

    public void setCount(String count) {
        this.count = count;
        invalidateSelf();
    }

    public String getCount() {
        return count;
    }

    @Override
    public void draw(Canvas canvas) {
        // count must be non-null here, because isEmpty is called on it directly.
        if (count.isEmpty() || count.equals("0")) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is a quarter of the shorter side, and the centre is inset by that radius from
        // the right and top edges; 48 by 48 bounds give a radius of 12, centred 12 px in from the
        // top-right corner.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float x = bounds.right - radius;
        float y = bounds.top + radius;
        canvas.drawCircle(x, y, radius, badgePaint);
        // Moving the baseline down by a third of the text size places the digits roughly at the
        // circle's vertical centre.
        canvas.drawText(count, x, y + textPaint.getTextSize() / 3, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Alpha and colour filters are ignored, and the opacity is reported as unknown.
        return PixelFormat.UNKNOWN;
    }
}
