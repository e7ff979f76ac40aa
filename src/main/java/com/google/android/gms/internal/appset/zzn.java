/*
 * Client builder the Api layer uses to create zzd clients for this API; it takes NoOptions, so the
 * options argument carries nothing.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import app.core.ClientConfig;
import app.core.ConnectionCallback;
import app.core.ConnectionFailureListener;

final class zzn extends Api.AbstractClientBuilder<zzd, Api.ApiOptions.NoOptions> {
  public zzn() {
    // Intentionally empty.
  }

  @Override
  public final Api.Client buildClient(
          Context context,
          Looper looper,
          ClientConfig clientSettings,
          Api.ApiOptions.NoOptions options,
          ConnectionCallback connectionCallbacks,
          ConnectionFailureListener connectionFailedListener
  ) {
    // Each call returns a new zzd wired to the given looper, client settings and both connection
    // listeners.
    return new zzd(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
  }
}
