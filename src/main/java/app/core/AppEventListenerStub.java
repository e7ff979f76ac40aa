/*
 * Receives app events sent to the IAppEventListener interface. zzbI turns transaction code 1 into
 * two strings and passes them to onAppEvent. asInterface turns a binder into an AppEventListener:
 * it returns the local object when queryLocalInterface finds one, and otherwise wraps the binder
 * in AppEventListenerProxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzasa;
import com.google.android.gms.internal.ads.zzasb;

public abstract class AppEventListenerStub extends zzasa implements AppEventListener {
    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    public static AppEventListener asInterface(IBinder binder) {
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
        if (queryLocalInterface instanceof AppEventListener) {
            return (AppEventListener) queryLocalInterface;
        }
        return new AppEventListenerProxy(binder);
    }

    @Override
    public final boolean zzbI(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1 is handled; any other code returns false and leaves reply untouched.
        if (code != 1) {
            return false;
        }
        // The name is read before the info, so the caller must write them in that order, or the
        // two arguments arrive swapped.
        String name = data.readString();
        String info = data.readString();
        zzasb.zzc(data);
        onAppEvent(name, info);
        reply.writeNoException();
        return true;
    }
}
