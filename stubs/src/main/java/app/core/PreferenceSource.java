// Stand-in for WorkManager's PreferenceDao interface.
package app.core;

public interface PreferenceSource {
    void insertPreference(Preference preference);

    Long getLongValue(String key);
}
