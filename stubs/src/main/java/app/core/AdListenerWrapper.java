// Stand-in for Google Mobile Ads' zzg (an AdListener wrapped for the ad service): no ad event reaches it.
package app.core;

public class AdListenerWrapper {
    public AdListenerWrapper(Object adListener) {
    }
}
