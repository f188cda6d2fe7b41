/*
 * Counts down for the Home screen. On each tick it writes the whole seconds left into the
 * listener's text view and bumps Home.counter. When time runs out it opens
 * NutrientRichFoodActivity and dismisses Home's static dialog.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.CountDownTimer;

public class HomeCountdownTimer extends CountDownTimer {
    public final HomeCountdownClickListener countdownClick;


    public HomeCountdownTimer(HomeCountdownClickListener countdownClick, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countdownClick = countdownClick;
    }

    @Override
    public void onTick(long l) {
        // Integer division floors to whole seconds, so 89500 ms left shows 89.
        int progress = (int) (l / 1000);
        countdownClick.home.counter++;
        countdownClick.countText.setText(String.valueOf(progress));

    }

    @Override
    public void onFinish() {
        countdownClick.home.startActivity(new Intent(countdownClick.home, NutrientRichFoodActivity.class));
        // Dismisses the static dialog, which is the one built by the latest Home.showAdDialog call.
        Home.alertDialog.dismiss();
    }
}
