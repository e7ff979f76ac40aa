// Stand-in for Google Mobile Ads' empty ad loader (zzep) as DressAct names it.
package app.core;

public class NativeAdFallback {
    public NativeAdFallback(NativeAdProvider builder) {
    }
}
