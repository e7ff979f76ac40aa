// Stand-in for Google Mobile Ads' IAppEventListener.
package app.core;

public interface AppEventListener {
    void onAppEvent(String name, String info);
}
