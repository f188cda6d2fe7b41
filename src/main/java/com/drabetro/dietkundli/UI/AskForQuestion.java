/*
 * Tabbed screen with three pages (question, videos, blogs) supplied by Pager_Adpater, plus a
 * banner ad. initlayout adds the tabs first and sizes the adapter from the tab count, then links
 * pager and tabs both ways: swiping moves the tab indicator, and tapping a tab moves the pager.
 * The header icons either close this screen or clear the task and start Home.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.dietkundli.Adapter.Pager_Adpater;
import com.drabetro.dietkundli.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;

public class AskForQuestion extends AppCompatActivity implements View.OnClickListener,
        TabLayout.OnTabSelectedListener {
    /**
     * self and context both hold this activity; context is used when building the Home intent.
     */
    public AskForQuestion self;
    public ImageView menuIcon, homeIcon;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AskForQuestion context;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_question);
        self = this;
        context = this;
        initlayout();
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        adView =(AdView)findViewById(R.id.adView);//For Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void initlayout() {
        menuIcon =(ImageView)findViewById(R.id.ivMenu);
        homeIcon=(ImageView)findViewById(R.id.home);
        homeIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        tabLayout.addTab(tabLayout.newTab().setText("Ask question"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Blogs"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Built after the three addTab calls, so the adapter receives a count of 3.
        final Pager_Adpater adapter = new Pager_Adpater(getSupportFragmentManager(), tabLayout.getTabCount());

        // Pager-to-tab direction: page changes update the selected tab, while the tab-to-pager
        // direction is handled in onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMenu:
                finish();
                break;

            case R.id.home:
                Intent intent = new Intent(this.context, Home.class);
                // CLEAR_TASK with NEW_TASK removes every activity in the current task before Home
                // starts, so back from Home will not return here.
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen, the same as the menu icon.
        finish();
    }
}
