package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads fields until the end offset from the header. Unknown field ids are skipped, and
        // any field that is absent stays null.
        int end = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = str;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, and those bits are compared as
            // the field id.
            switch ((char) readInt) {
                case 1:
                    str = ParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = ParcelReader.createString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than the end offset.
        ParcelReader.ensureAtEnd(parcel, end);
        return new StringPair(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringPair[i];
    }
}
