/*
 * Click listener that dismisses the dialog passed to its constructor; EditAct attaches it to the
 * exit prompt's No button.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
