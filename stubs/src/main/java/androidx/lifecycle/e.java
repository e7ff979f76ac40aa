// Stand-in for androidx LifecycleRegistry (obfuscated e): a lifecycle state whose events reach each observer's
// generated adapter.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class e {
    /** The current state. */
    public Lifecycle.State b_3 = Lifecycle.State.INITIALIZED;
    final List<b> adapters = new ArrayList<>();

    /** Adds an observer through its <Class>_LifecycleAdapter, which first gets the events up to the current state. */
    public void a(Object observer) {
        b adapter;
        try {
            adapter = (b) Class.forName(observer.getClass().getName() + "_LifecycleAdapter")
                    .getConstructor(observer.getClass()).newInstance(observer);
        } catch (ReflectiveOperationException noAdapter) {
            // An observer without a generated adapter is dropped here; the library falls back to
            // reflection.
            return;
        }
        adapters.add(adapter);
        if (b_3 != Lifecycle.State.INITIALIZED) {
            send(adapter, Lifecycle.Event.ON_CREATE);
        }
        if (b_3 == Lifecycle.State.STARTED) {
            send(adapter, Lifecycle.Event.ON_START);
        }
    }

    void handle(Lifecycle.Event event) {
        b_3 = event == Lifecycle.Event.ON_START ? Lifecycle.State.STARTED : Lifecycle.State.CREATED;
        for (b adapter : new ArrayList<>(adapters)) {
            send(adapter, event);
        }
    }

    private static void send(b adapter, Lifecycle.Event event) {
        adapter.a(event, false, null);
        adapter.a(event, true, null);
    }
}
