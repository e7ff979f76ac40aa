// Stand-in for Google Mobile Ads' ad-loader builder (zzbq; DressAct's name) and, made from a NativeAdHolder, its
// empty loader (DrawerAct's fallback): there is no ad service, so each call fails.
package app.core;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbyr;

public class NativeAdAdapter {
    public NativeAdAdapter(NativeAdHolder holder) {
    }

    static RemoteException noService() {
        return new RemoteException("No ad service");
    }

    public void addNativeAdListener(zzbyr listener) throws RemoteException {
        throw noService();
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        throw noService();
    }

    public Object build() throws RemoteException {
        throw noService();
    }
}
