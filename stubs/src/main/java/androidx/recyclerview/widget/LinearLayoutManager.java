// Stand-in for androidx LinearLayoutManager: the list's orientation (1 = vertical).
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
