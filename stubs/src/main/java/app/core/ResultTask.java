// Stand-in for Play services' Task implementation: holds its outcome; runs no listeners or continuations.
package app.core;

import java.util.concurrent.Executor;

public class ResultTask<T> implements CompleteEvent {
    public boolean complete;
    public T result;
    public Exception exception;

    public void setResult(T result) {
        this.result = result;
        complete = true;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
    }

    @Override
    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Unlike Play services' Task, never throws: an unfinished or failed task gives its result
     * field, null unless set.
     */
    @Override
    public T getResult() {
        return result;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    /**
     * Listeners are dropped, and the continueWith tasks never complete.
     */
    public void addOnSuccessListener(Executor executor, ContinuationListener listener) {
    }

    public void addOnFailureListener(Executor executor, ContinuationListener listener) {
    }

    public void addOnCanceledListener(Executor executor, ContinuationListener listener) {
    }

    public void addOnCompleteListener(CompleteListener listener) {
    }

    public ResultTask<Object> continueWith(Executor executor, TaskContinuation continuation) {
        return new ResultTask<>();
    }

    public ResultTask<Object> continueWithTask(Executor executor, TaskContinuation continuation) {
        return new ResultTask<>();
    }
}
