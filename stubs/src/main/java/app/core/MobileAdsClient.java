// Stand-in for Google Mobile Ads' ad client (zzau) as EditAct names it.
package app.core;

public class MobileAdsClient {
}
