// Stand-in for a library's app database (opened with a context).
package app.core;

import android.content.Context;

public final class AppDatabase {
    public AppDatabase(Context context) {
    }
}
