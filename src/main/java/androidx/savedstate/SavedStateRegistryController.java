package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.e;

import java.util.Map;

import app.core.IterableMap;
import app.core.SavedStateOwner;

public final class SavedStateRegistryController {

    public final SavedStateOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateRegistryController(SavedStateOwner owner) {
        this.owner = owner;
        this.registry = new SavedStateRegistry();
    }

    /**
     * Attaches a {@link Recreator} to the owner's lifecycle and restores the
     * registry from the given bundle.
     */
    public void performRestore(Bundle bundle) {
        e lifecycle = owner.getLifecycle();
        // The Recreator must be attached while the owner is still INITIALIZED, so a restore at any
        // later stage throws.
        if (lifecycle.b_3 != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during "
                    + "owner's initialization stage");
        }
        lifecycle.a(new Recreator(owner));
        if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (bundle != null) {
            // When bundle is null, savedState keeps its current value. When the bundle lacks this
            // key, getBundle yields null.
            registry.savedState = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        registry.restored = true;
    }

    /**
     * Saves the not yet consumed restored state and the state of all
     * {@link SavedStateRegistry.SavedStateProvider} set via
     * {@link SavedStateRegistry#registerSavedStateProvider(String, SavedStateRegistry.SavedStateProvider)}
     * into the given {@link Bundle outBundle}.
     * @param outBundle the bundle to save the state of the registry to
     */
    public void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        Bundle restoredState = registry.savedState;
        if (restoredState != null) {
            // Restored entries that nobody consumed are carried forward, so they survive another
            // save and restore. A provider writing under the same key overwrites them because
            // providers are written afterwards.
            components.putAll(restoredState);
        }
        IterableMap map = registry.providers;
        IterableMap.EntryIterator iterator = map.new EntryIterator();
        map.iterators.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(),
                    ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        // This key matches the one performRestore reads, so the next restore finds this bundle.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
