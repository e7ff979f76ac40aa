// Stand-in for Google Mobile Ads' RewardItem.
package app.core;

public interface RewardItem {
    String getType();

    int getAmount();
}
