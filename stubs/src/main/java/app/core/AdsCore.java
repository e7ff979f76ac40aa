// Stand-in for Google Mobile Ads' client registry (zzaw) as DrawerAct names it.
package app.core;

public class AdsCore {
    public static final AdsCore instance = new AdsCore();
    public final MobileAdsHolder client = new MobileAdsHolder();
}
