// Stand-in for Gson's ReflectiveTypeAdapterFactory bound-field base.
package app.core;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FieldBinding {
    public abstract static class Base {
        public final boolean serialized;

        /**
         * Name and deserialized are dropped; Gson's bound field keeps them.
         */
        public Base(String name, boolean serialized, boolean deserialized) {
            this.serialized = serialized;
        }

        public abstract void read(JsonReader reader, Object value) throws IOException, IllegalAccessException;

        public abstract void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

        public abstract boolean isWritable(Object value) throws IllegalAccessException;
    }
}
