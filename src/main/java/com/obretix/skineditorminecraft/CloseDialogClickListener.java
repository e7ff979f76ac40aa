/*
 * Click listener that holds one dialog and dismisses it on any click; showLoadDialog attaches one
 * to the chooser's close image.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
