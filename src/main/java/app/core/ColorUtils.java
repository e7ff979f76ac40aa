/*
 * Sets a TextView's colour from a colour resource looked up through the given Context.
 */
package app.core;

import android.content.Context;
import android.widget.TextView;

public final class ColorUtils {
    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
