// Stand-in for androidx FragmentActivity as a fragment's host context: the hosting activity, wrapped.
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

public class HostActivity extends ContextWrapper {
    public HostActivity(Context activity) {
        super(activity);
    }
}
