// Stand-in for Google Mobile Ads' builder call (zzao; DrawerAct's name, whose create gives a NativeAdLoader) and
// ad-loader builder (EditAct's name).
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbvh;

public class AdLoaderBuilder extends NativeAdAdapter {
    public AdLoaderBuilder(MobileAdsHolder client, Context context, String adUnitId, zzbvh adapterCreator) {
        super(null);
    }

    public Object create(Context context, boolean unused) {
        return new NativeAdLoader(context, null);
    }
}
