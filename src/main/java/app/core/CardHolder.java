/*
 * Empty marker type; AppUtils.updateCardPadding casts its argument on to CardView$a.
 */
package app.core;

public interface CardHolder {
}
