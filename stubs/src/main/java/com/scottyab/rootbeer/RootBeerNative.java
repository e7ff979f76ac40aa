// Stand-in for RootBeer's native root check: its native library is not here, so `a` (library loaded) is false and
// its native methods throw UnsatisfiedLinkError.
package com.scottyab.rootbeer;

public class RootBeerNative {
    public static boolean a;

    public native int checkForRoot(Object[] paths);

    public native int setLogDebugMessages(boolean logDebugMessages);
}
