/*
 * A BaseHolder subclass whose only constructor passes null to the base.
 */
package app.core;

public final class DefaultHolder extends BaseHolder {
    protected DefaultHolder() {
        super(null);
    }
}
