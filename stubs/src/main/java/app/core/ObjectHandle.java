// Stand-in for Play services' IObjectWrapper (type only).
package app.core;

public interface ObjectHandle {
}
