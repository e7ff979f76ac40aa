/*
 * Runs two checks under Robolectric. One tests clampDimension on a layout run whose other steps
 * are stubbed out. The other tests that removing a child from the undefined notification group
 * returns a closed result.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library fragments' rules that a run can show: size limits and the summary of an emptied group. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    @Test
    public void clampKeepsTheMinimumUnderAMaximum() {
        ConstraintLayoutState widget = new ConstraintLayoutState();
        widget.matchMinWidth = 40;
        widget.matchMaxWidth = 100;
        widget.matchMinHeight = 30;
        widget.matchMaxHeight = 100;
        // Every layout step of the anonymous VerticalRun is empty, so only clampDimension's bounds
        // are exercised.
        WidgetConstraint run = new VerticalRun(widget) {
            public boolean isResolved() {
                return false;
            }

            public void computeSize() {
            }

            public void resolveWidget() {
            }

            public void applyChildren() {
            }

            public void onLayoutChanged(LayoutListener dependency) {
            }
        };
        // The second argument picks width at 0 and height at 1. A size of 10 rises to the minimum,
        // 40 for width or 30 for height, and 150 falls to the maximum of 100.
        assertEquals(40, run.clampDimension(10, 0));
        assertEquals(30, run.clampDimension(10, 1));
        assertEquals(100, run.clampDimension(150, 0));
    }

    @Test
    public void anEmptiedUndefinedGroupHasNoSummaryToRebuild() {
        // With the group undefined and a child removed, the result must come back already closed.
        assertTrue(AppUtils.updateSummaryAfterChildRemoved(RuntimeEnvironment.getApplication(), new NotificationDbHelper(),
                "os_group_undefined", true).isClosed());
    }
}
