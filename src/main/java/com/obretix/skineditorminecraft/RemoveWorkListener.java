/*
 * Handles the remove-work button by closing the menu dialog it was built with. It then shows a
 * toast if the activity holds no work skins, or opens a yes/no confirmation dialog. On yes it
 * takes the skin on the pager's current page: from the work list in category 4, or from the
 * current list otherwise. It turns that skin into an image id and starts the activity's delete
 * task only when the activity counts a stored work skin with that id. Every other outcome ends in
 * the same not-present toast or in a silent return.
 */
package com.obretix.skineditorminecraft;

import android.app.Dialog;
import android.view.View;

import com.obretix.skineditorminecraft.api.SkinVerification;

import app.core.StringBuilders;

public final class RemoveWorkListener implements View.OnClickListener {

    public final Dialog sourceDialog;

    public final DrawerAct drawerAct;
    public RemoveWorkListener(DrawerAct drawerAct, Dialog dialog) {
        this.drawerAct = drawerAct;
        this.sourceDialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        this.sourceDialog.dismiss();
        // The confirmation opens only when workSkins is non-empty, whatever category is selected;
        // an empty list goes straight to the toast at the end.
        if (this.drawerAct.workSkins.size() > 0) {
            final Dialog dialog = new Dialog(this.drawerAct);
            dialog.setContentView(R.layout.dl_remove_work);
            dialog.setCancelable(true);
            this.drawerAct.setAllTypefaceRegular(dialog.getWindow().getDecorView().findViewById(android.R.id.content));
            dialog.findViewById(R.id.btnNo).setOnClickListener(new DismissListener(dialog));
            dialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view2) {
                    dialog.dismiss();
                    String imgWorkId;
                    String imgClearId;
                    // Category 4 reads workSkins; every other category reads currentSkins; both
                    // are indexed by the pager position.
                    if (RemoveWorkListener.this.drawerAct.selectedCategory != 4) {
                    	if (RemoveWorkListener.this.drawerAct.currentSkins.size() <= 0) {
                    		return;
                    	}
                    	SkinVerification skin = RemoveWorkListener.this.drawerAct.currentSkins.get(RemoveWorkListener.this.drawerAct.viewPager.getCurrentItem());
                    	
                    	// Category 0 keys on the daily-free id string; other categories key on the
                    	// numeric id written as text, e.g. id 42 becomes "42".
                    	if (RemoveWorkListener.this.drawerAct.selectedCategory == 0) {
                    		imgClearId = skin.getDaily_free_id();
                    	}
                    	else{
                    		imgClearId = StringBuilders.newBuilder("").append(skin.getId()).toString();
                    	}
                    	
                    	// An empty id returns without any toast.
                    	if(imgClearId.length() <=0){
                    		return;
                    	}
                    	// A zero count skips the delete task and falls through to the not-present
                    	// toast after both branches.
                    	if(RemoveWorkListener.this.drawerAct.countWorkSkinByImageId(imgClearId) > 0) {	
                    		RemoveWorkListener.this.drawerAct.new SkinDeleteTask(imgClearId,RemoveWorkListener.this.drawerAct.viewPager.getCurrentItem()).execute(new String[]{""});
                    		return;
                    	}    	
                    	 
                    }
                    else{
                    	if (RemoveWorkListener.this.drawerAct.workSkins.size() <= 0) {
                            return;
                        }	
                    	imgWorkId = RemoveWorkListener.this.drawerAct.workSkins.get(RemoveWorkListener.this.drawerAct.viewPager.getCurrentItem()).getImageId();
                        if (imgWorkId.length() <= 0) {
                            return;
                        }
                        if(RemoveWorkListener.this.drawerAct.countWorkSkinByImageId(imgWorkId) > 0) {	
                            RemoveWorkListener.this.drawerAct.new SkinDeleteTask(imgWorkId,RemoveWorkListener.this.drawerAct.viewPager.getCurrentItem()).execute(new String[]{""});
                            return;
                        } 	
                    }   
                    RemoveWorkListener.this.drawerAct.showToast(RemoveWorkListener.this.drawerAct.getString(R.string.skin_not_present));
                }
            });
            dialog.show();
            return;
        }
        this.drawerAct.showToast(this.drawerAct.getString(R.string.skin_not_present));
    }
}
