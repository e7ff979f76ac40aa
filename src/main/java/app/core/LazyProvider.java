/*
 * Memoizes another Provider. The first get calls the delegate once under a lock, caches the result
 * and drops the delegate; later calls read the cached value without locking.
 */
package app.core;

public final class LazyProvider<T> implements Provider<T> {
    /**
     * A sentinel distinct from every real value, so a delegate that returns null is still cached
     * and never called twice.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile Provider<T> provider;

    public LazyProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public final T get() {
        Object local = value;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = value;
                if (local == UNINITIALIZED) {
                    value = local = provider.get();
                    provider = null;
                }
            }
        }
        //noinspection unchecked
        return (T) local;
    }
}
