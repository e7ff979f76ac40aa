// Stand-in for a library's configured task base (a Runnable).
package app.core;

public abstract class BaseTask implements Runnable {
    public BaseTask(TaskConfig config) {
    }
}
