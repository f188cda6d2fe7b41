/*
 * Shows one family's members, loaded from the server by the family id in the starting Intent, in a
 * RecyclerView fed from the list field through Member_Adapter. Tapping a member row or the add
 * button swaps an AddNewMember fragment into frame_memeber on the back stack, and that fragment's
 * someEvent callback reloads the list. The submit text opens a dialog for each member's sharing
 * ratio. When the whole-number ratios total 100 and there are at least two members, each ratio is
 * posted to the server, a kundali id is requested for the family, and an Add_Monthly_Staples
 * fragment is shown. Every server call is a Volley POST StringRequest that shows a non-cancelable
 * progress dialog until its response or error arrives.
 */
package com.drabetro.dietkundli.UI;

import app.util.text.logging.ErrorLogger;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.drabetro.dietkundli.Adapter.Member_Adapter;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Fragments.AddNewMember;
import com.drabetro.dietkundli.Fragments.Add_Monthly_Staples;
import com.drabetro.dietkundli.Model.Members_Model;
import com.drabetro.dietkundli.R;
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
 * Serves as its own click listener for the header and add controls, and as the AddNewMember
 * callback. Its own action method is empty, because row taps go to the anonymous listener built in
 * onCreate.
 */
public class DrabeTro1 extends AppCompatActivity implements View.OnClickListener,
        AddNewMember.onbackpressed, Member_Adapter.onclick1 {

    /**
     * Both context and activity are set to this same instance in onCreate and are used for toasts,
     * dialogs and the home Intent.
     */
    public Context context;
    public AppCompatActivity activity;
    public ImageView menuButton, homeButton;
    public TextView submitText;
    public FloatingActionButton addMembersButton;
    public RelativeLayout membersLayout;
    public TextView membersText, titleText;
    public LinearLayout addMembersLayout;
    public View noMembersView;
    public RecyclerView membersRecycler;
    /**
     * Members in the order the server returns them. getfamilymembers appends to it, someEvent
     * clears it, and the ratio dialog reads it by position, so row i matches field id i + 1.
     */
    public List<Members_Model> list = new ArrayList<>();
    public String familyTitle;
    /**
     * Comes from the FAMILYID extra. It is sent as FamilyID when loading members and as Family_ID
     * when asking for the kundali id, and it is passed on to both fragments.
     */
    public String familyId;
    public FragmentManager fragmentManager;
    public Member_Adapter mAdapter;




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.drabetro1);
        context = this;
        activity = this;
        // Read before getfamilymembers, whose request sends it as a parameter.
        familyId = getIntent().getStringExtra("FAMILYID");

        // This only queues the request. Volley delivers the response later on the main thread,
        // after onCreate has finished building mAdapter and the views that the callback touches.
        getfamilymembers();
        initlayout();

        // If the FAMILYTITLE extra is missing, the title below reads "null family", because string
        // concatenation turns a null reference into "null".
        familyTitle = getIntent().getStringExtra("FAMILYTITLE");

        //**************************setting Title***************************************************//
        titleText.setText(familyTitle + " family");

        setviews();
        // Row events arrive here by type: "delete" re-attaches the adapter and refreshes it, and
        // "MAIN" opens the member for editing.
        mAdapter = new Member_Adapter(this, list, new Member_Adapter.onclick1() {
            @Override
            public void action(int position, String type) {



                // The type is matched ignoring case, so "DELETE" and "Main" also match.
                if (type.equalsIgnoreCase("delete")) {

                    membersRecycler.setAdapter(mAdapter);

                    mAdapter.notifyDataSetChanged();

                } else if (type.equalsIgnoreCase("MAIN")) {

                    String dynamicText = list.get(position).getName();
                    Bundle bundle = new Bundle();
                    // The bundle carries KEY "EDIT" plus every field of the tapped member,
                    // including its server id.
                    bundle.putString("KEY", "EDIT");
                    bundle.putString("name",list.get(position).getName());
                    bundle.putString("relationship",list.get(position).getRelation());
                    bundle.putString("age",list.get(position).getAge());
                    bundle.putString("gender",list.get(position).getGender());
                    bundle.putString("height",list.get(position).getHeight());
                    bundle.putString("weight",list.get(position).getWeight());
                    bundle.putString("id",list.get(position).getId());

                    Fragment fllr = new AddNewMember();
                    fllr.setArguments(bundle);
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame_memeber, fllr);
                    // Putting the transaction on the back stack lets Back pop the form and return
                    // to the list, which also fires the back stack listener below.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        membersRecycler.setLayoutManager(mLayoutManager);
        membersRecycler.setAdapter(mAdapter);
        //****************************initialize fragment object*************************************//
        fragmentManager = getSupportFragmentManager();
        // Runs on every back stack change, both when a fragment is pushed and when it is popped,
        // and redraws the list from its current contents.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

                mAdapter.notifyDataSetChanged();
                Log.d("abc", "onback");
            }
        });

    }


    /**
     * Must run after setContentView so findViewById finds the widgets, and before anything that
     * uses them; onCreate sets the title and calls setviews only after this call.
     */
    public void initlayout() {
        //**********************************Widgets***************************************************//
        addMembersButton = findViewById(R.id.fbAddMembers);
        membersLayout = findViewById(R.id.rlMembers);
        addMembersLayout = findViewById(R.id.llAddMembers);
        noMembersView = findViewById(R.id.vNoMembers);
        submitText = findViewById(R.id.tvSubmit);
        membersText = findViewById(R.id.tvMembers);
        titleText = findViewById(R.id.tvTitle);
        membersRecycler = findViewById(R.id.rcvMembers);
        menuButton = findViewById(R.id.ivMenu);
        homeButton = findViewById(R.id.home);
        // All five controls route to the single onClick below, which tells them apart by view id.
        homeButton.setOnClickListener(this);

        //**********************************Listeners*************************************************//
        addMembersButton.setOnClickListener(this);
        membersLayout.setOnClickListener(this);
        submitText.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void someEvent(String s) {
        list.clear();
        getfamilymembers();
        membersRecycler.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        setviews();

    }

    @Override
    public void action(int position, String type) {
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; ids with no case fall through and do nothing.
        switch (view.getId()) {
            case R.id.tvSubmit:

                call_dialog_sharingpattern();
                break;

            // Unlike the edit path, KEY holds the family title instead of "EDIT", and FAMILYID is
            // added so the new member can be tied to this family.
            case R.id.fbAddMembers:
                //***********************************Add Fragment*************************************************//

                String dynamicText = familyTitle;
                Bundle bundle = new Bundle();
                bundle.putString("KEY", dynamicText);
                bundle.putString("FAMILYID", familyId);
                Fragment fllr = new AddNewMember();
                fllr.setArguments(bundle);
                fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_memeber, fllr);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                break;
            // The menu icon just closes this screen and returns to whatever started it.
            case R.id.ivMenu:
                finish();
                break;
            // CLEAR_TASK together with NEW_TASK drops every activity in the task and starts Home
            // as its new root, and finish ends this one as well.
            case R.id.home:
                Intent i = new Intent(activity, Home.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                break;
        }
    }


    //**********************Setviews()**************************************************************//
    private void setviews() {
        if (list.size() > 0) {
            membersRecycler.setVisibility(View.GONE);
            submitText.setVisibility(View.GONE);
            noMembersView.setVisibility(View.VISIBLE);
        } else {
            noMembersView.setVisibility(View.GONE);
            membersRecycler.setVisibility(View.VISIBLE);
            submitText.setVisibility(View.VISIBLE);
        }
    }


    //**********************Get Members for Drabetro*********************************************//
    private void getfamilymembers() {
        // Posts the user id from shared prefs and familyId, then appends one Members_Model per row
        // of the response's data array to list.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot act on the screen until the success or error listener
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        // The tag is passed to the request queue together with the request.
        String req_tag = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // The endpoint is built by joining the base URL string and the path string from resources.
        String url = getResources().getString(R.string.BASE_URL) +
                getResources().getString(R.string.API_GET_FAMILY_MEMBERS);
        Log.d("url", url);
        final StringRequest strreq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("members", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        try {

                            JSONObject jobj = new JSONObject(response);
                            // The value is compared with equals, so only the exact text "success"
                            // reads the data. The other branches show an error toast and leave
                            // list unchanged.
                            if (jobj.get("message").equals("success")) {
                                JSONArray jsonArr = jobj.getJSONArray("data");
                                // Each row must have all ten keys; a missing one makes getString
                                // throw JSONException, which ends the loop and keeps the rows
                                // already added.
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonRow = jsonArr.getJSONObject(i);
                                    Members_Model posData = new Members_Model();

                                    posData.setName(jsonRow.getString("Name"));
                                    posData.setRelation(jsonRow.getString("Relation"));
                                    posData.setAge(jsonRow.getString("Age"));
                                    posData.setGender(jsonRow.getString("Gender"));
                                    posData.setId(jsonRow.getString("id"));
                                    posData.setHeight((jsonRow.getString("Height")));
                                    posData.setWeight((jsonRow.getString("Weight")));
                                    posData.setIs_preg((jsonRow.getString("IsPreg")));
                                    posData.setIs_lac_mother((jsonRow.getString("IsLacMother")));
                                    posData.setSharing_pattern((jsonRow.getString("SharingPercentage")));
                                    list.add(posData);
                                }
                            } else if (jobj.get("message").equals("Failed to Login")) {
                                TastyToast.makeText(activity, "nvalid Login Details", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            } else {
                                TastyToast.makeText(activity, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every parsed branch and also after a JSONException, so
                        // whatever rows were added are shown.
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                progressDialog.cancel();
                Toast.makeText(DrabeTro1.this, "Network Error", Toast.LENGTH_LONG).show();

                // networkResponse is null when no HTTP reply arrived, for example on a timeout or
                // with no connection; then only the first toast appears and no status code is
                // logged.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.appendAndLog(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                    TastyToast.makeText(DrabeTro1.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

                // NoConnectionError is a subclass of NetworkError in Volley, so it has to be
                // tested before NetworkError or it would be logged under the broader name.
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
            // Volley calls getParams when it builds the form-encoded POST body, so familyId is
            // read at send time, not when the request is created.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("FamilyID", familyId);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strreq, req_tag);
    }

    //**********************get kundali id**********************************************************//
    public void getKundaliId(String id) {
        // The id argument is not read; the request sends familyId as Family_ID, and the returned
        // id is stored in shared prefs under drabetro_id.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String req_tag = getResources().getString(R.string.KEY_GET_DRABETRO_ID);
        String url = getResources().getString(R.string.BASE_URL) +
                getResources().getString(R.string.API_GET_DRABETRO_ID);
        Log.d("url", url);
        final StringRequest strreq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("KugetKundaliId", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        try {

                            JSONObject jobj = new JSONObject(response);
                            if (jobj.get("message").equals("success")) {
                                JSONArray jsonArr = jobj.getJSONArray("data");
                                // Each row overwrites "drabetro_id" in shared prefs, so when
                                // several rows come back the last one wins.
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonRow = jsonArr.getJSONObject(i);
                                    String emrgncy_id = jsonRow.getString("id");
                                    String message = jsonRow.getString("Status");
                                    SharePrefs.savesharePrefStringValue("drabetro_id", emrgncy_id);
                                    Log.d("DIETKUNDALIID",emrgncy_id);
                                }

                            } else if (jobj.get("message").equals("Can Not Add More Than 3 Diet Kundali In Week")) {
                                // Either limit message, weekly or monthly, shows the server's own
                                // text and then closes the activity.
                                TastyToast.makeText(activity, jobj.get("message").toString(), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                                finish();
                            } else if (jobj.get("message").equals("Can Not Add More Than 6 Diet Kundali In Month")) {
                                TastyToast.makeText(activity, jobj.get("message").toString(), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                                finish();
                            } else if (jobj.get("message").equals("This family member diet kundali already in process")) {
                                // Here the existing in-process kundali's id is stored exactly as
                                // on success, so later screens pick it up under drabetro_id.
                                JSONArray jsonArr = jobj.getJSONArray("data");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonRow = jsonArr.getJSONObject(i);
                                    String emrgncy_id = jsonRow.getString("id");
                                    String message = jsonRow.getString("Status");
                                    SharePrefs.savesharePrefStringValue("drabetro_id", emrgncy_id);

                                }
                            } else {
                                // Any other message, including one the server adds later, gets
                                // only a generic short toast.
                                Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                progressDialog.cancel();
                Toast.makeText(DrabeTro1.this, "Network Error", Toast.LENGTH_LONG).show();

                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.appendAndLog(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                    TastyToast.makeText(DrabeTro1.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
                params.put("Family_ID", familyId);
                return params;
            }

        };
        MyApplication.getInstance().addToRequestQueue(strreq, req_tag);
    }

    //****************************Call Dialog sharing Pattern*******************************************//
    public int membership;

    /**
     * Builds a dialog with one name-and-ratio row per member, prefilled with each member's current
     * sharing value. On save it checks that the whole-number ratios total exactly 100 and that
     * there are at least two members. It then posts each ratio, requests the kundali id and opens
     * Add_Monthly_Staples. With an empty list the dialog has no rows, the sum is 0, and save only
     * shows the total-must-be-100 toast.
     */
    public void call_dialog_sharingpattern() {


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_sharingpattern, null);
        LinearLayout llContainer = (LinearLayout) dialogView.findViewById(R.id.llContainer);
        TextView tvSave = (TextView) dialogView.findViewById(R.id.tvSave);
        EditText et_ingderigemt = dialogView.findViewById(R.id.et_ingderigemt);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);

        // The member count is saved in a field when the dialog opens, and the save handler loops
        // up to this count.
        membership = list.size();

        LayoutInflater vi = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);


        // each ratio field gets the id (position + 1) so it can be found again on save
        for (int i = 0; i < membership; i++) {

            // Each row is inflated without a parent and then added to llContainer, which holds
            // them in list order.
            View addview = inflater.inflate(R.layout.addmemberratio_row, null);
            llContainer.addView(addview);
           TextView tvname = addview.findViewById(R.id.tvName);
           EditText etper = addview.findViewById(R.id.etPer);
            tvname.setText(list.get(i).getName());
            etper.setId(i + 1);
            // The field shows the member's stored sharing value as text, which the user may
            // overwrite.
            etper.setText("" + "" + list.get(i).getSharing_pattern());

        }



        AlertDialog.Builder builder = new AlertDialog.Builder(DrabeTro1.this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The transparent window background lets the dialog layout's own shape and background show
        // without the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int sharingpattern = 0;

                for (int i = 0; i < membership; i++) {
                    EditText et = (EditText) llContainer.findViewById(i + 1);
                    // An empty field is written back as "0", so it adds zero to the sum and the
                    // upload later sends "0" for that member.
                    if (et.getText().toString().isEmpty()) {

                        et.setText("0");
                    }
                    // Integer.valueOf throws NumberFormatException for text that is not an
                    // integer. That is caught here, and the dialog is left open.
                    try {
                        sharingpattern = sharingpattern + Integer.valueOf((et.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(DrabeTro1.this, "Enter whole numbers for all members ratios", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // For example, ratios 50, 30 and 20 sum to 100 and pass, while 50 and 30 sum to
                // 80, show this toast, and leave the dialog open for correction.
                if (sharingpattern != 100) {
                    Toast.makeText(DrabeTro1.this, "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                }
                else {

                    // This check runs only after the sum is valid, so a single member entered as
                    // 100 gets this toast, and the dialog is still dismissed below.
                    if(list.size()<2){
                        Toast.makeText(activity, "There Must be Minimum 2 members", Toast.LENGTH_SHORT).show();

                    }else {
                        JSONArray array = new JSONArray();
                        JSONObject jsonobj = new JSONObject();

                        for (int i = 0; i < list.size(); i++) {
                            EditText et = llContainer.findViewById(i + 1);

                            // Sends one independent request per member, each with its own progress
                            // dialog. Nothing waits for them before the next step.
                            updatesharingpattern(list.get(i).getId(),et.getText().toString());

                        }

                        // The kundali request is queued right after the ratio updates, and the
                        // fragment switch below happens without waiting for any response.
                        getKundaliId(familyId);
                        String dynamicText = familyTitle;
                        String dynamicTextfamilyid = familyId;

                        Bundle bundle = new Bundle();
                        bundle.putString("KEY", dynamicText);
                        bundle.putString("FAMILYID", dynamicTextfamilyid);
                        // Add_Monthly_Staples gets the same KEY and FAMILYID pair as the
                        // add-member form and is put on the back stack, so Back returns to the
                        // member list.
                        Fragment fllr = new Add_Monthly_Staples();
                        fllr.setArguments(bundle);
                        fragmentManager = getSupportFragmentManager();
                        fragmentManager.beginTransaction();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.frame_memeber, fllr);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();

                    }

                    // Reached whenever the sum is 100, whether or not the member count passed.
                    dialog.dismiss();

                }
            }
        });
    }
    //**********************update sharing pattern**********************************************//
    public void updatesharingpattern(String id, String sharingratio) {
        // Posts one member's id and ratio text. On success the returned data is not used further,
        // and each response, good or bad, refreshes the adapter.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String req_tag = getResources().getString(R.string.KEY_UPDATE_SHARING_PATTERN);
        String url = getResources().getString(R.string.BASE_URL) +
                getResources().getString(R.string.API_UPDATE_SHARING_PATTERN);
        Log.d("url", url);
        final StringRequest strreq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("members", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        try {

                            JSONObject jobj = new JSONObject(response);
                            if (jobj.get("message").equals("success")) {
                                JSONArray jsonArr = jobj.getJSONArray("data");

                            } else if (jobj.get("message").equals("Failed to Add Sharing Percentage")) {
                                Toast.makeText(activity, "Failed to Add Sharing Percentage", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called once per member response, so saving n ratios redraws the list n
                        // times.
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                progressDialog.cancel();
                Toast.makeText(DrabeTro1.this, "Network Error", Toast.LENGTH_LONG).show();

                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.appendAndLog(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                    TastyToast.makeText(DrabeTro1.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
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
                // The ratio is sent exactly as typed, apart from empty fields already turned into
                // "0".
                Map<String, String> params = new HashMap<String, String>();
                params.put("ID", id);
                params.put("SharingPercentage", sharingratio);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strreq, req_tag);


    }



}
