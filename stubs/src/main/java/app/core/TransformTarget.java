// Stand-in for a library's transform value type (type only).
package app.core;

public interface TransformTarget {
}
