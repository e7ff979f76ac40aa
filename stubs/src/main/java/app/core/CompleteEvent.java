// Stand-in for Play services' Task (a finished task's outcome).
package app.core;

public interface CompleteEvent {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
