// Stand-in for Play services' TaskCompletionSource-backed queued task: its outcome is its task's.
package app.core;

public class QueuedTask<T> implements CompleteEvent {
    public final ResultTask<T> task = new ResultTask<>();

    public void finish() {
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public Object getResult() {
        return task.getResult();
    }

    @Override
    public Exception getException() {
        return task.getException();
    }
}
