/*
 * Shows a searchable grid of foods rich in one nutrient, or suited to one condition, chosen by the
 * "str" extra of the launching intent. onCreate binds the views and starts a banner ad. It then
 * sets the title, shows the one header layout that matches the extra, and calls the matching
 * loader. Sixteen loaders each POST a Volley request to their own endpoint, turn the returned
 * "data" array into PortionData objects appended to contactdatalist, and install a fresh
 * PortionAdapter on the grid. The adapter renders contactdatalist itself and keeps a private copy
 * as the unfiltered source, so search text rewrites the shared list in place. A two-minute timer
 * started in onCreate later offers a rating dialog.
 */
package com.drabetro.dietkundli.UI;

import common.util.text.log.ErrorLogger;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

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
import com.bumptech.glide.Glide;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Model.PortionData;
import com.drabetro.dietkundli.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.sdsmdg.tastytoast.TastyToast;

import guy4444.smartrate.SmartRate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Foodrich2Activity extends AppCompatActivity {
    /**
     * Wired in onCreate: ivBack finishes the screen, home opens Home on top of it, and ivsearch
     * reveals the search box.
     */
    public ImageView ivBack, home,ivsearch;
    /**
     * Keeps the visibility the layout gives it until ivsearch is tapped; every text change in it
     * is passed to PortionAdapter.filter once an adapter exists.
     */
    public SearchView searchView;
    public GridView productGrid;
    /**
     * titleText gets the category title in onCreate. noDataText is shown when a successful
     * response has an empty "data" array or the server answers "Failed to Login", and hidden once
     * entries arrive.
     */
    public TextView titleText, noDataText;
    /**
     * Header layouts, one per category; each onCreate branch makes exactly one VISIBLE and sets
     * the other fifteen to GONE. Their ids do not follow field order: proteinLayout is llMember,
     * constipationLayout llMember1, vitaminALayout llMember2, and so on up to diabetesLayout at
     * llMember15.
     */
    public LinearLayout proteinLayout, vitaminALayout, folicLayout, vitaminCLayout, vitaminDLayout, ironLayout, magnesiumLayout, calciumLayout, potassiumLayout, seleniumLayout, sodiumLayout, zincLayout,
            omega3Layout, vitaminELayout, diabetesLayout,constipationLayout;
    /**
     * Shared backing list: loaders append to it, and the adapter keeps this same object as
     * heroList, so filtering clears and refills it in place. Nothing clears it before a load; a
     * loader adds to whatever it already holds.
     */
    public List<PortionData> contactdatalist = new ArrayList<>();

    /**
     * Null until the first successful response; each success assigns a new adapter. The search
     * listener checks it for null, and PortionAdapter.filter refreshes through this field rather
     * than through its own reference.
     */
    public PortionAdapter portionAdapter;
    /**
     * Loaded once in onCreate with a default AdRequest; the food list does not depend on it.
     */
    public AdView adView;
    /**
     * Category key from the "str" extra. onCreate reads it with equalsIgnoreCase to pick a loader,
     * and PortionAdapter.getView reads it on every row to choose which texts show; it must be
     * non-null for both.
     */
    public String category;

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Loads the protein list for the "pro" key. Unlike the other fifteen loaders, it reads
     * "Protien" as the portion and "EngRatioProt" into the fourth constructor position. It also
     * passes "ProtienRichness" as the sixth argument, which getView shows in proteinText; every
     * other loader passes an empty string there.
     */
    private void getProductList() {
        // A dialog needs an activity context for its window, so the activity is passed rather than
        // the application.
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Non-cancelable, so back presses and outside touches do not close it; only the success
        // and error listeners below dismiss it.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        // Read from resources but not passed to the request below.
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // The endpoint comes from a string resource, so the server address is changed in
        // resources, not here.
        String url = getResources().getString(R.string.GetAllProtienFood);
        Log.d("url", url);
        // POST to the endpoint. The anonymous subclass further down overrides nothing, so no form
        // parameters or extra headers are sent, and the raw body reaches onResponse as a String.
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The listeners update views directly, so they rely on Volley delivering callbacks
                // on the main thread, which is its default.
                Log.e("members", response);
                // Closed before parsing starts, so the dialog goes away even when the JSON below
                // throws.
                loading.dismiss();
                loading.cancel();
                try {
                    // Expects a body shaped like {"message":"Success","data":[...]}. Anything that
                    // is not a JSON object, such as an HTML page sent with status 200, throws
                    // JSONException into the catch at the end.
                    JSONObject jObj = new JSONObject(response);
                    // get throws when "message" is absent; toString lets a non-string value still
                    // be compared below.
                    String code = jObj.get("message").toString();
                    // The match is exact and case-sensitive: "success" or "Success " would fall
                    // into the error branch.
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        // Every element must carry all the keys read below. getString throws on a
                        // missing key, which stops the loop with earlier entries already in
                        // contactdatalist but before any adapter is installed. A JSON null comes
                        // back as the text "null".
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("Protien");
                            String foodName = jsonObject.getString("FoodName");
                            // Goes into the fourth constructor position, the one the other loaders
                            // fill with their nutrient amount.
                            String createDate = jsonObject.getString("EngRatioProt");
                            // Despite the variable name, this is the image file name that getView
                            // appends to the image base path; an empty value makes the row show
                            // the noimg drawable.
                            String Weigth = jsonObject.getString("Image");
                            // Only this loader reads a richness text; it becomes the sixth
                            // constructor argument and is shown in proteinText, which getView
                            // reveals for "pro" alone.
                            String proteinrichness = jsonObject.getString("ProtienRichness");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", Id);
                            // Argument order is id, portion, food name, fourth value, image name,
                            // richness, category; the adapter's getters read these back, so keep
                            // the order when adding fields.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,proteinrichness,category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // A new adapter is built on every success and snapshots contactdatalist at
                        // this moment. Search can therefore restore exactly the entries loaded so
                        // far.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        // setAdapter is called after portionAdapter is assigned, so the adapter's
                        // filter, which notifies through portionAdapter, refreshes the adapter the
                        // grid is showing.
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // size cannot be negative, so this is the empty-array case:
                        // {"message":"Success","data":[]} shows noDataText over an empty grid.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        // Any message other than "Success" lands here; only this exact text is
                        // treated as an empty result.
                        final String Failure = "Failed to Login";
                        if (code.equals(Failure)) {

                            // The server's failure text is shown to the user as an empty
                            // catalogue, together with noDataText.
                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            // Other messages get a generic short toast and leave noDataText as it
                            // was.
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed: no toast appears, and the grid keeps
                    // whatever adapter it had.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closed first so the screen becomes usable again whatever kind of error
                        // arrived.
                        loading.dismiss();
                        loading.cancel();

                        // networkResponse is set only when the server answered with a status code.
                        // Timeouts and missing connections leave it null, so those cases log a
                        // type below but show no toast.
                        NetworkResponse response = error.networkResponse;
                        if (response != null) {
                            // Records the HTTP status, for example 500, through ErrorLogger before
                            // the long error toast appears.
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // Order matters: in Volley, NoConnectionError is a subclass of
                        // NetworkError, so testing NetworkError first would log every missing
                        // connection as NetworkError. Only the first matching type is logged, and
                        // a plain VolleyError matches none.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Builds the screen in a fixed order: window flag and layout, view lookups, ads, category
     * dispatch, then listeners and the rating timer. The dispatch must follow all sixteen layout
     * lookups, because every branch sets the visibility of each one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView. FLAG_SECURE blocks screenshots and screen recording of this
        // window and hides its content on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_foodrich2);
        // Views are looked up only after setContentView; earlier calls to findViewById would
        // return null.
        ivBack=findViewById(R.id.ivBack);
        noDataText = findViewById(R.id.nodata);
        titleText = findViewById(R.id.tvTitle);
        ivsearch=findViewById(R.id.ivsearch);
        searchView=findViewById(R.id.etSearch);

        //admob
        MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));
        // Requests a banner right away; the ad loads asynchronously and does not hold up the food
        // request started below.
        adView = (AdView)findViewById( R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // Field names follow content, not ids: llMember is the protein header, llMember1
        // constipation, llMember2 Vitamin A. Check which branch shows a layout before editing its
        // id in the layout file.
        proteinLayout = findViewById(R.id.llMember);
        constipationLayout = findViewById(R.id.llMember1);
        vitaminALayout = findViewById(R.id.llMember2);
        folicLayout = findViewById(R.id.llMember3);
        vitaminCLayout = findViewById(R.id.llMember4);
        vitaminDLayout = findViewById(R.id.llMember5);
        ironLayout = findViewById(R.id.llMember6);
        magnesiumLayout = findViewById(R.id.llMember7);
        calciumLayout = findViewById(R.id.llMember8);
        potassiumLayout = findViewById(R.id.llMember9);
        seleniumLayout = findViewById(R.id.llMember10);
        sodiumLayout = findViewById(R.id.llMember11);
        zincLayout = findViewById(R.id.llMember12);
        omega3Layout = findViewById(R.id.llMember13);
        vitaminELayout = findViewById(R.id.llMember14);
        diabetesLayout = findViewById(R.id.llMember15);

        // The grid gets an adapter only from a loader's success path; until then it is empty.
        productGrid = findViewById(R.id.productlist);
        // Callers must pass "str": getStringExtra returns null when the extra is absent, and the
        // value is dereferenced on the next lines.
        category = getIntent().getStringExtra("str");
        Log.d("text2222", category);
        // Keys match case-insensitively, so "PRO" or "Pro" also select protein. Each branch sets a
        // title, shows exactly one header, hides the other fifteen and starts its own loader. A
        // key matching none of them, such as "vitc " with a trailing space, falls to the
        // constipation branch at the end.
        if (category.equalsIgnoreCase("pro")) {
            titleText.setText("Protein Rich Foods");
            proteinLayout.setVisibility(View.VISIBLE);
            constipationLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);

            // The one loader without a number; getView also treats "pro" specially by showing
            // proteinText and hiding createdOnText.
            getProductList();
        } else if (category.equalsIgnoreCase("vita")) {
            titleText.setText("Vitamin A rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.VISIBLE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "vita" loads from GetAllVitaminAFood; rows take "ration" as the portion and
            // "vitaminA" as the nutrient amount.
            getProductList2();
        } else if (category.equalsIgnoreCase("folic")) {
            titleText.setText("Folic Acid rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.VISIBLE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "folic" loads from GetAllFolicFood, reading the "Folic" field as each row's amount.
            getProductList3();
        } else if (category.equalsIgnoreCase("vitc")) {
            titleText.setText("Vitamin C rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.VISIBLE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "vitc" loads from GetAllVitaminCFood; that loader reads the lowercase key
            // "vitaminc".
            getProductList4();
        } else if (category.equalsIgnoreCase("vitd")) {
            titleText.setText("Vitamin D rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.VISIBLE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "vitd" loads from GetAllVitaminDFood, reading "vitaminD".
            getProductList5();
        } else if (category.equalsIgnoreCase("iron")) {
            titleText.setText("Iron rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.VISIBLE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "iron" loads from GetAllIronFood, reading "Iron".
            getProductList6();
        } else if (category.equalsIgnoreCase("mg")) {
            titleText.setText("Magnesium rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.VISIBLE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "mg" loads from GetAllMagnesiumFood, reading "Magnesium".
            getProductList7();
        } else if (category.equalsIgnoreCase("cal")) {
            titleText.setText("Calcium rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.VISIBLE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "cal" loads from GetAllCalciumFood, reading "Calcium".
            getProductList8();
        } else if (category.equalsIgnoreCase("pot")) {
            titleText.setText("Potassium rich food");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.VISIBLE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "pot" loads from GetAllPotassiumFood, reading "Potassium".
            getProductList9();
        } else if (category.equalsIgnoreCase("sel")) {
            titleText.setText("Selenium rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.VISIBLE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "sel" loads from GetAllSeleniumFood, reading "Selenium".
            getProductList10();
        } else if (category.equalsIgnoreCase("low")) {
            // The low-sodium screen uses the sodium loader: GetAllSodiumFood and the "Sodium"
            // field.
            titleText.setText("Low sodium foods for high bp");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.VISIBLE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "low" loads through getProductList11, whose rows carry the "Sodium" value.
            getProductList11();
        } else if (category.equalsIgnoreCase("zn")) {
            titleText.setText("Zinc rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.VISIBLE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "zn" loads from GetAllZincFood, reading "Zinc".
            getProductList12();
        } else if (category.equalsIgnoreCase("Omega3")) {
            titleText.setText("Omega 3 rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.VISIBLE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // "Omega3" loads from GetAllOmega3Food, reading "Omega3".
            getProductList13();
        } else if (category.equalsIgnoreCase("vite")) {
            titleText.setText("Vitamin E rich foods");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.VISIBLE);
            diabetesLayout.setVisibility(View.GONE);
            // "vite" loads from GetAllVitaminEFood; that loader reads "VitaminE" with a capital V.
            getProductList14();
        } else if (category.equalsIgnoreCase("die")) {
            titleText.setText("Diabetes foods with low free sugar");
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            constipationLayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.VISIBLE);
            // "die" loads from GetAllSugarFreeFood. Its loader swaps the usual fields: "SugarFree"
            // becomes the portion, and "ration" goes into the fourth position.
            getProductList15();
        }
        else
        {
            // Default branch for every key not matched above. It shows constipationLayout and
            // loads through getProductList1.
            titleText.setText("Foods for constipation");
            constipationLayout.setVisibility(View.VISIBLE);
            proteinLayout.setVisibility(View.GONE);
            vitaminALayout.setVisibility(View.GONE);
            folicLayout.setVisibility(View.GONE);
            vitaminCLayout.setVisibility(View.GONE);
            vitaminDLayout.setVisibility(View.GONE);
            ironLayout.setVisibility(View.GONE);
            magnesiumLayout.setVisibility(View.GONE);
            calciumLayout.setVisibility(View.GONE);
            potassiumLayout.setVisibility(View.GONE);
            seleniumLayout.setVisibility(View.GONE);
            sodiumLayout.setVisibility(View.GONE);
            zincLayout.setVisibility(View.GONE);
            omega3Layout.setVisibility(View.GONE);
            vitaminELayout.setVisibility(View.GONE);
            diabetesLayout.setVisibility(View.GONE);
            // getProductList1 reads "Insolublefiber" as each row's amount.
            getProductList1();
        }



        // Same effect as the overridden onBackPressed: the activity finishes with no extra result.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Looked up here rather than with the other views, but still before its listener is
        // attached on the next line.
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Home on top of this activity with no flags and without finishing it, so
                // back from Home returns to this list.
                Intent intent=new Intent(Foodrich2Activity.this,Home.class);
                startActivity(intent);
            }
        });

        // Only reveals the search box; nothing here hides it again or moves focus into it.
        ivsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setVisibility(View.VISIBLE);
            }
        });
        // Runs 2*60000 = 120000 ms with 1000 ms ticks, counted from onCreate. It is not tied to
        // the data load, so the prompt comes two minutes after the screen opens whether or not the
        // list has arrived.
        new CountDownTimer(2*60000,1000) {

            public void onTick(long millisUntilFinished) {
                long remaining_secs = millisUntilFinished / 1000;
            }

            // Called once, on the main thread, after the full 120000 ms have passed.
            public void onFinish() {
                try {
                    // Passes the dialog title, message, button labels, thank-you text and a blue
                    // accent colour parsed from the hex string to SmartRate, with the final
                    // argument given as is.
                    SmartRate.Rate(Foodrich2Activity.this, "Rate Us", "Tell others what you think about this app", "Continue", "Close",
                            "Thanks for the feedback", Color.parseColor("#2196F3"), 4);
                }
                catch (WindowManager.BadTokenException e){
                    // the activity window is no longer valid; skip the rating dialog
                }
            }
        }.start();

        // Filtering happens on every text change, not on submit.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling; the list is
                // already filtered by onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // portionAdapter stays null until the first successful response, so text typed
                // earlier has no effect, and that query is not applied when the list arrives.
                if (portionAdapter != null) portionAdapter.filter(newText);
                // false lets SearchView carry out its default behaviour for text changes.
                return false;
            }
        });


    }

    /**
     * Constipation list, loaded for any key the other branches do not match. It reads "ration" as
     * the portion and "Insolublefiber" into the fourth position, and passes an empty sixth
     * argument, since only the protein loader fills proteinText.
     */
    private void getProductList1() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Each call creates its own dialog; the final local is captured by both listeners, which
        // each dismiss it.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint from the GetAllConstipationFood resource, POSTed with no body like every loader
        // here.
        String url = getResources().getString(R.string.GetAllConstipationFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Dismissing before the try means a malformed body still removes the spinner; the
                // catch only prints the exception.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // Only "Success" reaches the parsing loop; the other two outcomes match
                    // getProductList.
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The fiber amount takes the fourth constructor position;
                            // PortionAdapter.filter also searches the getCreatedOn text, so
                            // queries can match these amounts.
                            String createDate = jsonObject.getString("Insolublefiber");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", Id);
                            // Empty sixth argument, because proteinText is hidden for every
                            // category except "pro".
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // The snapshot is taken now, so clearing the search box later restores
                        // every entry of this response.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // An empty "data" array reaches here with size 0 and shows noDataText; one
                        // or more entries hide it.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // Compared as exact text; any variation of the message falls to the
                        // generic "Error" toast.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Missing keys, wrong types or a non-JSON body all end here. Entries appended
                    // before the failure stay in contactdatalist but are not displayed.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is not cancelable, so this dismissal is the only way it
                        // closes after a failed request.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // Only responses that carry an HTTP status are toasted; transport failures
                        // are just logged below.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // NoConnectionError is tested before its parent NetworkError so that each
                        // is logged under its own name.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Vitamin A list for the "vita" key, fetched from GetAllVitaminAFood. Rows take "ration" as
     * the portion and "vitaminA" as the amount. Key lookups are case-sensitive, so a server field
     * spelled "VitaminA" would throw and abort the parse.
     */
    private void getProductList2() {
        // A fresh dialog per call blocks input until one of the two listeners dismisses it.
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String url = getResources().getString(R.string.GetAllVitaminAFood);
        Log.d("url", url);
        // Same request shape as the other loaders: POST, no parameters, raw String body passed to
        // the listener.
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                // Closed before the try so a JSONException cannot leave the blocking dialog on
                // screen.
                loading.dismiss();
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    if (code.equals("Success")) {


                        // getJSONArray throws when "data" is missing or not an array, for example
                        // {"message":"Success","data":null}. Execution then ends in the catch
                        // without setting an adapter.
                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The vitaminA value goes into the fourth constructor position, which
                            // getProductList fills from "EngRatioProt".
                            String createDate = jsonObject.getString("vitaminA");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", Id);
                            // The sixth argument stays empty; only the protein list supplies a
                            // richness text.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // Replaces any earlier adapter. The grid and the portionAdapter field both
                        // point to the new one before notifyDataSetChanged.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // "Failed to Login" is treated here as an empty result; any other
                        // non-success text only toasts "Error".
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Only printed, so a parse failure shows nothing to the user and leaves
                    // noDataText unchanged.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closing here matters as much as in onResponse: a request that fails
                        // would otherwise leave an undismissable dialog.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // Example: a 404 from the server sets networkResponse, so its status is
                        // logged and the long "Network Error" toast is shown.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // Logs only the first matching class, checking subclasses before
                        // NetworkError.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Folic acid list for "folic", fetched from GetAllFolicFood. It reads "ration" as the portion
     * and "Folic" into the fourth position; otherwise it parses and reports errors exactly like
     * getProductList2.
     */
    private void getProductList3() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Kept non-cancelable so the user cannot interact with a half-filled grid while the
        // request runs.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Resource key GetAllFolicFood; changing the server path means editing that string.
        String url = getResources().getString(R.string.GetAllFolicFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Dismissed ahead of parsing, as in every loader here.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // A "message" of "Success" is required before "data" is read at all.
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        // For a "data" array of three objects, the loop runs i = 0, 1, 2, and
                        // contactdatalist grows by three, logged after each add.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The "Folic" value is stored as the row's amount in the fourth
                            // position; a missing key throws and ends the loop early.
                            String createDate = jsonObject.getString("Folic");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", Id);
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // Built only after the loop completes, so a failure partway leaves the
                        // previous grid contents untouched.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // Only this exact message sets noDataText visible in the failure branch.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Stack trace only; the dialog is already gone at this point.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Both error paths close the dialog first, before any logging.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // Without a status, as for a timeout, no toast appears and only the type
                        // log below records the failure.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // Order keeps NoConnectionError ahead of its superclass NetworkError.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Vitamin C list for "vitc", from GetAllVitaminCFood. It reads "ration" as the portion and
     * "vitaminc" into the fourth position.
     */
    private void getProductList4() {
        // The activity context is needed for the dialog window; the application context would not
        // do here.
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllVitaminCFood.
        String url = getResources().getString(R.string.GetAllVitaminCFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // The dialog is gone before parsing, whatever the outcome.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // Case-sensitive check against "Success"; every other value goes to the else
                    // branch.
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The key is "vitaminc" with a lowercase c, unlike "vitaminA" and
                            // "vitaminD"; JSONObject keys are case-sensitive, so the spelling must
                            // match the server exactly.
                            String createDate = jsonObject.getString("vitaminc");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", Id);
                            // Same seven-argument order as every other loader, with an empty
                            // richness slot.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // The new adapter copies contactdatalist into its snapshot, so search
                        // covers these entries.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // Shows the empty message only when the array had no elements and nothing
                        // was loaded before.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // "Failed to Login" counts as an empty catalogue for this screen.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are printed only; the user sees no message.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismissed on every failure type.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // A toast appears only when the server replied with a status code.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // Subclass before superclass: NoConnectionError must precede NetworkError.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Vitamin D list for "vitd", from GetAllVitaminDFood. It reads "ration" as the portion and
     * "vitaminD" into the fourth position.
     */
    private void getProductList5() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Non-cancelable; the listeners are responsible for closing it.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllVitaminDFood.
        String url = getResources().getString(R.string.GetAllVitaminDFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // The spinner is closed before the JSON is touched.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    if (code.equals("Success")) {


                        // A missing or non-array "data" throws here and skips the adapter setup.
                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // "vitaminD" uses a capital D; a different spelling from the server
                            // throws JSONException.
                            String createDate = jsonObject.getString("vitaminD");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", Id);
                            // Id, portion, name, vitamin D amount, image name, empty richness,
                            // category.
                            PortionData valuedata = new PortionData(Id, portion, foodName, createDate, Weigth, "", category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // Every success creates a new adapter around the same shared list.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // An empty "data" array leaves the grid empty and shows noDataText.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // Only this exact failure text sets the empty-state view.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // The catch logs and returns; no retry is attempted.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog closes before the error is examined.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // Only server replies produce the user-facing toast.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // Type checks run from most specific to NetworkError.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Iron list for "iron", from GetAllIronFood. It reads "ration" as the portion and "Iron" into
     * the fourth position.
     */
    private void getProductList6() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // The dialog cannot be cancelled by the user.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllIronFood.
        String url = getResources().getString(R.string.GetAllIronFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Closed before parsing so errors cannot strand it.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // Parsing begins only for a "Success" message.
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The "Iron" value is stored as the amount; search can match it
                            // through getCreatedOn.
                            String createDate = jsonObject.getString("Iron");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", Id);
                            // The richness slot stays empty outside the protein list.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // The snapshot is taken at construction, from the list as filled by this
                        // loop.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // Zero loaded entries show the empty-state text.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // "Failed to Login" is shown as "No Products Found".
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // JSON problems are printed, not shown to the user.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog closes on any failure.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // networkResponse is non-null only when the server replied.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // NoConnectionError is checked before NetworkError because it extends it.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Magnesium list for "mg", from GetAllMagnesiumFood. It reads "ration" as the portion and
     * "Magnesium" into the fourth position; from this loader on, each parsed entry is logged by
     * food name instead of by id.
     */
    private void getProductList7() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Kept non-cancelable until a listener closes it.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllMagnesiumFood.
        String url = getResources().getString(R.string.GetAllMagnesiumFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Dismissed ahead of parsing.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // The "message" value must equal "Success" exactly.
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The "Magnesium" value goes into the fourth constructor position.
                            String createDate = jsonObject.getString("Magnesium");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            // Logs the food name; JSON keys read above must all exist before this
                            // point is reached.
                            Log.d("Valueasdssdds", foodName);
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // A new adapter replaces the previous one and snapshots the current list.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // An empty array shows noDataText.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // The exact failure text becomes the empty state.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Only printed; nothing is shown to the user.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is closed on every error.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // The toast appears only with an HTTP status.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // Specific Volley error types are tested before their parent NetworkError.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Calcium list for "cal", from GetAllCalciumFood. It reads "ration" as the portion and
     * "Calcium" into the fourth position.
     */
    private void getProductList8() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Non-cancelable, as in every loader.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllCalciumFood.
        String url = getResources().getString(R.string.GetAllCalciumFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Dismissed before parsing.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // Only "Success" continues to the data array.
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The "Calcium" value is stored as each row's amount.
                            String createDate = jsonObject.getString("Calcium");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", foodName);
                            // The sixth argument is empty because getView hides proteinText here.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // The adapter snapshots the list as filled so far.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // The empty-array case shows noDataText.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // "Failed to Login" counts as no products.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Only logged.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closed on failure.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // Status code logged and toast shown only when the server replied.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // Subclass-first order keeps each error type distinct in the log.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Potassium list for "pot", from GetAllPotassiumFood. It reads "ration" as the portion and
     * "Potassium" into the fourth position.
     */
    private void getProductList9() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // The user cannot dismiss it; the listeners do.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllPotassiumFood.
        String url = getResources().getString(R.string.GetAllPotassiumFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Closed before the JSON is parsed.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // An exact "Success" match is needed to read "data".
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The "Potassium" value becomes the row's amount.
                            String createDate = jsonObject.getString("Potassium");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", foodName);
                            // Same constructor order as the other loaders.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // A fresh adapter takes a fresh snapshot.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // No entries means noDataText is shown.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // The exact failure text selects the empty state.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Printed only.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closed on any error.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // Only server replies raise the toast.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // NoConnectionError is tested before NetworkError.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Selenium list for "sel", from GetAllSeleniumFood. It reads "ration" as the portion and
     * "Selenium" into the fourth position.
     */
    private void getProductList10() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Non-cancelable.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllSeleniumFood.
        String url = getResources().getString(R.string.GetAllSeleniumFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Closed before parsing.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // Parsing requires "Success".
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The "Selenium" value is stored as the amount.
                            String createDate = jsonObject.getString("Selenium");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", foodName);
                            // The richness slot stays empty.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // The adapter's snapshot is taken here.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // An empty array shows the empty message.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // "Failed to Login" is treated as empty.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Printed only.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closed on error.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // The toast appears only with a status code.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // Subclass order matters for accurate logging.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Sodium list used by the "low" key, from GetAllSodiumFood. It reads "ration" as the portion
     * and "Sodium" into the fourth position.
     */
    private void getProductList11() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Non-cancelable.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllSodiumFood.
        String url = getResources().getString(R.string.GetAllSodiumFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Closed before parsing.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // Only "Success" reaches the loop.
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The "Sodium" value is each row's amount, shown on the low-sodium
                            // screen.
                            String createDate = jsonObject.getString("Sodium");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", foodName);
                            // Empty richness, as in every non-protein loader.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // A new adapter with a fresh snapshot.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // An empty array shows noDataText.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // The exact failure text selects the empty state.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Printed only.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closed on error.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // Status code logged only when present.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // NoConnectionError is checked ahead of NetworkError.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Zinc list for "zn", from GetAllZincFood. It reads "ration" as the portion and "Zinc" into
     * the fourth position.
     */
    private void getProductList12() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Non-cancelable.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllZincFood.
        String url = getResources().getString(R.string.GetAllZincFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Closed before parsing.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // Needs "Success" to continue.
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The "Zinc" value is stored as the amount.
                            String createDate = jsonObject.getString("Zinc");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", foodName);
                            // The richness argument is empty.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // The adapter snapshots the current list.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // An empty array shows noDataText.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // "Failed to Login" becomes "No Products Found".
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Printed only.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closed on error.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // The toast appears only when the server replied.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // Subclass-first type checks.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Omega 3 list for the "Omega3" key, from GetAllOmega3Food. It reads "ration" as the portion
     * and "Omega3" into the fourth position.
     */
    private void getProductList13() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Non-cancelable.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllOmega3Food.
        String url = getResources().getString(R.string.GetAllOmega3Food);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Closed before parsing.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // Requires "Success".
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The "Omega3" value is each row's amount.
                            String createDate = jsonObject.getString("Omega3");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", foodName);
                            // Empty richness slot.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // A new adapter and snapshot.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // An empty array shows the empty message.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // The exact failure text becomes the empty state.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Printed only.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closed on error.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // Status-bearing errors only are toasted.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // NoConnectionError is tested before NetworkError.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Vitamin E list for "vite", from GetAllVitaminEFood. It reads "ration" as the portion and
     * "VitaminE" into the fourth position.
     */
    private void getProductList14() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Non-cancelable.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllVitaminEFood.
        String url = getResources().getString(R.string.GetAllVitaminEFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Closed before parsing.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // Requires "Success".
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            String portion = jsonObject.getString("ration");
                            String foodName = jsonObject.getString("FoodName");
                            // The key is "VitaminE" with a capital V, unlike the lowercase
                            // "vitaminA", "vitaminc" and "vitaminD" keys; the match is
                            // case-sensitive.
                            String createDate = jsonObject.getString("VitaminE");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", foodName);
                            // Empty richness slot.
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // A new adapter with a fresh snapshot.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // An empty array shows noDataText.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // "Failed to Login" is treated as empty.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Printed only.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closed on error.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // The toast appears only with an HTTP status.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // Subclass-first order.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }

    /**
     * Low-sugar list for the "die" key, from GetAllSugarFreeFood. Its field mapping is the reverse
     * of the others: "SugarFree" goes into the portion position, shown in portionText, and
     * "ration" into the fourth position. Edits copied from another loader must keep that swap.
     */
    private void getProductList15() {
        final ProgressDialog loading = new ProgressDialog(Foodrich2Activity.this);
        // Non-cancelable.
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        final String strReq = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // Endpoint resource GetAllSugarFreeFood.
        String url = getResources().getString(R.string.GetAllSugarFreeFood);
        Log.d("url", url);
        StringRequest strReq1 = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                // Closed before parsing.
                loading.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    String code = jObj.get("message").toString();
                    // Requires "Success".
                    if (code.equals("Success")) {


                        JSONArray jsonArray = jObj.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Id = jsonObject.getString("Id");
                            // The sugar-free value takes the portion slot, so getView shows it
                            // where other screens show the ration.
                            String portion = jsonObject.getString("SugarFree");
                            String foodName = jsonObject.getString("FoodName");
                            // The ration text takes the fourth slot, so search by getCreatedOn
                            // matches ration text on this screen.
                            String createDate = jsonObject.getString("ration");
                            String Weigth = jsonObject.getString("Image");
                            String category = jsonObject.getString("Category");

                            Log.d("Valueasdssdds", foodName);
                            PortionData valuedata = new PortionData(Id,portion, foodName, createDate, Weigth,"",category);
                            contactdatalist.add(valuedata);

                            Log.d("schdeulaorData", contactdatalist.size() + "");
                        }


                        // The adapter snapshots the list as filled by this loop.
                        portionAdapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(portionAdapter);
                        portionAdapter.notifyDataSetChanged();

                        // An empty array shows noDataText.
                        if (contactdatalist.size() <= 0) {
                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                        }

                    } else {
                        final String Failure = "Failed to Login";
                        // The exact failure text selects the empty state.
                        if (code.equals(Failure)) {

                            Toast.makeText(Foodrich2Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();

                            noDataText.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Foodrich2Activity.this, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // Printed only.
                    e.printStackTrace();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closed on error.
                        loading.dismiss();
                        loading.cancel();

                        NetworkResponse response = error.networkResponse;
                        // The toast appears only when the server sent a status.
                        if (response != null) {
                            ErrorLogger.logWithCode(ErrorLogger.message("Error. HTTP Status Code:"), response.statusCode, "Volley");
                            TastyToast.makeText(Foodrich2Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // NoConnectionError is checked before its parent NetworkError.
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
                }
        ) {

        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq1);
    }


    /**
     * Grid adapter over two lists: heroList, the live list that is rendered and rewritten by
     * filter, is the very contactdatalist passed in; arraylist is a private copy made at
     * construction and used as the unfiltered source. As an inner class, it reads the activity's
     * category field when binding rows.
     */
    public class PortionAdapter extends BaseAdapter {

        /**
         * The same object the activity passed in, so clearing it also empties contactdatalist.
         */
        public List<PortionData> heroList;
        /**
         * Filled once in the constructor and never changed by filter, so every search starts again
         * from the full loaded set.
         */
        public List<PortionData> arraylist;



        /**
         * The application context passed by the loaders, used for inflating rows and as the Glide
         * context.
         */
        public Context act;

        /**
         * The reference is stored first, then the entries are copied with addAll; later appends to
         * contactdatalist do not reach the snapshot.
         */
        public PortionAdapter(Application applicationContext, List<PortionData> heroList) {
            Log.d("byeeeeee", "adapter");
            this.arraylist = new ArrayList<>();

            this.heroList = heroList;
            this.act = applicationContext;
            boolean[] itemChecked = new boolean[heroList.size()];
            this.arraylist.addAll(heroList);


        }
        /**
         * Rebuilds heroList from the snapshot. An empty query restores every entry; any other
         * query keeps entries whose food name, getWeight text or getCreatedOn text contains it,
         * with both sides lowercased in the default locale. For example, "OA" becomes "oa" and
         * keeps "Oats" by name. The else-if chain adds an entry at most once, even when several
         * fields match.
         */
        public void filter(String charText) {
            // Lowercasing the query here and each field in the comparisons makes the match
            // case-insensitive; charText must be non-null.
            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing first means results from an earlier query never carry over.
            heroList.clear();
            // A query cleared back to nothing restores the full snapshot in its original order.
            if (charText.length() == 0) {
                heroList.addAll(arraylist);
            } else {
                for (PortionData wp : arraylist) {
                    // getFoodname, getWeight and getCreatedOn must all return non-null text, since
                    // toLowerCase is called on each result.
                    if (wp.getFoodname().toLowerCase(Locale.getDefault()).contains(charText)) {
                        heroList.add(wp);
                    }
                    else if (wp.getWeight().toLowerCase(Locale.getDefault()).contains(charText)) {
                        heroList.add(wp);
                    }
                    else if (wp.getCreatedOn().toLowerCase(Locale.getDefault()).contains(charText)) {
                        heroList.add(wp);
                    }

                }
            }
            // Notifies through the activity's field. It points at this adapter because each loader
            // assigns portionAdapter before calling setAdapter.
            portionAdapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Counts the filtered list, so the grid shrinks and grows with the query.
            return heroList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position as an Integer, not the PortionData; code that needs a row's
            // data must index heroList itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Positional ids are consistent with BaseAdapter's default of unstable ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            // position indexes the filtered heroList, which getCount also measures, so the two
            // stay in step.
            final PortionData portionData = heroList.get(position);
            final ViewHolder viewHolder;


            // Inflation and the eight view lookups happen only for fresh views; recycled views
            // carry their holder in the tag set below.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Inflated with a null parent, so the layout_ attributes on the row's root element
                // are not applied.
                convertView = LayoutInflater.from(act).inflate(R.layout.custom_richfoodrow2, null);
                viewHolder.foodNameText = (TextView) convertView.findViewById(R.id.tvingre);
                viewHolder.weightText = (TextView) convertView.findViewById(R.id.tvportion);
                viewHolder.createdOnText = (TextView) convertView.findViewById(R.id.tvweigth);
                viewHolder.proteinText = (TextView) convertView.findViewById(R.id.protxt);
                viewHolder.categoryIcon = (ImageView) convertView.findViewById(R.id.categarytxt);
                viewHolder.portionText = (TextView) convertView.findViewById(R.id.energy);
                viewHolder.foodImage = (ImageView) convertView.findViewById(R.id.img);
                viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // category is the activity field, the same for every row, so recycled views always get
            // the same visibility. Protein rows show proteinText and hide weightText and
            // createdOnText; all other rows hide weightText and proteinText and leave
            // createdOnText at its inflated visibility.
            if (category.equalsIgnoreCase("pro")) {
                viewHolder.proteinText.setVisibility(View.VISIBLE);
                viewHolder.weightText.setVisibility(View.GONE);
                viewHolder.createdOnText.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.weightText.setVisibility(View.GONE);
                viewHolder.proteinText.setVisibility(View.GONE);
            }
            Log.d("dgfsdgdfg",portionData.getPortion()+portionData.getCreatedOn()+portionData.getFoodname());
            // All texts are set even on hidden views, so changing the visibility rules needs no
            // extra binding.
            viewHolder.foodNameText.setText(portionData.getFoodname());
            viewHolder.weightText.setText(portionData.getWeight());
            viewHolder.proteinText.setText(portionData.getProtienRichness());
            viewHolder.createdOnText.setText(portionData.getCreatedOn());
            viewHolder.portionText.setText(portionData.getPortion());
            // Any category text other than "VEG", in any letter case, gets the nonveg badge, for
            // example "NONVEG" or a misspelled value.
            if(portionData.getCategory().equalsIgnoreCase("VEG")){
                Glide.with(act).load(R.drawable.veg).centerCrop().into(viewHolder.categoryIcon);
            }else{
                Glide.with(act).load(R.drawable.nonveg).centerCrop().into(viewHolder.categoryIcon);
            }

            // getWeight supplies the image file name here, not a weight, and it must be non-null
            // for the log call and the comparison.
            String foodimg=portionData.getWeight();
            Log.d("tetetetete", foodimg);
            // An empty name shows the bundled noimg drawable; any other value is appended to the
            // fixed image base path.
            if(foodimg.equalsIgnoreCase("")){

                Glide.with(act).load(R.drawable.noimg).centerCrop().into(viewHolder.foodImage);
            }
            else{
                // Glide loads asynchronously and binds to this ImageView, replacing any earlier
                // request made for the same recycled view.
                Glide.with(act).load("http://images.example/Admin/NurientRichFood/"+foodimg).centerCrop().into(viewHolder.foodImage);
            }

            return convertView;
        }

    }

    /**
     * Holds the eight views of one grid cell. It is stored as the cell's tag, so getView looks
     * them up only once per inflated view.
     */
    public class ViewHolder {
        public RelativeLayout rootLayout;
        /**
         * Names do not match ids: weightText is tvportion, createdOnText is tvweigth, portionText
         * is energy and categoryIcon is categarytxt. Use the ids when editing custom_richfoodrow2.
         */
        public TextView weightText;
        public TextView foodNameText;
        public TextView createdOnText;
        public TextView proteinText;
        public TextView portionText;
        public ImageView categoryIcon;
        public ImageView foodImage;

    }

}
