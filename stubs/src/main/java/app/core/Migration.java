// Stand-in for Room's Migration (its version endpoints).
package app.core;

public class Migration {
    public int startVersion;
    public int endVersion;
}
