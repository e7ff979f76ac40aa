/*
 * Service call that takes a connected zzd client and a TaskSource and asks the client's zzg
 * service for app set info. The request has both fields null, and the reply goes to a zzo bound to
 * that task.
 */
package com.google.android.gms.internal.appset;

import app.core.AppSetRequestParams;
import app.core.ServiceCall;
import app.core.TaskSource;

public final class zzm implements ServiceCall {
  public final zzp zza;

  public zzm(zzp src) {
    zza = src;
  }

  @Override
  public final void accept(Object client, Object taskSource) {
    ((zzg)((zzd)client).getService()).zzc(
      new AppSetRequestParams(
        null,
        null),
      new zzo(zza, (TaskSource)taskSource));
  }
}
