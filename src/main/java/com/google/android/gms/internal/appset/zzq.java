/*
 * Continuation that passes each completed task, along with the zzr it was built with, to the
 * static zzr.zza and returns what that gives back.
 */
package com.google.android.gms.internal.appset;

import app.core.CompleteEvent;
import app.core.TaskContinuation;

public final class zzq implements TaskContinuation {
  public final zzr zza;

  public zzq(zzr par) {
    zza = par;
  }

  @Override
  public final Object then(CompleteEvent task) {
    return zzr.zza(zza, task);
  }
}
