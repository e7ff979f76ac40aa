// Stand-in for Play services' OnConnectionFailedListener (type only).
package app.core;

public interface ConnectionFailureListener {
}
