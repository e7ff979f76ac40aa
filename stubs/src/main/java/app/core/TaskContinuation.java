// Stand-in for Play services' Continuation.
package app.core;

public interface TaskContinuation {
    Object then(CompleteEvent task) throws Exception;
}
