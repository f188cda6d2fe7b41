/*
 * Shows a meal menu whose back icon, recipe button and portion button each start another activity,
 * and loads a native express ad. The system back action and the back icon both start
 * DietPlanActivity instead of finishing this screen, so it stays on the back stack underneath.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class MyMealActivity extends AppCompatActivity {

    public TextView calRecipeButton;
    public TextView recipeButton;
    public TextView septButton;

    public TextView portionButton;
    public ImageView backButton;

    /**
     * Replaces the default back action, which would finish this activity, with starting a new
     * DietPlanActivity on top.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MyMealActivity.this, DietPlanActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_meal);


        calRecipeButton = findViewById(R.id.calrecipe);
        recipeButton = findViewById(R.id.recipetxt);
        septButton = findViewById(R.id.septtxt);
        portionButton = findViewById(R.id.porttxt);
        backButton = findViewById(R.id.ivBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyMealActivity.this, DietPlanActivity.class));
            }
        });

        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        NativeExpressAdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        recipeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores "diet" under the "rec" preference before launching, so the value is
                // already saved when Recipes is created.
                SharePrefs.savesharePrefStringValue("rec", "diet");
                startActivity(new Intent(MyMealActivity.this, Recipes.class)
                .putExtra("home","recipe")
                .putExtra("next","diet"));
            }
        });

        portionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MyMealActivity.this,MealPlanDetailsActivity.class)
                .putExtra("str","new"));
            }
        });
    }
}
