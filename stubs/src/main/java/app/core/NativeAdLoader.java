// Stand-in for Google Mobile Ads' AdLoader (EditAct's and ThreedSkinAct's name; it never loads an ad) and ad-loader
// builder (DrawerAct's name; each call fails, as there is no ad service).
package app.core;

import android.content.Context;
import android.os.RemoteException;

public class NativeAdLoader extends NativeAdAdapter {
    public NativeAdLoader(Context context, Object loader) {
        super(null);
    }

    public Object buildLoader() throws RemoteException {
        throw noService();
    }

    /** Takes EditAct's LoadRequest and ThreedSkinAct's AdRequestData. */
    public void loadAd(Object request) {
    }
}
