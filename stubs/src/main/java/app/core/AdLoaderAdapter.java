// Stand-in for Google Mobile Ads' empty ad loader (zzep) as EditAct names it.
package app.core;

public class AdLoaderAdapter {
    public AdLoaderAdapter(AdPlaceholder builder) {
    }
}
