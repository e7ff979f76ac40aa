/*
 * Serves as either a SQL query with positional arguments or a completion listener, depending on
 * what the constructor received. As a query, getSql returns value as the SQL text and bind walks
 * extra as an Object[] of arguments. As a listener, onComplete passes extra as an Intent to value
 * as an IntentReceiver. Only the methods that match the actual runtime types of the two fields can
 * run without a ClassCastException.
 */
package app.core;

import android.content.Intent;

public final class BindableArgs implements SqlQuery, CompletionListener {
   public final Cloneable extra;
   public final Object value;

   @Override
   public final void bind(SqlBinder binder) {
      if(this.extra != null) {
         // In the query role, extra must be an Object[]; a null extra binds nothing.
         Object[] args = (Object[])this.extra;
         int length = args.length;
         int i = 0;

         int index;
         // index runs one ahead of i and is incremented before each bind, so the first argument
         // binds at position 1 and the third at position 3.
         for(index = 0; i < length; ++i) {
            Object arg = args[i];
            ++index;
            if(arg == null) {
               binder.bindNull(index);
            } else if(arg instanceof byte[]) {
               binder.bindBlob(index, (byte[])arg);
            } else {
               long longValue;
               // Float and Double widen to double for bindDouble; every other supported type
               // either becomes a long or takes its own bind call.
               if(!(arg instanceof Float) && !(arg instanceof Double)) {
                  if(arg instanceof Long) {
                     longValue = ((Long)arg).longValue();
                  } else if(arg instanceof Integer) {
                     longValue = (long)((Integer)arg).intValue();
                  } else if(arg instanceof Short) {
                     longValue = (long)((Short)arg).shortValue();
                  } else if(arg instanceof Byte) {
                     longValue = (long)((Byte)arg).byteValue();
                  } else if(arg instanceof String) {
                     binder.bindString(index, (String)arg);
                     // Strings are already bound, so continue skips the shared bindLong below.
                     continue;
                  } else {
                     if(!(arg instanceof Boolean)) {
                        // Any other type, such as a Character, aborts the whole bind, and the
                        // message names the 1-based index of that argument.
                        throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                     }

                     // Booleans are stored as integers: true binds 1 and false binds 0.
                     longValue = ((Boolean)arg).booleanValue()?1L:0L;
                  }

                  binder.bindLong(index, longValue);
               } else {
                  double doubleValue;
                  if(arg instanceof Float) {
                     doubleValue = (double)((Float)arg).floatValue();
                  } else {
                     doubleValue = ((Double)arg).doubleValue();
                  }

                  binder.bindDouble(index, doubleValue);
               }
            }
         }
      }

   }

   public BindableArgs(Object value, Cloneable extra) {
      this.value = value;
      this.extra = extra;
   }

   @Override
   public final void onComplete(CompleteEvent event) {
      ((IntentReceiver)this.value).onReceive((Intent)this.extra);
   }

   @Override
   public final String getSql() {
      // In the query role, value must be a String holding the SQL text.
      return (String)this.value;
   }
}
