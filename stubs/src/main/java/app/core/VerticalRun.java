// Stand-in for ConstraintLayout solver's VerticalWidgetRun: adds the baseline anchor.
package app.core;

public abstract class VerticalRun extends WidgetConstraint {
    public ResolutionAnchor baseline;

    public VerticalRun(ConstraintLayoutState widget) {
        super(widget);
    }
}
