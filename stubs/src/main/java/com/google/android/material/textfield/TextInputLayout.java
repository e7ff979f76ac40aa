// Stand-in for Material's TextInputLayout: the end-icon switch.
package com.google.android.material.textfield;

public class TextInputLayout {
    /**
     * Does nothing here; the library shows or hides the end icon.
     */
    public void setEndIconVisible(boolean visible) {
    }
}
