/*
 * Lists the user's saved diet records and lets the user open one or regenerate the newest. On
 * create, getkundali posts the user id to the history endpoint, fills kundaliModels from the reply
 * and refreshes the adapter that shares that list. Tapping a row opens ShowKundali with that row's
 * ids. Tapping the blinking title takes the first row's family and diet ids, and getKundaliId asks
 * the server for a new id for that family. Each returned id then goes to getdata1, which posts the
 * old and new ids and opens Review_DietKundli on success. The fields familyId, oldDietId and
 * newDietId carry values between these asynchronous steps.
 */
package com.drabetro.dietkundli.UI;

import shared.util.log.helper.ErrorLogger;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.drabetro.dietkundli.Adapter.MyKundali_Adapter;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.MyKundali_Model;
import com.drabetro.dietkundli.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyKundalis extends AppCompatActivity implements View.OnClickListener {
    public AdView adView;
    public TextView titleText;
    public ImageView menuButton,homeButton;
    public RecyclerView kundaliList;
    /**
     * Created once and handed to the adapter when it is built, so rows appear by appending here
     * and calling notifyDataSetChanged. Assigning a new list object would detach it from the
     * adapter.
     */
    public List<MyKundali_Model> kundaliModels=new ArrayList<>();
    public MyKundali_Adapter kundaliAdapter;
    public TextView newTitleText;
    /**
     * Static copies of the last tapped row's ids, set just before ShowKundali starts. The same
     * values also travel as intent extras.
     */
    public static String dietid;
    public static String Familiid;
    /**
     * Shared across the request chain. A title tap sets familyId and oldDietId, the getKundaliId
     * reply sets newDietId, and getdata1 posts all three when its body is built.
     */
    public String familyId, oldDietId, newDietId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mykundalis);
        titleText = findViewById(R.id.tvTitle);
        menuButton = findViewById(R.id.ivMenu);
        homeButton = findViewById(R.id.ivHome);

        newTitleText = findViewById(R.id.newtitle);
        kundaliList = findViewById(R.id.rcvKundaliList);


        // The request is queued here, before the adapter is created below. Volley delivers replies
        // on the main thread after onCreate returns, so kundaliAdapter is already set when the
        // reply calls notifyDataSetChanged.
        getkundali();

        menuButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

         adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Loads the fastblink animation and attaches it to the title, which getkundali makes
        // visible on a success reply.
        Animation startAnimation = AnimationUtils.loadAnimation(this,  R.anim.fastblink);
        newTitleText.setAnimation(startAnimation);


        newTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Family and diet ids come from the first entry. The title is shown for any
                // "success" reply, even one with empty data, so an empty list is skipped.
                if (kundaliModels.isEmpty()) {
                    return;
                }
                familyId  = kundaliModels.get(0).getFamilyID();
                getKundaliId(familyId);
                // oldDietId is assigned after the request is queued, but before any reply can
                // arrive on the main thread, so getdata1 sees it set.
                oldDietId = kundaliModels.get(0).getId();
                Log.d("test34343",familyId);
            }
        });


        // The adapter calls back with a row position, which indexes the same kundaliModels list
        // the adapter draws from.
        kundaliAdapter = new MyKundali_Adapter(MyKundalis.this, kundaliModels, new MyKundali_Adapter.onclick1() {
            @Override
            public void action(int position, String msg) {
                dietid = kundaliModels.get(position).getId();
                Familiid = kundaliModels.get(position).getFamilyID();
                startActivity(new Intent(MyKundalis.this,ShowKundali.class)
                        .putExtra("KEY","HISTORY")
                .putExtra("DIETID",dietid)
                .putExtra("FAMILYID",Familiid));

            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        kundaliList.setLayoutManager(layoutManager);
        kundaliList.setAdapter(kundaliAdapter);

    }

    /**
     * Posts a family id to get a diet id for a new record, then branches on the reply's message.
     * On success or already-in-process, each returned id goes to getdata1. The weekly limit toasts
     * and starts a fresh MyKundalis on top, the monthly limit toasts and finishes, and any other
     * message shows Failed.
     */
    public void getKundaliId(final String fid) {
        // The dialog is not cancellable, so the screen stays blocked until one of the two
        // listeners dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        int requestType = Request.Method.POST;
        // Resource string handed to the application's request queue together with the request.
        String unique = getResources().getString(R.string.KEY_GET_DRABETRO_ID);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GET_DRABETRO_ID);
        Log.d("url", url + "");
        StringRequest stringRequest = new StringRequest(requestType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("KugetKundaliId",response);
                progressDialog.dismiss();
                progressDialog.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // get throws JSONException when message is absent, which lands in the catch
                    // below with the dialog already dismissed. A non-string message never equals
                    // these strings and falls through to the Failed toast.
                    if (jsonObject.get("message").equals("success")) {


                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each entry in "data" sets newDietId, stores it under "drabetro_id" and
                        // sends a regenerate request, whose success opens Review_DietKundli. With
                        // several entries, the last id wins and several screens may open.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_data = jsonArray.getJSONObject(i);

                             newDietId = json_data.getString("id");
                            // The value is unused, but getString throws when Status is missing.
                            // That ends the loop before this entry's id is stored or sent.
                            json_data.getString("Status");
                            SharePrefs.savesharePrefStringValue("drabetro_id", newDietId);

                            getdata1();
                            Log.d("DIETKUNDALIID",newDietId);
                        }


                    } else if(jsonObject.get("message").equals("Can Not Add More Than 3 Diet Kundali In Week")){
                        TastyToast.makeText(MyKundalis.this, jsonObject.get("message").toString(), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        // Weekly limit: the current screen stays in place and a new MyKundalis
                        // starts over it, which runs getkundali again.
                        startActivity(new Intent(MyKundalis.this,MyKundalis.class));
                    } else if(jsonObject.get("message").equals("Can Not Add More Than 6 Diet Kundali In Month")){
                        TastyToast.makeText(MyKundalis.this, jsonObject.get("message").toString(), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        // Monthly limit: this screen is closed instead.
                        finish();
                    }
                    else if(jsonObject.get("message").equals("This family member diet kundali already in process")){
                        // Handled the same way as success: each listed id is stored and
                        // regenerated. A reply without a data array throws and reaches the catch.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_data = jsonArray.getJSONObject(i);

                            newDietId = json_data.getString("id");
                            json_data.getString("Status");
                            SharePrefs.savesharePrefStringValue("drabetro_id", newDietId);

                            getdata1();

                        }
                    }
                    else {
                        Toast.makeText(MyKundalis.this, "Failed", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // Malformed replies are only printed, and no toast is shown on this path.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A generic Network Error toast appears for every failure. The second toast and
                // the status logging happen only when an HTTP response came back, so a timeout or
                // lost connection gets just the first toast.
                progressDialog.dismiss();
                progressDialog.cancel();
                Toast.makeText(MyKundalis.this, "Network Error", Toast.LENGTH_LONG).show();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.addError(ErrorLogger.format("Error. HTTP Status Code:")
                            , response.statusCode, "Volley");
                    TastyToast.makeText(MyKundalis.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
                // Order matters here: Volley's NoConnectionError is a subclass of NetworkError, so
                // it must be tested first or it would be logged as NetworkError.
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
            public Map<String, String> getParams()
            {
                // Volley calls getParams when it builds the form body, so Family_ID is whatever
                // the familyId field holds at that moment, normally the value set by the title
                // tap.
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("Family_ID",familyId);

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest, unique);

    }

    /**
     * Posts the first row's diet id, the stored user id and the newly returned id to the
     * regenerate endpoint. A success message opens Review_DietKundli with familyId, and anything
     * else shows Failed.
     */
    private void getdata1() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        int requestType = Request.Method.POST;
        String unique = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.RegenerateDrabeTro);
        Log.d("url", url + "");
        StringRequest stringRequest = new StringRequest(requestType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("RegenerateDrabeTro", response);
                progressDialog.dismiss();
                progressDialog.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.get("message").equals("success")) {
                        startActivity(new Intent(MyKundalis.this,Review_DietKundli.class)
                                .putExtra("FAMILYID",familyId));
                    } else {
                        Toast.makeText(MyKundalis.this, "Failed", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike getKundaliId, a malformed reply here also shows a Failed toast.
                    Toast.makeText(MyKundalis.this, "Failed", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.cancel();

                // No toast is shown unless an HTTP response exists, so a timeout or missing
                // connection appears only in the log.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.addError(ErrorLogger.format("Error. HTTP Status Code:")
                            , response.statusCode, "Volley");
                    TastyToast.makeText(MyKundalis.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
            public Map<String, String> getParams()
            {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("oldDietkId", oldDietId);
                // userid comes from the same "id" preference that getkundali sends as UserID.
                params.put("userid", SharePrefs.getSharePrefStringValue("id"));
                params.put("NewDietKId", newDietId);


                Log.d("params22",params.toString());

                return params;
            }

        };
        MyApplication.getInstance().addToRequestQueue(stringRequest, unique);
    }

    /**
     * Fetches the user's history and appends one model per entry to kundaliModels. It is called
     * only from onCreate, so the list starts empty and is never cleared here.
     */
    public void getkundali() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        int requestType = Request.Method.POST;
        String unique = getResources().getString(R.string.KEY_HISTORY_DRABETRO);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_HISTORY_DRABETRO);
        Log.d("url", url + "");
        StringRequest stringRequest = new StringRequest(requestType, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("Family",response);
                progressDialog.dismiss();
                progressDialog.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.get("message").equals("success")) {


                        // getJSONArray runs before the title is shown, so a success reply without
                        // data leaves the title as the layout set it.
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        newTitleText.setVisibility(View.VISIBLE);

                        // Each getString throws if its key is missing, and entries before the bad
                        // one stay in the list. For example, with three entries where the second
                        // lacks FamilyName, only the first is added.
                        for (int i=0; i<jsonArray.length(); i++){
                            final JSONObject jsonObject1=jsonArray.getJSONObject(i);
                            final MyKundali_Model model=new MyKundali_Model();
                            model.setId(jsonObject1.getString("ID"));
                            model.setDate(jsonObject1.getString("CreatedOn"));
                            model.setFamilyID(jsonObject1.getString("FamilyID"));
                            model.setFamilyName(jsonObject1.getString("FamilyName"));

                            kundaliModels.add(model);

                        }
                    } else if(jsonObject.get("message").equals("Failed")){
                        // "Failed" means there are no records. The title is hidden here, as it is
                        // for any other non-success message.
                        TastyToast.makeText(MyKundalis.this, "Not Any Kundali Created!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        newTitleText.setVisibility(View.GONE);

                    } else {
                        newTitleText.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so the adapter refreshes even after a parse
                // error and shows whatever entries were added.
                kundaliAdapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.cancel();

                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.addError(ErrorLogger.format("Error. HTTP Status Code:")
                            , response.statusCode, "Volley");
                    TastyToast.makeText(MyKundalis.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
            public Map<String, String> getParams()
            {
                HashMap<String, String> params = new HashMap<String, String>();

                // UserID is the value saved under the "id" preference.
                params.put("UserID", SharePrefs.getSharePrefStringValue("id"));

                Log.d("ooooooo888",params.toString());

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest, unique);
    }

    @Override
    public void onClick(View v) {
        // ivHome starts Home on top of the stack, while ivMenu finishes this screen and returns to
        // whatever started it.
        switch (v.getId()){
            case R.id.ivHome:
                Log.d("ggggggg","gggggg");
                startActivity(new Intent(MyKundalis.this,Home.class));
                break;
            case R.id.ivMenu:
                finish();
                break;
        }
    }

}
