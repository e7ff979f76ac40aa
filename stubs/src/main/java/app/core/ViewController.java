// Stand-in for a library's view controller (position updates).
package app.core;

public interface ViewController {
    void applyPosition(int position);
}
