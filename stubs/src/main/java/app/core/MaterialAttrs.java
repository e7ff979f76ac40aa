// Stand-in for Material's MaterialAttributes.resolveOrThrow: a theme attribute's value.
package app.core;

import android.content.Context;
import android.util.TypedValue;

public final class MaterialAttrs {
    public static int resolveOrThrow(Context context, String component, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(component + " requires a value for attribute " + attr);
        }
        return value.data;
    }
}
