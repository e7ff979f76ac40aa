// Stand-in for Play services' ConnectionCallbacks (type only).
package app.core;

public interface ConnectionCallback {
}
