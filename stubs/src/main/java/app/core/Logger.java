// Stand-in for WorkManager's Logger: the tag is the name.
package app.core;

public final class Logger {
    public static String createTag(String name) {
        return name;
    }
}
