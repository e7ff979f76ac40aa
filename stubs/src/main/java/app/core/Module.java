// Stand-in for Glide's Util.assertMainThread (named so that Module here is not java.lang.Module).
package app.core;

import android.os.Looper;

public final class Module {
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
