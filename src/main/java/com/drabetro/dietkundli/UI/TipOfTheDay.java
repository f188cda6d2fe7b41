/*
 * Shows a blocking loading dialog on open and posts the stored user id to the tips address through
 * Volley. The reply arrives on the main thread, where a "success" reply refills the shared tips
 * list, refreshes the adapter and shows or hides the empty-state text. onCreate must bind the
 * views and build the adapter before getTips runs, because the response handler writes to both.
 */
package com.drabetro.dietkundli.UI;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabetro.dietkundli.Adapter.TipOfTheDAy_Adpater;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.Tip_Model;
import com.drabetro.dietkundli.R;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the tips of the day, newest first as the server sends them. Answering the list request
 * also marks the tips read for this user, which clears Home's tip badge.
 */
public class TipOfTheDay extends AppCompatActivity {
    public ImageView ivBack;
    public RecyclerView tipList;
    public TextView noDataView;
    /**
     * The list object given to the adapter in findViews; the response handler refills this same
     * object instead of assigning a new one.
     */
    public List<Tip_Model> tips = new ArrayList<>();
    public TipOfTheDAy_Adpater adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, or every findViewById returns null.
        setContentView(R.layout.activity_tip_of_the_day);
        findViews();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTips();
    }

    private void findViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        noDataView = (TextView) findViewById(R.id.nodata);
        tipList = (RecyclerView) findViewById(R.id.rvTips);
        // Without a layout manager the RecyclerView lays out no rows.
        tipList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter expands a row by itself; the click callback has nothing more to do.
        adapter = new TipOfTheDAy_Adpater(this, tips, new TipOfTheDAy_Adpater.onclick1() {
            @Override
            public void action(int positon, String type) {
            }
        });
        tipList.setAdapter(adapter);
    }

    /**
     * Posts the user id and fills the list from "data" with Gson (Tip_Model is annotated).
     */
    private void getTips() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the screen stays blocked until the response or error handler
        // dismisses it; each of those dismisses it first.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String urlget = getResources().getString(R.string.GetAllTips);
        Log.d("url", urlget);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlget,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("tips", response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "message" is absent; the
                            // comparison ignores case, so "Success" also counts.
                            if (jsonObject.getString("message").equalsIgnoreCase("success")) {
                                // Gson maps each element of "data" to a Tip_Model; an empty array
                                // gives zero tips, and the no-data text below becomes visible.
                                Tip_Model[] data = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), Tip_Model[].class);
                                tips.clear();
                                tips.addAll(Arrays.asList(data));
                                adapter.notifyDataSetChanged();
                            }
                            // Runs for any parsed reply, not only success: a non-success reply
                            // keeps the previous list, so on the first load the no-data text
                            // shows. A reply that is not JSON jumps to the catch and leaves the
                            // text as it was.
                            noDataView.setVisibility(tips.size() > 0 ? View.GONE : View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        NetworkResponse response = error.networkResponse;
                        // networkResponse is null when no HTTP reply came back, such as a timeout
                        // or no connection; then no toast is shown and the error is only logged.
                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(TipOfTheDay.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                        Log.e("Volley", String.valueOf(error));
                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                // Volley calls getParams when it builds the POST body, so the user id is read from
                // shared preferences at send time.
                param.put("UserID", SharePrefs.getSharePrefStringValue("id"));
                Log.d("ppppppp999", param.toString());
                return param;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest, "tips");
    }
}
