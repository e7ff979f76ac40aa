// Stand-in for androidx Fragment (obfuscated l) as DrawerAct's pages use it: x makes its view, g holds its arguments.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.FragmentHost;

public class l {
    /** Arguments. */
    public Bundle g;
    /** Host, set when the fragment is added. */
    public FragmentHost t;

    /** Makes the fragment's view (onCreateView). */
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Sets the arguments (setArguments). */
    public void Q(Bundle args) {
        g = args;
    }
}
