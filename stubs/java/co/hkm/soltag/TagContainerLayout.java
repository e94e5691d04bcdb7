/*
 * Ignores any tag styling attributes in attrs, which the library's container reads, and spaces
 * both tags and rows by a fixed 5 dp.
 */
package co.hkm.soltag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for soltag's tag container (co.hkm:soltag, not served by the registry): holds one
 * {@link TagView} per tag and lays them out in rows that wrap at the container's width. A click
 * on a tag reports its position and text to the listener.
 */
public class TagContainerLayout extends ViewGroup {

    private final List<TagView> tagViews = new ArrayList<>();
    private final int interval;
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        interval = Math.round(5 * context.getResources().getDisplayMetrics().density);
    }

    public void addTag(String text) {
        addTag(text, tagViews.size());
    }

    public void addTag(String text, int position) {
        if (position < 0 || position > tagViews.size()) {
            throw new RuntimeException("Illegal position!");
        }
        TagView tagView = new TagView(getContext(), text);
        tagView.setListener(listener);
        tagViews.add(position, tagView);
        addView(tagView, position);
        renumber(position);
        postInvalidate();
    }

    public void removeTag(int position) {
        if (position < 0 || position >= tagViews.size()) {
            throw new RuntimeException("Illegal position!");
        }
        tagViews.remove(position);
        removeViewAt(position);
        renumber(position);
        postInvalidate();
    }

    public void removeAllTags() {
        tagViews.clear();
        removeAllViews();
        postInvalidate();
    }

    public List<String> getTags() {
        List<String> tags = new ArrayList<>();
        for (TagView tagView : tagViews) {
            tags.add(tagView.getText().toString());
        }
        return tags;
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
        for (TagView tagView : tagViews) {
            tagView.setListener(listener);
        }
    }

    private void renumber(int from) {
        for (int i = from; i < tagViews.size(); i++) {
            tagViews.get(i).setTag(i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = getPaddingLeft();
        int lineHeight = 0;
        int height = getPaddingTop();
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (bounded && lineWidth > getPaddingLeft()
                    && lineWidth + child.getMeasuredWidth() + getPaddingRight() > maxWidth) {
                height += lineHeight + interval;
                lineWidth = getPaddingLeft();
                lineHeight = 0;
            }
            lineWidth += child.getMeasuredWidth() + interval;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            width = Math.max(width, lineWidth - interval + getPaddingRight());
        }
        height += lineHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + interval;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + interval;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
