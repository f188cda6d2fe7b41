/*
 * Advice hub that loads a banner ad and turns each tappable view into a shortcut: back goes to
 * Home, the chat row opens the question tabs, the contact row opens Contact_us, and three social
 * icons open external pages. All wiring happens once in onCreate, so each view looked up there
 * must exist in activity_advice, or the null result makes the setOnClickListener call throw.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AdviceActivity extends AppCompatActivity {
    public AdView adView;
    public LinearLayout contactLayout,chatLayout;
    public ImageView backButton,facebookIcon,instagramIcon,youtubeIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        contactLayout=(LinearLayout)findViewById(R.id.contacttxt);
        chatLayout=(LinearLayout)findViewById(R.id.chattxt);
        // The SDK is initialized with the app id from resources before the banner request is built
        // and loaded.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        adView = (AdView) findViewById(R.id.adView);//For Ads
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        youtubeIcon =(ImageView)findViewById(R.id.youtubeimg);
        instagramIcon =(ImageView)findViewById(R.id.instaimg);
        facebookIcon =(ImageView)findViewById(R.id.fbimg);
        backButton =(ImageView)findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Opens a new Home without finishing this activity.
                startActivity(new Intent(AdviceActivity.this, Home.class));
            }
        });

        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat row leads to the tabbed question screen.
                startActivity(new Intent(AdviceActivity.this, AskForQuestion.class));
            }
        });
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdviceActivity.this, Contact_us.class));
            }
        });

        //For Facebook
        facebookIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an https URI lets the system choose a browser or a matching
                // installed app; if nothing can handle it, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse("https://www.facebook.com/profile.php?id=100000000000000");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowser);
            }
        });

        //For Instagram
        instagramIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ACTION_VIEW pattern as the Facebook icon, with a different page.
                Uri uri = Uri.parse("https://www.instagram.com/example_account/");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowser);
            }
        });
        youtubeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern again for the third icon's page.
                Uri uri = Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowser);
            }
        });
    }
}
