// Stand-in for Play services' internal appset zzd (app set client): never connects.
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import app.core.ClientConfig;
import app.core.ConnectionCallback;
import app.core.ConnectionFailureListener;

public class zzd implements Api.Client {
    public zzd(Context context, Looper looper, ClientConfig config, ConnectionCallback callback,
            ConnectionFailureListener failureListener) {
    }

    public IInterface getService() {
        return null;
    }
}
