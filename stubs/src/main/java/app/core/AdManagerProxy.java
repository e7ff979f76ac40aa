// Stand-in for Google Mobile Ads' IAdManagerCreator proxy: wraps its binder.
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class AdManagerProxy implements IInterface {
    public final IBinder binder;

    public AdManagerProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
