/*
 * Opens the skin on the drawer's current page in dress-up. A saved work is decoded from its Base64
 * bitmap and opened at once; a server skin without a saved work is loaded asynchronously and
 * handed to SkinLoadListener instead.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.obretix.skineditorminecraft.DrawerAct;
import com.obretix.skineditorminecraft.api.SkinVerification;
import com.obretix.skineditorminecraft.model.WorkSkinD;
import com.obretix.skineditorminecraft.utils.MyPreference;

/** The skin option dialog's Dress up: the shown skin (its saved work, else the server's) goes to DressAct. */
public final class DressUpClickListener implements View.OnClickListener {
    public final DrawerAct drawer;
    public final Dialog dialog;

    public DressUpClickListener(DrawerAct drawer, Dialog dialog) {
        this.drawer = drawer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The page indexes workSkins in category 4 and currentSkins otherwise.
        int page = drawer.viewPager.getCurrentItem();
        WorkSkinD work;
        if (drawer.selectedCategory == 4) {
            if (drawer.workSkins.size() <= 0) return;
            work = drawer.workSkins.get(page);
        } else {
            // An empty list does nothing, and in category 0 only page 0 goes on.
            if (drawer.currentSkins.size() <= 0 || (drawer.selectedCategory == 0 && page != 0)) return;
            SkinVerification skin = drawer.currentSkins.get(page);
            // Saved works are matched by the daily free id in category 0 and by the skin id as
            // text elsewhere.
            String imageId = drawer.selectedCategory == 0 ? skin.getDaily_free_id() : "" + skin.getId();
            if (drawer.countWorkSkinByImageId(imageId) <= 0) {
                // As in SkinEditClickListener, a daily skin without a saved work does nothing.
                if (drawer.selectedCategory != 0) {
                    ImageRequest request = RequestManager.with(drawer).load(drawer.skinBaseUrl + skin.getSkin_name()).build();
                    // The signature is part of the memory-cache key, so the cached image is reused
                    // until the update value changes.
                    request.signature = new SignatureKey("" + MyPreference.getUpdateCatch());
                    request.into(new SkinLoadListener(drawer, skin, 19));
                }
                return;
            }
            work = drawer.findWorkSkinByImageId(imageId);
        }
        Bitmap bitmap = SkinToolsActivity.decodeBase64Bitmap(work.getEditedSkinBitMap());
        // When decoding gives null, nothing opens.
        if (bitmap != null) {
            SkinLoadListener.open(drawer, bitmap, work.getImageId(), 19);
        }
    }
}
