// Stand-in for OneSignal's OSNotificationRestoreWorkManager: restores nothing.
package com.onesignal;

import android.content.Context;
import android.database.Cursor;

public final class OSNotificationRestoreWorkManager {
    public static String[] a;

    public static void b(Context context, Cursor cursor, int delay) {
    }
}
