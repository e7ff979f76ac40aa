// Stand-in for Google Mobile Ads' client registry (zzaw) as DressAct names it.
package app.core;

public class AdsSdkHolder {
    public static final AdsSdkHolder instance = new AdsSdkHolder();
    public final AdsSdk sdk = new AdsSdk();
}
