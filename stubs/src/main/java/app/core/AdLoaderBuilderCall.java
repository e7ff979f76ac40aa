// Stand-in for Google Mobile Ads' builder call (zzao) as ThreedSkinAct names it: execute gives an ad-loader builder.
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbvh;

public class AdLoaderBuilderCall {
    public AdLoaderBuilderCall(AdClient client, Context context, String adUnitId, zzbvh adapterCreator) {
    }

    public Object execute(Context context, boolean unused) {
        return new AdLoaderBuilderStub();
    }
}
