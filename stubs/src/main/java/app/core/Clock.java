// Stand-in for WorkManager's Clock (type only).
package app.core;

public interface Clock {
}
