/*
 * Menu screen that opens one of four diet-plan screens, shows a banner ad and preloads a rewarded
 * video. Closing or completing the rewarded video opens the weight-loss plan and finishes this
 * screen, while the back icon and system back both open Home and finish. A dialog path starts a
 * 90-second countdown that opens the weight-loss plan when it ends. The timer and the dialog are
 * kept in fields so the skip button, the timer itself and onDestroy can reach them.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;


public class DietPlanActivity extends AppCompatActivity implements RewardedVideoAdListener{

    public ImageView backButton;
    public LinearLayout weightLayout;
    public LinearLayout cholesterolLayout;
    public LinearLayout diabetesLayout;
    public LinearLayout pcodLayout;
    /**
     * Assigned in showAdDialog before the dialog is shown, so it is non-null by the time the
     * countdown's onFinish dismisses it.
     */
    public AlertDialog dialog;
    public RewardedVideoAd mRewardedVideoAd;
    public AdView adView;
    public int counter;
    /**
     * Null until the dialog's submit text is tapped; kept as a field so the skip handler and
     * onDestroy can cancel it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_plan);
        backButton = findViewById(R.id.ivBack);
        weightLayout = findViewById(R.id.tvweight);
        cholesterolLayout = findViewById(R.id.ll_chl);
        diabetesLayout = findViewById(R.id.ll_die);
        pcodLayout = findViewById(R.id.ll_pcod);
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        // The banner view from the layout loads at once with a default AdRequest built with no
        // options.
        adView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
        MobileAds.initialize(
                this, getResources().getString(R.string.admob_app_id));
        // This activity is set as listener before loadRewardedVideoAd runs, so every load and
        // playback callback lands in the methods below.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener((RewardedVideoAdListener) this);
        loadRewardedVideoAd();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home is started explicitly and this screen finished, so it does not stay beneath
                // Home on the back stack.
                startActivity(new Intent(DietPlanActivity.this,Home.class));
                finish();
            }
        });

            // Menu rows start their screens without finishing, so back from any of them returns
            // here; the cholesterol row opens Dietplan2Activity, diabetes opens DiebetiesActivity
            // and PCOD opens MyMealActivity.
            weightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DietPlanActivity.this,WeightlossActivity.class));
                }
            });
            cholesterolLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DietPlanActivity.this,Dietplan2Activity.class));
                }
            });
            diabetesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DietPlanActivity.this,DiebetiesActivity.class));
                }
            });
        pcodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DietPlanActivity.this,MyMealActivity.class));
            }
        });
        }

    // Ad dialog; after a 90-second countdown the weight-loss plan opens
    private void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ads1, null);
        builder.setIcon(R.drawable.diet_logo);
        builder.setTitle("Diet Kundali");
        builder.setView(view);

        final TextView adText = view.findViewById(R.id.adtxt);
        final LinearLayout container = view.findViewById(R.id.container);
        final LinearLayout layout = view.findViewById(R.id.ll);
        final TextView submitText = view.findViewById(R.id.cbsubmit);
        final TextView countTimeText = view.findViewById(R.id.counttime);
        final TextView skipText = view.findViewById(R.id.skip);
        // Tapping the ad text reveals the container and opens the weight-loss plan at once,
        // leaving the dialog showing.
        adText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.setVisibility(View.VISIBLE);
                Log.d("aaaaaaaa", "ccccccc");
                startActivity(new Intent(DietPlanActivity.this,WeightlossActivity.class));
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);

                // 90 000 ms in 1000 ms steps; onTick shows whole seconds left by integer division,
                // so 45 500 ms remaining displays 45.
                countDownTimer = new CountDownTimer(1000 * 90, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int progress = (int) (millisUntilFinished / 1000);
                        counter++;
                        countTimeText.setText(String.valueOf(progress));
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                        startActivity(new Intent(DietPlanActivity.this,WeightlossActivity.class));
                    }
                }.start();
            }
        });
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-null only once submit started the countdown; cancelling keeps onFinish from
                // opening the weight-loss plan a second time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                startActivity(new Intent(DietPlanActivity.this,WeightlossActivity.class));
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) { }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Closing the video, watched to the end or not, leads to the weight-loss plan and finishes
     * this screen.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        startActivity(new Intent(DietPlanActivity.this,WeightlossActivity.class));
        finish();
    }
    @Override
    public void onRewardedVideoCompleted() {
        startActivity(new Intent(DietPlanActivity.this,WeightlossActivity.class));
        finish();
    }

    /**
     * A failed load is not retried.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { }
    @Override
    public void onRewardedVideoAdLoaded() { }
    @Override
    public void onRewardedVideoAdOpened() { }
    @Override
    public void onRewardedVideoStarted() { }
    @Override
    public void onRewardedVideoAdLeftApplication() { }

    /**
     * Relies on the listener set in onCreate; the outcome arrives through the callbacks above.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps a pending onFinish from dismissing the dialog or starting an
        // activity after this one is gone; the rewarded ad is then released with this activity as
        // context.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called; Home is started and this screen finished instead, the same as the
        // back icon.
        startActivity(new Intent(DietPlanActivity.this,Home.class));
        finish();
    }
}
