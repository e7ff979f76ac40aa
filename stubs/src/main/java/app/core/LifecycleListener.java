// Stand-in for androidx.lifecycle.LifecycleObserver: marks a class whose lifecycle events come through its generated
// adapter.
package app.core;

public interface LifecycleListener {
}
