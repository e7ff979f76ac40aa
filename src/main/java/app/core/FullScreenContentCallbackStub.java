/*
 * Binder stub that dispatches each incoming transaction code to a callback on
 * FullScreenContentCallbackAdapter. It casts itself to that type, so every concrete subclass must
 * be that adapter. Code 1 first reads an AdEventParcel from the data. Codes 2 and 3 read nothing.
 * Codes 4 and 5 only write an empty reply, and any other code returns false as unhandled.
 */
package app.core;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzasa;
import com.google.android.gms.internal.ads.zzasb;

public abstract class FullScreenContentCallbackStub extends zzasa implements FullScreenCallbackInterface {
    public FullScreenContentCallbackStub() {
        // The descriptor string is the interface name this stub answers to.
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    public final boolean zzbI(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                AdEventParcel adEvent = (AdEventParcel) zzasb.zza(data, AdEventParcel.CREATOR);
                // Runs after the event is read and before the callback is invoked.
                zzasb.zzc(data);
                ((FullScreenContentCallbackAdapter) this).zzd(adEvent);
                reply.writeNoException();
                return true;
            case 2:
                ((FullScreenContentCallbackAdapter) this).zzf();
                reply.writeNoException();
                return true;
            case 3:
                ((FullScreenContentCallbackAdapter) this).zzc();
                reply.writeNoException();
                return true;
            case 4:
            case 5:
                // Acknowledged without further handling.
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
