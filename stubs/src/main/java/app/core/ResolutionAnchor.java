// Stand-in for ConstraintLayout solver's DependencyNode: a position resolved once.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ResolutionAnchor {
    public final List<ResolutionAnchor> targets = new ArrayList<>();
    public final List<ResolutionAnchor> dependencies = new ArrayList<>();
    public int margin;
    public int marginFactor;
    public DimensionState marginDependency;
    public boolean resolved;
    public int value;

    public ResolutionAnchor(WidgetConstraint run) {
    }

    /**
     * Unlike ConstraintLayout's DependencyNode, does not update its dependencies.
     */
    public void resolve(int value) {
        this.value = value;
        resolved = true;
    }
}
