// Stand-in for Play services' RuntimeExecutionException.
package app.core;

public final class TaskExecutionException extends RuntimeException {
}
