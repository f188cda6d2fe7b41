package com.google.android.gms.ads.reward;

/**
 * Stand-in written for this project, not Google's Mobile Ads SDK: the reward a watched video
 * grants. The app only receives it in {@link RewardedVideoAdListener#onRewarded(RewardItem)}
 * and reads nothing from it; since no ad ever loads, none is ever given.
 */
public interface RewardItem {
}
