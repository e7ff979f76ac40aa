package androidx.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import app.core.IterableMap;
import app.core.SavedStateOwner;

/**
 * Stores the state of UI components that opt in to saving their states
 * through registered {@link SavedStateProvider}s, and hands restored state
 * back by key.
 */
@SuppressLint("RestrictedApi")
public final class SavedStateRegistry {

    public IterableMap<String, SavedStateProvider> providers =
            new IterableMap<>();

    public Bundle savedState;
    /**
     * Set to true by the controller's performRestore, which also refuses to restore a second time.
     */
    public boolean restored;

    public SavedStateRegistry() {
    }

    /**
     * Consume restored state for this key. The stored copy is removed.
     * Can be called only after the registry has been restored.
     * @param key name used to save data in a {@link Bundle}
     * @return bundle saved under this key or {@code null} if nothing was saved.
     */
    public Bundle consumeRestoredStateForKey(String key) {
        // Restored state exists only after performRestore sets restored. Reading earlier would
        // return null for keys that were in fact saved, so the call throws instead.
        if (!restored) {
            throw new IllegalStateException("You can consumeRestoredStateForKey "
                    + "only after super.onCreate of corresponding component");
        }
        Bundle copy = null;
        if (savedState != null) {
            copy = savedState.getBundle(key);
            savedState.remove(key);
            // Dropping the emptied bundle lets performSave skip copying restored state once every
            // key has been consumed.
            if (savedState.isEmpty()) {
                savedState = null;
            }
        }
        return copy;
    }

    /**
     * Registers a {@link SavedStateProvider} that will provide data to save later.
     * @param key name for the data when saved
     * @param provider provider that provides data to save
     */
    public void registerSavedStateProvider(String key, SavedStateProvider provider) {
        // putIfAbsent keeps the first provider. A second registration under the same key throws
        // instead of replacing it.
        SavedStateProvider previous = providers.putIfAbsent(key, provider);
        if (previous != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is"
                    + " already registered");
        }
    }

    /**
     * Callback that receives the owner of the registry.
     */
    public interface OnAttachedListener {
        void onAttached(SavedStateOwner owner);
    }

    /**
     * Interface marking a class that contributes to savedState.
     */
    public interface SavedStateProvider {
        /**
         * Called to retrieve a state from a SavedStateProvider to be saved
         * into a Bundle.
         * @return Application specific state to be saved
         */
        Bundle saveState();
    }
}
