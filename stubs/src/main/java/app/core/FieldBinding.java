// Stand-in for Gson's ReflectiveTypeAdapterFactory bound-field base.
package app.core;

public final class FieldBinding {
    public abstract static class Base {
        public final boolean serialized;

        public Base(String name, boolean serialized, boolean deserialized) {
            this.serialized = serialized;
        }

        public abstract void read(JsonReader reader, Object value) throws IllegalAccessException;

        public abstract void write(JsonWriter writer, Object value) throws IllegalAccessException;

        public abstract boolean isWritable(Object value) throws IllegalAccessException;
    }
}
