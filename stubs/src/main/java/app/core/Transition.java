// Stand-in for Glide's Transition (type only).
package app.core;

public interface Transition<T> {
}
