/*
 * Turns a raw binder into an AdManagerProxy: null stays null, a local interface that is already
 * that proxy type is returned as it is, and any other binder is wrapped in a new proxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzcgr;

/**
 * Proxy converter.
 */
public final class AdManagerConverter implements zzcgr {
	public static final AdManagerConverter INSTANCE = new AdManagerConverter();

	@Override
	public final Object zza(Object binder) {
		if (binder == null) {
			return null;
		} else {
			IInterface iInterface = ((IBinder) binder).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
			return iInterface instanceof AdManagerProxy ? iInterface
					: new AdManagerProxy((IBinder) binder);
		}
	}
}
