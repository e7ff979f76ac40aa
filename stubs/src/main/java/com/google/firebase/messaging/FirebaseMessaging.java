// Stand-in for Firebase Messaging's FirebaseMessaging: holds its request cache and token client.
package com.google.firebase.messaging;

import app.core.RequestCache;
import app.core.TokenClient;

public class FirebaseMessaging {
    public RequestCache requestDeduplicator;
    public TokenClient gmsRpc;
}
