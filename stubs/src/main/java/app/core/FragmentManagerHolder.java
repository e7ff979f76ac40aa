// Stand-in for androidx FragmentManager as DrawerAct's pagers use it: z commits a page transaction into its
// container.
package app.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.a;

public class FragmentManagerHolder {
    private final FragmentHost host;

    public FragmentManagerHolder(Activity activity) {
        host = new FragmentHost(activity);
    }

    /** Replaces the container's content with the transaction's fragment view. */
    public void z(a transaction, boolean allowStateLoss) {
        ViewGroup container = transaction.container;
        container.removeAllViews();
        transaction.fragment.t = host;
        View view = transaction.fragment.x(LayoutInflater.from(container.getContext()), container, null);
        if (view != null) {
            container.addView(view);
        }
    }
}
