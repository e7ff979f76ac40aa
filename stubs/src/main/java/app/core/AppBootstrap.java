// Stand-in for androidx MultiDex: the app is one dex here, so there is nothing to install.
package app.core;

import android.content.Context;

public final class AppBootstrap {
    public static void install(Context context) {
    }
}
