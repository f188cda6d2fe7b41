package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in written for this project, not Google's Mobile Ads SDK: a rewarded-video ad that never
 * loads, because no ad service is reached. Every load is answered, on the main thread, with
 * onRewardedVideoAdFailedToLoad(3), the SDK's "no fill" code; isLoaded() stays false, so the app
 * always takes its no-ad path.
 */
public class RewardedVideoAd {

    // The SDK's ERROR_CODE_NO_FILL: the request was fine but there is no ad to serve
    private static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a failed load to the listener, posted on the main looper as the SDK delivers it.
     */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * Always false: no ad ever loads.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing: there is no loaded ad to show.
     */
    public void show() {
        // nothing loaded
    }

    /**
     * Nothing is playing, so there is nothing to resume.
     */
    public void resume(Context context) {
        // nothing playing
    }

    /**
     * Nothing is playing, so there is nothing to pause.
     */
    public void pause(Context context) {
        // nothing playing
    }

    /**
     * Drops the listener, so a load still posted reaches no finished screen.
     */
    public void destroy(Context context) {
        listener = null;
    }
}
