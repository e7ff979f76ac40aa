/*
 * Serves an in-memory byte array as data. Each loadData call returns a new ByteArrayInputStream
 * over the same array and ignores priority, so cancel and cleanup have nothing to release.
 */
package app.core;

import java.io.ByteArrayInputStream;

public final class ByteArrayDataFetcher implements DataFetcher {
   public final byte[] bytes;
   public final String id;

   public ByteArrayDataFetcher(byte[] bytes, String id) {
      this.bytes = bytes;
      this.id = id;
   }

   @Override
   public final Object loadData(Priority priority) {
      return new ByteArrayInputStream(this.bytes);
   }

   @Override
   public final void cancel() {
   }

   @Override
   public final void cleanup() {
   }

   @Override
   public final String getId() {
      return this.id;
   }
}
