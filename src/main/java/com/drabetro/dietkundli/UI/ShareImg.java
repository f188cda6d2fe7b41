/*
 * Shows one recipe's nutrient values and ingredients, and lets the user share a screenshot of the
 * screen or add the recipe to a meal plan. onCreate reads the recipe id and name from SharePrefs,
 * loads the recipe image with Glide and sends two Volley POSTs: one fills the nutrient TextViews
 * and hides rows whose status is OFF, the other fills the ingredient ListView through
 * recIngAdapter. Sharing captures the window, writes it to screenshotFile, uploads it with
 * AddRecipeImage and opens a chooser. Adding to a plan runs getPlanId, Show_Popup and addCategory
 * in that order, passing the plan id and category list through the "pid" and "categoryid"
 * preferences.
 */
package com.drabetro.dietkundli.UI;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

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
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.RecipeIngDataData;
import com.drabetro.dietkundli.Model.Recipe_Details;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.WebServices.AddRecipeImage;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly every field is a view reference or a value from a server reply, and all are public.
 * Volley delivers its listener callbacks on the main thread, so the response handlers below can
 * write to these views and fields directly, without any locking. The fields are filled in onCreate
 * and in those handlers.
 */
public class ShareImg extends AppCompatActivity {
    public RelativeLayout mainLayout;
    public ImageView recipeImage;
    /**
     * shareButton and ivmealplan act as buttons and are hidden during a screenshot. sharingPeople
     * shows the reply's SharingPeople value. Each of the others holds one nutrient value written
     * by shownutrients, with a unit suffix appended to it.
     */
    public TextView shareButton,ivmealplan ,tvRecipeName, tvSharingPeople, Calcium, CarboHydrates, CaroteneVitA, Cr, Cu, Diatery_Fiber, Energy, Fat, FolicAcidVitB2, Histidine, Iron,
            Isolucine, Leucine, Lysine, Methionine_Cystine, Mg, Mn, Mo, NiacinVitB3, Omega3, Omega6, Phenylalanine_Tyrosine, Phosphorus, Protein, RiboFlayinVitB2, Salenium,
            ThiamineVitB1, Threonine, Tryptophan, Valine, VitaminB12, VitaminB6, VitaminC, VitaminD, VitaminE, VitaminK, Zn, sharingPeople;
    public String recipeId, recipeName;
    /**
     * Each status holds the matching "<Nutrient>_ShowStatus" value from the latest nutrient reply.
     * A value equal to "OFF" in any letter case hides that nutrient's row; any other value,
     * including an empty string, shows the row.
     */
    public String vitaminDStatus, vitaminKStatus, chromiumStatus, energyStatus, proteinStatus, carboHydratesStatus, fatStatus, dietaryFiberStatus, caroteneVitAStatus, thiamineVitB1Status, riboFlavinVitB2Status, niacinVitB3Status
            , vitaminB6Status, folicAcidVitB2Status, vitaminB12Status, vitaminCStatus, vitaminEStatus, zincStatus, calciumStatus, phosphorusStatus, ironStatus, magnesiumStatus, copperStatus, manganeseStatus, molybdenumStatus
            , seleniumStatus, histidineStatus, lysineStatus, tryptophanStatus, isoleucineStatus, leucineStatus, methionineCystineStatus, phenylalanineTyrosineStatus, threonineStatus, valineStatus, omega6Status, omega3Status;
    /**
     * These are the nutrient rows that shownutrients shows or hides. Their order follows the
     * visibility block, not the TextView fields: for example l1 is energy, l2 protein, l17
     * calcium, l25 chromium and l37 omega 6. Keep that pairing if rows are added or moved in the
     * layout.
     */
    public LinearLayout l1, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12
            , l13, l14, l15, l16, l17, l18, l19, l20, l21, l22, l23, l24, l25, l26, l27, l28, l29
            , l30, l31, l32, l33, l34, l35, l36, l37;
    /**
     * Each flag is "1" when its checkbox in the add-to-plan dialog was ticked at the last button
     * press and "0" otherwise. Show_Popup joins the seven flags with commas, in checkbox order,
     * into the "categoryid" preference.
     */
    public String categoryFlag1,categoryFlag2,categoryFlag3,categoryFlag4,categoryFlag5,categoryFlag6,categoryFlag7;

    public ArrayList<Recipe_Details> recipeDetails;
    public Bundle bundle;

    /**
     * This text is sent as EXTRA_TEXT next to the screenshot by shareIt, and by the pre-24 branch
     * of fn_share.
     */
    public String shareMessage = "I have Calculated My Recipe Nutrition using this WonderFul Application - DrabeTro" + "\n\n" + " www.playstore.com";

    /**
     * The field stays null until saveBitmap first runs. shareIt and the upload in the share click
     * both read it, so saveBitmap must run before either of them.
     */
    public File screenshotFile;

    public ListView ingredientList;
    /**
     * Each successful ingredient reply adds its rows to this list, and nothing here ever clears
     * it. recIngAdapter is given this same list object to display.
     */
    public List<RecipeIngDataData> recingdata = new ArrayList<>();
    public Recipe_Details currentDetails;
    @Override
    public void onBackPressed() {
        // Shows the two buttons that the share click hides while it takes the screenshot.
        super.onBackPressed();
        shareButton.setVisibility(View.VISIBLE);
        ivmealplan.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareimg1);
        // Both values come from SharePrefs, so they are whatever was stored last under "recipe_id"
        // and "recipe_name". The recipe id is used for the image URL, both requests and the
        // upload.
        recipeId = SharePrefs.getSharePrefStringValue("recipe_id");
        recipeName = SharePrefs.getSharePrefStringValue("recipe_name");
         // getBundleExtra returns null when the intent has no "BUNDLE" extra. The next line would
         // then throw a NullPointerException, so whoever starts this activity must supply that
         // extra.
         bundle = getIntent().getBundleExtra("BUNDLE");
        // This is an unchecked cast: the value stored under "ARRAYLIST" must be a serializable
        // ArrayList of Recipe_Details, or a ClassCastException is thrown later when its elements
        // are read as Recipe_Details.
        recipeDetails = (ArrayList<Recipe_Details>) bundle.getSerializable("ARRAYLIST");
        Log.d("details", String.valueOf(recipeDetails));
        recipeImage = (ImageView) findViewById(R.id.ivImage);
        shareButton = findViewById(R.id.ivShare);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        tvRecipeName = (TextView) findViewById(R.id.tvRecipeName);
        tvSharingPeople = (TextView) findViewById(R.id.tvSharingPeople);
        Calcium = (TextView) findViewById(R.id.Calcium);
        CarboHydrates = (TextView) findViewById(R.id.CarboHydrates);
        CaroteneVitA = (TextView) findViewById(R.id.CaroteneVitA);
        Cr = (TextView) findViewById(R.id.Cr);
        Cu = (TextView) findViewById(R.id.Cu);
        Diatery_Fiber = (TextView) findViewById(R.id.Diatery_Fiber);
        Energy = (TextView) findViewById(R.id.Energy);
        Fat = (TextView) findViewById(R.id.Fat);
        FolicAcidVitB2 = (TextView) findViewById(R.id.FolicAcidVitB2);
        Histidine = (TextView) findViewById(R.id.Histidine);
        Iron = (TextView) findViewById(R.id.Iron);
        Isolucine = (TextView) findViewById(R.id.Isolucine);
        Leucine = (TextView) findViewById(R.id.Leucine);
        Lysine = (TextView) findViewById(R.id.Lysine);
        Methionine_Cystine = (TextView) findViewById(R.id.Methionine_Cystine);
        Mg = (TextView) findViewById(R.id.Mg);
        Mn = (TextView) findViewById(R.id.Mn);
        Mo = (TextView) findViewById(R.id.Mo);
        NiacinVitB3 = (TextView) findViewById(R.id.NiacinVitB3);
        Omega3 = (TextView) findViewById(R.id.Omega3);
        Omega6 = (TextView) findViewById(R.id.Omega6);
        Phenylalanine_Tyrosine = (TextView) findViewById(R.id.Phenylalanine_Tyrosine);
        Phosphorus = (TextView) findViewById(R.id.Phosphorus);
        Protein = (TextView) findViewById(R.id.Protein);
        RiboFlayinVitB2 = (TextView) findViewById(R.id.RiboFlayinVitB2);
        Salenium = (TextView) findViewById(R.id.Salenium);
        ThiamineVitB1 = (TextView) findViewById(R.id.ThiamineVitB1);
        Threonine = (TextView) findViewById(R.id.Threonine);
        Tryptophan = (TextView) findViewById(R.id.Tryptophan);
        Valine = (TextView) findViewById(R.id.Valine);
        VitaminB12 = (TextView) findViewById(R.id.VitaminB12);
        VitaminB6 = (TextView) findViewById(R.id.VitaminB6);
        VitaminC = (TextView) findViewById(R.id.VitaminC);
        VitaminD = (TextView) findViewById(R.id.VitaminD);
        VitaminE = (TextView) findViewById(R.id.VitaminE);
        VitaminK = (TextView) findViewById(R.id.VitaminK);
        Zn = (TextView) findViewById(R.id.Zn);
        // ivmealplan is a TextView used as a button, and it is the entry point of the add-to-plan
        // flow.
        ivmealplan = (TextView) findViewById(R.id.ivmealplan);

        // These rows are only looked up here. shownutrients sets their visibility once the
        // nutrient reply arrives.
        l1 = findViewById(R.id.l1);
        l2 = findViewById(R.id.l2);
        l3 = findViewById(R.id.l3);
        l4 = findViewById(R.id.l4);
        l5 = findViewById(R.id.l5);
        l6 = findViewById(R.id.l6);
        l7 = findViewById(R.id.l7);
        l8 = findViewById(R.id.l8);
        l9 = findViewById(R.id.l9);
        l10 = findViewById(R.id.l10);
        l11 = findViewById(R.id.l11);
        l12 = findViewById(R.id.l12);
        l13 = findViewById(R.id.l13);
        l14 = findViewById(R.id.l14);
        l15 = findViewById(R.id.l15);
        l16 = findViewById(R.id.l16);
        l17 = findViewById(R.id.l17);
        l18 = findViewById(R.id.l18);
        l19 = findViewById(R.id.l19);
        l20 = findViewById(R.id.l20);
        l21 = findViewById(R.id.l21);
        l22 = findViewById(R.id.l22);
        l23 = findViewById(R.id.l23);
        l24 = findViewById(R.id.l24);
        l25 = findViewById(R.id.l25);
        l26 = findViewById(R.id.l26);
        l27 = findViewById(R.id.l27);
        l28 = findViewById(R.id.l28);
        l29 = findViewById(R.id.l29);
        l30 = findViewById(R.id.l30);
        l31 = findViewById(R.id.l31);
        l32 = findViewById(R.id.l32);
        l33 = findViewById(R.id.l33);
        l34 = findViewById(R.id.l34);
        l35 = findViewById(R.id.l35);
        l36 = findViewById(R.id.l36);
        l37 = findViewById(R.id.l37);

        // This is the view that shows the SharingPeople value from the nutrient reply.
        sharingPeople = (TextView) findViewById(R.id.sharing);

        ingredientList = (ListView) findViewById(R.id.recipeinglist);
        // The image address is built only from the recipe id plus ".jpg". No request confirms that
        // the image exists before Glide is asked to load it.
        final String resultimg ="http://nutrition-app.example/RecipeImage/"+ recipeId+".jpg";
        Log.d("resultimg",resultimg);

        TextView textView = (TextView)findViewById(R.id.repname);
        textView.setText(recipeName);

        // The placeholder drawable is used only when the built string equals this not-found text,
        // ignoring case. Otherwise the else branch hands the URL to Glide.
        if (resultimg.equalsIgnoreCase("404 - File or directory not found.")) {
            recipeImage.setImageResource(R.drawable.recipe);
        } else {
            // The Handler is created on the main thread in onCreate, so the runnable also runs on
            // the main thread, about 150 ms after onCreate posts it.
            Handler handler = new Handler();
            Runnable delayrunnable = new Runnable() {
                @Override
                public void run() {

                    // Glide.with(ShareImg.this) ties the load to this activity's lifecycle.
                    // fitCenter scales the image to fit inside recipeImage while keeping its
                    // aspect ratio.
                    Glide.with(ShareImg.this)
                            .load(resultimg)
                            .fitCenter()
                            .into(recipeImage);
                }
            };
            handler.postDelayed(delayrunnable, 150);
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The two buttons are hidden before the capture so they are left out of the image,
                // and shown again once the image is saved.
                shareButton.setVisibility(View.GONE);
                ivmealplan.setVisibility(View.GONE);
                // The capture must come before saveBitmap, and saveBitmap must come before the
                // upload and shareIt, because both of those read screenshotFile.
                Bitmap b = takeScreenshot();
                saveBitmap(b);
                // saveBitmap only logs write failures, so the upload and shareIt still run with
                // this path even when the file was not written.
                new AddRecipeImage(ShareImg.this, screenshotFile.getAbsolutePath(), recipeId).execute();
                shareIt();
                // The buttons are shown again right after the chooser intent is started, without
                // waiting for any result from the chooser.
                shareButton.setVisibility(View.VISIBLE);
                ivmealplan.setVisibility(View.VISIBLE);
            }
        });

        ivmealplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens from the plan-id reply, once it has saved "pid" with status
                // "true", since addCategory reads "pid".
                getPlanId();
            }
        });

        shownutrients(recipeId);
        showIngredients(recipeId);
    }

    /**
     * This shares screenshotFile as an image with shareMessage as text. The branch depends on the
     * API level: below 24 a plain file Uri is sent with a read-grant flag. From 24 on, a
     * FileProvider content Uri is sent instead, together with a subject line.
     */
    private void shareIt() {
        if (Build.VERSION.SDK_INT < 24) {
            Uri uri = Uri.fromFile(screenshotFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared for the app, and the file must sit in one of that provider's configured
            // paths, or getUriForFile throws IllegalArgumentException.
            Uri uri = androidx.core.content.FileProvider.getUriForFile(ShareImg.this, getApplicationContext().getPackageName() + ".provider", screenshotFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Diet Kundali");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }

    /**
     * This writes the bitmap to a fixed file named screenshot.png at the root of external storage,
     * replacing the file on every call. Only the last screenshot is kept there.
     */
    public void saveBitmap(Bitmap bitmap) {
        // Every call creates a new File object for the same path and stores it in screenshotFile.
        screenshotFile = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        try {
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            // The bytes are JPEG at quality 100 even though the file name ends in .png, and JPEG
            // drops any alpha channel. A null bitmap throws a NullPointerException here, which
            // neither catch block handles.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    /**
     * This draws the view into a new ARGB_8888 bitmap of the given size and returns it. The bitmap
     * needs 4 bytes per pixel, so 1080 by 1920 takes about 8.3 MB. Anything the view draws outside
     * that size is clipped. A width or height of zero makes createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * This static entry point only delegates to shareIt, so screenshotFile on that instance must
     * already be set.
     */
    public static void shareImage(ShareImg shareImg) {
        shareImg.shareIt();
    }

    /**
     * This returns the drawing cache of the window's root view, so the whole decor is captured,
     * not only this activity's content view. The cache stays enabled after this call. The returned
     * bitmap can be null, for example when the view has no size yet.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    /**
     * The given path is put after "/mnt/". For example, "sdcard/a.jpg" becomes
     * "/mnt/sdcard/a.jpg". Below API 24 that file is shared as a file Uri; from 24 on it goes
     * through the same FileProvider authority as shareIt.
     */
    public void fn_share(String screen_shot_path) {

        if (Build.VERSION.SDK_INT < 24) {
            Uri uri = Uri.fromFile(new File("/mnt/" + screen_shot_path));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } else if (Build.VERSION.SDK_INT >= 24) {
            // Uri.parse on a string with no scheme keeps the whole string as the path, so getPath
            // returns "/mnt/" plus the argument unchanged.
            Uri uri = Uri.parse("/mnt/" + screen_shot_path);
            File newFile = new File(uri.getPath());
            Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", newFile);
            Intent socialIntent = new Intent();
            socialIntent = new Intent(Intent.ACTION_SEND);
            // This branch starts the chooser in a new task and sends the fixed text "hello" as
            // EXTRA_TEXT, not shareMessage. The chooser title is empty.
            socialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            socialIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            socialIntent.setType("image/jpg");
            socialIntent.putExtra(Intent.EXTRA_TEXT, "hello");
            startActivity(Intent.createChooser(socialIntent, ""));
        }
    }

    /**
     * This posts RecipeID to the getRecipeIng URL while a modal progress dialog is shown. Both
     * listeners dismiss the dialog. A "success" reply turns each element of its data array into a
     * RecipeIngDataData made from FoodItem and Weight. The adapter is set once, after the loop.
     */
    public void showIngredients(final String recid) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so the screen stays blocked until one of the two
        // listeners dismisses it.
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();

        String tag_string_req = getResources().getString(R.string.RecipeID);
        String URL = getResources().getString(R.string.getRecipeIng);
        Log.d("url", URL);
        StringRequest strUploadReq = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("shareimg", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject reader = new JSONObject(response);
                            // get throws a JSONException when "message" is missing. equals matches
                            // only the exact, case-sensitive string "success"; any other value
                            // shows the Failed toast.
                            if (reader.get("message").equals("success")) {
                                JSONArray data = reader.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    // A missing FoodItem or Weight in any element throws a
                                    // JSONException. This ends the loop early, and the adapter is
                                    // not set for this reply.
                                    String name = jsonObject.getString("FoodItem");
                                    String wappno = jsonObject.getString("Weight");

                                    RecipeIngDataData post = new RecipeIngDataData(name, wappno);

                                    recingdata.add(post);

                                    Log.d("schdeulaorData", "" + recingdata.size());

                                }
                                // A fresh adapter over the shared recingdata list is set on every
                                // successful reply.
                                recIngAdapter re = new recIngAdapter(getApplication(), recingdata);
                                ingredientList.setAdapter(re);

                            } else {
                                TastyToast.makeText(ShareImg.this, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any failure closes the dialog and shows a generic toast. The status code
                        // and error class are only logged.
                        pDialog.dismiss();
                        pDialog.cancel();
                        Toast.makeText(ShareImg.this, "Network Error", Toast.LENGTH_LONG).show();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String,String>();
                params.put("RecipeID", recid);
                return params;
            }
        };
        // The request is tagged with the RecipeID string resource. The nutrient request and the
        // plan requests use the same tag, so cancelling by tag would affect all of them.
        MyApplication.getInstance().addToRequestQueue(strUploadReq, tag_string_req);
    }

    /**
     * This posts RecipeID while a modal progress dialog is shown. The reply is read in a fixed
     * order: first SharingPeople, then each data element's values, then the 37 show-status flags.
     * Each flag then sets the visibility of its row.
     */
    public void shownutrients(final String recid) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();


        String tag_string_req = getResources().getString(R.string.RecipeID);
        String URL = getResources().getString(R.string.RecipeID);
        Log.d("url", URL);
        StringRequest strUploadReq = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("shareimg", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject reader = new JSONObject(response);
                            // RecipeName and SharingPeople are read from the top level before
                            // message is checked. If either is missing, a JSONException skips
                            // everything after this point, including the Failed toast.
                            String recipeName1= reader.getString("RecipeName");
                            String SharePeople= reader.getString("SharingPeople");
                            sharingPeople.setText(SharePeople);
                            Log.d("RecipeName1",recipeName1);


                            if (reader.get("message").equals("success")) {
                                JSONArray data = reader.getJSONArray("data");
                                // Every element writes to the same views, so when there are
                                // several elements the last one wins. An empty array leaves the
                                // views and rows as the layout defines them.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);

                                    // A new Recipe_Details object is created for each element.
                                    currentDetails = new Recipe_Details();
                                    Calcium.setText(jsonObject.getString("Calcium") + "  mg");
                                    CarboHydrates.setText(jsonObject.getString("CarboHydrates") + " gm");
                                    CaroteneVitA.setText(jsonObject.getString("CaroteneVitA") + " \u00B5"+"g");
                                    // Cr, Cu and Mo are multiplied by 1000 before the µg suffix is
                                    // added, so "0.5" becomes 500.0 and shows as "500.0 µg", since
                                    // String.valueOf keeps the trailing ".0". A non-numeric value
                                    // throws NumberFormatException, which the handler below
                                    // catches with JSONException, leaving the later views unset.
                                    Double a = Double.valueOf(jsonObject.getString("Cr")) * 1000;
                                    String cr = String.valueOf(a);
                                    Cr.setText(cr + " \u00B5"+"g");

                                    Double b = Double.valueOf(jsonObject.getString("Cu")) * 1000;
                                    String cu = String.valueOf(b);
                                    Cu.setText(cu + " \u00B5"+"g");

                                    Diatery_Fiber.setText(jsonObject.getString("Diatery_Fiber") + " gm");
                                    Energy.setText(jsonObject.getString("Energy") + " KCal");
                                    Fat.setText(jsonObject.getString("Fat") + " gm");
                                    FolicAcidVitB2.setText(jsonObject.getString("FolicAcidVitB2") + " \u00B5"+"g");
                                    Histidine.setText(jsonObject.getString("Histidine") + " gm");
                                    Iron.setText(jsonObject.getString("Iron") + "mg");
                                    Isolucine.setText(jsonObject.getString("Isolucine") + " mg");
                                    Leucine.setText(jsonObject.getString("Leucine") + " mg");
                                    Lysine.setText(jsonObject.getString("Lysine") + " mcg ");
                                    Methionine_Cystine.setText(jsonObject.getString("Methionine_Cystine") + " mg");
                                    Mg.setText(jsonObject.getString("Mg") + " mg");
                                    Mn.setText(jsonObject.getString("Mn") + " mg");
                                    Double c = Double.valueOf(jsonObject.getString("Mo")) * 1000;
                                    String mo = String.valueOf(c);
                                    Mo.setText(mo + " \u00B5"+"g");


                                    NiacinVitB3.setText(jsonObject.getString("NiacinVitB3") + " mg");
                                    Omega3.setText(jsonObject.getString("Omega3") + " mg");
                                    Omega6.setText(jsonObject.getString("Omega6") + " mg");
                                    Phenylalanine_Tyrosine.setText(jsonObject.getString("Phenylalanine_Tyrosine") + " mg");
                                    Phosphorus.setText(jsonObject.getString("Phosphorus") + " mg");
                                    Protein.setText(jsonObject.getString("Protein") + " gm");
                                    RiboFlayinVitB2.setText(jsonObject.getString("RiboFlayinVitB2") + " mg");
                                    Salenium.setText(jsonObject.getString("Salenium") + " \u00B5"+"g");
                                    ThiamineVitB1.setText(jsonObject.getString("ThiamineVitB1") + " mg ");
                                    Threonine.setText(jsonObject.getString("Threonine") + " mg");
                                    Tryptophan.setText(jsonObject.getString("Tryptophan") + " gm");
                                    Valine.setText(jsonObject.getString("Valine") + " mg");
                                    VitaminB12.setText(jsonObject.getString("VitaminB12") + " \u00B5"+"g");
                                    VitaminB6.setText(jsonObject.getString("VitaminB6") + " mg");
                                    VitaminC.setText(jsonObject.getString("VitaminC") + " mg");
                                    VitaminD.setText(jsonObject.getString("VitaminD") + " \u00B5"+"g");
                                    VitaminE.setText(jsonObject.getString("VitaminE") + " mg");
                                    VitaminK.setText(jsonObject.getString("VitaminK") + " \u00B5"+"g");
                                    Zn.setText(jsonObject.getString("Zn") + " mg");
                                    // The status keys are read only after all the texts have been
                                    // set. A missing key throws a JSONException here, which leaves
                                    // the texts filled but skips every visibility change.
                                    calciumStatus = jsonObject.getString("Calcium_ShowStatus");
                                    Log.d("popotyty", calciumStatus);
                                    carboHydratesStatus = jsonObject.getString("CarboHydrates_ShowStatus");
                                    caroteneVitAStatus = jsonObject.getString("CaroteneVitA_ShowStatus");
                                    chromiumStatus = jsonObject.getString("Cr_ShowStatus");
                                    copperStatus = jsonObject.getString("Cu_ShowStatus");
                                    dietaryFiberStatus = jsonObject.getString("Diatery_Fiber_ShowStatus");
                                    energyStatus = jsonObject.getString("Energy_ShowStatus");
                                    fatStatus = jsonObject.getString("Fat_ShowStatus");
                                    folicAcidVitB2Status = jsonObject.getString("FolicAcidVitB2_ShowStatus");
                                    histidineStatus = jsonObject.getString("Histidine_ShowStatus");
                                    ironStatus = jsonObject.getString("Iron_ShowStatus");
                                    isoleucineStatus = jsonObject.getString("Isolucine_ShowStatus");
                                    leucineStatus = jsonObject.getString("Leucine_ShowStatus");
                                    lysineStatus = jsonObject.getString("Lysine_ShowStatus");
                                    methionineCystineStatus = jsonObject.getString("Methionine_Cystine_ShowStatus");
                                    magnesiumStatus = jsonObject.getString("Mg_ShowStatus");
                                    Log.d("dgfdgdfhgfd", magnesiumStatus);
                                    manganeseStatus = jsonObject.getString("Mn_ShowStatus");
                                    molybdenumStatus = jsonObject.getString("Mo_ShowStatus");
                                    niacinVitB3Status = jsonObject.getString("NiacinVitB3_ShowStatus");
                                    omega3Status = jsonObject.getString("Omega3_ShowStatus");
                                    omega6Status = jsonObject.getString("Omega6_ShowStatus");
                                    phenylalanineTyrosineStatus = jsonObject.getString("Phenylalanine_Tyrosine_ShowStatus");
                                    phosphorusStatus = jsonObject.getString("Phosphorus_ShowStatus");
                                    proteinStatus = jsonObject.getString("Protein_ShowStatus");
                                    riboFlavinVitB2Status = jsonObject.getString("RiboFlayinVitB2_ShowStatus");
                                    seleniumStatus = jsonObject.getString("Salenium_ShowStatus");
                                    thiamineVitB1Status = jsonObject.getString("ThiamineVitB1_ShowStatus");
                                    threonineStatus = jsonObject.getString("Threonine_ShowStatus");
                                    tryptophanStatus = jsonObject.getString("Tryptophan_ShowStatus");
                                    valineStatus = jsonObject.getString("Valine_ShowStatus");
                                    vitaminB12Status = jsonObject.getString("VitaminB12_ShowStatus");
                                    vitaminB6Status = jsonObject.getString("VitaminB6_ShowStatus");
                                    vitaminCStatus = jsonObject.getString("VitaminC_ShowStatus");
                                    vitaminDStatus = jsonObject.getString("VitaminD_ShowStatus");
                                    vitaminEStatus = jsonObject.getString("VitaminE_ShowStatus");
                                    vitaminKStatus = jsonObject.getString("VitaminK_ShowStatus");
                                    zincStatus = jsonObject.getString("Zn_ShowStatus");
                                    Log.d("dgfdgdfhgfd", energyStatus);
                                    // GONE removes the row from layout, so the rows below it move
                                    // up, and this affects the shared screenshot. VISIBLE is set
                                    // explicitly, so a later reply can show a row again that an
                                    // earlier reply hid.
                                    if (energyStatus.equalsIgnoreCase("OFF"))
                                    {
                                        l1.setVisibility(View.GONE);
                                    }
                                    else {
                                        l1.setVisibility(View.VISIBLE); }
                                    if (proteinStatus.equalsIgnoreCase("OFF")) {
                                        l2.setVisibility(View.GONE);
                                    }else {
                                        l2.setVisibility(View.VISIBLE); }
                                    if (carboHydratesStatus.equalsIgnoreCase("OFF")) {
                                        l3.setVisibility(View.GONE);
                                    }else {
                                        l3.setVisibility(View.VISIBLE); }
                                    if (fatStatus.equalsIgnoreCase("OFF")) {
                                        l4.setVisibility(View.GONE);
                                    }else {
                                        l4.setVisibility(View.VISIBLE); } if (dietaryFiberStatus.equalsIgnoreCase("OFF")) {
                                        l5.setVisibility(View.GONE);
                                    }else {
                                        l5.setVisibility(View.VISIBLE); }
                                    if (caroteneVitAStatus.equalsIgnoreCase("OFF")) {
                                        l6.setVisibility(View.GONE);
                                    }else {
                                        l6.setVisibility(View.VISIBLE); }
                                    if (thiamineVitB1Status.equalsIgnoreCase("OFF")) {
                                        l7.setVisibility(View.GONE);
                                    }else {
                                        l7.setVisibility(View.VISIBLE); }
                                    if (riboFlavinVitB2Status.equalsIgnoreCase("OFF")) {
                                        l8.setVisibility(View.GONE);
                                    }else {
                                        l8.setVisibility(View.VISIBLE); }
                                    if (niacinVitB3Status.equalsIgnoreCase("OFF")) {
                                        l9.setVisibility(View.GONE);
                                    }else {
                                        l9.setVisibility(View.VISIBLE); }
                                    if (vitaminB6Status.equalsIgnoreCase("OFF")) {
                                        l10.setVisibility(View.GONE);
                                    }else {
                                        l10.setVisibility(View.VISIBLE); }
                                    if (folicAcidVitB2Status.equalsIgnoreCase("OFF")) {
                                        l11.setVisibility(View.GONE);
                                    }else {
                                        l11.setVisibility(View.VISIBLE); }
                                    if (vitaminB12Status.equalsIgnoreCase("OFF")) {
                                        l12.setVisibility(View.GONE);
                                    }else {
                                        l12.setVisibility(View.VISIBLE); }
                                    if (vitaminCStatus.equalsIgnoreCase("OFF")) {
                                        l13.setVisibility(View.GONE);
                                    }else {
                                        l13.setVisibility(View.VISIBLE); }
                                    if (vitaminDStatus.equalsIgnoreCase("OFF")) {
                                        l14.setVisibility(View.GONE);
                                    }else {
                                        l14.setVisibility(View.VISIBLE); }
                                    if (vitaminEStatus.equalsIgnoreCase("OFF")) {
                                        l15.setVisibility(View.GONE);
                                    }else {
                                        l15.setVisibility(View.VISIBLE); }
                                    if (vitaminKStatus.equalsIgnoreCase("OFF")) {
                                        l16.setVisibility(View.GONE);
                                    }else {
                                        l16.setVisibility(View.VISIBLE); }
                                    if (calciumStatus.equalsIgnoreCase("OFF")) {
                                        l17.setVisibility(View.GONE);
                                    }else {
                                        l17.setVisibility(View.VISIBLE); }

                                    if (phosphorusStatus.equalsIgnoreCase("OFF")) {
                                        l18.setVisibility(View.GONE);
                                    }else {
                                        l18.setVisibility(View.VISIBLE); }
                                    if (ironStatus.equalsIgnoreCase("OFF")) {
                                        l19.setVisibility(View.GONE);
                                    }else {
                                        l19.setVisibility(View.VISIBLE); }
                                    if (magnesiumStatus.equalsIgnoreCase("OFF")) {
                                        l20.setVisibility(View.GONE);
                                    }else {
                                        l20.setVisibility(View.VISIBLE); }

                                    if (copperStatus.equalsIgnoreCase("OFF")) {
                                        l21.setVisibility(View.GONE);
                                    }else {
                                        l21.setVisibility(View.VISIBLE); }
                                    if (manganeseStatus.equalsIgnoreCase("OFF")) {
                                        l22.setVisibility(View.GONE);
                                    }else {
                                        l22.setVisibility(View.VISIBLE); }
                                    if (molybdenumStatus.equalsIgnoreCase("OFF")) {
                                        l23.setVisibility(View.GONE);
                                    }else {
                                        l23.setVisibility(View.VISIBLE); }
                                    if (zincStatus.equalsIgnoreCase("OFF")) {
                                        l24.setVisibility(View.GONE);
                                    }else {
                                        l24.setVisibility(View.VISIBLE); }

                                    if (chromiumStatus.equalsIgnoreCase("OFF")) {
                                        l25.setVisibility(View.GONE);
                                    }else {
                                        l25.setVisibility(View.VISIBLE); }
                                    if (seleniumStatus.equalsIgnoreCase("OFF")) {
                                        l26.setVisibility(View.GONE);
                                    }else {
                                        l26.setVisibility(View.VISIBLE); }
                                    if (histidineStatus.equalsIgnoreCase("OFF")) {
                                        l27.setVisibility(View.GONE);
                                    }else {
                                        l27.setVisibility(View.VISIBLE); }
                                    if (lysineStatus.equalsIgnoreCase("OFF")) {
                                        l28.setVisibility(View.GONE);
                                    }else {
                                        l28.setVisibility(View.VISIBLE); }
                                    if (tryptophanStatus.equalsIgnoreCase("OFF")) {
                                        l29.setVisibility(View.GONE);
                                    }else {
                                        l29.setVisibility(View.VISIBLE); }
                                    if (phenylalanineTyrosineStatus.equalsIgnoreCase("OFF")) {
                                        l30.setVisibility(View.GONE);
                                    }else {
                                        l30.setVisibility(View.VISIBLE); }
                                    if (methionineCystineStatus.equalsIgnoreCase("OFF")) {
                                        l31.setVisibility(View.GONE);
                                    }else {
                                        l31.setVisibility(View.VISIBLE); }
                                    if (threonineStatus.equalsIgnoreCase("OFF")) {
                                        l32.setVisibility(View.GONE);
                                    }else {
                                        l32.setVisibility(View.VISIBLE); }
                                    if (leucineStatus.equalsIgnoreCase("OFF")) {
                                        l33.setVisibility(View.GONE);
                                    }else {
                                        l33.setVisibility(View.VISIBLE); }
                                    if (isoleucineStatus.equalsIgnoreCase("OFF")) {
                                        l34.setVisibility(View.GONE);
                                    }else {
                                        l34.setVisibility(View.VISIBLE); }
                                    if (valineStatus.equalsIgnoreCase("OFF")) {
                                        l35.setVisibility(View.GONE);
                                    }else {
                                        l35.setVisibility(View.VISIBLE); }
                                    if (omega3Status.equalsIgnoreCase("OFF")) {
                                        l36.setVisibility(View.GONE);
                                    }else {
                                        l36.setVisibility(View.VISIBLE); }
                                    if (omega6Status.equalsIgnoreCase("OFF")) {
                                        l37.setVisibility(View.GONE);
                                    }else {
                                        l37.setVisibility(View.VISIBLE); }
                                }

                            } else {
                                TastyToast.makeText(ShareImg.this, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // This has the same handling as the ingredient request: the dialog closes,
                        // a generic toast is shown, and the details are logged.
                        pDialog.dismiss();
                        pDialog.cancel();
                        Toast.makeText(ShareImg.this, "Network Error", Toast.LENGTH_LONG).show();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
            @Override
            public Map<String, String> getParams() {
                // This builds the same single RecipeID form field that showIngredients sends.
                Map<String, String> params = new HashMap<String,String>();
                params.put("RecipeID",recid);
                Log.d("ppppppp999",params.toString());
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strUploadReq, tag_string_req);
    }

    /**
     * This opens a dialog with seven checkboxes. When its button is pressed, the seven flags are
     * recorded, the comma list is saved and addCategory is called with the given recipe id. If the
     * dialog is closed without pressing the button, nothing is saved or sent.
     */
    public void Show_Popup(final String recepieid) {
        final Dialog dialog = new Dialog(ShareImg.this);
        dialog.setContentView(R.layout.dilog_addplan);

        final CheckBox categoryCheck1 = (CheckBox) dialog.findViewById(R.id.checkBox);
        final CheckBox categoryCheck2 = (CheckBox) dialog.findViewById(R.id.checkBox2);
        final CheckBox categoryCheck3 = (CheckBox) dialog.findViewById(R.id.checkBox3);
        final CheckBox categoryCheck4 = (CheckBox) dialog.findViewById(R.id.checkBox4);
        final CheckBox categoryCheck5 = (CheckBox) dialog.findViewById(R.id.checkBox5);
        final CheckBox categoryCheck6 = (CheckBox) dialog.findViewById(R.id.checkBox6);
        final CheckBox categoryCheck7 = (CheckBox) dialog.findViewById(R.id.checkBox7);
        Button dialogButton = (Button) dialog.findViewById(R.id.button);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each checkbox maps to the flag with the same number. For example, ticking the
                // first and fourth checkboxes yields "1,0,0,1,0,0,0".
                if (categoryCheck1.isChecked()) {
                    categoryFlag1 = "1";
                } else {
                    categoryFlag1 = "0";
                }

                if (categoryCheck2.isChecked()) {
                    categoryFlag2 = "1";
                } else {
                    categoryFlag2 = "0";
                }
                if (categoryCheck3.isChecked()) {
                    categoryFlag3 = "1";
                } else {
                    categoryFlag3 = "0";
                }

                if (categoryCheck4.isChecked()) {
                    categoryFlag4 = "1";
                } else {
                    categoryFlag4 = "0";
                }

                if (categoryCheck5.isChecked()) {
                    categoryFlag5 = "1";
                } else {
                    categoryFlag5 = "0";
                }

                if (categoryCheck6.isChecked()) {
                    categoryFlag6 = "1";
                } else {
                    categoryFlag6 = "0";
                }

                if (categoryCheck7.isChecked()) {
                    categoryFlag7 = "1";
                } else {
                    categoryFlag7 = "0";
                }
                Log.d("checkvalue",categoryFlag1+categoryFlag2+categoryFlag3+categoryFlag4+categoryFlag5+categoryFlag6+categoryFlag7);

                // This must be saved before addCategory is queued, because addCategory's getParams
                // reads "categoryid" from SharePrefs rather than receiving it as an argument.
                SharePrefs.savesharePrefStringValue("categoryid",categoryFlag1+","+categoryFlag2+","+categoryFlag3+","+categoryFlag4+","+categoryFlag5+","+categoryFlag6+","+categoryFlag7);
                addCategory(recepieid);

                // The dialog closes right after the request is queued. The outcome appears later
                // as a toast on this activity.
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * This posts the plan id, user id, recipe id and category list to the UpdateRecepieCategory
     * URL. No progress dialog is shown. A reply whose message equals "Category Update
     * Successfully." shows a fixed success toast.
     */
    public void addCategory(final String rid1) {
        String tag_string_req = getResources().getString(R.string.RecipeID);
        String URL = getResources().getString(R.string.UpdateRecepieCategory);
        Log.d("url", URL);
        StringRequest strUploadReq = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("UpdateRecepieCategory", response);

                        try {
                            // A reply without "message", or a reply that is not JSON, is only
                            // printed, and the user sees no toast.
                            JSONObject reader = new JSONObject(response);
                            String message = reader.getString("message");
                            // Any other message is the server's reason, shown as it came.
                            if (message.equalsIgnoreCase("Category Update Successfully.")) {
                                Toast.makeText(ShareImg.this, "Recipe Added Successfully To Your Meal Plan.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ShareImg.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // No dialog was opened for this request, so the error handler only shows a
                        // toast and logs the details.
                        Toast.makeText(ShareImg.this, "Network Error", Toast.LENGTH_LONG).show();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
            @Override
            public Map<String, String> getParams() {
                // The values are read from SharePrefs when Volley builds the body, not when
                // addCategory is called. This is why "pid" and "categoryid" must be saved before
                // the request is queued. The key names, including RecepieId and CategoyList, are
                // sent exactly as written.
                Map<String, String> params = new HashMap<String,String>();
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId", SharePrefs.getSharePrefStringValue("id"));
                params.put("RecepieId", rid1);
                params.put("CategoyList", SharePrefs.getSharePrefStringValue("categoryid"));
                Log.d("ppppppp999",params.toString());

                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(strUploadReq, tag_string_req);
    }

    /**
     * Requests a plan id for the stored user. CDate is sent as an empty string. Only a reply whose
     * status reads "true" stores PlanID under "pid" and opens the add-to-plan dialog; otherwise
     * the previous "pid" stays and no dialog opens.
     */
    public void getPlanId()
    {
        String tag_string_req = getResources().getString(R.string.RecipeID);
        String URL = getResources().getString(R.string.generatePlanId);
        Log.d("url", URL);
        // This request has no progress dialog, so the user can press the button again while it is
        // in flight, and each press queues another request.
        StringRequest strUploadReq = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("generatePlanId", response);
                        try {
                            JSONObject reader = new JSONObject(response);
                            // Android's JSONObject.getString coerces values to strings, so both
                            // the string "true" and a JSON boolean true pass this check. A missing
                            // status throws a JSONException, which is only printed.
                            if (reader.getString("status").equalsIgnoreCase("true")) {
                                // A numeric PlanID is coerced as well. For example, 42 is stored
                                // as "42".
                                String PID = reader.getString("PlanID");

                                // This must run before Show_Popup, because addCategory later reads
                                // the plan id from "pid".
                                SharePrefs.savesharePrefStringValue("pid", PID);

                                Log.d("String1212", PID);
                                // Read fresh from preferences, so it reflects any change to
                                // "recipe_id" made after onCreate.
                                Show_Popup(SharePrefs.getSharePrefStringValue("recipe_id"));


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A failed plan-id request only shows a toast. The dialog does not open,
                        // and "pid" keeps its earlier value.
                        Toast.makeText(ShareImg.this, "Network Error", Toast.LENGTH_LONG).show();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.d("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String,String>();
                // The user id comes from the "id" preference, which addCategory also sends.
                params.put("UserId", SharePrefs.getSharePrefStringValue("id"));
                params.put("CDate", "");
                Log.d("ppppppp999",params.toString());

                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(strUploadReq, tag_string_req);

    }

    /**
     * This adapter lists ingredient rows, each showing a name and a weight. It keeps a reference
     * to the list it is given, and the activity passes in recingdata.
     */
    public class recIngAdapter extends BaseAdapter {
        public List<RecipeIngDataData> heroList;
        public Context act;

        /**
         * The context is the Application, so rows are inflated with that context rather than with
         * this activity.
         */
        public recIngAdapter(Application applicationContext, List<RecipeIngDataData> heroList){
            Log.d("byeeeeee", "adapter");
            this.heroList = heroList;
            act = applicationContext;
            boolean []selectItems = new boolean[heroList.size()];

        }

        @Override
        public int getCount() {
            return heroList.size();
        }

        @Override
        public Object getItem(int position) {
            // This returns the position itself, not the RecipeIngDataData at that position. Code
            // that calls getItem receives an Integer.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled row views reuse their ViewHolder from the view's tag, and only new rows are
         * inflated and looked up. The row's click listener only writes a log entry.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            final RecipeIngDataData lst = heroList.get(position);
            ViewHolder holder;
            if (convertView == null) {
                // inflate the layout
                LayoutInflater inflater = LayoutInflater.from(act);
                // Inflating with a null parent means the layout params on the root of
                // recipeingitem are ignored. The ListView applies its own default params instead.
                vi = inflater.inflate(R.layout.recipeingitem, null);
                holder = new ViewHolder();
                holder.itemName = (TextView) vi.findViewById(R.id.tvItem);
                holder.quantityText = (TextView) vi.findViewById(R.id.tvQuantity);
                vi.setTag(holder);

            } else {
                holder = (ViewHolder) vi.getTag();
            }
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("byeeeeee", "adapter");

                }
            });

            holder.itemName.setText(lst.getName());
            // The weight string gets " gm" appended, so "150" is shown as "150 gm".
            holder.quantityText.setText(lst.getWappno() + " gm");


            return vi;
        }

    }

    /**
     * This holds a row's two TextViews so that getView can avoid calling findViewById again when a
     * row view is recycled.
     */
    public class ViewHolder {
        public TextView itemName, quantityText;
    }
}
