/*
 * Handles incoming calls for the ad loader interface named by the descriptor passed to zzasa. zzbI
 * maps each transaction code to one of the abstract methods a subclass must supply. Arguments are
 * read from data and results are written to reply. Codes 1 and 5 start loads and reply with only
 * the no-exception marker, while codes 2 to 4 reply with a string or a boolean.
 */
package app.core;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzasa;
import com.google.android.gms.internal.ads.zzasb;

public abstract class AdLoaderStub extends zzasa implements ServiceInterface {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean zzbI(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 takes the else branch. Codes 2 to 4 write their reply and return at once. Any
        // code outside 1 to 5 returns false without touching reply. Code 5 falls through to the
        // shared writeNoException at the end.
        if (code != 1) {
            if (code == 2) {
                String adapterName = getAdapterClassName();
                reply.writeNoException();
                reply.writeString(adapterName);
                return true;
            }
            if (code == 3) {
                boolean loading = isLoading();
                reply.writeNoException();
                zzasb.zzd(reply, loading);
                return true;
            }
            if (code == 4) {
                String secondaryName = getSecondaryAdapterClassName();
                reply.writeNoException();
                reply.writeString(secondaryName);
                return true;
            }
            if (code != 5) {
                return false;
            }
            // The arguments must be read in the order the caller wrote them: the request
            // parcelable, then the int count.
            AdRequestParcel request = (AdRequestParcel) zzasb.zza(data, AdRequestParcel.CREATOR);
            int count = data.readInt();
            zzasb.zzc(data);
            loadAds(request, count);
        } else {
            AdRequestParcel request = (AdRequestParcel) zzasb.zza(data, AdRequestParcel.CREATOR);
            zzasb.zzc(data);
            loadAd(request);
        }
        reply.writeNoException();
        return true;
    }
}
