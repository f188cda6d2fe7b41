package com.drabetro.dietkundli.UI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HomeCountdownClickListener implements View.OnClickListener {
    public final Home home;
    public final LinearLayout containerLayout;
    public final LinearLayout llLayout;
    public final TextView countText;
    public HomeCountdownTimer countdownTimer;

    public HomeCountdownClickListener(Home home, LinearLayout containerLayout, LinearLayout llLayout, TextView countText) {
        this.home = home;
        this.containerLayout = containerLayout;
        this.llLayout = llLayout;
        this.countText = countText;
    }

    @Override
    public void onClick(View view) {
        // Swaps the dialog's panels so the countdown view is shown.
        containerLayout.setVisibility(View.GONE);
        llLayout.setVisibility(View.VISIBLE);

        // 90000 ms in 1000 ms steps gives about 90 ticks before onFinish opens
        // NutrientRichFoodActivity. The timer stops when the dialog closes or skip is tapped.
        countdownTimer = new HomeCountdownTimer(this, 90000, 1000);
        llLayout.addOnAttachStateChangeListener(new CancelOnDetach(countdownTimer));
        countdownTimer.start();
    }
}
