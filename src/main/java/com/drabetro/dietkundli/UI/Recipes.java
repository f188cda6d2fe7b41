/*
 * Recipe hub screen with a banner ad, an entry that opens RecipeWeb, and an entry that swaps the
 * MyRecipe fragment into flMain. onCreate inflates the layout and wires the four clickable views
 * to the shared onClick switch. If the "home" extra is "recipe", it shows MyRecipe right away. The
 * static iv_search points at this screen's hidden search icon while it lives, and onDestroy clears
 * it only if it still refers to this instance's view.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabetro.dietkundli.Fragments.MyRecipe;
import com.drabetro.dietkundli.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Recipes extends AppCompatActivity implements View.OnClickListener {
    public AdView adView;
    public ImageView menuIcon;
    /**
     * Static so other classes can reach it. It holds the icon of the most recently created
     * instance until that instance is destroyed, and is hidden here.
     */
    public static ImageView iv_search;
    public LinearLayout myRecipeLayout,postedOtherLayout;
    /**
     * Both fields refer to this activity once onCreate has run; hostActivity serves as the context
     * for the Home intent.
     */
    public Recipes selfActivity,hostActivity;
    public ImageView homeIcon;


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.ll_Recipe_posted_other :

               // Passes "rec" as the "str" extra for RecipeWeb.
               Intent intent = new Intent(Recipes.this, RecipeWeb.class).putExtra("str", "rec");
               startActivity(intent);
                break;

            case R.id.ivMenu:
                finish();
                break;
            case R.id.llMyRecipe:
                MyRecipe myRecipe= new MyRecipe();
                getSupportFragmentManager();
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                fragmentManager1.beginTransaction();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                // Replaces any fragment already in flMain and records the transaction on the back
                // stack. This activity's onBackPressed calls finish directly, so pressing back
                // closes the screen rather than popping that entry.
                fragmentTransaction1.replace(R.id.flMain, myRecipe);
                fragmentTransaction1.addToBackStack(null);
                fragmentTransaction1.commit();
                break;

            case R.id.home:

                // The two flags clear the whole task and make Home its new root, so no earlier
                // screen remains beneath it.
                startActivity(new Intent(hostActivity, Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The identity check protects a newer instance. If another Recipes has since run
        // initlayout, the static field points at that instance's view, and this one leaves it
        // alone.
        if (iv_search == findViewById(R.id.iv_search)) {
            iv_search = null;
        }
        super.onDestroy();
    }
    private void initlayout(){
        adView = findViewById(R.id.adView);
        menuIcon =(ImageView) findViewById(R.id.ivMenu);
        myRecipeLayout = findViewById(R.id.llMyRecipe);
        postedOtherLayout = findViewById(R.id.ll_Recipe_posted_other);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setVisibility(View.INVISIBLE);
        homeIcon = findViewById(R.id.home);

        postedOtherLayout.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        myRecipeLayout.setOnClickListener(this);
        menuIcon.setOnClickListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes);
        selfActivity = this;
        hostActivity = this;
        initlayout();
        Intent intent = getIntent();
        intent.getBundleExtra("BUNDLE");
          String key = intent.getStringExtra("home");
          intent.getStringExtra("next");
          // If "home" is missing, key is null and equalsIgnoreCase throws. The fragment is added
          // here only when the value is "recipe", ignoring case.
          if (key.equalsIgnoreCase("recipe")){
              MyRecipe myRecipe= new MyRecipe();
              getSupportFragmentManager();
              FragmentManager fragmentManager1 = getSupportFragmentManager();
              fragmentManager1.beginTransaction();
              FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
              fragmentTransaction1.replace(R.id.flMain, myRecipe);
              fragmentTransaction1.addToBackStack(null);
              fragmentTransaction1.commit();
        }

        // Mobile Ads is initialized with the app id from resources before the banner request is
        // built and loaded.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

}
