/*
 * A hub screen that binds its topic labels, loads a native express ad, and sends two of its labels
 * to RecipeCategoryActivity. The recipe label passes "rec" and opens the category list, while the
 * video label passes "vid" and opens the video topics. Back starts Home on top of this screen
 * instead of finishing it.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class RecipeVideosActivity extends AppCompatActivity {
    public TextView rec, weg, chl, dieb, Inf, pcod, thy,video;
    public LinearLayout fll;
    public ImageView ivBack;
    public AdView adView;
    public static final String SIMPLE_TEMPLATE_ID = "10104090";

    public static final String AD_MANAGER_AD_UNIT_ID = "/6499/example/native";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_videos);
        rec = findViewById(R.id.rec);
        weg = findViewById(R.id.weg);
        chl = findViewById(R.id.chl);
        dieb = findViewById(R.id.dieb);
        Inf = findViewById(R.id.Inf);
        pcod = findViewById(R.id.pcod);
        thy = findViewById(R.id.thy);
        fll = findViewById(R.id.fll);
        video = findViewById(R.id.video);

        // Initializes the mobile ads SDK with the app id from resources before the ad request
        // below is built.
        MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));

        // This local variable, not the adView field, holds the native express view that receives
        // the ad request.
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ivBack = findViewById(R.id.ivBack);

        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RecipeCategoryActivity treats any value other than "rec" as video mode, so "vid"
                // selects its video topic layout.
                startActivity(new Intent(RecipeVideosActivity.this, RecipeCategoryActivity.class).putExtra("str","vid"));
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home is started without finishing this screen or setting clear flags, so this
                // screen stays beneath it in the back stack.
                Intent intent = new Intent(RecipeVideosActivity.this, Home.class);

                startActivity(intent);
            }
        });
        rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RecipeVideosActivity.this, RecipeCategoryActivity.class).putExtra("str","rec"));


            }
        });
    }
}
