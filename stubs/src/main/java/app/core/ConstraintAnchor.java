// Stand-in for ConstraintLayout solver's ConstraintAnchor: its target, owner, side and margin.
package app.core;

public class ConstraintAnchor {
    public ConstraintAnchor target;
    public ConstraintLayoutState owner;
    public Type type;

    public int getMargin() {
        // Always 0 here; the solver's anchor returns its set margin.
        return 0;
    }

    public enum Type {
        NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE
    }
}
