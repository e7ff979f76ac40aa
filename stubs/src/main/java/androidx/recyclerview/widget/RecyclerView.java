// Stand-in for androidx RecyclerView: a list holding one bound row per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        setOrientation(layout.orientation);
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
        // Rows appear without animation.
    }

    /** Makes and binds a row for each item. */
    public void setAdapter(d adapter) {
        // Makes and binds a row for every item at once; the library binds only the rows on screen.
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            y holder = adapter.d(this);
            adapter.c(holder, i);
            addView(holder.a);
        }
    }

    /** Adapter: d makes a row holder, c binds it to an item, a counts the items. */
    public abstract static class d {
        public abstract y d(RecyclerView parent);

        public abstract void c(y holder, int position);

        public abstract int a();
    }

    /** Row holder; a is the row's view. */
    public abstract static class y {
        public final View a;

        public y(View itemView) {
            a = itemView;
        }
    }
}
