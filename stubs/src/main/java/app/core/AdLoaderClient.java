// Stand-in for Google Mobile Ads' AdLoader: its context and loader service.
package app.core;

import android.content.Context;

public final class AdLoaderClient {
    public Context context;
    public AdLoaderService service;
}
