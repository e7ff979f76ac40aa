// Stand-in for Firebase Messaging's RequestDeduplicator: pending requests by name, and its executor.
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class RequestCache {
    public final Map<String, CompleteEvent> requests = new HashMap<>();
    public Executor executor;
}
