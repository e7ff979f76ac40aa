// Stand-in for Google Mobile Ads' IAdLoaderBuilder (ad loader builder interface).
package app.core;

import com.google.android.gms.internal.ads.zzbls;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzbnf;
import com.google.android.gms.internal.ads.zzbni;
import com.google.android.gms.internal.ads.zzbnl;
import com.google.android.gms.internal.ads.zzbnp;
import com.google.android.gms.internal.ads.zzbns;
import com.google.android.gms.internal.ads.zzbsc;
import com.google.android.gms.internal.ads.zzbsl;

public abstract class AdServiceBase {
    public abstract ServiceInterface zze();

    public abstract void zzf(zzbnc listener);

    public abstract void zzg(zzbnf listener);

    public abstract void zzh(String content, zzbnl listener, zzbni clickListener);

    public abstract void zzi(zzbsl listener);

    public abstract void zzj(zzbnp listener, ServiceCallback callback);

    public abstract void zzk(zzbns listener);

    public abstract void zzl(ContentListener listener);

    public abstract void zzm(ResultListener listener);

    public abstract void zzn(zzbsc options);

    public abstract void zzo(zzbls options);

    public abstract void zzp(VersionInfo versionInfo);

    public abstract void zzq(ControlEvent control);
}
