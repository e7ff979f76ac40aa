// Stand-in for Play services' AppSetIdRequestParams: parcels nothing.
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetRequestParams implements Parcelable {
    /**
     * Both arguments are dropped; Play services keeps them.
     */
    public AppSetRequestParams(String version, String packageName) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
