/*
 * Handles a click that opens the skin shown in the drawer's pager for editing. The branch depends
 * on drawer.selectedCategory: category 4 edits a saved work skin directly, and category 0 handles
 * only the first pager page. Any other category looks up the saved work skin by the skin's id, or
 * else downloads the skin image. When a saved bitmap is found, a preference counter decides
 * whether an ad runs first or the editor opens at once.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.obretix.skineditorminecraft.DrawerAct;
import com.obretix.skineditorminecraft.api.SkinVerification;
import com.obretix.skineditorminecraft.model.WorkSkinD;
import com.obretix.skineditorminecraft.utils.MyPreference;

public final class SkinEditClickListener implements View.OnClickListener {
    public final DrawerAct drawer;
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even when a later check returns early.
        dialog.dismiss();

        Bitmap bitmap;

        if (drawer.selectedCategory == 4) {
            // On an empty list the pager index lookup would fail, so the click is ignored.
            if (drawer.workSkins.size() <= 0) return;
            WorkSkinD model = drawer.workSkins.get(drawer.viewPager.getCurrentItem());
            bitmap = SkinToolsActivity.decodeBase64Bitmap(model.getEditedSkinBitMap());
            // A stored string that fails to decode leaves the drawer unchanged and opens nothing.
            if (bitmap == null) return;

            // These are stored before the counter check, so they are set on both the ad path and
            // the direct path.
            drawer.pendingBitmap = bitmap;
            drawer.pendingName = model.getImageId();

            // The counter counts up to the options count and then resets. With an options count of
            // 3 and a counter of 1, the first two clicks move it to 2 and 3 and open the editor.
            // The third click resets it to 1 and shows the ad.
            if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                MyPreference.setCurrentoptionscount(1);
                drawer.pendingAction = 17;
                drawer.showAdThenAction();
            } else {
                MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                drawer.openInEditor(bitmap, model.getImageId());
            }

        } else if (drawer.selectedCategory == 0) {
            // Only page 0 is handled, so the lookup below always reads the first skin. Its daily
            // free id, turned into a string, keys the saved work skin.
            if (drawer.currentSkins.size() > 0 && drawer.viewPager.getCurrentItem() == 0) {
                SkinVerification model = drawer.currentSkins.get(drawer.viewPager.getCurrentItem());
                if (drawer.countWorkSkinByImageId(StringBuilders.newBuilder("").append(model.getDaily_free_id()).toString()) > 0) {
                    WorkSkinD workSkinModel = drawer.findWorkSkinByImageId(StringBuilders.newBuilder("").append(model.getDaily_free_id()).toString());
                    bitmap = SkinToolsActivity.decodeBase64Bitmap(workSkinModel.getEditedSkinBitMap());
                    if (bitmap == null) return;

                    drawer.pendingBitmap = bitmap;
                    drawer.pendingName = workSkinModel.getImageId();

                    if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                        MyPreference.setCurrentoptionscount(1);
                        drawer.pendingAction = 17;
                        drawer.showAdThenAction();
                    } else {
                        MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                        drawer.openInEditor(bitmap, workSkinModel.getImageId());
                    }
                }
            }
        } else {
            if (drawer.currentSkins.size() > 0) {
                SkinVerification model = drawer.currentSkins.get(drawer.viewPager.getCurrentItem());
                // The numeric id is turned into a string to match the work skins' image ids; a
                // count above zero means an edited copy exists.
                if (drawer.countWorkSkinByImageId(StringBuilders.newBuilder("").append(model.getId()).toString()) > 0) {
                    WorkSkinD workSkinModel = drawer.findWorkSkinByImageId(StringBuilders.newBuilder("").append(model.getId()).toString());
                    bitmap = SkinToolsActivity.decodeBase64Bitmap(workSkinModel.getEditedSkinBitMap());
                    if (bitmap == null) return;

                    drawer.pendingBitmap = bitmap;
                    drawer.pendingName = workSkinModel.getImageId();

                    if (MyPreference.getCurrentoptionscount() == MyPreference.getOptionscount()) {
                        MyPreference.setCurrentoptionscount(1);
                        drawer.pendingAction = 17;
                        drawer.showAdThenAction();
                    } else {
                        MyPreference.setCurrentoptionscount(MyPreference.getCurrentoptionscount() + 1);
                        drawer.openInEditor(bitmap, workSkinModel.getImageId());
                    }
                } else {
                    // With no saved copy, the raw skin is fetched from skinBaseUrl plus its file
                    // name and handed to SkinLoadListener.
                    String imageFile = drawer.skinBaseUrl + model.getSkin_name();
                    ImageRequest load = RequestManager.with(drawer)
                            .load(imageFile)
                            .build();

                    // The signature is built from the update preference value, so a new value
                    // gives the request a different key.
                    load.signature = new SignatureKey(StringBuilders.newBuilder("").append(MyPreference.getUpdateCatch()).toString());

                    load.into(new SkinLoadListener(drawer, model));
                }
            }
        }
    }

    public SkinEditClickListener(DrawerAct drawer, Dialog dialog) {
        this.drawer = drawer;
        this.dialog = dialog;
    }
}
