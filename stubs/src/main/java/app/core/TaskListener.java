// Stand-in for Play services' task listener (type only).
package app.core;

public interface TaskListener {
}
