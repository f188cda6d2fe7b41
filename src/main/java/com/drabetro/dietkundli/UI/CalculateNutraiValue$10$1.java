package com.drabetro.dietkundli.UI;

import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * Countdown for the wait-to-submit path; submits the recipe when it ends.
 */
public class CalculateNutraiValue$10$1 extends CountDownTimer {
    public final CalculateNutraiValue$10 this$1;

    public CalculateNutraiValue$10$1(CalculateNutraiValue$10 clickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.this$1 = clickListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, truncated; for example, 89500 ms shows 89.
        int progress = (int) (millisUntilFinished / 1000);
        this$1.this$0.counter++;
        this$1.val$countTextView.setText(String.valueOf(progress));
    }

    @Override
    public void onFinish() {
        try {
            CalculateNutraiValue.calculateRecipe(this$1.this$0);
        } catch (Exception e) {
            if (CalculateNutraiValue.alertDialog != null) {
                CalculateNutraiValue.alertDialog.dismiss();
            }
            Toast.makeText(this$1.val$countTextView.getContext(), "Something is wrong Please try Again", Toast.LENGTH_LONG).show();
        }
    }
}
