// Stand-in for Google Mobile Ads' client registry (zzaw) as ThreedSkinAct names it.
package app.core;

public class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();
    public final AdClient client = new AdClient();
}
