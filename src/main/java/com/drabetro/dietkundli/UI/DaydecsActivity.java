/*
 * Shows one day's meal plan in seven fixed slots: early morning, breakfast, mid morning, lunch,
 * tea time, dinner and bed time. onCreate binds each slot's image, description, time label and
 * recipe-link view, reads the day and plan type from the launching intent, and picks the request
 * URL from string resources by type. It then calls getdata, which posts the day through the
 * application's Volley queue. The success listener fills the slots, loads images with Glide, and
 * wires link clicks to NewRecipeActivity; failures go through showNotFound. The request and dialog
 * are kept in fields so onDestroy can cancel and dismiss them.
 */
package com.drabetro.dietkundli.UI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.codesgood.views.JustifiedTextView;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is public and assigned in onCreate or the response listener; the listeners read the
 * fields when they run rather than capturing values, so later assignments are what they see.
 */
public class DaydecsActivity extends AppCompatActivity {
    /**
     * Image and description pair for each meal slot, written only when the server reports
     * "Success".
     */
    public ImageView earlyMorningImage;
    public JustifiedTextView earlyMorningDesc;
    public ImageView breakfastImage;
    public JustifiedTextView breakfastDesc;
    public ImageView midMorningImage;
    public JustifiedTextView midMorningDesc;
    public ImageView lunchImage;
    public JustifiedTextView lunchDesc;
    public ImageView teaTimeImage;
    public JustifiedTextView teaTimeDesc;
    public ImageView dinnerImage;
    public JustifiedTextView dinnerDesc;
    public ImageView bedTimeImage;
    public JustifiedTextView bedTimeDesc;

    /**
     * Header views: the menu icon closes the screen, and the title shows the day taken from the
     * intent.
     */
    public ImageView menuIcon;
    public TextView titleText;
    public LinearLayout contentLayout;
    /**
     * Per-slot views that open a recipe on click; each is hidden when its link value is "0".
     */
    public TextView earlyMorningLinkView;
    public TextView breakfastLinkView;
    public TextView midMorningLinkView;
    public TextView lunchLinkView;
    public TextView teaTimeLinkView;
    public TextView dinnerLinkView;
    public TextView bedTimeLinkView;
    /**
     * Blinking notice shown by showNotFound in place of contentLayout.
     */
    public TextView notFoundText;
    /**
     * Chosen in onCreate from the "type" extra; getdata reads it, so it must be set before getdata
     * runs.
     */
    public String requestUrl;
    /**
     * Recipe link values from the last successful response; click listeners read them at click
     * time and pass them on as the "str" extra.
     */
    public String earlyMorningLink;
    public String breakfastLink;
    public String midMorningLink;
    public String lunchLink;
    public String teaTimeLink;
    public String dinnerLink;
    public String bedTimeLink;
    /**
     * Per-slot labels that show the meal name followed by the time sent by the server.
     */
    public TextView earlyMorningTimeText;
    public TextView  breakfastTimeText;
    public TextView  midMorningTimeText;
    public TextView lunchTimeText;
    public TextView teaTimeText;
    public TextView dinnerTimeText;
    public TextView  bedTimeText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daydecs);
        // Unsuffixed ids belong to the early morning slot, and suffixes 1 to 6 follow breakfast
        // through bed time in order; the same numbering is used for every view group below.
        earlyMorningImage = (ImageView) findViewById(R.id.img);
        earlyMorningDesc = (JustifiedTextView) findViewById(R.id.tiptxt);
        breakfastImage = (ImageView) findViewById(R.id.img1);
        breakfastDesc = (JustifiedTextView) findViewById(R.id.tiptxt1);
        midMorningImage = (ImageView) findViewById(R.id.img2);
        midMorningDesc = (JustifiedTextView) findViewById(R.id.tiptxt2);
        lunchImage = (ImageView) findViewById(R.id.img3);
        lunchDesc = (JustifiedTextView) findViewById(R.id.tiptxt3);
        teaTimeImage = (ImageView) findViewById(R.id.img4);
        teaTimeDesc = (JustifiedTextView) findViewById(R.id.tiptxt4);
        dinnerImage = (ImageView) findViewById(R.id.img5);
        dinnerDesc = (JustifiedTextView) findViewById(R.id.tiptxt5);
        bedTimeImage = (ImageView) findViewById(R.id.img6);
        bedTimeDesc = (JustifiedTextView) findViewById(R.id.tiptxt6);
        menuIcon =(ImageView)findViewById(R.id.ivMenu);
        titleText=(TextView)findViewById(R.id.tvTitle);
        contentLayout=(LinearLayout)findViewById(R.id.ll);
        // Link views are bound to the datetxt ids, while the time labels below use the linktxt
        // ids; a layout change must keep this pairing.
        earlyMorningLinkView=(TextView)findViewById(R.id.datetxt);
        breakfastLinkView=(TextView)findViewById(R.id.datetxt1);
        midMorningLinkView=(TextView)findViewById(R.id.datetxt2);
        lunchLinkView=(TextView)findViewById(R.id.datetxt3);
        teaTimeLinkView=(TextView)findViewById(R.id.datetxt4);
        dinnerLinkView=(TextView)findViewById(R.id.datetxt5);
        bedTimeLinkView=(TextView)findViewById(R.id.datetxt6);
        notFoundText=(TextView)findViewById(R.id.txt);
        // Attaches the fastblink animation to the notice at startup; showNotFound attaches a fresh
        // one whenever the notice is shown.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fastblink);
        notFoundText.setAnimation(animation);
        earlyMorningTimeText=(TextView)findViewById(R.id.linktxt);
        breakfastTimeText=(TextView)findViewById(R.id.linktxt1);
        midMorningTimeText=(TextView)findViewById(R.id.linktxt2);
        lunchTimeText=(TextView)findViewById(R.id.linktxt3);
        teaTimeText=(TextView)findViewById(R.id.linktxt4);
        dinnerTimeText=(TextView)findViewById(R.id.linktxt5);
        bedTimeText=(TextView)findViewById(R.id.linktxt6);
        // The menu icon acts as a back control by finishing the activity.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras must be present: type is compared with equalsIgnoreCase, so a missing "type"
        // extra throws NullPointerException here. The day is used as the title and as the "day"
        // POST parameter.
        day=getIntent().getStringExtra("str");
        type=getIntent().getStringExtra("type");
        Log.d("str1111",day+type);
        titleText.setText(day);
        // Matching ignores case, so "1200KCAL" still selects day3. Any value that matches none of
        // the three, for example "Week", falls through to the day2 URL.
        if (type.equalsIgnoreCase("Day")) {
            requestUrl = getResources().getString(R.string.day);
        } else if (type.equalsIgnoreCase("1200kcal")){
            requestUrl = getResources().getString(R.string.day3);
        }else if (type.equalsIgnoreCase("1500kcal")){
            requestUrl = getResources().getString(R.string.day4);
        }else {
            requestUrl = getResources().getString(R.string.day2);
        }
    // Runs last, once day, type and requestUrl are all set, because getdata and getParams read
    // them.
    getdata();

    }

    public String day;
    public String type;
    /**
     * Kept only so onDestroy can cancel the request and dismiss the dialog; each getdata call
     * overwrites both.
     */
    private StringRequest pendingRequest;
    private ProgressDialog pendingDialog;
    /**
     * Posts the day to requestUrl and fills the seven meal slots from the reply. The progress
     * dialog cannot be cancelled by the user and stays up until one of the two listeners dismisses
     * it or the activity is destroyed
     */
    public void getdata(){
        // Declared final so both listeners can close it; it is also stored in pendingDialog for
        // onDestroy.
        final ProgressDialog progressDialog = new ProgressDialog(DaydecsActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        pendingDialog = progressDialog;
        // The tag comes from the RecipeID string resource and is handed to the application queue
        // with the request.
        String tag_string_req = getResources().getString(R.string.RecipeID);
        String url =requestUrl;
        Log.d("url", url);
        // A POST whose form body comes from getParams below; listeners run on the main thread, so
        // they can touch views directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the raw body before parsing, so malformed replies can still be seen in the
                // log.
                Log.e("shareimg", response);
                progressDialog.dismiss();
                progressDialog.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status comes from "message" and is compared case-sensitively; only "Success"
                    // fills the screen, "Details not found" shows the blinking notice, and any
                    // other text shows the notice plus an "Error" toast. A missing "message" or a
                    // body that is not JSON goes to the catch below, which also shows the notice
                    // plus an "Error" toast, with the dialog already gone
                    String message1 = jsonObject.get("message").toString();
                    if (message1.equals("Success")) {
                        contentLayout.setVisibility(View.VISIBLE);
                        // The layout is made visible before "data" is read. If "data" is missing,
                        // getJSONArray throws and the catch calls showNotFound, which hides the
                        // layout again.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // With an empty "data" array the body never runs, so the layout is shown
                        // with whatever its views already hold.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataobj = jsonArray.getJSONObject(0);
                            // Each label is the meal name plus the server time; an EMorTime of
                            // "06:30" gives "Early Morning  - 06:30". A missing key makes
                            // getString throw, so slots set earlier stay filled while the catch
                            // hides the layout.
                            earlyMorningTimeText.setText("Early Morning  - "+dataobj.getString("EMorTime"));
                            earlyMorningDesc.setText(dataobj.getString("EmorDesc"));
                            // Image names are held in final locals because the Glide calls further
                            // down use them after all text is set.
                            final String earlyMorningImageObject = dataobj.getString("EMorImg");
                            breakfastTimeText.setText("Breakfast - "+dataobj.getString("BFTime"));
                            final String breakfastImageObject = dataobj.getString("BFImg");
                            breakfastDesc.setText(dataobj.getString("BFDesc"));
                            midMorningTimeText.setText("Mid Morning - "+dataobj.getString("MorSnkTime"));
                            midMorningDesc.setText(dataobj.getString("MorSnkDesc"));
                            final String midMorningImageObject = dataobj.getString("MorSnkImg");
                            lunchTimeText.setText("Lunch - "+dataobj.getString("LunchTime"));
                            lunchDesc.setText(dataobj.getString("LunchDesc"));
                            final String lunchImageObject = dataobj.getString("LunchImg");
                            teaTimeText.setText("Tea Time - "+dataobj.getString("EvgSnkTime"));
                            teaTimeDesc.setText(dataobj.getString("EvgSnkDesc"));
                            final String teaTimeImageObject = dataobj.getString("EvgSnkImg");
                            dinnerTimeText.setText("Dinner  - "+dataobj.getString("DinnerTime"));
                            dinnerDesc.setText(dataobj.getString("DinnerDesc"));
                            final String dinnerImageObject = dataobj.getString("DinnerImg");
                            bedTimeText.setText("Bed Time - "+dataobj.getString("BedTime"));
                            bedTimeDesc.setText(dataobj.getString("BTDesc"));
                            final String bedTimeImageObject = dataobj.getString("BTImg");
                            // Links go into fields, not locals, because the click listeners read
                            // them later at click time.
                            earlyMorningLink=dataobj.getString("EMorLink");
                            breakfastLink=dataobj.getString("BFLink");
                            midMorningLink=dataobj.getString("MorSnkLink");
                            lunchLink=dataobj.getString("LunchLink");
                            teaTimeLink=dataobj.getString("ESnkLink");
                            dinnerLink=dataobj.getString("DnrLink");
                            bedTimeLink=dataobj.getString("BTLink");
                            // A link of "0" means the meal has no recipe to open
                            if (earlyMorningLink.equalsIgnoreCase("0")){
                                earlyMorningLinkView.setVisibility(View.GONE);
                            }
                            if (breakfastLink.equalsIgnoreCase("0")){
                                breakfastLinkView.setVisibility(View.GONE);
                            }
                            if (midMorningLink.equalsIgnoreCase("0")){
                                midMorningLinkView.setVisibility(View.GONE);
                            }
                            if (lunchLink.equalsIgnoreCase("0")){
                                lunchLinkView.setVisibility(View.GONE);
                            }
                            if (teaTimeLink.equalsIgnoreCase("0")){
                                teaTimeLinkView.setVisibility(View.GONE);
                            }
                            if (dinnerLink.equalsIgnoreCase("0")){
                                dinnerLinkView.setVisibility(View.GONE);
                            }
                            if (bedTimeLink.equalsIgnoreCase("0")){
                                bedTimeLinkView.setVisibility(View.GONE);
                            }
                            // Listeners are attached even to hidden views. Each one checks for "0"
                            // again at click time and only starts NewRecipeActivity with the link
                            // as "str" when the value is a real link.
                            earlyMorningLinkView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!earlyMorningLink.equalsIgnoreCase("0")) {
                                        Intent intent = new Intent(DaydecsActivity.this, NewRecipeActivity.class).putExtra("str", earlyMorningLink);
                                        startActivity(intent);
                                    }}
                            });
                            breakfastLinkView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(breakfastLink.equalsIgnoreCase("0")){
                                        breakfastLinkView.setVisibility(View.VISIBLE);
                                    }else {
                                        Intent intent = new Intent(DaydecsActivity.this, NewRecipeActivity.class).putExtra("str", breakfastLink);
                                        startActivity(intent);
                                    }
                                }
                            });
                            midMorningLinkView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!midMorningLink.equalsIgnoreCase("0")) {
                                        Intent intent = new Intent(DaydecsActivity.this, NewRecipeActivity.class).putExtra("str", midMorningLink);
                                        startActivity(intent);
                                    }
                                }
                            });
                            lunchLinkView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!lunchLink.equalsIgnoreCase("0")) {
                                        Intent intent = new Intent(DaydecsActivity.this, NewRecipeActivity.class).putExtra("str", lunchLink);
                                        startActivity(intent);
                                    }
                                }
                            });
                            teaTimeLinkView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!teaTimeLink.equalsIgnoreCase("0")) {
                                        Intent intent = new Intent(DaydecsActivity.this, NewRecipeActivity.class).putExtra("str", teaTimeLink);
                                        startActivity(intent);
                                    }
                                }
                            });
                            dinnerLinkView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!dinnerLink.equalsIgnoreCase("0")) {
                                        Intent intent = new Intent(DaydecsActivity.this, NewRecipeActivity.class).putExtra("str", dinnerLink);
                                        startActivity(intent);
                                    }
                                }
                            });
                            bedTimeLinkView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                if (!bedTimeLink.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(DaydecsActivity.this, NewRecipeActivity.class).putExtra("str", bedTimeLink);
                                    startActivity(intent);
                                }}
                            });
                            // An empty image name loads the bundled skip11 drawable. Otherwise the
                            // name is appended to a fixed media base path, so "oats.jpg" is
                            // fetched from that path plus "oats.jpg". Glide.with(activity) ties
                            // each load to this activity's lifecycle.
                            if(earlyMorningImageObject.isEmpty()){
                                Glide.with(DaydecsActivity.this)
                                        .load(R.drawable.skip11)
                                        .into(earlyMorningImage);
                            }else {
                                String imgName="http://media.example/Admin/NurientRichFood/"+ earlyMorningImageObject;
                                Glide.with(DaydecsActivity.this)
                                        .load(imgName)
                                        .into(earlyMorningImage);
                            }
                            // Same placeholder-or-remote rule as the early morning image, applied
                            // to breakfast.
                            if(breakfastImageObject.isEmpty()){
                                Glide.with(DaydecsActivity.this)
                                        .load(R.drawable.skip11)
                                        .into(breakfastImage);
                            }else {
                                String imgName= "http://media.example/Admin/NurientRichFood/"+breakfastImageObject;
                                Glide.with(DaydecsActivity.this)
                                        .load(imgName)
                                        .into(breakfastImage);
                            }
                            // Same rule for the mid morning slot.
                            if(midMorningImageObject.isEmpty()){
                                Glide.with(DaydecsActivity.this)
                                        .load(R.drawable.skip11)
                                        .into(midMorningImage);
                            }else {
                                String imgName="http://media.example/Admin/NurientRichFood/"+midMorningImageObject;
                                Glide.with(DaydecsActivity.this)
                                        .load(imgName)
                                        .into(midMorningImage);
                            }
                            // Same rule for lunch.
                            if(lunchImageObject.isEmpty()){
                                Glide.with(DaydecsActivity.this)
                                        .load(R.drawable.skip11)
                                        .into(lunchImage);
                            }else {
                                String imgName="http://media.example/Admin/NurientRichFood/"+lunchImageObject;
                                Glide.with(DaydecsActivity.this)
                                        .load(imgName)
                                        .into(lunchImage);
                            }
                            // Same rule for tea time.
                            if(teaTimeImageObject.isEmpty()){
                                Glide.with(DaydecsActivity.this)
                                        .load(R.drawable.skip11)
                                        .into(teaTimeImage);
                            }else {
                                String imgName="http://media.example/Admin/NurientRichFood/"+teaTimeImageObject;
                                Glide.with(DaydecsActivity.this)
                                        .load(imgName)
                                        .into(teaTimeImage);
                            }
                            // Same rule for dinner.
                            if(dinnerImageObject.isEmpty()){
                                Glide.with(DaydecsActivity.this)
                                        .load(R.drawable.skip11)
                                        .into(dinnerImage);
                            }else {
                                String imgName="http://media.example/Admin/NurientRichFood/"+dinnerImageObject;
                                Glide.with(DaydecsActivity.this)
                                        .load(imgName)
                                        .into(dinnerImage);
                            }
                            // Same rule for bed time, the last slot.
                            if(bedTimeImageObject.isEmpty()){
                                Glide.with(DaydecsActivity.this)
                                        .load(R.drawable.skip11)
                                        .into(bedTimeImage);
                            }else {
                                String imgName="http://media.example/Admin/NurientRichFood/"+bedTimeImageObject;
                                Glide.with(DaydecsActivity.this)
                                        .load(imgName)
                                        .into(bedTimeImage);
                            }


                        }
                    }else  if(message1.equals("Details not found")){
                        // The server's not-found answer shows only the notice, without a toast.
                        showNotFound();
                    }
                    else {
                        // Any other status text is treated as a failure: a short "Error" toast
                        // plus the notice.
                        Toast.makeText(DaydecsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        showNotFound();
                    }
                } catch (JSONException e) {
                    // Covers a body that is not JSON and any missing key; the dialog is already
                    // closed, so only the toast and notice follow.
                    e.printStackTrace();
                    Toast.makeText(DaydecsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    showNotFound();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the dialog and shows a long toast. After that the branch only logs, and
                // the content and notice views keep their current state.
                progressDialog.dismiss();
                progressDialog.cancel();
                Toast.makeText(DaydecsActivity.this, "Network Error", Toast.LENGTH_LONG).show();

                // networkResponse is null when no HTTP reply arrived, as with timeouts or no
                // connection, so the status code is logged only when a reply exists.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                }
                // Order matters: in Volley NoConnectionError is a subclass of NetworkError, so
                // testing NetworkError first would log connection failures under the wrong name.
                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                }else if (error instanceof NoConnectionError) {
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
                params.put("day", day);
                // Logs the outgoing parameters so the posted day can be checked against the
                // response.
                Log.d("ppppppp999", params.toString());
                return params;
            }

        };
        // Queued through the application singleton with the tag, then kept so onDestroy can cancel
        // it.
        MyApplication.getInstance().addToRequestQueue(strReq, tag_string_req);
        pendingRequest = strReq;
    }

    /**
     * Hides the meal content and shows the not-found notice, with a new blink animation each time.
     */
    private void showNotFound() {
        // Hides the whole meal layout, including any slots partly filled before a parse failure.
        contentLayout.setVisibility(View.GONE);
        notFoundText.setVisibility(View.VISIBLE);
        // Loads a new Animation each call, so the notice blinks again even when it was shown
        // before.
        Animation animation = AnimationUtils.loadAnimation(DaydecsActivity.this, R.anim.fastblink);
        notFoundText.setAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        // Volley delivers no listener callback for a cancelled request, so a reply that arrives
        // late cannot touch this destroyed activity's views.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // Dismissing a dialog that is still showing stops the window from outliving its activity,
        // for example when the screen closes before a reply arrives.
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        // The superclass call comes last, after the request and dialog are released.
        super.onDestroy();
    }
}
