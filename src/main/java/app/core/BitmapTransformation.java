/*
 * Base class for bitmap transformations. transform checks the requested size and replaces
 * Integer.MIN_VALUE with the source's own width or height. It then runs the subclass's
 * transformBitmap with the shared pool and wraps the result as a resource.
 */
package app.core;

import android.graphics.Bitmap;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
   public BitmapPool bitmapPool;

   public BitmapTransformation(BitmapPool bitmapPool) {
      this.bitmapPool = bitmapPool;
   }

   @Override
   public final Resource<Bitmap> transform(Resource<Bitmap> resource, int width, int height) {
      if (SizeUtils.isValidDimensions(width, height)) {
         Bitmap original = resource.get();
         // The error message below treats non-positive sizes other than Target.SIZE_ORIGINAL as
         // invalid. A MIN_VALUE that reaches here is replaced by the source bitmap's own
         // dimension.
         if (width == Integer.MIN_VALUE) {
            width = original.getWidth();
         }

         if (height == Integer.MIN_VALUE) {
            height = original.getHeight();
         }

         Bitmap transformed = this.transformBitmap(width, height, original, this.bitmapPool);
         Resource<Bitmap> result;
         // If the same bitmap comes back, the original resource object is kept. A null result
         // stays null, and any new bitmap gets a fresh BitmapResource tied to the pool.
         if (original.equals(transformed)) {
            result = resource;
         } else if (transformed == null) {
            result = null;
         } else {
            result = new BitmapResource(transformed, this.bitmapPool);
         }

         return result;
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Cannot apply transformation on width: ");
         message.append(width);
         message.append(" or height: ");
         message.append(height);
         message.append(" less than or equal to zero and not Target.SIZE_ORIGINAL");
         throw new IllegalArgumentException(message.toString());
      }
   }

   /**
    * Implementations may return source itself to mean the bitmap is unchanged.
    */
   public abstract Bitmap transformBitmap(int width, int height, Bitmap source, BitmapPool pool);
}
