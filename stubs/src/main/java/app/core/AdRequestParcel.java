// Stand-in for Google Mobile Ads' AdRequestParcel (parcelled ad request).
package app.core;

import android.os.Parcelable;

public final class AdRequestParcel {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = null;
}
