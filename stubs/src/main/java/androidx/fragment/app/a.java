// Stand-in for androidx BackStackRecord (obfuscated a): a pending transaction that puts one fragment in a container.
package androidx.fragment.app;

import android.view.ViewGroup;

import app.core.FragmentManagerHolder;

public class a {
    /** Whether it was added to the back stack (never, here). */
    public boolean g;
    public final FragmentManagerHolder p_2;
    public final ViewGroup container;
    public final l fragment;

    public a(FragmentManagerHolder manager, ViewGroup container, l fragment) {
        p_2 = manager;
        this.container = container;
        this.fragment = fragment;
    }
}
