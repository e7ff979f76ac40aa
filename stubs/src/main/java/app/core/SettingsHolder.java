// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (SyncRunnable's helper, always null).
package app.core;

public interface SettingsHolder {
}
