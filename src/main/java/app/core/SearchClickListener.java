/*
 * Handles the search dialog's button. It reads the typed player name and trims it. For a non-empty
 * name it closes the dialog and hands the name to the host activity: DrawerAct fetches the skin by
 * name, and the other host loads it through loadSkinFromUrl.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.obretix.skineditorminecraft.DrawerAct;
import com.obretix.skineditorminecraft.DressAct;

/** The search dialog's button: fetches the typed player name's skin. */
public class SearchClickListener implements View.OnClickListener {
    public final Activity activity;
    public final EditText nameEdit;
    public final Dialog dialog;

    public SearchClickListener(Activity activity, EditText nameEdit, Dialog dialog) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = nameEdit.getText().toString().trim();
        // A blank or spaces-only entry does nothing and leaves the dialog open.
        if (name.length() == 0) {
            return;
        }
        dialog.dismiss();
        // The host must be DrawerAct or DressAct, because any activity that is not DrawerAct is
        // cast to DressAct.
        if (activity instanceof DrawerAct) {
            ((DrawerAct) activity).fetchSkinByName(name);
        } else {
            ((DressAct) activity).loadSkinFromUrl(name);
        }
    }
}
