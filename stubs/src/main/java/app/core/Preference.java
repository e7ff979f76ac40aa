// Stand-in for WorkManager's Preference entity (a key and its long value).
package app.core;

public final class Preference {
    public String key;
    public Long longValue;
}
