// Stand-in for Glide's Resource.
package app.core;

public interface Resource<T> {
    T get();
}
