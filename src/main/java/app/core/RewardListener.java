/*
 * Callback with one method, which receives the RewardItem for an earned reward.
 */
package app.core;

public interface RewardListener {
	void onUserEarnedReward(RewardItem item);
}
