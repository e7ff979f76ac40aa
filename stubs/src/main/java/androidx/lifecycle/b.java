// Stand-in for androidx.lifecycle's GeneratedAdapter (obfuscated b): an observer's <Class>_LifecycleAdapter.
package androidx.lifecycle;

import app.core.MethodCallLog;

public interface b {
    /** Calls the observer's methods for event (onAny: the ON_ANY pass). */
    void a(Lifecycle.Event event, boolean onAny, MethodCallLog logger);
}
