// Stand-in for Google Mobile Ads' ad client (zzau) as ThreedSkinAct names it.
package app.core;

public class AdClient {
}
