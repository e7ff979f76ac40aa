// Stand-in for Dagger's Factory.
package app.core;

public interface Factory {
    Object get();
}
