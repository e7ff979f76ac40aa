/*
 * Handles a received broadcast. If the intent carries an Intent under the "wrapped_intent" extra,
 * that inner intent goes to handleWrappedIntent; otherwise the outer intent goes to handleIntent.
 * For async handling the result code is set on the pending result. The pending result is finished
 * whether handling returns or throws.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public final class WrappedIntentRunnable implements Runnable {
	public final BroadcastHandler handler;
	public final boolean async;
	public final Context context;
	public final Intent intent;
	public final BroadcastReceiver.PendingResult pendingResult;

	public WrappedIntentRunnable(BroadcastHandler handler, Intent intent, Context context, boolean async, BroadcastReceiver.PendingResult pendingResult) {
		this.handler = handler;
		this.intent = intent;
		this.context = context;
		this.async = async;
		this.pendingResult = pendingResult;
	}

	@Override
	public final void run() {
		BroadcastHandler handler = this.handler;
		Intent intent = this.intent;
		Context context = this.context;
		boolean async = this.async;
		BroadcastReceiver.PendingResult pendingResult = this.pendingResult;

		try {
			Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");

			Intent wrappedIntent = null;
			// A missing extra, or one that is not an Intent, falls back to handling the outer
			// intent.
			if (parcelableExtra instanceof Intent) {
				wrappedIntent = (Intent) parcelableExtra;
			}

			int resultCode;

			if (wrappedIntent != null) {
				resultCode = handler.handleWrappedIntent(context, wrappedIntent);
			} else {
				resultCode = handler.handleIntent(context, intent);
			}

			if (async) {
				// The result code is recorded only when async is set; otherwise it is discarded.
				pendingResult.setResultCode(resultCode);
			}
		}
		finally {
			// Finishing in finally means the broadcast is released even when a handler throws.
			pendingResult.finish();
		}
	}
}
