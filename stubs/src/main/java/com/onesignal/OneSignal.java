// Stand-in for the OneSignal push SDK: push is not rebuilt, so start-up and the permission prompt do nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static int g_2;
    public static int f_2;

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void promptForPushNotifications(boolean fallbackToSettings, Object handler) {
    }
}
