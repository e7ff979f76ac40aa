/*
 * Binder callback interface that hands back a status together with an app set info parcel.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import app.core.AppSetInfoParcel;

public interface zzf extends IInterface {
  void zzb(Status status, AppSetInfoParcel appSetInfo);
}
