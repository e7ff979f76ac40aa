// Stand-in for Google Mobile Ads' ad client (zzau) as DrawerAct names it.
package app.core;

public class MobileAdsHolder {
}
