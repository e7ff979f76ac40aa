// Stand-in for WorkManager's SerialExecutor: runs tasks one after another on the given service.
package app.core;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public CompletableFuture<Void> last = CompletableFuture.completedFuture(null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        last = last.exceptionally(e -> null).thenRunAsync(runnable, executor);
    }
}
