// Stand-in for Firebase's bundle-filtering continuation (type only).
package app.core;

public final class BundleFilterContinuation implements ContinuationHandler {
}
