// Stand-in for Play services' cloud messaging request: completes its task with the reply.
package app.core;

import android.os.Bundle;

public abstract class TaskResponse<T> {
    public final ResultTask<T> task = new ResultTask<>();

    public TaskResponse(int id, int what, Bundle data) {
    }

    public abstract void handle(Bundle data);

    public abstract boolean isOneWay();

    public void complete(T result) {
        task.setResult(result);
    }

    public void fail(ResponseException exception) {
        task.setException(exception);
    }
}
