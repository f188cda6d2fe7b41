/*
 * Collects a recipe name, a number of sharing people and a list of ingredients with their weights,
 * then sends them as a JSON array to the AddRecipe task. The floating button opens a search dialog
 * in which each keystroke POSTs the typed text through the Volley queue, and the results fill the
 * shared searchlist. Picking a result opens the ingredient editor in "NEW" mode, which appends to
 * inde_list, and tapping a row reopens it in "EDIT" mode. Submitting validates the fields and
 * shows an ad dialog; the recipe is sent once a rewarded video completes, at once if no video is
 * loaded, or when a 90 second countdown ends.
 */
package com.drabetro.dietkundli.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.Spanned;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.drabetro.dietkundli.Adapter.Recipe_ingre_Adapter;
import com.drabetro.dietkundli.Adapter.Search_Adapter;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Interface.GetResultObject;
import com.drabetro.dietkundli.Model.Add_Nutritional_Detail;
import com.drabetro.dietkundli.Model.Indegrient_Model;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.WebServices.AddRecipe;
import com.drabetro.dietkundli.WebServices.SearchFoodItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalculateNutraiValue extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    public ImageView ivBack, homeImageView, iv_share;

    public FloatingActionButton fbAdd_text;

    public TextView submitTextView;

    /**
     * Incremented once per countdown tick by SubmitCountdownTimer.
     */
    public int counter;
    /**
     * Only logged in AddRecipe_Calculate; nothing in this class adds to it.
     */
    public ArrayList<String> comboList = new ArrayList<>();
    public AppCompatActivity activity;
    public RewardedVideoAd mRewardedVideoAd;
    /**
     * jsonText holds the serialized ingredient array from the last submit and starts as a single
     * space until then.
     */
    public String sharingCount, jsonText = " ";

    public LinearLayoutManager ingredientLayoutManager;
    public RecyclerView ingredientRecyclerView;
    /**
     * Ingredient rows shown in ingredientRecyclerView; each holds a food name and the weight text
     * exactly as typed, and this list is what gets serialized on submit.
     */
    public List<Indegrient_Model> inde_list = new ArrayList<>();
    public Recipe_ingre_Adapter recipeIngredientAdapter;
    public String recipeName;
    public EditText recipeNameEditText, sharingEditText, ingredientKgEditText;
    /**
     * Static so that the countdown timer's failure path and onDestroy can reach the ad dialog
     * without holding the dialog's own local reference.
     */
    public static AlertDialog alertDialog;

    /**
     * Filled in onCreate with nine names per food item, one per language, alongside
     * foodDetailList, which gets one entry per item.
     */
    public ArrayList<String> foodNameList;
    public ArrayList<Add_Nutritional_Detail> foodDetailList;

    public Context context;
    public AutoCompleteTextView ingredientAutoComplete;

    /**
     * Builds the request body from inde_list and starts the upload; it is reached from the ad
     * dialog when no video is loaded, from a completed rewarded video, and from the countdown's
     * onFinish.
     */
    private void AddRecipe_Calculate() {
        Log.d("comboArrayList", String.valueOf(comboList));
        // An empty list stops here with an error toast, so no request is sent and the form keeps
        // its contents.
        if (inde_list.size() == 0) {
            TastyToast.makeText(activity, "Please add Ingredients", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        } else {
            // Each ingredient becomes {"FoodItem": name, "Weight": weight}; e.g. two rows give a
            // two-element array. A JSONException on one row skips only that row.
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < inde_list.size(); j++) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FoodItem", inde_list.get(j).getInde_name());
                    jsonObject.put("Weight", inde_list.get(j).getKgs());
                    jsonArray.put(jsonObject);
                } catch (JSONException ex) {
                    ex.printStackTrace();

                }
            }
            jsonText = jsonArray.toString();
            Log.d("jsonText543t", jsonText);
            // AddRecipe receives the already serialized string, so clearing inde_list on the next
            // line does not change what is sent.
            new AddRecipe(activity, recipeName, sharingCount, jsonText).execute();
            // Resets the form after the task is started; a second submit then finds inde_list
            // empty and is rejected.
            clear();
        }
    }

    /**
     * open the ingredient editor
     *
     * @param foodName foodName ingredient food name
     * @param foodWeight foodWeight ingredient food weight
     */

    public static void openIngredientEditor(CalculateNutraiValue calculateNutraiValue, String foodName, String foodWeight, String console, int position) {
        // Static entry point used by the adapter callbacks; console selects the mode ("NEW"
        // appends, "EDIT" replaces the row at position) and position is only read in "EDIT" mode.
        calculateNutraiValue.check(foodName, foodWeight, console, position);
    }

    /**
     * Shows the add or edit dialog for one ingredient with the name fixed and the weight editable.
     * Save validates the weight, then updates inde_list and the adapter according to console; for
     * any console other than "EDIT" or "NEW" a non-empty Save does nothing and the dialog stays
     * open.
     */
    private void check(String foodname, String foodweight, final String console, final int position) {
        View view = getLayoutInflater().inflate(R.layout.addindegrients_dialog, null);
        ingredientAutoComplete = view.findViewById(R.id.autoCompleteTextView);
        TextView tvSave, tvCancel;
        tvSave = (TextView) view.findViewById(R.id.tvSave);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        ingredientKgEditText = (EditText) view.findViewById(R.id.et_ingderigemt);
        ingredientKgEditText.setText(foodweight);
        ingredientAutoComplete.setTextColor(getResources().getColor(R.color.black));
        ingredientAutoComplete.setText(foodname);
        // The name field is shown disabled, so only the weight can be changed in either mode.
        ingredientAutoComplete.setEnabled(false);

        AlertDialog.Builder alertdialog_gamdegree = new AlertDialog.Builder(this);
        alertdialog_gamdegree.setView(view);
        alertdialog_gamdegree.setCancelable(true);


        // This local dialog is separate from the static alertDialog, so onDestroy does not dismiss
        // it.
        final AlertDialog alertDialog = alertdialog_gamdegree.create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty weight keeps the dialog open with an error on the field; any non-empty
                // text is accepted without checking it is a number.
                if (TextUtils.isEmpty(ingredientKgEditText.getText().toString())) {
                    ingredientKgEditText.setError("Enter gm");
                    ingredientKgEditText.requestFocus();
                } else if (console.equals("EDIT")) {
                    Indegrient_Model indegrient_model = new Indegrient_Model();
                    indegrient_model.setInde_name(foodname);
                    indegrient_model.setKgs(ingredientKgEditText.getText().toString());
                    inde_list.set(position, indegrient_model);
                    recipeIngredientAdapter.notifyDataSetChanged();
                    alertDialog.dismiss();
                } else if (console.equals("NEW")) {
                    Indegrient_Model indegrient_model = new Indegrient_Model();
                    indegrient_model.setInde_name(ingredientAutoComplete.getText().toString());
                    indegrient_model.setKgs(ingredientKgEditText.getText().toString());
                    inde_list.add(indegrient_model);
                    ingredientLayoutManager = new LinearLayoutManager(CalculateNutraiValue.this);
                    ingredientRecyclerView.setLayoutManager(ingredientLayoutManager);
                    recipeIngredientAdapter = new Recipe_ingre_Adapter(CalculateNutraiValue.this, inde_list,
                            new Recipe_ingre_Adapter.onclick1() {
                                @Override
                                public void action(int position, String console) {
                                    // "MAIN" reopens this dialog in "EDIT" mode with the row's
                                    // current values; "DELETE" removes the row.
                                    if (console.equalsIgnoreCase("MAIN")) {
                                        String foodName = inde_list.get(position).getInde_name();
                                        String kg = inde_list.get(position).getKgs();
                                        openIngredientEditor(CalculateNutraiValue.this, foodName, kg, "EDIT", position);
                                    } else if (console.equalsIgnoreCase("DELETE")) {
                                        inde_list.remove(position);

                                        // Removed plus range-changed lets the rows after the gap
                                        // rebind with their new positions; e.g. deleting index 1
                                        // of 3 notifies removal at 1 and a change from 1 for the 2
                                        // rows left.
                                        recipeIngredientAdapter.notifyItemRemoved(position);
                                        recipeIngredientAdapter.notifyItemRangeChanged(position, inde_list.size());
                                    }
                                }
                            });
                    ingredientRecyclerView.setAdapter(recipeIngredientAdapter);
                    alertDialog.dismiss();
                    recipeIngredientAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Empties both text fields and the ingredient list. It needs recipeIngredientAdapter to exist,
     * which holds because it is only called with a non-empty inde_list, and rows are only added
     * through the "NEW" branch that creates the adapter.
     */
    private void clear() {
        recipeNameEditText.getText().clear();
        sharingEditText.getText().clear();
        inde_list.clear();
        recipeIngredientAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the views and routes the back, home, add and submit clicks to this activity's onClick;
     * it must run after setContentView so that findViewById finds the layout.
     */
    private void findid() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        homeImageView = findViewById(R.id.home);
        homeImageView.setOnClickListener(this);
        ivBack = findViewById(R.id.ivBack);

        fbAdd_text = findViewById(R.id.fbAdd_text);
        submitTextView = findViewById(R.id.tv_bank_submit);

        recipeNameEditText = findViewById(R.id.et_receipe_name);
        sharingEditText = findViewById(R.id.et_sharing);

        ivBack.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        fbAdd_text.setOnClickListener(this);

        ingredientRecyclerView = findViewById(R.id.rcvlist);

    }

    /**
     * Shows the submit dialog, which offers two ways to trigger the upload: the ad button and a
     * countdown button handled by CountdownClickListener.
     */
    private void showAdDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ads, null);
        builder.setIcon(R.drawable.diet_logo);
        builder.setTitle("Diet Kundali");
        builder.setView(view);
        TextView btnTextView = view.findViewById(R.id.adtxt);
        LinearLayout layout = view.findViewById(R.id.container);
        TextView textView = view.findViewById(R.id.cbsubmit);
        TextView countTextView = view.findViewById(R.id.counttime);
        LinearLayout linearLayout = view.findViewById(R.id.ll);

        btnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                // When a video is ready, the upload waits for onRewardedVideoCompleted. Otherwise
                // the recipe is sent at once, so a missing ad never blocks submitting.
                if (mRewardedVideoAd.isLoaded()) {
                    Log.d("aaaaaaaa", "bbbbbbb");
                    mRewardedVideoAd.show();
                } else {
                    Log.d("aaaaaaaa", "ccccccc");
                    calculateRecipe(CalculateNutraiValue.this);
                }
            }
        });
        textView.setOnClickListener(new CountdownClickListener(this, layout, linearLayout, countTextView));
        // Stored in the static field so that the timer's failure path and onDestroy can dismiss
        // it.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Requests a new rewarded video; it is called on create, restart and resume, and after a video
     * closes, so a loaded ad is usually ready when the dialog opens.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }

    /**
     * Copies both fields into recipeName and sharingCount before checking them. The name is
     * checked first, so with both empty only the name field shows an error. The sharing count is
     * not checked to be numeric.
     */
    private boolean validate_recepe() {
        recipeName = recipeNameEditText.getText().toString();
        sharingCount = sharingEditText.getText().toString();

        if (TextUtils.isEmpty(recipeNameEditText.getText().toString())) {
            recipeNameEditText.setError("Enter Receipe Name");
            recipeNameEditText.requestFocus();
            return false;

        } else if (TextUtils.isEmpty(sharingEditText.getText().toString())) {
            sharingEditText.setError("Enter Number Of sharing_People ");
            sharingEditText.requestFocus();
            return false;

        }
        return true;
    }

    public RecyclerView searchRecyclerView;
    /**
     * searchlist is the single list behind every Search_Adapter that the search dialog creates;
     * search() clears and refills it in place.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList<>();
    public Search_Adapter searchAdapter;
    /**
     * Opens the food search dialog. The TextWatcher runs a search on every change and installs a
     * fresh adapter over searchlist, and tapping a result hands its name to the ingredient editor
     * in "NEW" mode.
     */
    public void Searchdialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_rcv, null);

        EditText etSearch = view.findViewById(R.id.etSearch);
        searchRecyclerView = view.findViewById(R.id.rcvSearch);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CalculateNutraiValue.this);

        AlertDialog.Builder alertdialog_gamdegree = new AlertDialog.Builder(CalculateNutraiValue.this);
        alertdialog_gamdegree.setView(view);
        alertdialog_gamdegree.setCancelable(true);

        final AlertDialog alertDialog = alertdialog_gamdegree.create();
        alertDialog.show();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("textstr", s.toString());
                // The request is only queued here and its response arrives later on the main
                // thread, so the adapter created below already exists when search() calls
                // notifyDataSetChanged.
                search(s.toString());

                searchAdapter = new Search_Adapter(CalculateNutraiValue.this, searchlist,
                        new Search_Adapter.onclick1() {
                            @Override
                            public void action(int position, String console) {
                                // Only the English FoodName is taken; the editor gets an empty
                                // weight, and position 0 is unused in "NEW" mode.
                                String foodName = searchlist.get(position).getFoodName();
                                openIngredientEditor(CalculateNutraiValue.this, foodName, "", "NEW", 0);
                                alertDialog.dismiss();
                            }
                        });

                searchRecyclerView.setLayoutManager(layoutManager);
                searchRecyclerView.setAdapter(searchAdapter);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Back finishes this screen, the add button opens the search dialog, submit shows the ad
        // dialog only if both fields pass validation, and home restarts Home as a new task.
        switch (v.getId()) {

            case R.id.ivBack:
                finish();
                break;
            case R.id.fbAdd_text:
                Searchdialog();
                break;

            case R.id.tv_bank_submit:
                if (validate_recepe()) {
                    showAdDialog();
                }
                break;

            case R.id.home:
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so back from Home
                // does not return here.
                startActivity(new Intent(activity, Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }

    /**
     * Static route to AddRecipe_Calculate, so the nested timer and the dialog listener can trigger
     * the upload for a given instance.
     */
    public static void calculateRecipe(CalculateNutraiValue calculateNutraiValue) {
        calculateNutraiValue.AddRecipe_Calculate();
    }

    /**
     * Sets up the views, the rewarded video ad and its listener, then loads the food catalogue on
     * the thread pool executor so it can run alongside other AsyncTasks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_nutrai_value);

        context = this;
        activity = this;
        getApplication().setTheme(android.R.style.Theme_Holo);

        foodNameList = new ArrayList<>();
        foodDetailList = new ArrayList<>();

        findid();

        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Load the rewarded video ad.
        loadRewardedVideoAd();

        new SearchFoodItem(activity, new GetResultObject() {
            @Override
            public void getResult(ArrayList<?> resultObjects) {
                // Each catalogue item adds nine names, English plus eight regional languages, in
                // fixed order; e.g. 3 items give 27 names and 3 details. Malayalam is not added
                // here even though search() reads it.
                ArrayList<Add_Nutritional_Detail> itemDetails = (ArrayList<Add_Nutritional_Detail>) resultObjects;
                for (Add_Nutritional_Detail d : itemDetails) {
                    foodNameList.add(d.getFoodName());
                    foodNameList.add(d.getHindi());
                    foodNameList.add(d.getMarathi());
                    foodNameList.add(d.getGujrati());
                    foodNameList.add(d.getBengali());
                    foodNameList.add(d.getKannada());
                    foodNameList.add(d.getOriya());
                    foodNameList.add(d.getTamil());
                    foodNameList.add(d.getTelgu());
                    foodDetailList.add(d);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Reloads the rewarded video when the user comes back to this screen.
     */
    @Override
    public void onRestart() {
        loadRewardedVideoAd();
        super.onRestart();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        loadRewardedVideoAd();
        super.onResume();
    }

    /**
     * Frees the ad instance and dismisses the static dialog, then clears the field so it does not
     * keep the dialog after this activity is gone.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {
        AddRecipe_Calculate();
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
     * POSTs FoodItem to the search endpoint and rebuilds searchlist from the reply. It is called
     * on every keystroke, so several requests can be in flight at once, and each response clears
     * the list before filling it, so whichever reply arrives last decides what is shown.
     */
    public void search(final String FoodItem) {

        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        String tag_json_obj = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);

        Log.d("url", url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response1) {
                        Log.e("Kundali", response1);
                        loading.dismiss();
                        loading.cancel();
                        // The list is cleared before parsing, so a failure message or a parse
                        // error leaves the results empty or partial.
                        searchlist.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response1);

                            // Only "success" fills the list. Each entry needs every key read
                            // below, since getString throws on a missing key and jumps to the
                            // catch, which keeps the rows added so far.
                            if (jsonObject.get("message").equals("success")) {
                                searchRecyclerView.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonobject = jsonArray.getJSONObject(i);

                                    Add_Nutritional_Detail itemDetail = new Add_Nutritional_Detail();
                                    itemDetail.setFoodName(jsonobject.getString("FoodName"));
                                    itemDetail.setFoodID(jsonobject.getString("id"));
                                    itemDetail.setHindi(jsonobject.getString("Hindi"));
                                    itemDetail.setMarathi(jsonobject.getString("Marathi"));
                                    itemDetail.setGujrati(jsonobject.getString("Gujrati"));
                                    itemDetail.setBengali(jsonobject.getString("Bengali"));
                                    itemDetail.setKannada(jsonobject.getString("Kannada"));
                                    itemDetail.setOriya(jsonobject.getString("Oriya"));
                                    itemDetail.setTamil(jsonobject.getString("Tamil"));
                                    itemDetail.setTelgu(jsonobject.getString("Telgu"));
                                    itemDetail.setMalyalm(jsonobject.getString("Malyalm"));
                                    itemDetail.setScientific(jsonobject.getString("Scientific"));
                                    itemDetail.setRevise(jsonobject.getString("Revise"));
                                    itemDetail.setFimg(jsonobject.getString("FoodImage"));
                                    searchlist.add(itemDetail);
                                }

                            } else {
                                // Any other message shows a short toast; only this exact text maps
                                // to "InProcess".
                                if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                                    Toast.makeText(CalculateNutraiValue.this, "InProcess", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CalculateNutraiValue.this, "Failed_search", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        searchAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        searchRecyclerView.setVisibility(View.GONE);
                        loading.dismiss();
                        loading.cancel();
                        NetworkResponse response = error.networkResponse;
                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(CalculateNutraiValue.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // NoConnectionError is a subtype of NetworkError in Volley, so it is
                        // tested first to log the more specific name.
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
                HashMap<String, String> params = new HashMap<>();
                params.put("FoodItem", FoodItem);
                // CategoryID is always sent empty, so the search is not limited to one category.
                params.put("CategoryID", "");
                Log.d("test23232", params.toString());
                return params;
            }
        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest, tag_json_obj);

    }

    /**
     * Rejects an inserted piece of text as a whole, by returning "", if any of its characters is
     * not an ASCII letter or digit; returning null keeps the text unchanged. For example, typing
     * "a1" is kept but pasting "a-1" inserts nothing.
     */
    public static class LettersAndDigitsFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int i = start;
            while (i < end) {
                // Each character is tested on its own against a pattern compiled on every pass;
                // the * also matches an empty string, but a single character still has to be in
                // the set.
                if (Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                    i++;
                } else {
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * Handles the countdown button of the ad dialog: it swaps which panel is visible and starts a
     * SubmitCountdownTimer tied to the panel that shows the count.
     */
    public static class CountdownClickListener implements View.OnClickListener {
        public final CalculateNutraiValue calculateNutraiValue;
        public final LinearLayout container;
        public final LinearLayout linearLayout;
        public final TextView countTextView;

        public CountdownClickListener(CalculateNutraiValue calculateNutraiValue, LinearLayout container, LinearLayout linearLayout, TextView countTextView) {
            this.calculateNutraiValue = calculateNutraiValue;
            this.container = container;
            this.linearLayout = linearLayout;
            this.countTextView = countTextView;
        }

        @Override
        public void onClick(View v) {
            this.container.setVisibility(View.GONE);
            this.linearLayout.setVisibility(View.VISIBLE);
            // 90,000 ms ticking every 1000 ms. Each click starts another independent timer, which
            // stops when the dialog closes.
            SubmitCountdownTimer countdownTimer = new SubmitCountdownTimer(this, 90000, 1000);
            // The listener gets the timer so that it can be stopped when the panel detaches from
            // the window.
            this.linearLayout.addOnAttachStateChangeListener(new CancelOnDetach(countdownTimer));
            countdownTimer.start();
        }
    }

    /**
     * Shows the whole seconds left in countTextView once per second and sends the recipe when the
     * countdown ends.
     */
    public static class SubmitCountdownTimer extends CountDownTimer {
        public final CountdownClickListener clickListener;

        public SubmitCountdownTimer(CountdownClickListener clickListener, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.clickListener = clickListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder; e.g. 45,300 ms left shows 45.
            int progress = (int) (millisUntilFinished / 1000);
            clickListener.calculateNutraiValue.counter++;
            clickListener.countTextView.setText(String.valueOf(progress));
        }

        @Override
        public void onFinish() {
            try {
                CalculateNutraiValue.calculateRecipe(clickListener.calculateNutraiValue);
            } catch (Exception e) {
                if (CalculateNutraiValue.alertDialog != null) {
                    CalculateNutraiValue.alertDialog.dismiss();
                }
                Toast.makeText(clickListener.countTextView.getContext(), "Something is wrong Please try Again", Toast.LENGTH_LONG).show();
            }
        }
    }
}
