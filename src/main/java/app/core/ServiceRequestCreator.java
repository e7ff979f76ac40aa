/*
 * Writes and reads a ServiceRequest as a parcel of numbered fields. writeToParcel emits fields 1
 * to 8 and 10 to 15 between a header start and finish. createFromParcel reads field headers until
 * it reaches the end offset from validateHeader, fills locals by field id, skips unknown ids, and
 * then builds the request. A field absent from the parcel keeps its default of zero, false or
 * null. Both methods must use the same id for each field.
 */
package app.core;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ServiceRequestCreator implements Parcelable.Creator {
	public static void writeToParcel(ServiceRequest request, Parcel out, int flags) {
		// The value returned here must be passed to finishHeader once every field has been
		// written.
		int start = ParcelWriter.beginHeader(out, 20293);
		int versionCode = request.versionCode;
		ParcelWriter.writeInt(out, 1, versionCode);
		int serviceId = request.serviceId;
		ParcelWriter.writeInt(out, 2, serviceId);
		int callerUid = request.callerUid;
		ParcelWriter.writeInt(out, 3, callerUid);
		ParcelWriter.writeString(out, 4, request.packageName);
		ParcelWriter.writeBinder(out, 5, request.binder);
		ParcelWriter.writeTypedArray(out, 6, request.scopes, flags);
		ParcelWriter.writeBundle(out, 7, request.extras);
		ParcelWriter.writeParcelable(out, 8, request.account, flags);
		// No field 9 is written; the reader would skip one like any unknown id.
		ParcelWriter.writeTypedArray(out, 10, request.features, flags);
		ParcelWriter.writeTypedArray(out, 11, request.extraFeatures, flags);
		boolean requireAuth = request.requireAuth;
		ParcelWriter.writeBoolean(out, 12, requireAuth);
		int requestFlags = request.flags;
		ParcelWriter.writeInt(out, 13, requestFlags);
		boolean useDefault = request.useDefault;
		ParcelWriter.writeBoolean(out, 14, useDefault);
		ParcelWriter.writeString(out, 15, request.name);
		ParcelWriter.finishHeader(out, start);
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// end is where this object's fields stop, and the loop below reads headers until the
		// parcel position reaches it.
		int end = ParcelReader.validateHeader(parcel);
		Scope[] scopes = null;
		Bundle bundle = null;
		Account account = null;
		ApiFeature[] features = null;
		ApiFeature[] extraFeatures = null;
		String name = null;
		int versionCode = 0;
		int serviceId = 0;
		int callerUid = 0;
		String packageName = null;
		IBinder binder = null;
		int flags = 0;
		boolean requireAuth = false;
		boolean isDefault = false;
		while (parcel.dataPosition() < end) {
			int header = parcel.readInt();
			// The char cast keeps the low 16 bits of the header, which hold the field id.
			switch ((char) header) {
			case 1:
				versionCode = ParcelReader.readInt(parcel, header);
				break;
			case 2:
				serviceId = ParcelReader.readInt(parcel, header);
				break;
			case 3:
				callerUid = ParcelReader.readInt(parcel, header);
				break;
			case 4:
				packageName = ParcelReader.readString(parcel, header);
				break;
			case 5:
				binder = ParcelReader.readBinder(parcel, header);
				break;
			case 6:
				scopes = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
				break;
			case 7:
				bundle = ParcelReader.readBundle(parcel, header);
				break;
			case 8:
				account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
				break;
			case 10:
				features = ParcelReader.readTypedArray(parcel, header, ApiFeature.CREATOR);
				break;
			case 11:
				extraFeatures = ParcelReader.readTypedArray(parcel, header, ApiFeature.CREATOR);
				break;
			case 12:
				requireAuth = ParcelReader.readBoolean(parcel, header);
				break;
			case 13:
				// Field 13 is the int flags, while field 12 is the requireAuth boolean.
				flags = ParcelReader.readInt(parcel, header);
				break;
			case 14:
				// Fills the value that writeToParcel takes from request.useDefault.
				isDefault = ParcelReader.readBoolean(parcel, header);
				break;
			case 15:
				name = ParcelReader.readString(parcel, header);
				break;
			default:
				// Skipping unknown ids lets a parcel that carries extra fields still be read.
				ParcelReader.skipField(parcel, header);
				break;
			}
		}
		ParcelReader.ensureAtEnd(parcel, end);
		// Arguments follow field-id order, so requireAuth (12) comes before flags (13).
		return new ServiceRequest(versionCode, serviceId, callerUid, packageName, binder,
				scopes, bundle, account, features, extraFeatures, requireAuth, flags,
				isDefault, name);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ServiceRequest[size];
	}
}
