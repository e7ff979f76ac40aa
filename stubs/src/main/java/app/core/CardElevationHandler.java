// Stand-in for CardView's CardViewImpl (padding update).
package app.core;

public interface CardElevationHandler {
    void updateCardPadding(CardHolder card, float padding);
}
