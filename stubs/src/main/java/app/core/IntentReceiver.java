// Stand-in for Firebase's intent handler callback.
package app.core;

import android.content.Intent;

public interface IntentReceiver {
    void onReceive(Intent intent);
}
