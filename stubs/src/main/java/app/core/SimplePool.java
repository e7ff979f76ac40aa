// Stand-in for androidx.core's Pools.SimplePool: keeps up to maxSize released objects.
package app.core;

public class SimplePool<T> {
    public final Object[] pool;
    public int size;

    public SimplePool(int maxSize) {
        pool = new Object[maxSize];
    }

    public T acquire() {
        return size == 0 ? null : (T) pool[--size];
    }

    /**
     * No duplicate check here; Pools.SimplePool throws if the instance is already pooled.
     */
    public boolean release(T instance) {
        if (size == pool.length) {
            return false;
        }
        pool[size++] = instance;
        return true;
    }
}
