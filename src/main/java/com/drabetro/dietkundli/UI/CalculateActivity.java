/*
 * Menu screen for nutrition tools: it loads a native express ad and maps four text entries to the
 * nutrient calculator, recipes, steps and portion screens. Both the back icon and the system back
 * key start Home.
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class CalculateActivity extends AppCompatActivity {
    public TextView recipeText,calRecipeView,septText,portionText;
    public ImageView backIcon;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        calRecipeView =(TextView) findViewById(R.id.calrecipe);
        recipeText =(TextView) findViewById(R.id.recipetxt);
        septText =(TextView) findViewById(R.id.septtxt);
        portionText =(TextView) findViewById(R.id.porttxt);
        backIcon=(ImageView)findViewById(R.id.ivBack);
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        // The view with id adView is cast to NativeExpressAdView, so the layout element must be of
        // that type or the cast throws ClassCastException.
        NativeExpressAdView nativeAdView =(NativeExpressAdView)findViewById(R.id.adView);//For Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeAdView.loadAd(adRequest);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CalculateActivity.this,Home.class));
            }
        });
        calRecipeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CalculateActivity.this,CalculateNutraiValue.class));
            }
        });

        recipeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rec = "cal";
                // Stores "cal" under the preference key "rec" and also passes it as the "next"
                // extra, with "home" set to "recipe", so the value is available both ways.
                SharePrefs.savesharePrefStringValue("rec",rec);
                startActivity(new Intent(CalculateActivity.this,Recipes.class).putExtra("home","recipe").putExtra("next",rec));
            }
        });

        septText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same "cal" marker as the recipe entry, here under the "img" extra.
                startActivity(new Intent(CalculateActivity.this,StepActivity.class).putExtra("img","cal"));
            }
        });
        portionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CalculateActivity.this,PortionActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Overrides back to start Home instead of finishing, so the back key does not close this
        // activity.
        startActivity(new Intent(CalculateActivity.this,Home.class));
    }
}
