// Stand-in for Gson's TypeAdapter (reads and writes throw no checked exception here).
package app.core;

public abstract class TypeAdapter {
    public abstract Object read(JsonReader reader);

    public abstract void write(JsonWriter writer, Object value);
}
