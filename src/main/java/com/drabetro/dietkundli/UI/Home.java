package com.drabetro.dietkundli.UI;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.fcm.NotificationHelper;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sdsmdg.tastytoast.TastyToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: wires the tiles and drawer, polls three read-status endpoints every 5 seconds, and
 * routes rewarded-ad events by rewardTarget.
 */
public class Home extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener,
        RewardedVideoAdListener {
    public LinearLayout ll_contact_us;
    public LinearLayout ll_product;
    public LinearLayout llAskQuestion;
    public LinearLayout ll_Dietplan;
    public LinearLayout llNutrientsValue;
    public LinearLayout llHomeMain;
    public LinearLayout llDietKundli;
    public LinearLayout llRecipes;
    public LinearLayout ll_contact_us2;
    public LinearLayout drawer_back;
    public LinearLayout llContainer;
    public CircleImageView circleImageView;
    public ImageView ivlogo;
    public ImageView ivMenu;
    public ImageView ivDrawer_Image;
    /**
     * rewardTarget is "str2" when the meal-planner dialog shows the ad and "str1" when the exit
     * prompt does; the rewarded-ad callbacks branch on it.
     */
    public String msgIsRead,receiverId,tipIsRead,rewardTarget;
    public TextView tvTitle;
    public TextView tvDietKundli;
    public TextView tvNutrientsValue;
    public TextView tvAskQuestion;
    public TextView tvRecipes;
    public TextView tvMessageCount;
    public TextView tvTipCount;
    public TextView tvProductCount;

    public RewardedVideoAd mRewardedVideoAd;
    public AdView adView;
    /**
     * Static so HomeCountdownTimer can dismiss it without holding the activity; it refers only to
     * the dialog built by the latest showAdDialog call.
     */
    public static AlertDialog alertDialog;
    // storage permissions requested at startup
    public String[] requiredPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Incremented once per countdown tick by HomeCountdownTimer.
     */
    public int counter;
    public RelativeLayout rlTipOfTheDay;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Request code sent with the storage permission request made in onCreate.
     */
    public int permissionRequestCode = 1;
    /**
     * One Timer per instance. Once cancel() has run, scheduling on it again throws
     * IllegalStateException, so polling cannot restart on this object.
     */
    public Timer timer = new Timer();

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted to this process or to the calling process.
     */
    private boolean checkWriteExternalPermission() {
        int res = this.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return res == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initlayout, because every findViewById there needs this layout inflated.
        setContentView(R.layout.home);
        FirebaseInstanceId.getInstance().getToken();
        initlayout();
        Log.d("ww2222333", SharePrefs.getSharePrefStringValue("id") + " " + SharePrefs.getSharePrefStringValue("name"));

        // Any extras at all, whatever their keys, open NotificationHelper on top of this screen.
        if (getIntent().getExtras() != null) {
            startActivity(new Intent(this, NotificationHelper.class).putExtras(getIntent()));
        }

        // The ads SDK is initialised before the banner and the rewarded ad are requested below.
        MobileAds.initialize(this,
                getResources().getString(R.string.admob_app_id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The listener is set before the first load so that close and completion callbacks reach
        // this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // First product-badge request. The timer below also fires at delay 0, so two product
        // requests go out on startup.
        getProductData();
        // run permission check and request missing permissions
        boolean accessAllPermissions = hasPermissions(Home.this, requiredPermissions);
        // Asks only when at least one of the two storage permissions is missing.
        if (!accessAllPermissions) {

            ActivityCompat.requestPermissions(Home.this, requiredPermissions, permissionRequestCode);
        }

        // Subscribes to the "all" topic only when "isfirsttime" equals TRUE in any case; success
        // or failure is only logged.
        if (SharePrefs.getSharePrefStringValue("isfirsttime").equalsIgnoreCase("TRUE")) {
            FirebaseMessaging.getInstance().subscribeToTopic("all")
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            String msg = getString(R.string.msg_subscribed);
                            if (!task.isSuccessful()) {
                                msg = getString(R.string.msg_subscribe_failed);
                            }
                            Log.d("msg", msg);

                        }
                    });
        }
        // Checks account status once on start. A "0" status signs the user out.
        getUserActivate();
        // First run at delay 0, then every 5000 ms on the Timer's own thread: three requests per
        // cycle, 36 per minute. Only tiles that call timer.cancel() stop it. The drawer,
        // ll_contact_us2 and the back button leave it running.
        timer.schedule(new TimerTask() {                       //call background thread using timer
            @Override

            public void run() {


                Log.d("llllll", "llll");
                getData();
                getTipData();
                getProductData();


            }
        }, 0, 5000);

    }

    /**
     * True when every listed permission is granted. A null context, a null array or an empty list
     * also gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Binds views from R.layout.home and makes this activity the click and drawer listener; relies
     * on setContentView having run.
     */
    private void initlayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ivMenu = (ImageView) findViewById(R.id.ivMenu);
        ivlogo = (ImageView) findViewById(R.id.ivlogo);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        llContainer = (LinearLayout) findViewById(R.id.gggg);
        ivDrawer_Image = (ImageView) findViewById(R.id.ivDrawer_Image);
        llNutrientsValue = (LinearLayout) findViewById(R.id.llNutrientsValue);
        llDietKundli = (LinearLayout) findViewById(R.id.llDietKundli);
        llHomeMain = (LinearLayout) findViewById(R.id.llHomeMain);
        llNutrientsValue = (LinearLayout) findViewById(R.id.llNutrientsValue);
        rlTipOfTheDay = (RelativeLayout) findViewById(R.id.ll_tiof_day);
        circleImageView = (CircleImageView) findViewById(R.id.circleImageView);
        llAskQuestion = findViewById(R.id.llAskQuestion);
        drawer_back = findViewById(R.id.drawer_back);
        llRecipes = (LinearLayout) findViewById(R.id.llRecipes);
        ll_contact_us = (LinearLayout) findViewById(R.id.ll_contact_us);
        ll_contact_us2 = (LinearLayout) findViewById(R.id.ll_contact_us2);
        ll_product = (LinearLayout) findViewById(R.id.ll_product);


        tvDietKundli = (TextView) findViewById(R.id.tvDietKundli);
        tvNutrientsValue = (TextView) findViewById(R.id.tvNutrientsValue);
        tvAskQuestion = (TextView) findViewById(R.id.tvAskQuestion);
        tvRecipes = (TextView) findViewById(R.id.tvRecipes);

        tvTitle.setText("Welcome " + SharePrefs.getSharePrefStringValue("name"));
        ll_contact_us.setOnClickListener(this);
        rlTipOfTheDay.setOnClickListener(this);
        tvDietKundli.setOnClickListener(this);
        ivlogo.setOnClickListener(this);
        llDietKundli.setOnClickListener(this);
        llNutrientsValue.setOnClickListener(this);
        llNutrientsValue.setOnClickListener(this);
        llAskQuestion.setOnClickListener(this);
        llRecipes.setOnClickListener(this);
        ivMenu.setOnClickListener(this);

        ll_product.setOnClickListener(this);
        ll_contact_us2.setOnClickListener(this);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        tvMessageCount = (TextView) findViewById(R.id.countxt);
        tvTipCount = (TextView) findViewById(R.id.tipcount);
        ll_Dietplan = findViewById(R.id.ll_Dietplan);
        ll_Dietplan.setOnClickListener(this);

        tvProductCount = (TextView) findViewById(R.id.productcount);
        // The same blink resource is loaded twice, so the tip badge and the logo each get their
        // own Animation instance.
        Animation animBlink = AnimationUtils.loadAnimation(this, R.anim.fastblink);
        rlTipOfTheDay.setAnimation(animBlink);

        // Exact, case-sensitive match on "TRUE", unlike the isfirsttime check in onCreate.
        if (SharePrefs.getSharePrefStringValue("fb_login").equals("TRUE"))
        {
            hideItem();
        }

        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.fastblink);
        ivlogo.setAnimation(myanim);

        final Animation myanim2 = AnimationUtils.loadAnimation(this, R.anim.bounce1);
        circleImageView.setAnimation(myanim2);

    }
    
    /**
     * Hides only the Settings entry; the drawer's other items stay visible.
     */
    private void hideItem() {

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.setting).setVisible(false);

    }

    /**
     * Most tiles re-check account status before opening their screen. Tiles that cancel the timer
     * end polling for the rest of this instance.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tiof_day:
                getUserActivate();
                startActivity(new Intent(this, TipOfTheDay.class));
                timer.cancel();
                break;
            case R.id.tvDietKundli:
                getUserActivate();
                startActivity(new Intent(this, MakeActivity.class));
                break;
            case R.id.ivMenu:
                getUserActivate();
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.ll_Dietplan:
                getUserActivate();
                startActivity(new Intent(this, DietPlanActivity.class));
                timer.cancel();
                break;
            // This tile opens the meal-planner ad dialog rather than a screen.
            case R.id.ll_contact_us:
                getUserActivate();
                showAdDialog();
                timer.cancel();
                break;
            // Unlike the other tiles, this one skips the status check and keeps polling.
            case R.id.ll_contact_us2:
                Log.d("yhfghghfh","Alex");
                startActivity(new Intent(this, GalleryActivity.class));
                break;
            case R.id.llNutrientsValue:
                getUserActivate();
                startActivity(new Intent(this, CalculateActivity.class));
                timer.cancel();
                break;
            case R.id.llAskQuestion:
                getUserActivate();
                startActivity(new Intent(this, AdviceActivity.class));
                timer.cancel();
                break;
            case R.id.llRecipes:
                getUserActivate();
                startActivity(new Intent(this, RecipeVideosActivity.class));
                timer.cancel();
                break;
            case R.id.ll_product:
                getUserActivate();
                startActivity(new Intent(this, Product.class));
                timer.cancel();
                break;


        }
    }


    /**
     * Meal-planner dialog: adtxt offers a rewarded ad, cbsubmit starts a 90-second countdown, and
     * skip opens NutrientRichFoodActivity at once. Each call replaces the static alertDialog.
     */
    private void showAdDialog() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Home.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_ads1, null);
        mBuilder.setIcon(R.drawable.diet_logo);
        mBuilder.setTitle("Meal Planner");
        mBuilder.setView(mView);
        final TextView cbsubmit1 = mView.findViewById(R.id.adtxt);
        final LinearLayout llcontainer1 = mView.findViewById(R.id.container);
        final LinearLayout llwebView1 = mView.findViewById(R.id.ll);

        TextView cbsubmit = mView.findViewById(R.id.cbsubmit);
        TextView counttime = (TextView) mView.findViewById(R.id.counttime);
        TextView skip = (TextView) mView.findViewById(R.id.skip);
        cbsubmit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llcontainer1.setVisibility(View.VISIBLE);
                llwebView1.setVisibility(View.GONE);
                // With no ad loaded it goes straight to NutrientRichFoodActivity. The dialog stays
                // open on both paths.
                if (mRewardedVideoAd.isLoaded()) {
                    // "str2" makes the close and completion callbacks open screens rather than end
                    // the app.
                    rewardTarget = "str2";
                    Log.d("aaaaaaaa", "bbbbbbb");
                    mRewardedVideoAd.show();
                } else {
                    Log.d("aaaaaaaa", "ccccccc");
                    startActivity(new Intent(Home.this, NutrientRichFoodActivity.class));

                }
            }
        });

        // The countdown dismisses Home.alertDialog when it finishes. create() below runs before
        // any click can happen, so that field already holds this dialog.
        final HomeCountdownClickListener countdownClick = new HomeCountdownClickListener(Home.this, llcontainer1, llwebView1, counttime);
        cbsubmit.setOnClickListener(countdownClick);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the target screen without dismissing the dialog.
                if (countdownClick.countdownTimer != null) {
                    countdownClick.countdownTimer.cancel();
                }
                startActivity(new Intent(Home.this, NutrientRichFoodActivity.class));
            }
        });

        alertDialog = mBuilder.create();

        alertDialog.show();


    }


    /**
     * Order: an open drawer closes first. An empty fragment back stack asks whether to exit.
     * Otherwise one fragment is popped.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

            AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Home.this);

            // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick Yes
            // or No.
            alertDialog2.setMessage("Do you want to exit Meal Planner?")
                    .setPositiveButton("Yes", new HomeExitYesClickListener(Home.this))
                    .setNegativeButton("No", new HomeNoClickListener(Home.this))
                    .setTitle("Exit")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .show();
        }

        else {
            getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * Every branch closes the drawer and returns true, so the tapped item is shown as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {


        int id = item.getItemId();

        if (id == R.id.abouts) {

            startActivity(new Intent(this, About_us.class));
        } else if (id == R.id.tems_cond) {

            Intent viewIntent =
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("https://app.example/terms-conditions.html"));
            startActivity(viewIntent);

        } else if (id == R.id.privacy_policy) {
            Intent viewIntent =
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("https://app.example/privacy-policy.html"));
            startActivity(viewIntent);

        } else if (id == R.id.myKundalis) {

            startActivity(new Intent(this, MyKundalis.class));

        } else if (id == R.id.setting) {

            startActivity(new Intent(this, Setting.class));

        } else if (id == R.id.ivLogout) {
            // Facebook logout runs only when a token exists. Google sign-out always runs, and its
            // Task is not awaited before the next step.
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            mGoogleSignInClient.signOut();
            // Preferences are cleared before Login starts, so the stored "id" is gone for any
            // request built after this.
            SharePrefs.ClearSharePref();


            // NEW_TASK with CLEAR_TASK removes everything in the task, so back from Login cannot
            // return to Home.
            startActivity(new Intent(this, Login.class).putExtra("type", "test").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        } else if (id == R.id.rate) {
            // The market: scheme needs a store app. If none handles it, ActivityNotFoundException
            // falls back to the web page below.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_DOCUMENT with MULTIPLE_TASK open the store in its own task. NO_HISTORY drops it
            // once the user leaves it.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Posts SenderID from prefs to the chat endpoint. Shows the message badge when IsRead is
     * "False" in any case, and hides it otherwise.
     */
    public void getData() {
        String URL_CALCULATE = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GETMSG);
        Log.d("url", URL_CALCULATE);

        StringRequest request = new StringRequest(Request.Method.POST, URL_CALCULATE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("homechat_get111", response);

                try {

                    JSONObject obj = new JSONObject(response);
                    // Case-sensitive "Success". A response without a "message" key throws
                    // JSONException and ends in the catch below.
                    if (obj.get("message").equals("Success")) {

                        JSONArray jsonArray = obj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);


                            jsonObject.getString("id");
                            jsonObject.getString("SenderID");
                            receiverId = jsonObject.getString("ReceiverID");
                            jsonObject.getString("Message");
                            msgIsRead = jsonObject.getString("IsRead");

                            Log.d("AmAlertType", receiverId);

                        }
                        // An empty "data" array leaves msgIsRead as set by the last response that
                        // had rows.
                        if (msgIsRead.equalsIgnoreCase("False")) {
                            tvMessageCount.setVisibility(View.VISIBLE);


                        } else {
                            tvMessageCount.setVisibility(View.GONE);
                        }


                    } else if (obj.get("message").equals("Failed to Login")) {
                        Toast.makeText(Home.this, "Invalid Login Details", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only errors carrying an HTTP response show a toast; timeouts and no-connection
                // errors are only logged. While polling, a failing server can raise up to three
                // toasts every 5 s.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                    TastyToast.makeText(Home.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                }


                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // first or it would log as NetworkError.
                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }

            }
        }) {
            //here I want to post data to sever
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("SenderID", SharePrefs.getSharePrefStringValue("id"));
                Log.d("dfgfg", params.toString());
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(request, "oi");

    }

    /**
     * Same request pattern as getData, for the product badge, reading IsReadprod.
     */
    public void getProductData() {
        // Uses the KEY_TIP string as the request tag, the same tag getTipData uses.
        String product_url = this.getString(R.string.KEY_TIP);
        // Not prefixed with BASE_URL, unlike getData, so this string resource must hold a full
        // URL.
        String URL_CALCULATE = getResources().getString(R.string.ProductnotificationStatus);
        Log.d("url", URL_CALCULATE);


        StringRequest request = new StringRequest(Request.Method.POST, URL_CALCULATE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("product note", response);

                try {

                    JSONObject obj = new JSONObject(response);
                    if (obj.get("message").equals("Success")) {

                        JSONArray jsonArray = obj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            // tipIsRead is shared with getTipData. An empty "data" array here
                            // reuses whichever of the two responses set it last.
                            tipIsRead = jsonObject.getString("IsReadprod");
                            Log.d("isTipRead", tipIsRead);
                        }
                        if (tipIsRead.equalsIgnoreCase("False")) {
                            tvProductCount.setVisibility(View.VISIBLE);
                        } else {
                            tvProductCount.setVisibility(View.GONE);
                        }

                    } else if (obj.get("message").equals("Failed to Login")) {
                        Toast.makeText(Home.this, "Invalid Login Details", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                    TastyToast.makeText(Home.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                }


                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }

            }
        }) {
            //here I want to post data to sever
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("UserID", SharePrefs.getSharePrefStringValue("id"));

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(request, product_url);


    }

    /**
     * Posts UserID to the tip endpoint and shows the tip badge when IsRead is "False" in any case.
     */
    public void getTipData() {
        String tip_url = this.getString(R.string.KEY_TIP);

        // Also used without BASE_URL, so the resource must be a full URL.
        String URL_CALCULATE = getResources().getString(R.string.readtip);
        Log.d("url", URL_CALCULATE);


        StringRequest request = new StringRequest(Request.Method.POST, URL_CALCULATE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("read Tip", response);

                try {

                    JSONObject obj = new JSONObject(response);
                    if (obj.get("message").equals("Success")) {

                        JSONArray jsonArray = obj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            jsonObject.getString("id");
                            jsonObject.getString("Tip");
                            tipIsRead = jsonObject.getString("IsRead");
                            Log.d("isTipRead", tipIsRead);
                        }
                        if (tipIsRead.equalsIgnoreCase("False")) {
                            tvTipCount.setVisibility(View.VISIBLE);


                        } else {
                            tvTipCount.setVisibility(View.GONE);
                        }

                    } else if (obj.get("message").equals("Failed to Login")) {
                        Toast.makeText(Home.this, "Invalid Login Details", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                    TastyToast.makeText(Home.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                }


                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }

            }
        }) {
            //here I want to post data to sever
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();


                // Sent as "0" on every poll, whatever the current badge state.
                params.put("IsRead", "0");
                params.put("UserID", SharePrefs.getSharePrefStringValue("id"));

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(request, tip_url);


    }

    /**
     * Posts UserID. When IsActiveUser is "0" it signs out of Facebook and Google, clears prefs and
     * opens Login in a fresh task.
     */
    public void getUserActivate() {
        // This string is used only as the request tag when the request is queued.
        String status = getResources().getString(R.string.KEY_GETMSG);

        String URL_CALCULATE = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.getuseractivate);
        Log.d("url", URL_CALCULATE);


        StringRequest request = new StringRequest(Request.Method.POST, URL_CALCULATE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("homechat_get", response);

                try {

                    JSONObject obj = new JSONObject(response);
                    // Lowercase "success" here; the other three endpoints compare against
                    // "Success".
                    if (obj.get("message").equals("success")) {

                        String status;
                        JSONArray jsonArray = obj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);


                            status = jsonObject.getString("IsActiveUser");
                            SharePrefs.savesharePrefStringValue("true", status);
                            Log.d("IsActiveUser", status);


                            // Home itself is not finished here. CLEAR_TASK on the Login intent
                            // removes it from the task instead.
                            if (status.equalsIgnoreCase("0")) {
                                TastyToast.makeText(Home.this, "User is blocked", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    LoginManager.getInstance().logOut();
                                }
                                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .build();
                                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(Home.this, gso);
                                mGoogleSignInClient.signOut();
                                SharePrefs.ClearSharePref();
                                startActivity(new Intent(Home.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));


                            }


                        }


                    } else if (obj.get("message").equals("Failed to Login")) {
                        Toast.makeText(Home.this, "Invalid Login Details", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                    TastyToast.makeText(Home.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                }


                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }

            }
        }) {
            //here I want to post data to sever
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();


                params.put("UserID", SharePrefs.getSharePrefStringValue("id"));

                Log.d("id33333", params.toString());

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(request, status);


    }


    /**
     * Called from onCreate, onRestart and onResume. A return from another screen runs onRestart
     * then onResume, so two loads are requested.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * Every show() call in this code sets rewardTarget first, so it is set when this runs. "str2"
     * starts another Home on top, which runs onCreate again and starts a second polling timer. Any
     * other value closes all activities and ends the process.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("tttttt", rewardTarget);
        if(rewardTarget.equalsIgnoreCase("str2")) {
            startActivity(new Intent(Home.this, Home.class));
        } else {
            finishAffinity();
            System.exit(0);
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * When a video plays to the end and is then closed, both this and onRewardedVideoAdClosed run.
     * For "str2" that opens NutrientRichFoodActivity and then a new Home.
     */
    @Override
    public void onRewardedVideoCompleted() {
        if(rewardTarget.equalsIgnoreCase("str2")) {
            startActivity(new Intent(Home.this, NutrientRichFoodActivity.class));
        } else {
            finishAffinity();
            System.exit(0);
        }
    }

    @Override
    public void onRestart() {
        loadRewardedVideoAd();
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        mRewardedVideoAd.destroy(this);
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Requests a fresh ad on every resume, so one is loading again after a shown ad has been used.
     */
    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        loadRewardedVideoAd();
        super.onResume();

    }

    /**
     * Shows dialod_imageview in a dialog the user can dismiss with back or an outside tap.
     */
    private void showlogo() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialod_imageview,
                null);


        // new AlertDialog Builder
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setView(layout);
        dialog.setCancelable(true);

        AlertDialog alert = dialog.create();
        alert.show();


    }

}
