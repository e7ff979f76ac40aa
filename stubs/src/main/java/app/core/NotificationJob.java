// Stand-in for OneSignal's OSNotificationGenerationJob: the fields a restore sets.
package app.core;

import android.content.Context;

import org.json.JSONObject;

public final class NotificationJob {
    public final Context context;
    public boolean restoring;
    public Long shownTimestamp;
    public JSONObject payload;

    public NotificationJob(Context context) {
        this.context = context;
    }
}
