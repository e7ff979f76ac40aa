// Stand-in for ConstraintLayout solver's ConstraintWidget: the fields its runs read.
package app.core;

public class ConstraintLayoutState {
    public WidgetConstraint horizontalRun;
    public VerticalRun verticalRun;
    public ConstraintLayoutState parent;
    public float percentWidth;
    public float percentHeight;
    public float dimensionRatio;
    public float horizontalBias;
    public float verticalBias;
    public int matchMinWidth;
    public int matchMaxWidth;
    public int matchMinHeight;
    public int matchMaxHeight;
}
