// Stand-in for Google Mobile Ads' client registry (zzaw) as EditAct names it.
package app.core;

public class MobileAdsProvider {
    public static final MobileAdsProvider instance = new MobileAdsProvider();
    public final MobileAdsClient client = new MobileAdsClient();
}
