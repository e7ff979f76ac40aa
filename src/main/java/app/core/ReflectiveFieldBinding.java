/*
 * Ties one Java field to its JSON property for Gson. Reading decodes with the field's adapter and
 * sets the field reflectively. Writing gets the field value and encodes it. When the binding is
 * not direct, the adapter is wrapped with the declared field type so that the runtime type can be
 * used.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

public final class ReflectiveFieldBinding extends FieldBinding.Base {

    public final Field field;
    public final boolean isDirect;
    public final TypeAdapter typeAdapter;
    public final Gson gson;
    public final TypeToken<?> fieldType;
    public final boolean skipNull;

    public ReflectiveFieldBinding(String name, boolean serialize, boolean deserialize, Field field, boolean isDirect, TypeAdapter typeAdapter, Gson gson, TypeToken<?> fieldType, boolean skipNull) {
        super(name, serialize, deserialize);
        this.field = field;
        this.isDirect = isDirect;
        this.typeAdapter = typeAdapter;
        this.gson = gson;
        this.fieldType = fieldType;
        this.skipNull = skipNull;
    }

    @Override
    public void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
        Object fieldValue = typeAdapter.read(reader);
        // A null decoded value is stored only when skipNull is false; with skipNull true the field
        // keeps whatever the object already held.
        if (fieldValue != null || !skipNull) {
            field.set(value, fieldValue);
        }
    }

    @Override
    public boolean isWritable(Object value) throws IllegalAccessException {
        // False when serialization is off or when the field refers to the owning object itself,
        // which keeps self-references out of the output.
        return serialized && field.get(value) != value;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
        Object fieldValue = field.get(value);
        // When not direct, a new wrapper is created on every write.
        TypeAdapter adapter = isDirect ? typeAdapter : new RuntimeTypeAdapter(gson, typeAdapter, fieldType.getType());
        adapter.write(writer, fieldValue);
    }

}
