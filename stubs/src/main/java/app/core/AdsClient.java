// Stand-in for Google Mobile Ads' client registry: its flag store.
package app.core;

public final class AdsClient {
    public static final AdsClient instance = new AdsClient();
    public final FlagStore flagStore = new FlagStore();
}
