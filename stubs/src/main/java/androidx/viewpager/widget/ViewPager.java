// Stand-in for androidx ViewPager: shows its adapter's current page as its child; setCurrentItem or a swipe changes
// it.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.fragment.app.s;

import java.util.List;

import app.core.ViewPagerAdapter;

public class ViewPager extends FrameLayout {
    /** Page-change listeners. */
    public List<h> R;
    private s fragments;
    private ViewPagerAdapter views;
    private Object page;
    private int current;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(s adapter) {
        clear();
        fragments = adapter;
        show(0);
    }

    public void setAdapter(ViewPagerAdapter adapter) {
        clear();
        views = adapter;
        show(0);
    }

    public int getCurrentItem() {
        return current;
    }

    /** Shows page item (kept within the pages there are) and tells the listeners when it changed. */
    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, count() - 1));
        if (item != current) {
            show(item);
            if (R != null) {
                for (h listener : R) {
                    listener.c(item);
                }
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        // Only the current page is made.
    }

    private int count() {
        return fragments != null ? fragments.c() : views != null ? views.getCount() : 0;
    }

    private void clear() {
        removeAllViews();
        fragments = null;
        views = null;
        page = null;
    }

    private void show(int item) {
        if (page != null) {
            views.destroyItem(this, current, page);
            page = null;
        }
        current = item;
        if (item >= count()) {
            return;
        }
        if (fragments != null) {
            fragments.startPage(this, item);
            fragments.b(this);
        } else {
            page = views.instantiateItem(this, item);
            views.finishUpdate(this);
        }
    }

    private boolean swiped(MotionEvent ev) {
        return Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && swiped(ev);
    }

    /** A horizontal swipe goes to the next (leftwards) or previous (rightwards) page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && swiped(ev)) {
            // Changes page at once, with no scroll animation, unlike the library.
            setCurrentItem(current + (ev.getX() < downX ? 1 : -1));
        }
        return true;
    }

    /** Page-change listener; c(position) runs when the current page changes. */
    public interface h {
        void a();

        void b();

        void c(int position);
    }
}
