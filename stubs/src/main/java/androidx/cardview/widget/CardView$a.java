// Stand-in for androidx CardView's obfuscated delegate CardView$a: its background and shadow padding.
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import app.core.CardHolder;

public class CardView$a implements CardHolder {
    public Drawable a;
    public CardView this$0;

    public void a(int left, int top, int right, int bottom) {
    }
}
