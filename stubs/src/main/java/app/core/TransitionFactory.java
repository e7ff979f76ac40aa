// Stand-in for Glide's TransitionFactory.
package app.core;

public interface TransitionFactory<T> {
    Transition<T> build(boolean dataSourceIsLocal, boolean isFirstResource);
}
