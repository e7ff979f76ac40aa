// Stand-in for Google Mobile Ads' ad request converter: an empty request parcel.
package app.core;

import android.content.Context;

public final class AdRequestConverter {
    public static AdRequestParcel toParcel(Context context, AdRequestData request) {
        return new AdRequestParcel();
    }
}
