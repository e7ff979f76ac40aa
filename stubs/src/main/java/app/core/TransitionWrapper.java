// Stand-in for Glide's wrapping transition (type only).
package app.core;

public final class TransitionWrapper<T> implements Transition<T> {
    public TransitionWrapper(Transition<T> transition) {
    }
}
