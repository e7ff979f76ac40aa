/*
 * Pairs a main-thread Executor, which posts each Runnable to a Handler on the main Looper, with a
 * SerialExecutor that feeds background work into the given ExecutorService.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements TaskExecutor
{
    /**
     * Bound to the main Looper rather than the caller's, so the executor may be constructed on any
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public final void execute(final Runnable runnable) {
            MainThreadExecutor.this.mainHandler.post(runnable);
        }
    };
    public final SerialExecutor backgroundExecutor;

    public MainThreadExecutor(final ExecutorService executorService) {
        this.backgroundExecutor = new SerialExecutor(executorService);
    }

    public final void executeInBackground(final Runnable runnable) {
        this.backgroundExecutor.execute(runnable);
    }
}
