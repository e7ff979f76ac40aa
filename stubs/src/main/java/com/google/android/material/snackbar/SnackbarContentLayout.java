// Stand-in for Material's SnackbarContentLayout: the bar's row holding its message (id snackbar_text).
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getMessageView() {
        return findViewById(getResources().getIdentifier("snackbar_text", "id", getContext().getPackageName()));
    }
}
