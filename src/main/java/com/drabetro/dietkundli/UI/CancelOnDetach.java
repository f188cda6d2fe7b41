package com.drabetro.dietkundli.UI;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Stops a countdown when the view that shows it leaves the window, as when its dialog closes or
 * its screen is destroyed.
 */
public class CancelOnDetach implements View.OnAttachStateChangeListener {
    public final CountDownTimer countdownTimer;

    public CancelOnDetach(CountDownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        countdownTimer.cancel();
        v.removeOnAttachStateChangeListener(this);
    }
}
