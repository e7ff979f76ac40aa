// Stand-in for androidx.lifecycle.Lifecycle: the lifecycle events and states used here.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event {
        /**
         * Fewer than the library, which also has ON_RESUME, ON_PAUSE, ON_DESTROY and ON_ANY.
         */
        ON_CREATE, ON_START, ON_STOP
    }

    public enum State {
        INITIALIZED, CREATED, STARTED
    }
}
