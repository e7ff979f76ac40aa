// Stand-in for Material's Snackbar as SkinToolsActivity.showSnackbar builds it: a bar (c) for the bottom of its
// parent.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {
    /** Theme attributes for the bar's button and text styles. */
    public static final int[] q = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};
    /** The bar; its child 0 is the content layout. */
    public final ViewGroup c;
    /** The snackbar manager's handle on this bar. */
    public final BaseTransientBottomBar$c m = new BaseTransientBottomBar$c(this);
    /** Duration: -2 indefinite, -1 short, 0 long, else milliseconds. */
    public int e;
    final ViewGroup parent;

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentCallback) {
        this.parent = parent;
        c = new FrameLayout(context);
        c.addView(content);
        // The manager holds m weakly; the bar keeps it alive while shown.
        c.setTag(m);
    }

    public int g() {
        return e;
    }
}
