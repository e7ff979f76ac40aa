// Stand-in for Gson's TypeToken: the field's type.
package app.core;

import java.lang.reflect.Type;

public final class FieldTypeInfo {
    public Type type;
}
