/*
 * Receives the result of a URI-list future on behalf of UriSignalsService. On success it checks
 * whether any URI matches the service's host and path patterns, passes the list to the remote
 * callback, and may ping the URIs. On failure it sends the callback an error string. A
 * RemoteException from the callback is logged, not rethrown.
 */
package app.core;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbjc;
import com.google.android.gms.internal.ads.zzbzr;
import com.google.android.gms.internal.ads.zzcgp;
import com.google.android.gms.internal.ads.zzfkm;
import com.google.android.gms.internal.ads.zzfzc;

import java.util.List;

import javax.annotation.Nonnull;

public final class UriListCallback implements zzfzc {
    public final UriSignalsService host;
    public final zzbzr callback;
    public final boolean forceNotify;

    @Override
    public final void zzb(@Nonnull Object obj) {
        List<Uri> list = (List<Uri>) obj;
        try {
            // matchCount rises by at most one per list, since the loop stops at the first match.
            for (Uri uri : list) {
                if (UriSignalsService.matchesAny(uri, this.host.hostPatterns, this.host.pathPatterns)) {
                    this.host.matchCount.getAndIncrement();
                    break;
                }
            }
            this.callback.zzf(list);
            // Pings happen only after the callback has received the list, and are skipped if that
            // call threw.
            if (this.host.reportAll || this.forceNotify) {
                Uri pingUri;
                zzfkm dispatcher;
                for (Uri uri : list) {
                    // Matching URIs are pinged with parameterName set to "1". Non-matching ones
                    // are pinged unchanged only when the zzgB flag is on, and are otherwise
                    // skipped.
                    if (UriSignalsService.matchesAny(uri, this.host.hostPatterns, this.host.pathPatterns)) {
                        pingUri = UriSignalsService.withParameter(uri, this.host.parameterName, "1");
                        dispatcher = this.host.pinger;
                    } else if (((Boolean) AdsClient.instance.flagStore.zzb(zzbjc.zzgB)).booleanValue()) {
                        pingUri = uri;
                        dispatcher = this.host.pinger;
                    } else {
                        continue;
                    }
                    dispatcher.zzc(pingUri.toString(), null);
                }
            }
        } catch (RemoteException e) {
            zzcgp.zzh("", e);
        }
    }

    public UriListCallback(UriSignalsService host, zzbzr callback, boolean forceNotify) {
        this.host = host;
        this.callback = callback;
        this.forceNotify = forceNotify;
    }

    @Override
    public final void zza(Throwable throwable) {
        try {
            // A null message from the throwable appears as "null" in the text.
            this.callback.zze("Internal error: " + throwable.getMessage());
        } catch (RemoteException e) {
            zzcgp.zzh("", e);
        }
    }
}
