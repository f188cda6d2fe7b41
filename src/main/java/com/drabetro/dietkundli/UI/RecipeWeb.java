/*
 * Hosts a WebView that loads homeUrl and keeps every link inside it. The "str" extra decides
 * whether the WebView ("rec") or a blinking message view is shown, but the start page loads on a
 * fresh launch either way. When no network is active, the cache mode switches to prefer cached
 * pages and a no-internet view replaces the WebView. The WebView's history is saved and restored
 * across recreation, and back walks that history before finishing.
 */
package com.drabetro.dietkundli.UI;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;

public class RecipeWeb extends AppCompatActivity {
    public WebView webView;

    public TextView messageView;
    public String homeUrl = "http://recipes.example/";
    public View nointernet;

    @Override
    public void onBackPressed() {

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_web);

        webView = (WebView) findViewById(R.id.webview);
        messageView=findViewById(R.id.txt);

        nointernet=findViewById(R.id.noInternet);

        final Activity MyActivity = this;
        // Same precondition as RecipeCategoryActivity: a missing "str" extra gives null here, and
        // equalsIgnoreCase then throws.
        String getString = getIntent().getStringExtra("str");
        if (getString.equalsIgnoreCase("rec")){

            webView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        }else {
            messageView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this,R.anim.fastblink);
            messageView.setAnimation(animation);
            webView.setVisibility(View.GONE);
        }

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Zoom support is turned off here and turned on again further down; the later call is the
        // one in effect.
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheMaxSize(10 * 1024 * 1024); // 10MB
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        // LOAD_DEFAULT is set first, and the offline branch below replaces it with
        // LOAD_CACHE_ELSE_NETWORK. The network check must therefore stay after this line.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new MyBrowser());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ((Activity)MyActivity).setTitle(getResources().getString(R.string.loadingMessage));
                ((Activity)MyActivity).setProgress(newProgress*100);
                // The app name returns to the title only when loading reaches exactly 100.
                if(newProgress==100)
                    ((Activity)MyActivity).setTitle(R.string.app_name);
            }
        });

        // The network is checked only once, at creation. When offline, the WebView is hidden, but
        // loadUrl below still runs and may be served from cache.
        if (!isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            nointernet.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

        }


        // Load the start page only on a fresh launch, not when state is restored
        if (savedInstanceState == null) {
            webView.loadUrl(homeUrl);
        }
    }
    /**
     * Loads every requested URL in this same WebView and returns true, so the system does not hand
     * the link to another app.
     */
    public class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's back/forward list in the same bundle. onRestoreInstanceState reads
        // it back, and on that path onCreate skips loadUrl.
        webView.saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Needs the ACCESS_NETWORK_STATE permission. getActiveNetworkInfo returns null when no network
     * is active, which is reported as unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
