/*
 * Shows a menu screen whose five controls each open another activity, and loads a native express
 * ad into the layout's ad view. The diet button is the only one that depends on a runtime
 * permission. It opens DrabeTro if write-external-storage is already granted, and otherwise asks
 * for both storage permissions. The other buttons start their targets directly, and the step
 * button adds an "img" extra. All wiring happens in onCreate, and nothing is kept between taps.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.drabetro.dietkundli.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class MakeActivity extends AppCompatActivity {

    public TextView dietButton;
    public TextView recipeButton;
    public TextView septButton;

    public TextView chartButton;
    public ImageView backButton;
    /**
     * Both storage permissions are requested together under request code 1, although the gate in
     * the diet handler checks only the write permission.
     */
    public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE" , "android.permission.WRITE_EXTERNAL_STORAGE"};
    public int permissionRequestCode = 1;

    public static boolean isWriteStoragePermitted(MakeActivity activity) {
        return activity.checkWriteExternalPermission();
    }

    private boolean checkWriteExternalPermission() {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        // checkCallingOrSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        // Called from this activity's own code outside any IPC, it reflects this app's own grant.
        int res = checkCallingOrSelfPermission(permission);
        return res == PackageManager.PERMISSION_GRANTED;
    }

    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make);

        dietButton = findViewById(R.id.diettxt);
        septButton = findViewById(R.id.septtxt);
        recipeButton = findViewById(R.id.recptxt);
        backButton = findViewById(R.id.ivBack);
        chartButton = findViewById(R.id.charttxt);

        // Initialises the Mobile Ads SDK with the app id from resources before the ad request
        // below is built and loaded.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        NativeExpressAdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Home as a new activity on top of this one instead of finishing, so this
                // screen stays on the back stack.
                startActivity(new Intent(MakeActivity.this,Home.class));
            }
        });

        dietButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isWriteStoragePermitted(MakeActivity.this)) {
                    startActivity(new Intent(MakeActivity.this,DrabeTro.class));

                } else {
                    // The permission dialog runs asynchronously and this tap ends here. DrabeTro
                    // opens on a later tap, once the write permission has been granted.
                    ActivityCompat.requestPermissions(MakeActivity.this, permissions, permissionRequestCode);
                }

            }
        });
        septButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MakeActivity.this,StepActivity.class)
                .putExtra("img","make"));
            }
        });
        recipeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MakeActivity.this,PortionActivity.class));
            }
        });

        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MakeActivity.this,MyKundalis.class));
            }
        });
    }
}
