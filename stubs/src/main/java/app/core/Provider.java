// Stand-in for javax.inject/Dagger's Provider.
package app.core;

public interface Provider<T> {
    T get();
}
