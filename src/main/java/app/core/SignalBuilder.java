/*
 * Fluent builder for a Signal: set the config and the request, then call build.
 */
package app.core;

import com.google.android.gms.internal.ads.zzdcm;

public interface SignalBuilder {

    SignalBuilder withConfig(zzdcm config);

    SignalBuilder withRequest(SignalRequest request);

    Signal build();

}
