// Stand-in for Play services' cloud messaging Rpc: a sent message is queued and never answered.
package app.core;

import android.os.Bundle;

public final class MessengerHandler {
    public QueuedTask<Bundle> sendMessage(Bundle data) {
        return new QueuedTask<>();
    }
}
