// Stand-in for Play services' GetServiceRequest (the service request's fields).
package app.core;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.api.Scope;

public final class ServiceRequest {
    public final int versionCode;
    public final int serviceId;
    public final int callerUid;
    public final String packageName;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final ApiFeature[] features;
    public final ApiFeature[] extraFeatures;
    public final boolean requireAuth;
    public final int flags;
    public final boolean useDefault;
    public final String name;

    /**
     * Stores each argument as given; Play services' GetServiceRequest swaps a null scopes array or
     * extras bundle for an empty one.
     */
    public ServiceRequest(int versionCode, int serviceId, int callerUid, String packageName, IBinder binder,
            Scope[] scopes, Bundle extras, Account account, ApiFeature[] features, ApiFeature[] extraFeatures,
            boolean requireAuth, int flags, boolean useDefault, String name) {
        this.versionCode = versionCode;
        this.serviceId = serviceId;
        this.callerUid = callerUid;
        this.packageName = packageName;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.features = features;
        this.extraFeatures = extraFeatures;
        this.requireAuth = requireAuth;
        this.flags = flags;
        this.useDefault = useDefault;
        this.name = name;
    }
}
