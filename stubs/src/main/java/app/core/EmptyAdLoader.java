// Stand-in for Google Mobile Ads' empty ad loader (zzep) as ThreedSkinAct names it.
package app.core;

public class EmptyAdLoader {
    public EmptyAdLoader(EmptyAdLoaderBuilder builder) {
    }
}
