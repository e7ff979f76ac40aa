package app.core;

/** Packages and paths the root checks look for. */
public final class RootConstants {
    /** Root managers. */
    public static final String[] KNOWN_ROOT_PACKAGES = {"com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.noshufou.android.su", "com.koushikdutta.superuser", "com.thirdparty.superuser",
            "com.yellowes.su", "com.kingroot.kinguser", "com.kingo.root"};
    /** Apps that need root or patch other apps. */
    public static final String[] DANGEROUS_PACKAGES = {"com.chelpus.lackypatch", "com.dimonvideo.luckypatcher",
            "com.koushikdutta.rommanager", "com.ramdroid.appquarantine"};
    /** System folders that are mounted read-only on an unrooted device (the first 7 are checked). */
    public static final String[] READ_ONLY_PATHS = {"/system", "/system/bin", "/system/sbin", "/system/xbin",
            "/vendor/bin", "/sbin", "/etc"};

    /** Folders where an su binary may lie, each ending in a separator. */
    public static String[] getBinaryPaths() {
        // A new array per call, so a caller's changes reach no one else.
        return new String[]{"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
                "/system/bin/", "/system/bin/.ext/", "/system/sd/xbin/", "/system/xbin/", "/cache/",
                "/data/", "/dev/", "/bin/", "/usr/bin/"};
    }
}
