/*
 * Rebuilds a FlagHolder from a parcel of numbered fields. Field 2 sets parallel, 3 sets createFile
 * and 4 sets force, while any other field is skipped. A flag whose field is absent stays false.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagsCreator
		implements Parcelable.Creator {

	public FlagsCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelReader.validateHeader(parcel);
		boolean force = false;
		boolean parallel = false;
		boolean createFile = false;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// Casting to char keeps only the low 16 bits of the header, which hold the field id.
			switch ((char) header) {
			case 2:
				parallel = ParcelReader.readBoolean(parcel, header);
				break;

			case 3:
				createFile = ParcelReader.readBoolean(parcel, header);
				break;

			case 4:
				force = ParcelReader.readBoolean(parcel, header);
				break;

			default:
				ParcelReader.skipField(parcel, header);
				break;
			}
		}
		ParcelReader.ensureAtEnd(parcel, end);
		// The constructor takes the flags in field-id order, not in the order the locals are
		// declared.
		return new FlagHolder(parallel, createFile, force);
	}

	@Override
	public final Object[] newArray(int size) {
		return new FlagHolder[size];
	}
}
