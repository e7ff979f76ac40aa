/*
 * Dismisses its dialog, then counts the stored work skins. Below the limit it starts a local save
 * task, but only for a new work or one with unsaved changes; otherwise it shows a not-changed
 * snackbar. At the limit it shows the overflow dialog instead.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.view.View;

import com.obretix.skineditorminecraft.model.WorkSkinD;
import com.obretix.skineditorminecraft.model.WorkSkinDDao;

import org.greenrobot.greendao.query.QueryBuilder;

public final class SaveClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public final EditAct editAct;

    public SaveClickListener(EditAct editAct, Dialog dialog) {
        this.editAct = editAct;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The query loads every stored work row; only the size of the resulting list is used.
        QueryBuilder<WorkSkinD> queryBuilder = this.editAct.workSkinDao.queryBuilder();
        queryBuilder.orderDesc(WorkSkinDDao.Properties.Id);
        // fewer than 25 stored works: save locally, otherwise report the limit
        if (queryBuilder.list().size() < 25) {
            if (!editAct.unsaved && !editAct.newWork) {
                editAct.showSnackbar(editAct.getString(R.string.skin_not_changed));
                return;
            } else {
                this.editAct.new SaveSkinTask("localSave").execute("");
                return;
            }
        }
        this.editAct.showOverflowDialog();
    }
}
