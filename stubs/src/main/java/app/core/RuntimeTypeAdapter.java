// Stand-in for Gson's TypeAdapterRuntimeTypeWrapper: passes on to the declared adapter.
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class RuntimeTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter delegate, Type type) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return delegate.read(reader);
    }

    /**
     * Always uses the delegate; Gson's wrapper may choose an adapter for the value's runtime
     * class.
     */
    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        delegate.write(writer, value);
    }
}
