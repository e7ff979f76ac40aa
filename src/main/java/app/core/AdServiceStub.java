/*
 * Service implementation in which zzl is the only method that keeps anything: it stores its
 * ContentListener in the public callback field. Every other void override ignores its arguments.
 * zze hands out a ServiceInterfaceStub built around this object, so that wrapper can reach
 * whatever callback was stored.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbls;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzbnf;
import com.google.android.gms.internal.ads.zzbni;
import com.google.android.gms.internal.ads.zzbnl;
import com.google.android.gms.internal.ads.zzbnp;
import com.google.android.gms.internal.ads.zzbns;
import com.google.android.gms.internal.ads.zzbsc;
import com.google.android.gms.internal.ads.zzbsl;

public final class AdServiceStub extends AdServiceBase {
	/**
	 * Null until zzl is called. Each later zzl call replaces the stored listener.
	 */
	public ContentListener callback;

	@Override
	public final void zzf(zzbnc zzbnc) {
	}

	@Override
	public final void zzg(zzbnf zzbnf) {
	}

	@Override
	public final void zzh(String content, zzbnl zzbnl, zzbni zzbni) {
	}

	@Override
	public final void zzi(zzbsl zzbsl) {
	}

	@Override
	public final void zzj(zzbnp zzbnp, ServiceCallback callback) {
	}

	@Override
	public final void zzk(zzbns zzbns) {
	}

	@Override
	public final void zzl(ContentListener callback) {
		this.callback = callback;
	}

	@Override
	public final void zzm(ResultListener listener) {
	}

	@Override
	public final void zzn(zzbsc zzbsc) {
	}

	@Override
	public final void zzo(zzbls zzbls) {
	}

	@Override
	public final void zzp(VersionInfo versionInfo) {
	}

	@Override
	public final void zzq(ControlEvent control) {
	}

	@Override
	public final ServiceInterface zze() {
		// Each call returns a new wrapper, but every wrapper shares this instance and so sees the
		// same callback field.
		return new ServiceInterfaceStub(this);
	}
}
