// Stand-in for a Dagger-injected data store dependency KeySpec (type only).
package app.core;

public interface KeySpec {
}
