// Stand-in for OneSignal's obfuscated logger o1: writes to the log.
package com.onesignal;

import android.util.Log;

public final class o1 {
    public static void b(int level, String message, Throwable throwable) {
        Log.println(level, "OneSignal", message + " " + throwable);
    }
}
