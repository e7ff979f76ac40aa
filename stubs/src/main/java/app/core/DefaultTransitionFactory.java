// Stand-in for Glide's ViewAnimationFactory: builds no animation.
package app.core;

public final class DefaultTransitionFactory<T> implements TransitionFactory<T> {
    public DefaultTransitionFactory(Transitions.Factory animation) {
    }

    @Override
    public Transition<T> build(boolean dataSourceIsLocal, boolean isFirstResource) {
        // Glide animates a first load not from memory; this never does.
        return (Transition<T>) NoTransition.INSTANCE;
    }
}
