/*
 * Callback that turns a service reply into the outcome of a TaskSource. A success status completes
 * the task with an AppSetIdResult built from the parcel, and any other status fails the task with
 * a StatusException.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.common.api.Status;

import app.core.AppSetIdResult;
import app.core.AppSetInfoParcel;
import app.core.StatusException;
import app.core.TaskSource;

final class zzo extends zze {
  public final TaskSource zza;

  public zzo(zzp completer, TaskSource complete) {
    this.zza = complete;
  }

  @Override
  public final void zzb(Status status, AppSetInfoParcel appSetInfo) {
    // Stays null when the service sends no parcel, so a successful reply can still complete the
    // task, with a null result.
    AppSetIdResult appSetIdInfo = null;
    if (appSetInfo != null) {
      appSetIdInfo = new AppSetIdResult(appSetInfo.id, appSetInfo.scope);
    }
    // A status code of zero or below means success
    if (status.b <= 0) {
      zza.setResult(appSetIdInfo);
    } else {
      zza.task.setException(new StatusException(status));
    }
  }
}
