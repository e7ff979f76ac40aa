// Stand-in for Play services' TaskExecutors.
package app.core;

public final class TaskExecutors {
    public static final DirectExecutor immediate = new DirectExecutor();
}
