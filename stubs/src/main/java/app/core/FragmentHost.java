// Stand-in for androidx FragmentHostCallback: a fragment's host, whose context is the activity as a HostActivity.
package app.core;

import android.app.Activity;
import android.content.Context;

public class FragmentHost {
    public final Context context;

    public FragmentHost(Activity activity) {
        context = new HostActivity(activity);
    }
}
