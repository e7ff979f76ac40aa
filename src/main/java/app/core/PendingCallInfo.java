/*
 * Holds the session, client and component of a pending call. The pending intent is always null
 * because the only constructor sets it that way.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ComponentName;

/**
 * A container class for the pending call data.
 */
public final class PendingCallInfo {

    public final ComponentName component;
    public final PendingIntent pendingIntent;
    public final Session session;
    public final Client client;

    public PendingCallInfo(Session session, ClientImpl client, ComponentName component) {
        this.component = component;
        this.pendingIntent = null;
        this.session = session;
        this.client = client;
    }

}
