/*
 * Handles the positive choice on a Home exit prompt: shows the rewarded video if one is loaded,
 * tagging it first, otherwise finishes Home and ends the process.
 */
package com.drabetro.dietkundli.UI;

import android.content.DialogInterface;

public class HomeExitYesClickListener implements DialogInterface.OnClickListener {
    public final Home home;

    public HomeExitYesClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (home.mRewardedVideoAd.isLoaded()) {
            home.rewardTarget = "str1";
            home.mRewardedVideoAd.show();
        } else {
            home.finish();
            System.exit(0);
        }
    }
}
