// Stand-in for Google Mobile Ads' internal zzbzr (remote URL-signals callback).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface zzbzr {
    void zzf(List list) throws RemoteException;

    void zze(String message) throws RemoteException;
}
