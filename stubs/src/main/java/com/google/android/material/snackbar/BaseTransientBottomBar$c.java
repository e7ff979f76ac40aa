// Stand-in for Material's BaseTransientBottomBar$c: the snackbar manager's handle that shows and hides one bar.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaseTransientBottomBar$c implements i.b {
    private final Snackbar bar;

    BaseTransientBottomBar$c(Snackbar bar) {
        this.bar = bar;
    }

    @Override
    public void b() {
        // Adds the bar at once, unanimated; Material posts the show and animates it in.
        bar.parent.addView(bar.c, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        i.b().shown(this);
    }

    @Override
    public void a(int event) {
        bar.parent.removeView(bar.c);
        i.b().dismissed(this);
    }
}
