/*
 * A ViewPager that detects confirmed single taps and, on each tap, opens a skin option dialog on
 * the hosting activity. The tap listener uses the registered item listener only to reach that
 * activity. It then reads the activity's selected category, current skin list and pager position
 * to decide whether to show the dialog. It also wires the dialog's close, edit and dress-up views
 * to listener objects. Taps do nothing until setOnItemClickListener has been called.
 */
package com.obretix.skineditorminecraft.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.obretix.skineditorminecraft.DrawerAct;
import com.obretix.skineditorminecraft.R;
import com.obretix.skineditorminecraft.api.SkinVerification;

import app.core.DialogDismissListener;
import app.core.DressUpClickListener;
import app.core.GestureTouchListener;
import app.core.SkinEditClickListener;

public class ClickableViewPager extends ViewPager {

    public OnItemClickListener itemClickListener;

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        GestureDetector mTapDetector = new GestureDetector(getContext(), new TapGestureListener());
        setOnTouchListener(new GestureTouchListener(mTapDetector));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            if (itemClickListener != null) {
                // The registered listener must be a DrawerAct.SkinItemClickListener; any other
                // OnItemClickListener implementation makes this cast throw ClassCastException.
                DrawerAct activity = ((DrawerAct.SkinItemClickListener) itemClickListener).activity;
                int category = activity.selectedCategory;
                // In category 4 the list checks are skipped, so the dialog opens even when
                // currentSkins is empty.
                if (category != 4) {
                    int size = activity.currentSkins.size();
                    // Category 0 only reacts on the first page
                    if (size <= 0 || (category == 0 && activity.viewPager.getCurrentItem() != 0))
                        return true;
                    SkinVerification verification = activity.currentSkins.get(activity.viewPager.getCurrentItem());
                }

                Dialog dialog = new Dialog(activity);
                dialog.setContentView(com.obretix.skineditorminecraft.R.layout.dl_skin_option);
                dialog.setCancelable(true);
                // Runs after setContentView, because the content views must exist before their
                // typeface can be changed.
                activity.setAllTypefaceRegular(dialog.getWindow().getDecorView().findViewById(android.R.id.content));
                LinearLayout skinEdit = (LinearLayout) dialog.findViewById(com.obretix.skineditorminecraft.R.id.skinEdit);
                LinearLayout skinDressUp = (LinearLayout) dialog.findViewById(com.obretix.skineditorminecraft.R.id.skinDressUp);
                dialog.findViewById(com.obretix.skineditorminecraft.R.id.imgClose).setOnClickListener(new DialogDismissListener(dialog));
                skinEdit.setOnClickListener(new SkinEditClickListener(activity, dialog));
                skinDressUp.setOnClickListener(new DressUpClickListener(activity, dialog));
                dialog.show();
            }
            // The tap is reported as handled even when no listener is set.
            return true;
        }
    }
}
