package com.google.android.gms.ads.reward;

/**
 * Stand-in written for this project, not Google's Mobile Ads SDK: what a rewarded-video ad
 * reports. With no ad service here only {@link #onRewardedVideoAdFailedToLoad(int)} is ever heard.
 */
public interface RewardedVideoAdListener {

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();
}
