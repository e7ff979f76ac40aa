// Stand-in for ConstraintLayout solver's Dependency (update callback).
package app.core;

public interface LayoutListener {
    void onLayoutChanged(LayoutListener dependency);
}
