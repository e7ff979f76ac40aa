/*
 * Empty deprecated interface that declares no methods.
 */
package app.core;

@Deprecated
public interface LegacyMarker {
}
