// Stand-in for androidx.arch.core's SafeIterableMap: an ordered map with trackable iterators.
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableMap<K, V> extends LinkedHashMap<K, V> {
    public final WeakHashMap<EntryIterator, Boolean> iterators = new WeakHashMap<>();

    /**
     * Never added to iterators, unlike androidx, which registers each.
     */
    public class EntryIterator implements Iterator<Map.Entry<K, V>> {
        public final Iterator<Map.Entry<K, V>> entries = entrySet().iterator();

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public Map.Entry<K, V> next() {
            return entries.next();
        }
    }
}
