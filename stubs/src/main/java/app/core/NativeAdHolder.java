// Stand-in for Google Mobile Ads' empty ad-loader builder (zzeq) as DrawerAct names it.
package app.core;

public class NativeAdHolder {
}
