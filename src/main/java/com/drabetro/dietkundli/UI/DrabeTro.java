/*
 * Drives a family list screen through two Volley POST requests. onCreate queues the fetch, binds
 * views and listeners, and loads a banner ad. When the stored value under the key "true" equals
 * "0", it also signs the user out and opens Login. The fetch response, delivered on the main
 * thread, appends entries to the shared list and installs a fresh adapter on the recycler. Saving
 * in the add dialog queues an insert; on success a new instance of this activity replaces the
 * current one, and its own fetch rebuilds the list. list, mAdapter and rcvFamily are shared by the
 * fetch callback, the dialog and setviews.
 */
package com.drabetro.dietkundli.UI;

import shared.text.log.util.ErrorLogger;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.drabetro.dietkundli.Adapter.Family_Adapter;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.Family_Model;
import com.drabetro.dietkundli.R;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's families from the server and adds new ones through a dialog. Tapping a family
 * opens DrabeTro1 with that family's title and id.
 */
public class DrabeTro extends AppCompatActivity implements View.OnClickListener {
    public TextView tvTitle, tvMembers, tvSubmit;
    public ImageView ivMenu, addFamilyAnim, homeButton;
    public AppBarLayout toolbar;


    public FloatingActionButton fbAddFamily;
    public RelativeLayout rlFamily;
    /**
     * These two belong to this instance of the activity. Each successful fetch replaces the
     * adapter.
     */
    public RecyclerView rcvFamily;
    public Family_Adapter mAdapter;
    /**
     * Shared by the fetch response, the adapter's click callback and the add dialog. getFamilys
     * only appends to it, so a second fetch without a clear would repeat entries; the dialog's
     * save path clears it before fetching again.
     */
    public List<Family_Model> list = new ArrayList<>();
    public FrameLayout frameMemeber;
    public AdView adView;
    public View vNoMembers;
    /**
     * Both this field and context are set to this activity in onCreate; the response callbacks use
     * activity as the context for their toasts.
     */
    public AppCompatActivity activity;
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drabetro);
        context = DrabeTro.this;
        activity = DrabeTro.this;

        // Called before findViews: the request is only queued here. Volley delivers its callbacks
        // on the main thread after onCreate returns, and by then the views the callback touches
        // have been looked up.
        getFamilys();
        findViews();
        // Runs while the fetch is still pending, so on a fresh start list is empty here and
        // setviews takes its else branch.
        setviews();

        MobileAds.initialize(this,
                getResources().getString(R.string.admob_app_id));
        //Banner Ads Start
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //Banner Ads End


        if (SharePrefs.getSharePrefStringValue("true").equalsIgnoreCase("0")) {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance()
                        .logOut();
            }

            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build());

            mGoogleSignInClient.signOut();

            SharePrefs.ClearSharePref();
            Intent intent = new Intent(this,
                    Login.class);
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }


    }

    /**
     * Must run before any fetch callback or click, since those use the fields it assigns. It also
     * registers this activity as the click handler for the home icon, the add button and the menu
     * icon, which onClick dispatches.
     */
    private void findViews() {
        adView = findViewById(R.id.adView);
        frameMemeber = findViewById(R.id.frame_memeber);

        toolbar = (AppBarLayout) findViewById(R.id.toolbar);
        ivMenu = (ImageView) findViewById(R.id.ivMenu);

        homeButton = (ImageView) findViewById(R.id.home);

        homeButton.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlFamily = (RelativeLayout) findViewById(R.id.rlFamily);
        tvMembers = (TextView) findViewById(R.id.tvMembers);
        rcvFamily = (RecyclerView) findViewById(R.id.rcvFamily);
        vNoMembers = (View) findViewById(R.id.vNoMembers);

        fbAddFamily = (FloatingActionButton) findViewById(R.id.fbAddFamily);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        fbAddFamily.setOnClickListener(this);
        ivMenu.setOnClickListener(this);

        addFamilyAnim = (ImageView) findViewById(R.id.addfamilyanim);
    }

    private void getFamilys() {

        // Non-cancelable progress dialog that blocks interaction until either the success or the
        // error listener dismisses it.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        String tag_json_obj = getResources().getString(R.string.KEY_GETFAMILY);

        // The endpoint is the BASE_URL resource string followed by API_GETFAMILY.
        final String url = (getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GETFAMILY));
        Log.d("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("FAmily", response);

                dialog.dismiss();
                dialog.cancel();

                try {

                    // A body that is not JSON, or that lacks "message" or "data", raises
                    // JSONException, which is only printed. Entries appended before such a failure
                    // stay in list, and no new adapter is installed.
                    JSONObject jsonObj = new JSONObject(response);

                    if (jsonObj.get("message").equals("success")) {


                        JSONArray jsonArray = jsonObj.getJSONArray("data");


                        // Each entry contributes its "Name" as the title and its "id" as the id.
                        // Both are read with getString, which coerces non-string JSON values to
                        // text.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            Family_Model familyModel = new Family_Model();

                            familyModel.setFamilyTitle(jsonObject.getString("Name"));

                            familyModel.setId(jsonObject.getString("id"));

                            list.add(familyModel);
                            Log.d("oopooooo", String.valueOf(list.size()));
                        }

                        // The add-family image is hidden once at least one family is loaded, and
                        // shown when the server returns an empty data array.
                        if (list.size() > 0) {
                            addFamilyAnim.setVisibility(View.GONE);
                            Log.d("fgfggggg555", "hiiii");
                        } else {
                            addFamilyAnim.setVisibility(View.VISIBLE);
                            Log.d("fgfggggg555", "byee");
                        }


                        // A new adapter is built on every successful fetch, over the same list
                        // object the rest of the activity mutates.
                        mAdapter = new Family_Adapter(DrabeTro.this, list, new Family_Adapter.onclick1() {
                            @Override
                            public void action(int pos, String action) {

                                // Only an action equal to "MAIN", ignoring case, opens
                                // DrabeTro1 for the tapped position. All other actions are
                                // ignored here.
                                if (!action.equalsIgnoreCase("DELETE") && action.equalsIgnoreCase("MAIN")) {
                                    startActivity(new Intent(DrabeTro.this, DrabeTro1.class).putExtra("FAMILYTITLE", list.get(pos).getFamilyTitle()).putExtra("FAMILYID", list.get(pos).getId()));

                                }
                            }
                        });
                        // The layout manager is replaced on every successful fetch, along with the
                        // adapter.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        rcvFamily.setLayoutManager(mLayoutManager);
                        rcvFamily.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    } else if (jsonObj.get("message").equals("Failed to Login")) {

                        // Only the exact message "Failed to Login" gets this text; every other
                        // non-success message gets the generic "Failed".
                        TastyToast.makeText(activity, "Invalid Login Details", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                    } else {

                        TastyToast.makeText(activity, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Any Volley failure dismisses the dialog and shows a toast. The HTTP status is
                // logged only when the server actually sent a response.
                dialog.dismiss();
                dialog.cancel();
                Toast.makeText(DrabeTro.this, "Network Error", Toast.LENGTH_LONG).show();

                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logWithCode(ErrorLogger.builder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                }

                // Order matters here: in Volley, NoConnectionError is a subclass of NetworkError,
                // so it must be tested first or it would be logged as NetworkError.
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

                Map<String, String> params = new HashMap<String, String>();

                params.put("ID", SharePrefs.getSharePrefStringValue("id"));


                return params;
            }
        };
        // The request goes to the application-wide queue, with the KEY_GETFAMILY resource string
        // passed along as its tag.
        MyApplication.getInstance().addToRequestQueue(stringRequest, tag_json_obj);

    }


    /**
     * Reads list once, at call time, and is not re-run by later changes to list. With an empty
     * list the recycler is shown and vNoMembers hidden; with one or more entries the reverse. Both
     * branches hide tvSubmit and show the add-family image.
     */
    private void setviews() {
        if (list.size() > 0) {
            rcvFamily.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
            vNoMembers.setVisibility(View.VISIBLE);
            addFamilyAnim.setVisibility(View.VISIBLE);
        } else {
            vNoMembers.setVisibility(View.GONE);
            rcvFamily.setVisibility(View.VISIBLE);
            tvSubmit.setVisibility(View.GONE);
            addFamilyAnim.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the add-family dialog from dialog_addfamily each time the add button is tapped.
     * Touching outside or tapping Cancel dismisses it without a request.
     */
    public void calldialog() {
        View view1 = getLayoutInflater().inflate(R.layout.dialog_addfamily, null);
        final EditText etFamilyTitle = (EditText) view1.findViewById(R.id.etFamilyTitle);
        TextView tvCancel = (TextView) view1.findViewById(R.id.tvCancel);
        TextView tvSave = (TextView) view1.findViewById(R.id.tvSave);


        AlertDialog.Builder dialog = new AlertDialog.Builder(DrabeTro.this);
        dialog.setView(view1);
        dialog.setCancelable(true);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        // A transparent window background means only the inflated layout's own background is
        // visible, not the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty title is rejected; a title of spaces passes and is sent as typed.
                if (etFamilyTitle.getText().toString().equalsIgnoreCase("")) {
                    etFamilyTitle.setError("Enter Proper Family Title");
                } else {
                    // insertfamily only queues the POST, so the steps after it run at once, before
                    // any reply. The list is cleared, a new fetch is queued, the old adapter is
                    // reattached over the now empty list, and setviews sees size zero. On a
                    // successful insert the activity restarts anyway, and this interim state is
                    // replaced.
                    insertfamily(etFamilyTitle.getText().toString());
                    alertDialog.dismiss();
                    list.clear();
                    reloadFamilies(DrabeTro.this);

                    rcvFamily.setAdapter(mAdapter);
                    updateViews(DrabeTro.this);
                }
            }

        });
    }


    /**
     * POSTs the stored user id and the given family name to BASE_URL followed by API_INSERTFAMILY.
     * On success it toasts and restarts this activity, so the new instance's onCreate fetches the
     * list afresh. Two other server messages toast an error and leave the screen as it is.
     */
    public void insertfamily(final String familyname) {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        String tag_json_obj = getResources().getString(R.string.KEY_INSERTFAMILY);

        final String url = (getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_INSERTFAMILY));
        Log.d("url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("FAmily11111", response);

                dialog.dismiss();
                dialog.cancel();
                try {

                    JSONObject jsonObj = new JSONObject(response);

                    // A message other than the three checked produces no feedback beyond
                    // dismissing the dialog. Parsing errors of any kind are caught by the broad
                    // catch below and only printed.
                    if (jsonObj.get("message").equals("success")) {

                        JSONArray jsonArray = jsonObj.getJSONArray("data");

                        TastyToast.makeText(activity, "Family Added Successfully", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);


                        Log.d("oopooooo33", String.valueOf(jsonArray.length()));


                        // A single new DrabeTro replaces this one, whatever the number of entries
                        // in "data". R.anim.stay is used for both the enter and exit transition.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            Family_Model familyModel = new Family_Model();

                            Log.d("oopooooo", String.valueOf(list.toString()));
                        }

                        Intent j = new Intent(DrabeTro.this, DrabeTro.class);
                        startActivity(j);
                        overridePendingTransition(R.anim.stay, R.anim.stay);
                        finish();


                    } else if (jsonObj.get("message").equals("Failed to Login")) {

                        TastyToast.makeText(activity, "Failed to Update Family Name", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                    } else if (jsonObj.get("message").equals("Can not add family more")) {
                        list.size();
                        TastyToast.makeText(activity, "You can't add More Family Members", TastyToast.LENGTH_LONG, TastyToast.ERROR);


                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
                dialog.cancel();

                // Unlike getFamilys, the error toast here appears only when the server sent an
                // HTTP response; a timeout or lost connection only dismisses the dialog and logs.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logWithCode(ErrorLogger.builder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                    TastyToast.makeText(DrabeTro.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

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

                Map<String, String> params = new HashMap<String, String>();

                params.put("ID", SharePrefs.getSharePrefStringValue("id"));

                params.put("FamilyName", familyname);

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest, tag_json_obj);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Handles the three views that registered this activity in findViews. The menu icon closes
        // this screen, home starts Home as the root of a cleared task, and the add button opens
        // the dialog.
        switch (v.getId()) {
            case R.id.ivMenu:
                finish();
                break;

            case R.id.home:

                Intent intent = new Intent(activity, Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;

            case R.id.fbAddFamily:

                calldialog();

                break;
        }
    }

    /**
     * Static wrappers around the private getFamilys and setviews, taking the instance explicitly.
     * calldialog's save handler uses them to trigger a fetch and a visibility refresh.
     */
    public static void reloadFamilies(DrabeTro drabeTro) {
        drabeTro.getFamilys();
    }

    public static void updateViews(DrabeTro drabeTro) {
        drabeTro.setviews();
    }


}
