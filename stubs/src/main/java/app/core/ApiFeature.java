// Stand-in for Play services' Feature (API feature parcelable).
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApiFeature implements Parcelable {
    /**
     * Null here, unlike Play services' Feature, whose creator rebuilds it from a parcel.
     */
    public static final Parcelable.Creator<ApiFeature> CREATOR = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
