// Stand-in for Room's DatabaseConfiguration (type only).
package app.core;

public final class DatabaseConfiguration {
}
