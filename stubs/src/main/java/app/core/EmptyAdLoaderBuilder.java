// Stand-in for Google Mobile Ads' empty ad-loader builder (zzeq) as ThreedSkinAct names it.
package app.core;

public class EmptyAdLoaderBuilder {
}
