/*
 * Runnable that carries two untyped objects and an int kind that selects what run does. Kind 0
 * adds a view unwrapped from an ObjectHandle to a holder's frame. Kind 1 asks an AdLoaderClient's
 * service to load an ad. Any other kind, including the 3 set by the two-argument constructor,
 * filters a completed task's Bundle and passes the outcome to a listener. primary and secondary
 * must have the types each branch casts them to.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.zzcgp;

import java.util.concurrent.CancellationException;

public final class TaskRunnable implements Runnable {
    public final Object primary;
    public final Object secondary;
    public final int kind;

    public TaskRunnable(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AdFrameHolder holder = (AdFrameHolder) this.primary;
                ObjectHandle wrapped = (ObjectHandle) this.secondary;
                holder.frame.addView((View) ObjectWrapper.unwrap(wrapped));
                return;
            }
            case 1: {
                AdLoaderClient loaderClient = (AdLoaderClient) this.primary;
                AdRequestData request = (AdRequestData) this.secondary;
                try {
                    // The request is converted with the client's context before the remote call. A
                    // RemoteException is passed to zzcgp.zzh with a message, and the load is
                    // dropped.
                    loaderClient.service.loadAd(AdRequestConverter.toParcel(loaderClient.context, request));
                    return;
                } catch (RemoteException e) {
                    zzcgp.zzh("Failed to load ad.", e);
                    return;
                }
            }
            default: {
                ResultTask resultTask;
                try {
                    // The listener's continuation must be a BundleFilterContinuation. getResult
                    // may throw, which sends control to the catch blocks below.
                    ContinuationHandler handler = ((ContinuationListener) this.secondary).continuation;
                    Object result = ((CompleteEvent) this.primary).getResult();
                    BundleFilterContinuation filter = (BundleFilterContinuation) handler;
                    // Calling getClass throws NullPointerException when the handler is null,
                    // before any result is built.
                    filter.getClass();
                    Bundle resultBundle = (Bundle) result;
                    Bundle bundle;
                    // A bundle that contains google.messenger is replaced by null; any other
                    // bundle, or null itself, passes through unchanged.
                    if (resultBundle != null && resultBundle.containsKey("google.messenger")) {
                        bundle = null;
                    } else {
                        bundle = resultBundle;
                    }
                    resultTask = new ResultTask<>();
                    resultTask.setResult(bundle);
                } catch (TaskExecutionException e) {
                    // These catches must stay ahead of the Exception catch. A
                    // TaskExecutionException is unwrapped so the listener sees the underlying
                    // Exception; if the cause is not an Exception, the wrapper itself is reported.
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationListener) this.secondary).onFailure((Exception) e.getCause());
                        return;
                    }
                    ((ContinuationListener) this.secondary).onFailure(e);
                    return;
                } catch (CancellationException e) {
                    ((ContinuationListener) this.secondary).onCanceled();
                    return;
                } catch (Exception e) {
                    ((ContinuationListener) this.secondary).onFailure(e);
                    return;
                }
                // The new task already holds its result from setResult. The listener is registered
                // for success, failure and cancel with TaskExecutors.immediate.
                DirectExecutor immediateExecutor = TaskExecutors.immediate;
                resultTask.addOnSuccessListener(immediateExecutor, (ContinuationListener) this.secondary);
                resultTask.addOnFailureListener(immediateExecutor, (ContinuationListener) this.secondary);
                resultTask.addOnCanceledListener(immediateExecutor, (ContinuationListener) this.secondary);
                return;
            }
        }
    }

    /**
     * Fixes kind to 3, which run handles in its default branch. Note that the listener goes into
     * secondary and the event into primary, the reverse of the argument order.
     */
    public TaskRunnable(Object listener, Object event) {
        this.kind = 3;
        this.secondary = listener;
        this.primary = event;
    }
}
