// Stand-in for Google Mobile Ads' ad-loader builder (zzbq) as ThreedSkinAct names it: there is no ad service, so each
// call fails.
package app.core;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbyr;

public class AdLoaderBuilderStub {
    public void zzk(zzbyr listener) throws RemoteException {
        throw NativeAdAdapter.noService();
    }

    public void zzl(AdListenerWrapper listener) throws RemoteException {
        throw NativeAdAdapter.noService();
    }

    public Object zze() throws RemoteException {
        throw NativeAdAdapter.noService();
    }
}
