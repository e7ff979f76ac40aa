// Stand-in for a Dagger-injected data store dependency DataSource (type only).
package app.core;

public interface DataSource {
}
