/*
 * Pool created with size 12 whose acquire and release each run under one lock object, so
 * concurrent callers take turns.
 */
package app.core;

public final class SynchronizedPool<T> extends SimplePool<T> {
	public final Object lock = new Object();

	public SynchronizedPool() {
		super(12);
	}

	@Override
	public final T acquire() {
		synchronized (lock) {
			return super.acquire();
		}
	}

	@Override
	public final boolean release(T instance) {
		synchronized (lock) {
			return super.release(instance);
		}
	}
}
