// Stand-in for Google Mobile Ads' start-up status listener: the ad service never reports back.
package app.core;

public class InitializationCallback {
    public InitializationCallback(ConfigManager manager) {
    }
}
