// Stand-in for a library's listener dispatcher.
package app.core;

public interface ListenerDispatcher {
    void dispatch(DispatchListener listener);
}
