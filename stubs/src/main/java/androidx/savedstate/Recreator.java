// Stand-in for androidx.savedstate's Recreator: the lifecycle observer that recreates saved components (none here).
package androidx.savedstate;

import app.core.SavedStateOwner;

public final class Recreator {
    final SavedStateOwner owner;

    public Recreator(SavedStateOwner owner) {
        this.owner = owner;
    }
}
