// Stand-in for Play services' SuccessContinuation (type only).
package app.core;

public interface ContinuationHandler {
}
