// Stand-in for Play services' SafeParcelReader: reads the values ParcelWriter writes after each field id.
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    /**
     * Unlike SafeParcelReader, checks no header id and gives the whole parcel's size as the end;
     * skipUnknownField skips nothing, and each read ignores the header's size.
     */
    public static int validateHeader(Parcel parcel) {
        parcel.readInt();
        return parcel.dataSize();
    }

    public static int validateObjectHeader(Parcel parcel) {
        return validateHeader(parcel);
    }

    public static void skipField(Parcel parcel, int header) {
    }

    public static void skipUnknownField(Parcel parcel, int header) {
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return parcel.readInt() != 0;
    }

    public static int readInt(Parcel parcel, int header) {
        return parcel.readInt();
    }

    public static String readString(Parcel parcel, int header) {
        return parcel.readString();
    }

    public static String createString(Parcel parcel, int header) {
        return parcel.readString();
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        return parcel.readStrongBinder();
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return parcel.readBundle();
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return parcel.createTypedArray(creator);
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return parcel.readTypedObject(creator);
    }
}
