// Stand-in for ConstraintLayout solver's DimensionDependency: a size, with its wrap value.
package app.core;

public class DimensionState extends ResolutionAnchor {
    public int wrapValue;

    public DimensionState(WidgetConstraint run) {
        super(run);
    }
}
