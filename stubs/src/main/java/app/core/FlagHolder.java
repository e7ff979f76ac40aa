// Stand-in for Google Mobile Ads' VideoOptionsParcel (three flags).
package app.core;

public final class FlagHolder {
    public FlagHolder(boolean parallel, boolean createFile, boolean force) {
    }
}
