// Stand-in for Google Mobile Ads' builder call (zzao) as DressAct and EditAct name it: create gives an ad-loader
// builder.
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbvh;

public class AdLoaderFactory {
    public AdLoaderFactory(AdsSdk sdk, Context context, String adUnitId, zzbvh adapterCreator) {
    }

    public AdLoaderFactory(MobileAdsClient client, Context context, String adUnitId, zzbvh adapterCreator) {
    }

    public Object create(Context context, boolean unused) {
        return new AdLoaderBuilder(null, context, null, null);
    }
}
