// Stand-in for Google Mobile Ads' empty ad-loader builder (zzeq) as DressAct names it.
package app.core;

public class NativeAdProvider {
}
