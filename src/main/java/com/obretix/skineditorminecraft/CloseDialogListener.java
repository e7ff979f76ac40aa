/*
 * Click listener that dismisses the dialog passed to its constructor; EditAct attaches it to the
 * exit prompt's close icon.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
