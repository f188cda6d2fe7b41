/*
 * Loads the saved meal plan once, when the screen opens, and fills seven text views from one
 * server reply. onCreate binds the views, wires the back arrow and calls getPlan. getPlan shows a
 * blocking progress dialog, posts the plan id and user id read from shared preferences, and on
 * success passes each slot array to showSlot with its matching view. The dialog is dismissed on
 * both the success and the error path, so the screen never stays locked behind it once Volley
 * answers.
 */
package com.drabetro.dietkundli.UI;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's finished meal plan as saved on the server: the recipe names of each of the
 * seven slots, loaded with the same PlanIdDetail request (prefs "pid" and "id") that
 * MealPlanDetailsActivity sends.
 */
public class MyMealPlanActivity extends AppCompatActivity {
    public ImageView ivBack;
    public TextView earlyMorningView, breakfastView, midMorningView, lunchView, teaTimeView, dinnerView,
            bedtimeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_meal_plan);
        // Must run before getPlan, because the response callback writes into the view fields
        // assigned here; if those fields were still null, setText would throw.
        findViews();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getPlan();
    }

    private void findViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        earlyMorningView = (TextView) findViewById(R.id.tvEarlyMorning);
        breakfastView = (TextView) findViewById(R.id.tvBreakfast);
        midMorningView = (TextView) findViewById(R.id.tvMidMorning);
        lunchView = (TextView) findViewById(R.id.tvLunch);
        teaTimeView = (TextView) findViewById(R.id.tvTeaTime);
        dinnerView = (TextView) findViewById(R.id.tvDinner);
        bedtimeView = (TextView) findViewById(R.id.tvBedtime);
    }

    /**
     * Writes the "RecipeName" of every row of one slot array into its view, one per line.
     */
    private void showSlot(JSONObject jobj, String key, TextView view) throws JSONException {
        // getJSONArray throws JSONException when the key is missing or is not an array. That
        // exception escapes to the catch in onResponse, so the slots after a missing one stay
        // unfilled.
        JSONArray jArray = jobj.getJSONArray(key);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < jArray.length(); i++) {
            // The separator goes before every name but the first. For example, rows A, B and C
            // give "A\nB\nC", with no trailing newline.
            if (i > 0) {
                names.append("\n");
            }
            names.append(jArray.getJSONObject(i).getString("RecipeName"));
        }
        // A slot whose array has zero rows shows the fixed text "No recipe" instead of a blank
        // view.
        view.setText(jArray.length() > 0 ? names.toString() : "No recipe");
    }

    /**
     * One PlanIdDetail POST; the reply carries all seven slot arrays.
     */
    private void getPlan() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        // Because the dialog cannot be cancelled, it stays up until one of the two callbacks below
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        String urlEdit = getResources().getString(R.string.PlanIdDetail);
        Log.d("url", urlEdit);

        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        // Dismissing before parsing means a malformed reply that throws below
                        // still removes the dialog.
                        pDialog.dismiss();
                        try {
                            JSONObject jobj = new JSONObject(response);
                            // Slots are filled only when "status" equals the string "true". Any
                            // other value shows an info toast and leaves the views as laid out. If
                            // "status" is absent, get throws and control ends in the catch, with
                            // no toast.
                            if (jobj.get("status").equals("true")) {
                                showSlot(jobj, "DataEarlyMorning", earlyMorningView);
                                showSlot(jobj, "DataBreakfast", breakfastView);
                                showSlot(jobj, "DataMidMorning", midMorningView);
                                showSlot(jobj, "DataLunch", lunchView);
                                showSlot(jobj, "DataTeaTime", teaTimeView);
                                showSlot(jobj, "DataDinner", dinnerView);
                                showSlot(jobj, "DataBedTime", bedtimeView);
                            } else {
                                TastyToast.makeText(MyMealPlanActivity.this, "No Meal Plan Found", TastyToast.LENGTH_LONG, TastyToast.INFO);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                NetworkResponse networkResponse = error.networkResponse;
                // Volley leaves networkResponse null when no HTTP reply arrived, for example on a
                // timeout or with no connection. In that case only the log line below runs and the
                // user sees no toast.
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(MyMealPlanActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
                Log.e("Volley", String.valueOf(error));
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the POST body, so both preference values
                // are read at send time rather than when the request object is created.
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId", SharePrefs.getSharePrefStringValue("id"));
                Log.d("ppppppp999", params.toString());
                return params;
            }
        };

        // Volley delivers both listeners on the main thread, which is why they can touch the
        // dialog and the views directly.
        MyApplication.getInstance().addToRequestQueue(strEdit);
    }
}
