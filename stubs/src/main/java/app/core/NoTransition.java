// Stand-in for Glide's NoTransition.
package app.core;

public final class NoTransition<R> implements Transition<R> {
    public static final NoTransition INSTANCE = new NoTransition();
}
