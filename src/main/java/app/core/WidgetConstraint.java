/*
 * Holds one axis of a widget's layout resolution: a start anchor, an end anchor and a size, each
 * resolved to a number. Anchors are linked into a dependency graph through addTarget and
 * connectAnchors. These record the targets an anchor reads and, on each target, the anchors that
 * depend on it. resolveBetween places the run between two constraint anchors once both targets
 * have values: it first resolves the size by matchMode when type is 3, then sets the start by bias
 * and the end at start plus size. clampDimension applies the owner's min and max limits.
 */
package app.core;

public abstract class WidgetConstraint implements LayoutListener {
    public ConstraintLayoutState parentLayout;
    /**
     * Read by resolveBetween when type is 3: 0 fills the available space, 1 wraps, 2 takes a
     * percent of the parent, and 3 follows the dimension ratio.
     */
    public int matchMode;
    public ResolutionAnchor startAnchor, endAnchor;
    public DimensionState dimension;
    public int offset;
    public boolean needsUpdate;
    public int type;
    public LayoutContainer layoutContainer;
    public int priority;
    public abstract boolean isResolved();

    public abstract void computeSize();

    public abstract void resolveWidget();

    public abstract void applyChildren();
    /**
     * Starts with fresh anchors and an unresolved dimension. The owning layout state is later read
     * for bias, percent, ratio and min/max limits.
     */
    public WidgetConstraint(final ConstraintLayoutState parentLayout) {
        this.dimension = new DimensionState(this);
        this.offset = 0;
        this.needsUpdate = false;
        this.startAnchor = new ResolutionAnchor(this);
        this.endAnchor = new ResolutionAnchor(this);
        this.priority = 1;
        this.parentLayout = parentLayout;
    }

    /**
     * Makes resolutionAnchor depend on target at a fixed margin and registers the reverse link on
     * target. A later call overwrites margin, so one anchor keeps a single margin across all its
     * targets.
     */
    public static void addTarget(final ResolutionAnchor resolutionAnchor, final ResolutionAnchor target, final int margin) {
        resolutionAnchor.targets.add(target);
        resolutionAnchor.margin = margin;
        target.dependencies.add(resolutionAnchor);
    }

    /**
     * Maps the target's side, by enum ordinal, to an anchor on the target widget's runs: 1 and 3
     * give horizontal start and end, 2 and 4 give vertical start and end, and 5 gives the vertical
     * baseline. Any other ordinal, or no target, gives null.
     */
    public static ResolutionAnchor findTargetAnchor(final ConstraintAnchor constraintAnchor) {
        if (constraintAnchor.target == null) {
            return null;
        }
        final ConstraintLayoutState owner = constraintAnchor.target.owner;
        switch (constraintAnchor.target.type.ordinal()) {
            case 1: {
                return owner.horizontalRun.startAnchor;
            }
            case 2: {
                return owner.verticalRun.startAnchor;
            }
            case 3: {
                return owner.horizontalRun.endAnchor;
            }
            case 4: {
                return owner.verticalRun.endAnchor;
            }
            case 5: {
                return owner.verticalRun.baseline;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Unlike findTargetAnchor, the run is chosen by orientation (0 horizontal, otherwise vertical)
     * rather than by side. Ordinals 1 and 2 give its start, 3 and 4 give its end, and anything
     * else, ordinal 5 included, gives null.
     */
    public static ResolutionAnchor findBaseAnchor(final ConstraintAnchor constraintAnchor, int orientation) {
        if (constraintAnchor.target == null) {
            return null;
        }
        final ConstraintLayoutState owner = constraintAnchor.target.owner;
        WidgetConstraint widgetConstraint;
        if (orientation == 0) {
            widgetConstraint = owner.horizontalRun;
        } else {
            widgetConstraint = owner.verticalRun;
        }
        switch (constraintAnchor.target.type.ordinal()) {
            case 3:
            case 4: {
                return widgetConstraint.endAnchor;
            }
            case 1:
            case 2: {
                return widgetConstraint.startAnchor;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Empty by default, so a run that does not override it ignores layout change notifications.
     */
    @Override
    public void onLayoutChanged(final LayoutListener layoutListener) {
    }

    /**
     * Instead of a fixed margin, records a factor and the DimensionState the margin depends on. It
     * also lists this run's own dimension among the targets and registers on both target and
     * dependency, so either of them can reach this anchor.
     */
    public final void connectAnchors(final ResolutionAnchor resolutionAnchor, final ResolutionAnchor target, final int factor, final DimensionState dependency) {
        resolutionAnchor.targets.add(target);
        resolutionAnchor.targets.add(this.dimension);
        resolutionAnchor.marginFactor = factor;
        resolutionAnchor.marginDependency = dependency;
        target.dependencies.add(resolutionAnchor);
        dependency.dependencies.add(resolutionAnchor);
    }

    // Places this run between two anchors once both of their targets are resolved.
    public final void resolveBetween(final ConstraintAnchor start, final ConstraintAnchor end, final int orientation) {
        // Precondition: both anchors need targets of a handled side, because the results are
        // dereferenced below without a null check.
        final ResolutionAnchor startTarget = findTargetAnchor(start);
        final ResolutionAnchor endTarget = findTargetAnchor(end);
        if (!startTarget.resolved || !endTarget.resolved) {
            return;
        }
        // Example: a start target at 100 with margin 8 and an end target at 500 with margin 12
        // give startPosition 108, endPosition 488 and availableSpace 380.
        final int startValue = startTarget.value;
        int startPosition = start.getMargin() + startValue;
        int endPosition = endTarget.value - end.getMargin();
        final int availableSpace = endPosition - startPosition;
        // type 3: the size is computed from constraints
        if (!this.dimension.resolved && this.type == 3) {
            switch (this.matchMode) {
                case 0: {
                    // Fill takes all the available space and then clamps it; for example, 380 with
                    // a max width of 300 becomes 300.
                    this.dimension.resolve(this.clampDimension(availableSpace, orientation));
                    break;
                }
                case 1: {
                    // Wrap uses the clamped wrap size but never exceeds the space; for example,
                    // wrap 450 in 380 gives 380.
                    this.dimension.resolve(Math.min(this.clampDimension(this.dimension.wrapValue, orientation), availableSpace));
                    break;
                }
                case 2: {
                    // percentage of the parent's size
                    final ConstraintLayoutState parentWidget = this.parentLayout.parent;
                    if (parentWidget != null) {
                        final DimensionState dimensionState = ((orientation == 0) ? parentWidget.horizontalRun : parentWidget.verticalRun).dimension;
                        if (dimensionState.resolved) {
                            float percent;
                            if (orientation == 0) {
                                percent = this.parentLayout.percentWidth;
                            } else {
                                percent = this.parentLayout.percentHeight;
                            }
                            // Adding 0.5 rounds positive values to the nearest integer; for
                            // example, parent 999 at 0.5 gives 499.5, which is stored as 500
                            // before clamping.
                            final int percentSize = (int)(dimensionState.value * percent + 0.5f);
                            this.dimension.resolve(this.clampDimension(percentSize, orientation));
                            break;
                        }
                        // While the parent size is unknown, the size stays unresolved, so the run
                        // is not placed on this call.
                        break;
                    }
                    break;
                }
                case 3: {
                    // ratio of the other dimension, unless both dimensions use a ratio
                    final ConstraintLayoutState parentLayout = this.parentLayout;
                    final WidgetConstraint horizontalRun = parentLayout.horizontalRun;
                    if (horizontalRun.type != 3 || horizontalRun.matchMode != 3
                            || parentLayout.verticalRun.type != 3 || parentLayout.verticalRun.matchMode != 3) {
                        final WidgetConstraint widgetConstraint = (orientation == 0) ? parentLayout.verticalRun : horizontalRun;
                        final DimensionState otherDimension = widgetConstraint.dimension;
                        if (otherDimension.resolved) {
                            final float ratio = parentLayout.dimensionRatio;
                            float size;
                            // The ratio is width over height: a vertical run divides the known
                            // width by it, and a horizontal run multiplies the known height. For
                            // example, ratio 2 with width 300 gives height 150. Unlike the other
                            // modes, this result is not passed through clampDimension.
                            if (orientation == 1) {
                                size = otherDimension.value / ratio;
                            }
                            else {
                                size = ratio * otherDimension.value;
                            }
                            this.dimension.resolve((int)(size + 0.5f));
                            break;
                        }
                        break;
                    }
                    break;
                }
            }
        }
        if (!this.dimension.resolved) {
            return;
        }
        final int size = this.dimension.value;
        // On an exact fit, the anchors take the computed positions directly and bias is skipped.
        if (size == availableSpace) {
            this.startAnchor.resolve(startPosition);
            this.endAnchor.resolve(endPosition);
            return;
        }
        float bias;
        if (orientation == 0) {
            bias = this.parentLayout.horizontalBias;
        } else {
            bias = this.parentLayout.verticalBias;
        }
        // When both sides target the same anchor, the margins are dropped and the run is centered
        // on that anchor.
        if (startTarget == endTarget) {
            startPosition = startTarget.value;
            endPosition = endTarget.value;
            bias = 0.5f;
        }
        // Example: positions 108 and 488, size 200 and bias 0.3 give freeSpace 180, a start of
        // (int)(54 + 108.5) = 162 and an end of 362. A size larger than the space makes freeSpace
        // negative, and the cast then truncates toward zero.
        final int freeSpace = endPosition - startPosition - size;
        this.startAnchor.resolve((int)(freeSpace * bias + (startPosition + 0.5f)));
        this.endAnchor.resolve(this.startAnchor.value + this.dimension.value);
    }

    /**
     * Raises size to the minimum, then caps it at the maximum only when the maximum is positive,
     * so a max of 0 means no limit. For example, min 50, max 0 and size 20 give 50; min 0, max 300
     * and size 380 give 300.
     */
    public final int clampDimension(int size, final int orientation) {
        if (orientation == 0) {
            final int maxSize = this.parentLayout.matchMaxWidth;
            int max = Math.max(this.parentLayout.matchMinWidth, size);
            if (maxSize > 0) {
                max = Math.min(maxSize, max);
            }
            if (max != size) {
                size = max;
            }
            return size;
        }
        final int maxSize = this.parentLayout.matchMaxHeight;
        int max = Math.max(this.parentLayout.matchMinHeight, size);
        if (maxSize > 0) {
            max = Math.min(maxSize, max);
        }
        if (max != size) {
            size = max;
        }
        return size;
    }

    /**
     * Returns 0 while the size is unresolved, so a caller cannot tell an unresolved run from a
     * zero-sized one.
     */
    public long getResolvedSize() {
        if (this.dimension.resolved) {
            return this.dimension.value;
        }
        return 0L;
    }
}
