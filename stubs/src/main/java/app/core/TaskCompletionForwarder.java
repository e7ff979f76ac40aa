// Stand-in for Play services' completion forwarder: passes a finished task's result on to its target.
package app.core;

public final class TaskCompletionForwarder<T> implements CompleteListener {
    public final QueuedTask<T> target;

    public TaskCompletionForwarder(QueuedTask<T> target) {
        this.target = target;
    }

    @Override
    public void onComplete(CompleteEvent task) {
        target.task.setResult((T) task.getResult());
    }
}
