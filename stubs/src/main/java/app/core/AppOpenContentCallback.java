// Stand-in for AppOpenManager's Google Mobile Ads FullScreenContentCallback: no app-open ad ever shows, so it is
// never called.
package app.core;

public class AppOpenContentCallback {
    /** manager: the AppOpenManager. */
    public AppOpenContentCallback(Object manager) {
    }
}
