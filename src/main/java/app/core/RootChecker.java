package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

/** Root checks on installed packages and on binaries in the usual folders. */
public final class RootChecker {
    public final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    /** True when any of the packages is installed. */
    public boolean isAnyPackageInstalled(List<String> packages) {
        PackageManager pm = context.getPackageManager();
        for (String name : packages) {
            try {
                // Flags 0, since only presence matters; an absent package throws
                // NameNotFoundException.
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /** True when a file of that name lies in one of RootConstants.getBinaryPaths(). */
    public static boolean checkForBinary(String name) {
        for (String path : RootConstants.getBinaryPaths()) {
            // Each path ends in '/', so plain concatenation forms the file, e.g. "/sbin/" + "su".
            if (new File(path + name).exists()) {
                return true;
            }
        }
        return false;
    }
}
