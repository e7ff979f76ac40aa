package app.core;

import android.app.Dialog;
import android.view.View;

import com.obretix.skineditorminecraft.EditAct;

/** Save dialog's button: closes it and asks for the format to export in. */
public final class ExportToMinecraftListener implements View.OnClickListener {
    public final EditAct activity;
    public final Dialog dialog;

    public ExportToMinecraftListener(EditAct activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The save dialog closes before the export options open, so only one dialog shows.
        dialog.dismiss();
        activity.showExportOptions("export");
    }
}
