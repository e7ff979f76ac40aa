// Stand-in for Google Mobile Ads' ad client (zzau) as DressAct names it.
package app.core;

public class AdsSdk {
}
