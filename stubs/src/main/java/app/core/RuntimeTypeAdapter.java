// Stand-in for Gson's TypeAdapterRuntimeTypeWrapper: passes on to the declared adapter.
package app.core;

import java.lang.reflect.Type;

public final class RuntimeTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter delegate, Type type) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader reader) {
        return delegate.read(reader);
    }

    @Override
    public void write(JsonWriter writer, Object value) {
        delegate.write(writer, value);
    }
}
