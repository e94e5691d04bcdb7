package co.hkm.soltag;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for soltag's tag view (co.hkm:soltag, not served by the registry): one tag of a
 * {@link TagContainerLayout}, a text chip whose tag object is its position in the container.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }

    TagView(Context context, String text) {
        super(context);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        setText(text);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#009688"));
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    void setListener(final OnTagClickListener listener) {
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTagClick((Integer) getTag(), getText().toString());
            }
        });
        setOnLongClickListener(listener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onTagLongClick((Integer) getTag(), getText().toString());
                return true;
            }
        });
    }
}
