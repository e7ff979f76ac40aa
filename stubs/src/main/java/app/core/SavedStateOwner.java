// Stand-in for androidx's SavedStateRegistryOwner: a component with a lifecycle.
package app.core;

import androidx.lifecycle.e;

public interface SavedStateOwner {
    e getLifecycle();
}
