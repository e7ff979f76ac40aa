// Stand-in for Firebase Messaging's request-cache continuation: yields nothing.
package app.core;

public final class CacheCompletion implements TaskContinuation {
    public CacheCompletion(int kind, RequestCache cache, String name) {
    }

    @Override
    public Object then(CompleteEvent task) {
        return null;
    }
}
