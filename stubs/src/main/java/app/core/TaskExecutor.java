// Stand-in for WorkManager's TaskExecutor (no abstract method).
package app.core;

public interface TaskExecutor {
}
