/*
 * Keeps a global free list of PoolEntry objects, linked through next and guarded by the class
 * lock. obtain pops the head or creates a new entry when the list is empty. recycle pushes an
 * entry back, and poolSize grows by 8192 for each pooled entry, so at most 8 entries are held
 * (65536 / 8192).
 */
package app.core;

public final class ObjectPool {
   public static PoolEntry sPool = null;
   public static long poolSize = 0L;

   public static void recycle(PoolEntry entry) {
      // Only an entry with no links may be recycled; an entry that is still linked throws
      // IllegalArgumentException.
      if(entry.next == null && entry.prev == null) {
         // Shared entries are dropped and never pooled.
         if(!entry.shared) {
            synchronized(ObjectPool.class) {
               // Pool grows by 8192 per entry up to 65536 in total
               long newSize = poolSize + 8192L;
               // When the pool is full the entry is simply discarded, for example a ninth recycle
               // while 8 entries are held.
               if(newSize <= 65536L) {
                  poolSize = newSize;
                  entry.next = sPool;
                  // pos and limit are reset so the next obtain hands out an empty entry.
                  entry.limit = 0;
                  entry.pos = 0;
                  sPool = entry;
               }
            }
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   public static PoolEntry obtain() {
      synchronized(ObjectPool.class) {
         PoolEntry entry = sPool;
         if(entry != null) {
            sPool = entry.next;
            // The entry is detached from the list, so it passes recycle's unlinked check when it
            // comes back.
            entry.next = null;
            poolSize -= 8192L;
            return entry;
         }
      }

      return new PoolEntry();
   }
}
