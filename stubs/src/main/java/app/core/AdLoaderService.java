// Stand-in for Google Mobile Ads' remote ad loader (IAdLoader binder interface).
package app.core;

import android.os.RemoteException;

public interface AdLoaderService {
    void loadAd(AdRequestParcel request) throws RemoteException;
}
