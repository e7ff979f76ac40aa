/*
 * Task callback whose behaviour depends on kind. As a completion listener, it removes its listener
 * from the registry. As a continuation, kind 0 sends a bundle through a messenger handler when the
 * previous result contains "google.messenger". Any other kind requests a token for a request name,
 * and the messaging request cache lets calls for the same name share one in-flight task.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TaskCompletionHandler implements CompleteListener, Queryable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public TaskCompletionHandler(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    public TaskCompletionHandler(TaskListenerRegistry registry, TaskListener listener) {
        // The registry and listener are stored in argument and owner, which onComplete casts back.
        this.kind = 1;
        this.argument = registry;
        this.owner = listener;
    }

    @Override
    public void onComplete(CompleteEvent task) {
        ((TaskListenerRegistry) this.argument).listeners.remove((TaskListener) this.owner);
    }

    @Override
    public Object then(CompleteEvent task) {
        switch (kind) {
            case 0: {
                MessengerHandler handler = (MessengerHandler) owner;
                Bundle data = (Bundle) argument;
                // On failure, or when the key is absent, the original task is returned unchanged.
                if (task.isSuccessful()) {
                    BaseBundle bundle = (Bundle) task.getResult();
                    if (bundle != null && bundle.containsKey("google.messenger")) {
                        QueuedTask tasks = handler.sendMessage(data);
                        // A new task source is completed by a forwarder from the sent message's
                        // task, and that source replaces the task that is returned.
                        QueuedTask<Bundle> taskCompletionSource = new QueuedTask<>();
                        CompleteListener monitor = new TaskCompletionForwarder<>(taskCompletionSource);
                        tasks.task.addOnCompleteListener(monitor);
                        tasks.finish();
                        task = taskCompletionSource;
                    }
                }
                return task;
            }
            default: {
                FirebaseMessaging messaging = (FirebaseMessaging) owner;
                String requestName = (String) argument;
                RequestCache cache = messaging.requestDeduplicator;
                // Lookup and insert happen under the cache lock, so two callers for the same name
                // get the same task instead of starting two requests.
                synchronized (cache) {
                    CompleteEvent ongoing = cache.requests.getOrDefault(requestName, null);
                    if (ongoing != null) {
                        return ongoing;
                    }
                    TokenClient client = messaging.gmsRpc;
                    // Sends the previous task's result with the sender id, scope "*" and empty
                    // extras; the token callback runs inline, and the cache completion runs on the
                    // cache executor.
                    ongoing = client.requestToken(
                            (String) task.getResult(),
                            TokenUtils.senderId(client.context), "*",
                            new Bundle()).continueWith(
                            Runnable::run, new TokenCallback(client))
                            .continueWithTask(cache.executor,
                                    new CacheCompletion(2, cache, requestName));
                    cache.requests.put(requestName, ongoing);
                    return ongoing;
                }
            }

        }
    }

}
