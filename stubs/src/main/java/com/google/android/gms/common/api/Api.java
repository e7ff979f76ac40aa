// Stand-in for Play services' Api (client builder types).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import app.core.ClientConfig;
import app.core.ConnectionCallback;
import app.core.ConnectionFailureListener;

public final class Api {
    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract Client buildClient(Context context, Looper looper, ClientConfig config, O options,
                ConnectionCallback callback, ConnectionFailureListener failureListener);
    }

    public interface ApiOptions {
        final class NoOptions {
        }
    }

    /**
     * Empty in this stub; Play services' Client declares connect, disconnect and isConnected.
     */
    public interface Client {
    }
}
