package com.drabetro.dietkundli.UI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Click handler for the countdown option in the ad dialog.
 */
public class CalculateNutraiValue$10 implements View.OnClickListener {
    public final CalculateNutraiValue this$0;
    public final LinearLayout val$container;
    public final LinearLayout val$linearLayout;
    public final TextView val$countTextView;

    public CalculateNutraiValue$10(CalculateNutraiValue calculateNutraiValue, LinearLayout container, LinearLayout linearLayout, TextView countTextView) {
        this.this$0 = calculateNutraiValue;
        this.val$container = container;
        this.val$linearLayout = linearLayout;
        this.val$countTextView = countTextView;
    }

    @Override
    public void onClick(View v) {
        // Hides the ad option's container and shows the countdown row.
        this.val$container.setVisibility(View.GONE);
        this.val$linearLayout.setVisibility(View.VISIBLE);
        // 90,000 ms ticking every 1000 ms. Each click starts another independent timer, which
        // stops when the dialog closes.
        final CalculateNutraiValue$10$1 countdownTimer = new CalculateNutraiValue$10$1(this, 90000, 1000);
        this.val$linearLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                countdownTimer.cancel();
                v.removeOnAttachStateChangeListener(this);
            }
        });
        countdownTimer.start();
    }
}
