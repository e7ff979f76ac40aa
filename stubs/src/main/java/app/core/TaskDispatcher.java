// Stand-in for a library's task dispatcher.
package app.core;

public interface TaskDispatcher {
    void dispatch(int what);
}
