/*
 * Click listener that dismisses the dialog passed to its constructor; EditAct attaches it to the
 * reset dialog's No button.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.view.View;

public final class ResetCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public ResetCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
