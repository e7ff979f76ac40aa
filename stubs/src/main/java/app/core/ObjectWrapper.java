// Stand-in for Play services' ObjectWrapper: no object is ever wrapped.
package app.core;

public final class ObjectWrapper {
    public static Object unwrap(ObjectHandle handle) {
        // Always null here; the real unwrap returns the wrapped object.
        return null;
    }
}
