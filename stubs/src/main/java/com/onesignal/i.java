// Stand-in for OneSignal's obfuscated notification generator i: shows nothing.
package com.onesignal;

import android.content.Context;

import app.core.NotificationJob;

public final class i {
    public static Class<?> a;

    public static void n(Context context) {
    }

    public static void e(NotificationJob job, Object extra) {
    }
}
