// Stand-in for Glide's Priority (type only).
package app.core;

public enum Priority {
}
