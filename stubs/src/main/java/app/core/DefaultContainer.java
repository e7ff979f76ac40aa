// Stand-in for a library's default (empty) container.
package app.core;

public final class DefaultContainer<T> {
}
