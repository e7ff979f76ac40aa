// Stand-in for Google Mobile Ads' flag store: no overrides, so a flag reads as its default value.
package app.core;

public final class FlagStore {
    public Object zzb(Object flag) {
        return flag;
    }
}
