/*
 * Unchecked exception for texture loading, with a message and an optional ClassCastException
 * cause.
 */
package app.core;

public final class TextureLoadException extends RuntimeException {
   public TextureLoadException(String message) {
      super(message);
   }

   public TextureLoadException(String message, ClassCastException cause) {
      super(message, cause);
   }
}
