// Stand-in for Google Mobile Ads' zzcge (its background executors).
package com.google.android.gms.internal.ads;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class zzcge {
    public static final Executor zza = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor zzb = AsyncTask.THREAD_POOL_EXECUTOR;
}
