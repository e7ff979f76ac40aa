/*
 * Click listener that dismisses the dialog passed to its constructor; EditAct attaches it to the
 * export-format dialog's cancel button.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.view.View;

public final class ExportCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public ExportCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
