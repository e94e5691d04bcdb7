/*
 * Draws the indicator on a Canvas: onMeasure asks for 40dp plus vertical padding, onDraw spreads
 * the six circles evenly across the padded width, and setCurrentStep only stores the index and
 * triggers a redraw.
 */
package com.rakshakhegde.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for StepperIndicator (com.rakshakhegde:stepperindicator, not served by the registry):
 * a row of numbered circles joined by a line, six steps. Steps before the current one are filled,
 * the current one is filled and ringed, later ones are outlined.
 */
public class StepperIndicator extends View {

    private static final int STEP_COUNT = 6;
    private static final int DONE_COLOR = Color.parseColor("#3F51B5");
    private static final int TODO_COLOR = Color.LTGRAY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int currentStep;

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(40 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 12 * density;
        float left = getPaddingLeft() + radius + 2 * density;
        float right = getWidth() - getPaddingRight() - radius - 2 * density;
        float gap = (right - left) / (STEP_COUNT - 1);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < STEP_COUNT - 1; i++) {
            paint.setColor(i < currentStep ? DONE_COLOR : TODO_COLOR);
            canvas.drawLine(left + i * gap + radius, cy, left + (i + 1) * gap - radius, cy, paint);
        }
        for (int i = 0; i < STEP_COUNT; i++) {
            float cx = left + i * gap;
            boolean done = i <= currentStep;
            paint.setColor(done ? DONE_COLOR : TODO_COLOR);
            paint.setStyle(done ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, radius, paint);
            if (i == currentStep) {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, radius + 2 * density, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(done ? Color.WHITE : Color.GRAY);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
