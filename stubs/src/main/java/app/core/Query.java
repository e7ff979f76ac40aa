// Stand-in for greenDAO's Query as the orphan TypedQuery names it (type only).
package app.core;

public interface Query<T> {
}
