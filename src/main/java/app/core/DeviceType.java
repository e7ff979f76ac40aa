/*
 * Lists three device kinds, each paired with a lowercase text label.
 */
package app.core;

@Deprecated
public enum DeviceType {
    PHONE("phone"),
    TABLET("tablet"),
    TV("tv");

    public final String label;

    DeviceType(String label) {
        this.label = label;
    }
}
