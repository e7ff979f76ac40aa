// Stand-in for androidx DrawerLayout: shows or hides its child laid out at a side gravity (the drawer).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class DrawerLayout extends FrameLayout {
    public List<c> s;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Drawers start closed.
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == Gravity.LEFT || side(getChildAt(i)) == Gravity.RIGHT) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == -1 ? 0 : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /** The child laid out with this gravity (8388611 = start), or null. */
    public View d(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == side) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the drawer and tells the listeners. */
    public void l(View drawer) {
        if (drawer.getVisibility() != VISIBLE) {
            drawer.setVisibility(VISIBLE);
            if (s != null) {
                for (c listener : s) {
                    listener.a();
                }
            }
        }
    }

    /** Closes the drawer. */
    public void b(View drawer) {
        // Hides at once, with no slide and no listener call, unlike the library.
        drawer.setVisibility(GONE);
    }

    public static String i(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    /** A touch outside the open start drawer closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = d(Gravity.START);
        if (drawer != null && drawer.getVisibility() == VISIBLE && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (ev.getX() < drawer.getLeft() || ev.getX() > drawer.getRight())) {
            b(drawer);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Drawer listener; a() runs when a drawer opens. */
    public interface c {
        void a();

        void b();

        void c();

        void d();
    }
}
