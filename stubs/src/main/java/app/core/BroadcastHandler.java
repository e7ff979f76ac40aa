// Stand-in for Play services' CloudMessagingReceiver (its intent handlers).
package app.core;

import android.content.Context;
import android.content.Intent;

public interface BroadcastHandler {
    int handleWrappedIntent(Context context, Intent intent);

    int handleIntent(Context context, Intent intent);
}
