// Stand-in for a Dagger-injected data store dependency StoreConfig (type only).
package app.core;

public interface StoreConfig {
}
