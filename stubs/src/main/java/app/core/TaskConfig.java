// Stand-in for a library's task configuration (type only).
package app.core;

public interface TaskConfig {
}
