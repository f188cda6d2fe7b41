package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in written for this project, not Google's Mobile Ads SDK. No ad service is reached here:
 * initialising does nothing and the rewarded-video ad never loads.
 */
public class MobileAds {

    /**
     * Nothing to set up: no ad is ever requested from a server.
     */
    public static void initialize(Context context, String applicationCode) {
        // no ad service here
    }

    /**
     * A rewarded-video ad for this screen; see {@link RewardedVideoAd} for what it does.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
