/*
 * Closes the dialog it was given whenever the view it is attached to is clicked.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.view.View;

public final class DismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
