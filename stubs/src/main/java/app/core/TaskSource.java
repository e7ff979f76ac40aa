// Stand-in for Play services' TaskCompletionSource: completes its task.
package app.core;

public final class TaskSource {
    public final ResultTask<Object> task = new ResultTask<>();

    public void setResult(Object result) {
        task.setResult(result);
    }
}
