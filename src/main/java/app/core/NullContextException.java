/*
 * Unchecked exception for a null context, with either a fixed message or a wrapped cause.
 */
package app.core;

public final class NullContextException extends RuntimeException {
   public NullContextException() {
      super("Context cannot be null");
   }

   public NullContextException(Throwable cause) {
      super(cause);
   }
}
