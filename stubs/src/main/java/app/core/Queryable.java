// Stand-in for Play services' Continuation (as Firebase Messaging uses it, throwing nothing).
package app.core;

public interface Queryable {
    Object then(CompleteEvent task);
}
