// Stand-in for Play services' SafeParcelWriter: writes each field id, then its value.
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    public static int beginHeader(Parcel out, int id) {
        out.writeInt(id);
        return out.dataPosition();
    }

    /**
     * Unlike SafeParcelWriter, writes back no length; each field here is an id int, then its
     * value, with no size.
     */
    public static void finishHeader(Parcel out, int start) {
    }

    public static void writeInt(Parcel out, int id, int value) {
        out.writeInt(id);
        out.writeInt(value);
    }

    public static void writeBoolean(Parcel out, int id, boolean value) {
        writeInt(out, id, value ? 1 : 0);
    }

    public static void writeString(Parcel out, int id, String value) {
        out.writeInt(id);
        out.writeString(value);
    }

    public static void writeBinder(Parcel out, int id, IBinder value) {
        out.writeInt(id);
        out.writeStrongBinder(value);
    }

    public static void writeBundle(Parcel out, int id, Bundle value) {
        out.writeInt(id);
        out.writeBundle(value);
    }

    public static void writeTypedArray(Parcel out, int id, Parcelable[] value, int flags) {
        out.writeInt(id);
        out.writeTypedArray(value, flags);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags) {
        out.writeInt(id);
        out.writeTypedObject(value, flags);
    }
}
