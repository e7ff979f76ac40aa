/*
 * Click listener that dismisses its stored dialog on any click; showExportDialog attaches one to
 * the format dialog's cancel button.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogClickListener(Dialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View v) { dialog.dismiss(); }
}
