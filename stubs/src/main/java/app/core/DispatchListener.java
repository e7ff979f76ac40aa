// Stand-in for a library's dispatch callback.
package app.core;

public interface DispatchListener {
    void onDispatch();
}
