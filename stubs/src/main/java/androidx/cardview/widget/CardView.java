// Stand-in for androidx CardView: the padding settings its shadow delegate reads.
package androidx.cardview.widget;

public class CardView {
    /**
     * Always false here; the library returns what setUseCompatPadding set.
     */
    public boolean getUseCompatPadding() {
        return false;
    }

    public boolean getPreventCornerOverlap() {
        return false;
    }
}
