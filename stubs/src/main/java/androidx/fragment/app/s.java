// Stand-in for androidx FragmentStatePagerAdapter (obfuscated s): a pager adapter whose pages are fragments.
package androidx.fragment.app;

import android.view.ViewGroup;

import app.core.FragmentManagerHolder;

public abstract class s {
    private final FragmentManagerHolder manager;
    /** The transaction b(container) commits. */
    public a c_3;
    /** Set while b(container) commits. */
    public boolean g;

    public s(FragmentManagerHolder manager) {
        this.manager = manager;
    }

    /** The fragment for a page (getItem). */
    public abstract l k(int position);

    /** The page count (getCount). */
    public abstract int c();

    /** getItemPosition. */
    public abstract int d();

    /** Commits c_3 (finishUpdate). */
    public abstract void b(ViewGroup container);

    /** Starts the transaction that shows page position in the container. */
    public void startPage(ViewGroup container, int position) {
        c_3 = new a(manager, container, k(position));
    }
}
