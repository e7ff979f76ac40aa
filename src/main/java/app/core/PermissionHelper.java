package app.core;

import android.app.Activity;

public final class PermissionHelper {
    /** The answer comes to the activity's onRequestPermissionsResult under requestCode. */
    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        // Needs API 23; the answer arrives later, not on return.
        activity.requestPermissions(permissions, requestCode);
    }
}
