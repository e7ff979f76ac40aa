/*
 * Writes root-check messages to the Android log under the tag RootCheck, as verbose or as error.
 */
package app.core;

import android.util.Log;

/** Log of the root checks. */
public final class RootLog {
    public static void verbose() {
        Log.v("RootCheck", "root sign found");
    }

    public static void error(String message) {
        Log.e("RootCheck", message);
    }
}
