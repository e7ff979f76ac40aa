/*
 * Proxy over an IBinder bound to the app set service interface name: zzc packs a request and a
 * result callback into one parcel taken from zza and passes it to zzb with code 1.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.Parcel;

import app.core.AppSetRequestParams;

public final class zzg extends zza {
  public zzg(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
  }

  public final void zzc(AppSetRequestParams request, zzf appSetResultCallback) {
    Parcel parcel = zza();
    zzc.zzb(parcel, request);
    zzc.zzc(parcel, appSetResultCallback);
    zzb(1, parcel);
  }
}
