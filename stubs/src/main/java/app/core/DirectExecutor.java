// Stand-in for Play services' immediate executor: runs each task on the calling thread.
package app.core;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
