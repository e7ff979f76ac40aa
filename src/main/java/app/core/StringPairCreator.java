/*
 * Rebuilds a StringPair from a parcel laid out as a header followed by tagged fields. Reading the
 * header gives the end position. The loop then reads each field header, taking id 1 as first,
 * taking id 2 as second and skipping any other id. ensureAtEnd finally checks the position against
 * that end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header as the field id. A field that
            // never appears leaves its string null.
            switch ((char) header) {
                case 1:
                    first = ParcelReader.createString(parcel, header);
                    break;
                case 2:
                    second = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StringPair(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringPair[size];
    }
}
