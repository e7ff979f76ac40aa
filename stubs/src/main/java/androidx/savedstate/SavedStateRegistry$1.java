// Stand-in for androidx.savedstate's SavedStateRegistry$1: the lifecycle observer that tells the registry when it may save.
package androidx.savedstate;

public final class SavedStateRegistry$1 {
    final SavedStateRegistry registry;

    public SavedStateRegistry$1(SavedStateRegistry registry) {
        this.registry = registry;
    }
}
