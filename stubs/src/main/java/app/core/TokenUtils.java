// Stand-in for Firebase Messaging's Metadata: no sender id is configured.
package app.core;

import android.content.Context;

public final class TokenUtils {
    public static String senderId(Context context) {
        return null;
    }
}
