// Stand-in for Glide's ViewAnimationFactory animation source (Factory has no abstract method).
package app.core;

public final class Transitions {
    public interface Factory {
    }
}
