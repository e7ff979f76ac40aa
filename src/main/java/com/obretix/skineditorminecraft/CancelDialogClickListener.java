/*
 * Click listener that dismisses the dialog it was built with, whichever view is clicked;
 * showSaveDialog attaches one to its close image.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
