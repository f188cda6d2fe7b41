/*
 * Shows the signed-in user's current meal plan as seven meal-slot lists. The user can delete
 * single recipes or reset the whole plan. When the plan is active, the move to MyMealPlanActivity
 * goes through a dialog that offers a rewarded video ad or a 90-second countdown. On create,
 * getCurrentPlan posts the user id; when the plan has entries it stores the plan id under "pid"
 * and calls gedata1 to gedata7, each of which posts to the same plan-detail endpoint and fills one
 * contactdatalist and its RecyclerView through ProductAdapter. A delete reloads everything through
 * getCurrentPlan on success, and the make-plan button checks isActive and the seven lists before
 * opening showAdDialog. Its ad path shares rewardedAction with the rewarded-video callbacks so
 * that one finished ad opens the next screen a single time.
 */
package com.drabetro.dietkundli.UI;

import app.common.util.helpers.ErrorLogger;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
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
import com.bumptech.glide.Glide;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.ProductData;
import com.drabetro.dietkundli.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RewardedVideoAdListener so that the ad instance set up in onCreate reports back here.
 * Only the completed and closed callbacks act; both open MyMealPlanActivity, and they are guarded
 * by rewardedAction.
 */
public class MealPlanDetailsActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Used only by gedata1, which replaces it with a new LinearLayoutManager on every successful
     * early-morning response. The other slot loaders use a local manager instead, because a
     * LayoutManager can be attached to only one RecyclerView at a time.
     */
    public RecyclerView.LayoutManager layoutManager;
    public ImageView menuImage;
    /**
     * The seven noData views are per-slot placeholders, one per meal list, in early-morning to
     * bedtime order. Each loader shows its placeholder when its slot's array is empty and hides it
     * otherwise.
     */
    public TextView makePlanButton,recipeButton,addPlanButton,resetButton,noDataEarlyMorning,noDataBreakfast,
            noDataMidMorning,noDataLunch,noDataTeaTime,noDataDinner,noDataBedtime;
    /**
     * isActive and planId come from the first entry of getCurrentPlan's Data array and are blanked
     * to "" on reset or when no plan exists. rewardedAction is set to "str2" only when the ad
     * option in showAdDialog launches a loaded ad, and each rewarded-video callback clears it
     * after opening the next screen.
     */
    public String isActive,planId,rewardedAction;
    public RelativeLayout noDataLayout;
    public NestedScrollView scrollView;
    /**
     * The seven lists hold the slots in this order: early morning, breakfast, mid morning, lunch,
     * tea time, dinner and bedtime, as gedata1 to gedata7 fill them. Each adapter holds a
     * reference to its list rather than a copy, so the make-plan checks see the same entries the
     * screen shows.
     */
    public List<ProductData> contactdatalist1 = new ArrayList<>();
    public List<ProductData> contactdatalist2 = new ArrayList<>();
    public List<ProductData> contactdatalist3 = new ArrayList<>();
    public List<ProductData> contactdatalist4 = new ArrayList<>();
    public List<ProductData> contactdatalist5 = new ArrayList<>();
    public List<ProductData> contactdatalist6 = new ArrayList<>();
    public List<ProductData> contactdatalist7 = new ArrayList<>();
    public ImageView homeImage,editImage;
    public RewardedVideoAd mRewardedVideoAd;
    /**
     * Static, so it holds the most recent dialog built by showAdDialog, until the activity that built
     * it is destroyed. The countdown's onFinish dismisses whichever dialog is stored here.
     */
    public static AlertDialog alertDialog;
    /**
     * Holds the dialog this instance built last, so that onDestroy can tell whether the static
     * alertDialog still belongs to this activity before it dismisses and clears it.
     */
    private AlertDialog builtDialog;
    /**
     * At most one countdown per activity. Every start cancels the previous timer first, and skip
     * and onDestroy cancel it so that its onFinish does not open MyMealPlanActivity afterwards.
     */
    private CountDownTimer countDownTimer;
    public int counter;
    /**
     * One RecyclerView per meal slot, in the same order as contactdatalist1 to contactdatalist7.
     * Each gets its adapter and layout manager only after its loader's first successful response.
     */
    public RecyclerView earlyMorningList,breakfastList,midMorningList,lunchList,teaTimeList,dinnerList,
            bedtimeList;
    public ProductAdapter earlyMorningAdapter,breakfastAdapter,midMorningAdapter,lunchAdapter,
            teaTimeAdapter,dinnerAdapter,bedtimeAdapter;

    /**
     * super.onBackPressed is not called, so Back does not finish this activity. It starts
     * MyMealActivity on top, and this screen stays in the back stack, the same as tapping the menu
     * icon.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MealPlanDetailsActivity.this, MyMealActivity.class);
        startActivity(intent);

    }

    /**
     * Looks up every view that the network callbacks touch before getCurrentPlan is called. The
     * responses arrive later on the main thread and write to these fields, so the lookups must
     * come first or the callbacks would hit null views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_plan_details);

        earlyMorningList=findViewById(R.id.emll);
        breakfastList=findViewById(R.id.bfll);
        midMorningList=findViewById(R.id.mmll);
        lunchList=findViewById(R.id.lll);
        teaTimeList=findViewById(R.id.ttll);
        dinnerList=findViewById(R.id.dll);
        bedtimeList=findViewById(R.id.btll);

        makePlanButton=findViewById(R.id.makell);
        addPlanButton=findViewById(R.id.addll);
        resetButton=findViewById(R.id.restll);
        noDataLayout=findViewById(R.id.nodata);
        scrollView=findViewById(R.id.scroll);
        recipeButton=findViewById(R.id.makell1);
        homeImage=findViewById(R.id.home);
        editImage=findViewById(R.id.edit);
        // Opens Home without finishing this activity, so Back from Home returns here.
        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MealPlanDetailsActivity.this,Home.class));
            }
        });
        // Stores "diet" under the "rec" preference before Recipes starts, so that the value is
        // already saved when the next screen reads it. The extras mark the screen as opened for
        // recipes, with "diet" as the next step. The edit icon below does exactly the same.
        recipeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePrefs.savesharePrefStringValue("rec","diet");
                startActivity(new Intent(MealPlanDetailsActivity.this, Recipes.class)
                        .putExtra("home","recipe").putExtra("next","diet"));

            }
        });
        editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePrefs.savesharePrefStringValue("rec","diet");
                startActivity(new Intent(MealPlanDetailsActivity.this, Recipes.class)
                        .putExtra("home","recipe").putExtra("next","diet"));

            }
        });
        // Resets at once, with no confirmation; ResetData changes the screen only if the server
        // answers with status "true".
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResetData();
            }
        });


        noDataEarlyMorning=findViewById(R.id.nodata1);
        noDataBreakfast=findViewById(R.id.nodata2);
        noDataMidMorning=findViewById(R.id.nodata3);
        noDataLunch=findViewById(R.id.nodata4);
        noDataTeaTime=findViewById(R.id.nodata5);
        noDataDinner=findViewById(R.id.nodata6);
        noDataBedtime=findViewById(R.id.nodata7);
        getCurrentPlan();

        // The ad listener is set before loadRewardedVideoAd runs, so the load's callbacks already
        // reach this activity. onResume and onRestart start further loads each time the activity
        // returns.
        MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The menu icon goes to MyMealActivity without finishing this screen, the same as
        // onBackPressed.
        menuImage=findViewById(R.id.ivMenu);
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MealPlanDetailsActivity.this, MyMealActivity.class);
                startActivity(intent);
            }
        });

        // Decides where the make-plan button leads. With no stored plan id it only shows a toast.
        // For an active plan it asks about the first empty meal slot, if any, before the ad
        // dialog. For anything else it opens MyMealPlanActivity directly.
        makePlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "pid" is written by getCurrentPlan only when the plan has entries. While it is
                // empty, the button does nothing beyond the toast.
                if(SharePrefs.getSharePrefStringValue("pid").equalsIgnoreCase("")){
                    Toast.makeText(MealPlanDetailsActivity.this,"Please Select Recipes To Proceed !!",Toast.LENGTH_SHORT).show();
                }else {
                    Log.d("text5454", String.valueOf(isActive));
                    // Calling equalsIgnoreCase on the literal also handles a null isActive: it is
                    // null until getCurrentPlan answers. So a tap before that response, or a plan
                    // whose IsActive is not "Y" or "y", takes the direct route to
                    // MyMealPlanActivity.
                    if ("Y".equalsIgnoreCase(isActive)) {
                        // Slots are checked in order and only the first empty one is reported. For
                        // example, with two early-morning recipes and no breakfast, only the
                        // breakfast prompt appears and the later slots are not checked. Either
                        // answer in the prompt ends the flow.
                        if(contactdatalist1.size() <= 0){
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MealPlanDetailsActivity.this);
                            builder.setMessage("You Didn't Select Any Recipe For Early Morning !!");
                            // Cancelable, so Back or a tap outside closes the prompt without
                            // running either button, and the user stays on this screen.
                            builder.setCancelable(true);
                            // Continue accepts the empty slot and moves on to the ad dialog,
                            // exactly as when all slots are filled.
                            builder.setPositiveButton(
                                    "Continue",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            showAdDialog();
                                        }
                                    });
                            // Select Recipe finishes this activity, so the user returns to
                            // whatever activity is below it in the back stack, rather than to a
                            // specific recipe screen.
                            builder.setNegativeButton(
                                    "Select Recipe",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            android.app.AlertDialog alert11 = builder.create();
                            alert11.show();
                        } else if(contactdatalist2.size() <= 0){
                            // Reached only when early morning has at least one entry; the same
                            // prompt pattern repeats for each later slot.
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MealPlanDetailsActivity.this);
                            builder.setMessage("You Didn't Select Any Recipe For Breakfast !!");
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "Continue",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            showAdDialog();
                                        }
                                    });
                            builder.setNegativeButton(
                                    "Select Recipe",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });

                            android.app.AlertDialog alert11 = builder.create();
                            alert11.show();
                        }  else if(contactdatalist3.size() <= 0){
                            // Reached only when early morning and breakfast both have entries.
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MealPlanDetailsActivity.this);
                            builder.setMessage("You Didn't Select Any Recipe For Mid Morning !!");
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "Continue",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            showAdDialog();
                                        }
                                    });
                            builder.setNegativeButton(
                                    "Select Recipe",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            android.app.AlertDialog alert11 = builder.create();
                            alert11.show();
                        }else if(contactdatalist4.size() <= 0){
                            // Reached only when the first three slots have entries.
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MealPlanDetailsActivity.this);
                            builder.setMessage("You Didn't Select Any Recipe For Lunch !!");
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "Continue",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            showAdDialog();
                                        }
                                    });
                            builder.setNegativeButton(
                                    "Select Recipe",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            android.app.AlertDialog alert11 = builder.create();
                            alert11.show();
                        }else if(contactdatalist5.size() <= 0){
                            // Reached only when the first four slots, through lunch, have entries.
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MealPlanDetailsActivity.this);
                            builder.setMessage("You Didn't Select Any Recipe For Tea Time !!");
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "Continue",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            showAdDialog();
                                        }
                                    });
                            builder.setNegativeButton(
                                    "Select Recipe",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            android.app.AlertDialog alert11 = builder.create();
                            alert11.show();
                        }else if(contactdatalist6.size() <= 0){
                            // Reached only when the first five slots, through tea time, have
                            // entries.
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MealPlanDetailsActivity.this);
                            builder.setMessage("You Didn't Select Any Recipe For Dinner !!");
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "Continue",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            showAdDialog();
                                        }
                                    });
                            builder.setNegativeButton(
                                    "Select Recipe",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            android.app.AlertDialog alert11 = builder.create();
                            alert11.show();
                        }else if(contactdatalist7.size() <= 0){
                            // The message says "Bed Tea", but the list checked is
                            // contactdatalist7, which gedata7 fills from the DataBedTime array.
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MealPlanDetailsActivity.this);
                            builder.setMessage("You Didn't Select Any Recipe For Bed Tea !!");
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "Continue",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            showAdDialog();
                                        }
                                    });
                            builder.setNegativeButton(
                                    "Select Recipe",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            android.app.AlertDialog alert11 = builder.create();
                            alert11.show();
                        }else {
                            // All seven lists are non-empty, so the ad dialog opens with no
                            // prompt.
                            showAdDialog();
                        }
                    } else {
                        // Plans that are not active skip both the prompts and the ad dialog.
                        Intent intent = new Intent(MealPlanDetailsActivity.this, MyMealPlanActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

    }
    /**
     * Removes one recipe from the stored plan by posting the plan id, user id, recipe id and
     * category. On a "true" status it calls getCurrentPlan, which reloads every slot. One delete
     * therefore leads to up to nine POSTs: the delete itself, the plan lookup and, if the plan
     * still has entries, seven slot loads.
     */
    private void DeleteRec(final String name, final String cat) {


        // Non-cancelable, so the user cannot act on the screen while the request is pending. Both
        // the response listener and the error listener dismiss it; any other outcome would leave
        // it up.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        final String url=getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlEdit=getResources().getString(R.string.DeleteRecepieByPlan);
        Log.d("url",urlEdit);

        // Volley delivers both listeners on the main thread, so they can update views and fields
        // directly.
        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Resetplan", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject jobj=new JSONObject(response);
                            // Succeeds only when "status" is the JSON string "true". A JSON
                            // boolean true is parsed as a Boolean, which never equals the String,
                            // so it counts as failure. In that case, as with any other value,
                            // nothing happens and the deleted row stays on screen.
                            if(jobj.get("status").equals("true")){
                                // Reloads from the server rather than removing the row locally, so
                                // the lists always match what the server holds after the delete.
                                getCurrentPlan();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing "status" key ends up here. The dialog
                            // has already been dismissed above, so the only trace is the stack
                            // trace in the log.
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            // Volley sets networkResponse only when the server actually answered, for example with
            // an HTTP error code. Timeouts and lost connections carry no response, so they get
            // only a log line and no toast.
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    ErrorLogger.logError(ErrorLogger.buildMessage("Error. HTTP Status Code:"),
                            networkResponse.statusCode, "Volley");
                    TastyToast.makeText(MealPlanDetailsActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


                }
                // Order matters because NoConnectionError is a subclass of NetworkError. If
                // NetworkError were tested first, a lost connection would be logged as a plain
                // network error.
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
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId",SharePrefs.getSharePrefStringValue("id"));
                params.put("RecepieId",name);
                params.put("Category",cat);



                Log.d("ppppppp999", params.toString());
                return params;
            }


        };

        MyApplication.getInstance().addToRequestQueue(strEdit);
    }
    /**
     * Asks the server to clear the plan stored under "pid" for the user in "id". The screen
     * changes only after a "true" status.
     */
    private void ResetData() {


        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        final String url=getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlEdit=getResources().getString(R.string.Resetplan);
        Log.d("url",urlEdit);

        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Resetplan", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject jobj=new JSONObject(response);
                            // After a reset the lists are hidden behind the empty-plan layout and
                            // both action buttons disappear. The "pid" preference is left as it
                            // is, and the seven lists keep their old entries until the next
                            // getCurrentPlan.
                            if(jobj.get("status").equals("true")){
                                scrollView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                                makePlanButton.setVisibility(View.GONE);
                                resetButton.setVisibility(View.GONE);
                                // Blanking isActive makes any later make-plan tap, which would
                                // need the button visible again, take the direct path rather than
                                // the ad dialog.
                                isActive="";
                                planId="";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            // Same handling as in DeleteRec: the toast appears only when the server answered, and
            // the screen keeps the plan as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    ErrorLogger.logError(ErrorLogger.buildMessage("Error. HTTP Status Code:"),
                            networkResponse.statusCode, "Volley");
                    TastyToast.makeText(MealPlanDetailsActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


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
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId",SharePrefs.getSharePrefStringValue("id"));



                Log.d("ppppppp999", params.toString());
                return params;
            }


        };

        MyApplication.getInstance().addToRequestQueue(strEdit);
    }
    /**
     * Builds the dialog that stands between an active plan and MyMealPlanActivity. The ad option
     * swaps the layout's container and ll sections and plays the rewarded video when one is
     * loaded. The submit option swaps them back and starts a 90-second countdown that dismisses
     * the dialog and opens the next screen. Skip opens the next screen at once.
     */
    private void showAdDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MealPlanDetailsActivity.this);

        // Inflated with no parent because the dialog supplies the window. setView hands the whole
        // layout to the builder.
        View view = getLayoutInflater().inflate(R.layout.dialog_ads1, null);
        alertDialogBuilder.setIcon(R.drawable.diet_logo);
        alertDialogBuilder.setTitle("Meal Planner");


        alertDialogBuilder.setView(view);
        final TextView adTextView = view.findViewById(R.id.adtxt);
        final LinearLayout container = view.findViewById(R.id.container);
        final LinearLayout ll = view.findViewById(R.id.ll);
        final TextView cbSubmit = view.findViewById(R.id.cbsubmit);
        final TextView countTime = view.findViewById(R.id.counttime);

        final TextView skipTextView = view.findViewById(R.id.skip);
        // The next screen opens either from a rewarded-video callback, once the ad ends or closes,
        // or at once when no ad is ready. Showing the ad does not dismiss this dialog.
        adTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                container.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                // isLoaded stays false until a load started by loadRewardedVideoAd has finished. A
                // failed load leaves it false as well, so the user goes straight through without
                // an ad.
                if (mRewardedVideoAd.isLoaded()) {
                    // Marks that this dialog launched the ad, so onRewardedVideoCompleted and
                    // onRewardedVideoAdClosed know to navigate. An ad closed without this mark
                    // does nothing.
                    rewardedAction = "str2";
                    Log.d("aaaaaaaa","bbbbbbb");
                    mRewardedVideoAd.show();
                } else {

                    // No ad ready: the next screen opens immediately, and the dialog remains open
                    // beneath it.
                    Log.d("aaaaaaaa","ccccccc");
                    Intent intent = new Intent(MealPlanDetailsActivity.this, MyMealPlanActivity.class);
                    startActivity(intent);

                }
            }
        });

        // Switches the dialog to its countdown view and starts a new timer. A second tap restarts
        // the count from 90 rather than running two timers.
        cbSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                container.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                // Without this cancel, every extra tap would leave an older timer running, and
                // each one would dismiss the dialog and start MyMealPlanActivity when it finished.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // 90000 ms in total, with a tick every 1000 ms. Only onFinish navigates; the ticks
                // just update the visible count.
                countDownTimer = new CountDownTimer(90000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 45200 ms remaining shows 45 and the last
                        // ticks show 0 before onFinish runs.
                        int progress = (int) (millisUntilFinished / 1000);
                        counter++;
                        countTime.setText(String.valueOf(progress));
                    }

                    public void onFinish() {
                        // alertDialog is assigned at the end of showAdDialog, before any click can
                        // start this timer, so it refers to this dialog unless a later showAdDialog
                        // call replaced it.
                        alertDialog.dismiss();
                        Intent intent = new Intent(MealPlanDetailsActivity.this, MyMealPlanActivity.class);
                        startActivity(intent);
                    }
                }.start();
            }
        });

        // Skip cancels the countdown so that its onFinish cannot open MyMealPlanActivity a second
        // time later. Then it navigates immediately; the dialog itself is not dismissed here.
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                Intent intent = new Intent(MealPlanDetailsActivity.this, MyMealPlanActivity.class);
                startActivity(intent);

            }
        });

        // Each call overwrites the static reference, so the countdown's onFinish and onDestroy act
        // on the newest dialog built by any instance of this activity.
        alertDialog = alertDialogBuilder.create();
        // Keeps a per-instance copy. If another instance later replaces the static dialog, this
        // instance's onDestroy leaves that newer dialog alone.
        builtDialog = alertDialog;

        // show it
        alertDialog.show();
    }
    // For AdMod
    @Override
    public void onRewarded(RewardItem reward) {


    }
    // For AdMod
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }
    // For AdMod
    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the ad opens MyMealPlanActivity unless the completion callback already did.
        if ("str2".equals(rewardedAction)) {
            // Only showAdDialog's ad option sets "str2", so closing an ad started any other way
            // leaves the user on this screen.
            rewardedAction = "";
            Intent intent = new Intent(MealPlanDetailsActivity.this, MyMealPlanActivity.class);
            startActivity(intent);
        }


    }
    // For AdMod
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {


    }
    // For AdMod
    @Override
    public void onRewardedVideoAdLoaded() {


    }
    // For AdMod
    @Override
    public void onRewardedVideoAdOpened() {


    }
    // For AdMod
    @Override
    public void onRewardedVideoStarted() {


    }
    // For AdMod
    @Override
    public void onRewardedVideoCompleted() {

        // Reaching the end of the video opens MyMealPlanActivity, and the close callback then
        // does not open it again.
        if ("str2".equals(rewardedAction)) {
            // Clearing the mark before startActivity means that when the close callback arrives
            // after completion, it finds "" and does not start a second MyMealPlanActivity.
            rewardedAction = "";
            Intent intent = new Intent(MealPlanDetailsActivity.this, MyMealPlanActivity.class);
            startActivity(intent);
        }

    }
    /**
     * Resumes the ad object paused in onPause and starts another load. On a return from the
     * stopped state, onRestart has already started one, so two loads are requested in a row.
     */
    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        loadRewardedVideoAd();
        super.onResume();
    }


    /**
     * onRestart runs only after onStop, before onStart and onResume, so a load starts here ahead
     * of the one in onResume.
     */
    @Override
    public void onRestart() {
        loadRewardedVideoAd();
        super.onRestart();
    }

    @Override
    public void onPause() {
        // Pauses the ad object with the activity; onResume resumes it with the same context.
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    /**
     * Cancels the countdown first, so that its onFinish cannot run against a destroyed activity.
     * Then it releases the ad object. It dismisses the static dialog only when this instance built
     * it, and nulls it so the static field does not keep this activity's dialog alive.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mRewardedVideoAd.destroy(this);
        if (alertDialog != null && alertDialog == builtDialog) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
    }
    /**
     * isLoaded() in showAdDialog stays false until the load started here has completed, so tapping
     * the ad option too early skips the ad.
     */
    private void loadRewardedVideoAd() {
        // A new AdRequest is built for every load. This runs from onCreate, onResume and
        // onRestart.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());

    }
    /**
     * Loads the early-morning slot. The request is the same as in gedata2 to gedata7 (same
     * endpoint and same params), so every response carries all slots, and each loader reads only
     * its own array. Each loader shows its own progress dialog and handles its own errors.
     */
    private void gedata1() {


        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        final String url=getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlEdit=getResources().getString(R.string.PlanIdDetail);
        Log.d("url",urlEdit);

        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            // getJSONArray throws if "DataEarlyMorning" is missing. The catch then
                            // leaves contactdatalist1 and its RecyclerView exactly as they were.
                            JSONObject jobj=new JSONObject(response);
                            if(jobj.get("status").equals("true")){
                                JSONArray jArray = jobj.getJSONArray("DataEarlyMorning");

                                // Cleared before refilling because the same list object is reused
                                // on every reload, for example after DeleteRec. Without this,
                                // entries would be appended a second time.
                                contactdatalist1.clear();
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jobj1 = jArray.getJSONObject(i);
                                    // getString throws JSONException when any of the four fields
                                    // is missing. That stops the loop, leaves the list holding
                                    // only the entries parsed so far, and skips the adapter setup
                                    // below.
                                    String planid = jobj1.getString("PlanId");
                                    String recipeid = jobj1.getString("RecipeID");
                                    String recipeimage = jobj1.getString("RecipeImage");
                                    String recipename = jobj1.getString("RecipeName");
                                    Log.d("Valueasdssdds","");
                                    // The fifth argument is the slot name; the last four are left
                                    // empty. The slot names differ in spelling and case between
                                    // loaders ("EarlyMorning", "Midmorning", "Teatime" and so on),
                                    // so a change in one loader must keep the others unchanged.
                                    ProductData cd = new ProductData(planid, recipeid, recipeimage, recipename,"EarlyMorning","","","","");

                                    contactdatalist1.add(cd);
                                    Log.d("schdeulaorData", contactdatalist1.size() + "");

                                }

                                // An empty array still counts as success: the placeholder shows,
                                // and an adapter over the empty list is attached.
                                if (contactdatalist1.size() <= 0) {


                                    noDataEarlyMorning.setVisibility(View.VISIBLE);
                                } else {

                                    noDataEarlyMorning.setVisibility(View.GONE);
                                }
                                // The adapter gets the application context, which Glide uses for
                                // its image loads. It also gets the activity's own list object, so
                                // the make-plan check reads the rows that are shown here.
                                earlyMorningAdapter = new ProductAdapter(getApplication(), contactdatalist1);
                                // A new manager on every response, because the earlier one is
                                // still attached to earlyMorningList.
                                layoutManager=new LinearLayoutManager(MealPlanDetailsActivity.this.getApplicationContext());
                                earlyMorningList.setLayoutManager(layoutManager);

                                earlyMorningList.setAdapter(earlyMorningAdapter);

                            }else{
                                // A missing "message" key throws JSONException, and the catch
                                // leaves the slot unchanged.
                                String msg=jobj.get("message").toString();

                                // When the message is "Failed to Login", the early-morning slot is
                                // left exactly as it was.
                                if(msg.equals("Failed to Login")){


                                }else{

                                    // Any other failure message is shown as an empty early-morning
                                    // slot.
                                    noDataEarlyMorning.setVisibility(View.VISIBLE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    ErrorLogger.logError(ErrorLogger.buildMessage("Error. HTTP Status Code:"),
                            networkResponse.statusCode, "Volley");
                    TastyToast.makeText(MealPlanDetailsActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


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
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId",SharePrefs.getSharePrefStringValue("id"));



                Log.d("ppppppp999", params.toString());
                return params;
            }


        };

        MyApplication.getInstance().addToRequestQueue(strEdit);
    }
    /**
     * Breakfast loader; it works like gedata1 but reads "DataBreakfast" into contactdatalist2 and
     * tags entries "Breakfast".
     */
    private void gedata2() {


        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        final String url=getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlEdit=getResources().getString(R.string.PlanIdDetail);
        Log.d("url",urlEdit);

        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject jobj=new JSONObject(response);
                            if(jobj.get("status").equals("true")){
                                // A missing "DataBreakfast" key lands in the catch and leaves the
                                // breakfast slot untouched.
                                JSONArray jArray = jobj.getJSONArray("DataBreakfast");

                                // Cleared first so that a reload after a delete replaces the rows
                                // instead of adding to them.
                                contactdatalist2.clear();
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jobj1 = jArray.getJSONObject(i);
                                    String planid = jobj1.getString("PlanId");
                                    String recipeid = jobj1.getString("RecipeID");
                                    String recipeimage = jobj1.getString("RecipeImage");
                                    String recipename = jobj1.getString("RecipeName");
                                    Log.d("Valueasdssdds","");
                                    ProductData cd = new ProductData(planid, recipeid, recipeimage, recipename,"Breakfast","","","","");

                                    contactdatalist2.add(cd);
                                    Log.d("schdeulaorData", contactdatalist2.size() + "");

                                }

                                // The placeholder follows the freshly parsed count. An empty array
                                // still gets an adapter, so the list shows no rows.
                                if (contactdatalist2.size() <= 0) {

                                    noDataBreakfast.setVisibility(View.VISIBLE);
                                } else {

                                    noDataBreakfast.setVisibility(View.GONE);
                                }
                                breakfastAdapter = new ProductAdapter(getApplication(), contactdatalist2);
                                // A fresh manager each time, because the old one is still attached
                                // to breakfastList.
                                LinearLayoutManager manager=new LinearLayoutManager(MealPlanDetailsActivity.this.getApplicationContext());
                                breakfastList.setLayoutManager(manager);

                                breakfastList.setAdapter(breakfastAdapter);

                            }else{
                                // This loader has no branch for other failure messages, so on any
                                // message except "Failed to Login" the breakfast placeholder keeps
                                // its previous state.
                                String msg=jobj.get("message").toString();

                                if(msg.equals("Failed to Login")){

                                    lunchList.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    ErrorLogger.logError(ErrorLogger.buildMessage("Error. HTTP Status Code:"),
                            networkResponse.statusCode, "Volley");
                    TastyToast.makeText(MealPlanDetailsActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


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
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId",SharePrefs.getSharePrefStringValue("id"));



                Log.d("ppppppp999", params.toString());
                return params;
            }


        };

        MyApplication.getInstance().addToRequestQueue(strEdit);
    }
    /**
     * Mid-morning loader; it reads "DataMidMorning" into contactdatalist3 and tags entries
     * "Midmorning".
     */
    private void gedata3() {


        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        final String url=getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlEdit=getResources().getString(R.string.PlanIdDetail);
        Log.d("url",urlEdit);

        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject jobj=new JSONObject(response);
                            if(jobj.get("status").equals("true")){
                                JSONArray jArray = jobj.getJSONArray("DataMidMorning");

                                // Cleared before parsing, like the other slot lists, so repeated
                                // loads replace the mid-morning rows.
                                contactdatalist3.clear();
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jobj1 = jArray.getJSONObject(i);
                                    String planid = jobj1.getString("PlanId");
                                    String recipeid = jobj1.getString("RecipeID");
                                    String recipeimage = jobj1.getString("RecipeImage");
                                    String recipename = jobj1.getString("RecipeName");
                                    Log.d("Valueasdssdds","");
                                    ProductData cd = new ProductData(planid, recipeid, recipeimage, recipename,"Midmorning","","","","");

                                    contactdatalist3.add(cd);
                                    Log.d("schdeulaorData", contactdatalist3.size() + "");

                                }

                                // The placeholder reflects the parsed count. A JSONException in
                                // the loop skips this and the adapter setup.
                                if (contactdatalist3.size() <= 0) {

                                    noDataMidMorning.setVisibility(View.VISIBLE);
                                } else {

                                    noDataMidMorning.setVisibility(View.GONE);
                                }
                                midMorningAdapter = new ProductAdapter(getApplication(), contactdatalist3);
                                // Each response builds its own manager for midMorningList.
                                LinearLayoutManager manager=new LinearLayoutManager(MealPlanDetailsActivity.this.getApplicationContext());

                                midMorningList.setLayoutManager(manager);

                                midMorningList.setAdapter(midMorningAdapter);

                            }else{
                                // Like gedata2, there is no branch for other failure messages, so
                                // the mid-morning placeholder keeps its previous state.
                                String msg=jobj.get("message").toString();

                                if(msg.equals("Failed to Login")){

                                    lunchList.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    ErrorLogger.logError(ErrorLogger.buildMessage("Error. HTTP Status Code:"),
                            networkResponse.statusCode, "Volley");
                    TastyToast.makeText(MealPlanDetailsActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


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
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId",SharePrefs.getSharePrefStringValue("id"));



                Log.d("ppppppp999", params.toString());
                return params;
            }


        };

        MyApplication.getInstance().addToRequestQueue(strEdit);
    }
    /**
     * Lunch loader; it reads "DataLunch" into contactdatalist4 and tags entries "Lunch".
     */
    private void gedata4() {


        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        final String url=getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlEdit=getResources().getString(R.string.PlanIdDetail);
        Log.d("url",urlEdit);

        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject jobj=new JSONObject(response);
                            if(jobj.get("status").equals("true")){
                                JSONArray jArray = jobj.getJSONArray("DataLunch");

                                // Cleared first so that a reload after a delete does not duplicate
                                // lunch rows.
                                contactdatalist4.clear();
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jobj1 = jArray.getJSONObject(i);
                                    String planid = jobj1.getString("PlanId");
                                    String recipeid = jobj1.getString("RecipeID");
                                    String recipeimage = jobj1.getString("RecipeImage");
                                    String recipename = jobj1.getString("RecipeName");
                                    Log.d("Valueasdssdds","");
                                    ProductData cd = new ProductData(planid, recipeid, recipeimage, recipename,"Lunch","","","","");

                                    contactdatalist4.add(cd);
                                    Log.d("schdeulaorData", contactdatalist4.size() + "");

                                }

                                // An empty lunch array shows the placeholder and still attaches an
                                // empty adapter.
                                if (contactdatalist4.size() <= 0) {

                                    noDataLunch.setVisibility(View.VISIBLE);
                                } else {

                                    noDataLunch.setVisibility(View.GONE);
                                }
                                lunchAdapter = new ProductAdapter(getApplication(), contactdatalist4);
                                // A separate manager instance for lunchList.
                                LinearLayoutManager manager=new LinearLayoutManager(MealPlanDetailsActivity.this.getApplicationContext());
                                lunchList.setLayoutManager(manager);

                                lunchList.setAdapter(lunchAdapter);

                            }else{
                                String msg=jobj.get("message").toString();

                                // When the message is "Failed to Login", the lunch list is hidden
                                // entirely instead of showing its placeholder. Any other message
                                // leaves the slot unchanged.
                                if(msg.equals("Failed to Login")){

                                    lunchList.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    ErrorLogger.logError(ErrorLogger.buildMessage("Error. HTTP Status Code:"),
                            networkResponse.statusCode, "Volley");
                    TastyToast.makeText(MealPlanDetailsActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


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
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId",SharePrefs.getSharePrefStringValue("id"));



                Log.d("ppppppp999", params.toString());
                return params;
            }


        };

        MyApplication.getInstance().addToRequestQueue(strEdit);
    }
    /**
     * Tea-time loader; it reads "DataTeaTime" into contactdatalist5 and tags entries "Teatime".
     */
    private void gedata5() {


        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        final String url=getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlEdit=getResources().getString(R.string.PlanIdDetail);
        Log.d("url",urlEdit);

        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject jobj=new JSONObject(response);
                            if(jobj.get("status").equals("true")){
                                JSONArray jArray = jobj.getJSONArray("DataTeaTime");

                                // Cleared first so that a reload after a delete replaces the
                                // tea-time rows instead of adding to them.
                                contactdatalist5.clear();
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jobj1 = jArray.getJSONObject(i);
                                    String planid = jobj1.getString("PlanId");
                                    String recipeid = jobj1.getString("RecipeID");
                                    String recipeimage = jobj1.getString("RecipeImage");
                                    String recipename = jobj1.getString("RecipeName");
                                    Log.d("Valueasdssdds","");
                                    ProductData cd = new ProductData(planid, recipeid, recipeimage, recipename,"Teatime","","","","");

                                    contactdatalist5.add(cd);
                                    Log.d("schdeulaorData", contactdatalist5.size() + "");

                                }

                                // The placeholder follows the number of parsed tea-time entries.
                                if (contactdatalist5.size() <= 0) {

                                    noDataTeaTime.setVisibility(View.VISIBLE);
                                } else {

                                    noDataTeaTime.setVisibility(View.GONE);
                                }
                                teaTimeAdapter = new ProductAdapter(getApplication(), contactdatalist5);
                                // A fresh manager for teaTimeList on every successful load.
                                LinearLayoutManager manager=new LinearLayoutManager(MealPlanDetailsActivity.this.getApplicationContext());
                                teaTimeList.setLayoutManager(manager);

                                teaTimeList.setAdapter(teaTimeAdapter);

                            }else{
                                // Unlike gedata2 to gedata4, this loader treats every message
                                // other than "Failed to Login" as an empty tea-time slot.
                                String msg=jobj.get("message").toString();

                                if(msg.equals("Failed to Login")){

                                    lunchList.setVisibility(View.GONE);
                                }else{

                                    noDataTeaTime.setVisibility(View.VISIBLE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    ErrorLogger.logError(ErrorLogger.buildMessage("Error. HTTP Status Code:"),
                            networkResponse.statusCode, "Volley");
                    TastyToast.makeText(MealPlanDetailsActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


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
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId",SharePrefs.getSharePrefStringValue("id"));



                Log.d("ppppppp999", params.toString());
                return params;
            }


        };

        MyApplication.getInstance().addToRequestQueue(strEdit);
    }
    /**
     * Dinner loader; it reads "DataDinner" into contactdatalist6 and tags entries "Dinner".
     */
    private void gedata6() {


        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        final String url=getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlEdit=getResources().getString(R.string.PlanIdDetail);
        Log.d("url",urlEdit);

        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject jobj=new JSONObject(response);
                            if(jobj.get("status").equals("true")){
                                JSONArray jArray = jobj.getJSONArray("DataDinner");

                                // Cleared before parsing so that each reload fully replaces the
                                // dinner rows.
                                contactdatalist6.clear();
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jobj1 = jArray.getJSONObject(i);
                                    String planid = jobj1.getString("PlanId");
                                    String recipeid = jobj1.getString("RecipeID");
                                    String recipeimage = jobj1.getString("RecipeImage");
                                    String recipename = jobj1.getString("RecipeName");
                                    Log.d("Valueasdssdds","");
                                    ProductData cd = new ProductData(planid, recipeid, recipeimage, recipename,"Dinner","","","","");

                                    contactdatalist6.add(cd);
                                    Log.d("schdeulaorData", contactdatalist6.size() + "");

                                }

                                // The placeholder shows when the dinner array is empty, and hides
                                // otherwise.
                                if (contactdatalist6.size() <= 0) {

                                    noDataDinner.setVisibility(View.VISIBLE);
                                } else {

                                    noDataDinner.setVisibility(View.GONE);
                                }
                                dinnerAdapter = new ProductAdapter(getApplication(), contactdatalist6);
                                // A separate manager instance for dinnerList.
                                LinearLayoutManager manager=new LinearLayoutManager(MealPlanDetailsActivity.this.getApplicationContext());
                                dinnerList.setLayoutManager(manager);

                                dinnerList.setAdapter(dinnerAdapter);

                            }else{
                                // As in gedata5, any message other than "Failed to Login" shows
                                // the empty dinner placeholder.
                                String msg=jobj.get("message").toString();

                                if(msg.equals("Failed to Login")){

                                    lunchList.setVisibility(View.GONE);
                                }else{

                                    noDataDinner.setVisibility(View.VISIBLE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    ErrorLogger.logError(ErrorLogger.buildMessage("Error. HTTP Status Code:"),
                            networkResponse.statusCode, "Volley");
                    TastyToast.makeText(MealPlanDetailsActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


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
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId",SharePrefs.getSharePrefStringValue("id"));



                Log.d("ppppppp999", params.toString());
                return params;
            }


        };

        MyApplication.getInstance().addToRequestQueue(strEdit);
    }
    /**
     * Bedtime loader; it reads "DataBedTime" into contactdatalist7 and tags entries "Bedtime". The
     * make-plan prompt calls this slot "Bed Tea".
     */
    private void gedata7() {


        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        final String url=getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlEdit=getResources().getString(R.string.PlanIdDetail);
        Log.d("url",urlEdit);

        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject jobj=new JSONObject(response);
                            if(jobj.get("status").equals("true")){
                                JSONArray jArray = jobj.getJSONArray("DataBedTime");

                                // Cleared first so that a reload after a delete replaces the
                                // bedtime rows instead of adding to them.
                                contactdatalist7.clear();
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jobj1 = jArray.getJSONObject(i);
                                    String planid = jobj1.getString("PlanId");
                                    String recipeid = jobj1.getString("RecipeID");
                                    String recipeimage = jobj1.getString("RecipeImage");
                                    String recipename = jobj1.getString("RecipeName");
                                    Log.d("Valueasdssdds","");
                                    ProductData cd = new ProductData(planid, recipeid, recipeimage, recipename,"Bedtime","","","","");

                                    contactdatalist7.add(cd);
                                    Log.d("schdeulaorData", contactdatalist7.size() + "");

                                }

                                // The placeholder follows the parsed bedtime count.
                                if (contactdatalist7.size() <= 0) {

                                    noDataBedtime.setVisibility(View.VISIBLE);
                                } else {

                                    noDataBedtime.setVisibility(View.GONE);
                                }
                                bedtimeAdapter = new ProductAdapter(getApplication(), contactdatalist7);
                                // A fresh manager for bedtimeList on every successful load.
                                LinearLayoutManager manager=new LinearLayoutManager(MealPlanDetailsActivity.this.getApplicationContext());
                                bedtimeList.setLayoutManager(manager);

                                bedtimeList.setAdapter(bedtimeAdapter);

                            }else{
                                // There is no branch for other failure messages, so the bedtime
                                // placeholder keeps its previous state.
                                String msg=jobj.get("message").toString();

                                if(msg.equals("Failed to Login")){

                                    lunchList.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    ErrorLogger.logError(ErrorLogger.buildMessage("Error. HTTP Status Code:"),
                            networkResponse.statusCode, "Volley");
                    TastyToast.makeText(MealPlanDetailsActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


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
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
                params.put("UserId",SharePrefs.getSharePrefStringValue("id"));



                Log.d("ppppppp999", params.toString());
                return params;
            }


        };

        MyApplication.getInstance().addToRequestQueue(strEdit);
    }

    /**
     * Finds the user's plan for the current date from the user id alone. Its result decides
     * whether the lists or the empty-plan layout show. It also sets planId, isActive and the "pid"
     * preference that the slot loaders, DeleteRec and ResetData send. onCreate calls it, and it
     * runs again after every successful delete.
     */
    private void getCurrentPlan() {


        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();
        final String url=getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlEdit=getResources().getString(R.string.GetCurrentDatePlan);
        Log.d("url",urlEdit);

        StringRequest strEdit = new StringRequest(Request.Method.POST, urlEdit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("GetCurrentDatePlan", response);
                        pDialog.dismiss();
                        pDialog.cancel();
                        try {
                            JSONObject jobj=new JSONObject(response);
                            if(jobj.get("status").equals("true")){
                                // A missing "Data" key throws here, before any visibility change,
                                // so the screen keeps its layout-file state.
                                JSONArray jArray = jobj.getJSONArray("Data");
                                Log.d("text1212121",jArray.length()+"");
                                // A plan with no entries shows the empty-plan layout. The reset
                                // button's visibility is left as it was, and "pid" is not cleared.
                                if(jArray.length() <= 0){
                                    scrollView.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    makePlanButton.setVisibility(View.GONE);
                                    isActive="";
                                    planId="";
                                }else{
                                    // A plan exists, so the lists, the make-plan button and the
                                    // reset button become visible before the slot requests go out.
                                    scrollView.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    makePlanButton.setVisibility(View.VISIBLE);
                                    resetButton.setVisibility(View.VISIBLE);
                                    // This fires seven separate POSTs to the same endpoint, one
                                    // per meal slot. Each request shows its own non-cancelable
                                    // ProgressDialog, so up to seven dialogs can be stacked until
                                    // each response or error arrives. They send "pid", so the
                                    // plan's id is saved first.
                                    SharePrefs.savesharePrefStringValue("pid", jArray.getJSONObject(0).getString("PlanId"));
                                    gedata1(); gedata2();gedata3();gedata4();gedata5();gedata6();gedata7();
                                }
                                // Each pass reads element 0, so planId, the "pid" preference and
                                // isActive always come from the first entry, however many entries
                                // Data holds. With an empty array the loop does not run, and the
                                // blank values set above stay.
                                for (int i = 0; i < jArray.length(); i++) {

                                    JSONObject jobj1 = jArray.getJSONObject(0);

                                    planId = jobj1.getString("PlanId");
                                    SharePrefs.savesharePrefStringValue("pid",planId);
                                    // This runs in the same main-thread callback that queued the
                                    // slot loads, so isActive is set before any slot response or
                                    // make-plan tap can be handled.
                                    isActive = jobj1.getString("IsActive");

                                }}else{
                                // A non-"true" status hides the add-plan button as well, which the
                                // empty-Data branch above does not do.
                                scrollView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                                makePlanButton.setVisibility(View.GONE);
                                resetButton.setVisibility(View.GONE);
                                addPlanButton.setVisibility(View.GONE);
                                isActive="";
                                planId="";
                            }
                        } catch (JSONException e) {
                            // A malformed response leaves every view and field as it was, apart
                            // from the dismissed progress dialog.
                            e.printStackTrace();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    ErrorLogger.logError(ErrorLogger.buildMessage("Error. HTTP Status Code:"),
                            networkResponse.statusCode, "Volley");
                    TastyToast.makeText(MealPlanDetailsActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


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
            public Map<String, String> getParams() throws AuthFailureError {
                // Only the user id is sent; the server picks the plan for the current date.
                Map<String, String> params = new HashMap<String, String>();
                params.put("UserId",SharePrefs.getSharePrefStringValue("id"));



                Log.d("ppppppp999", params.toString());
                return params;
            }


        };

        MyApplication.getInstance().addToRequestQueue(strEdit);
    }

    /**
     * Inner, not static, so that each row's delete button can call the activity's DeleteRec. One
     * instance is created per slot on every successful load.
     */
    public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
        public Context act;
        public List<ProductData> heroList;
        public List<ProductData> arraylist;

        /**
         * Keeps a reference to the given list; later changes to the activity's list, such as clear
         * and add, are what this adapter reports.
         */
        public ProductAdapter(Context context, List<ProductData> heroList) {
            act = context;
            this.heroList = heroList;
            this.arraylist = new ArrayList<ProductData>();
        }

        /**
         * Every row uses custom_viewplan, so viewType is ignored and each holder looks up its
         * views once.
         */
        @Override
        public ProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflate the layout file

            View view = ErrorLogger.inflate(parent, R.layout.custom_viewplan, parent, false);

            final ProductAdapter.MyViewHolder myViewHolder = new ProductAdapter.MyViewHolder(view);

            return myViewHolder;
        }

        /**
         * Fills one row: the name text, the image (a local placeholder when no image name is
         * given) and a delete action tied to this row's entry.
         */
        @Override
        public void onBindViewHolder(ProductAdapter.MyViewHolder holder, final int i) {
            // set the data in items

            final ProductData cd = heroList.get(i);
            // The row title comes from getProductLink.
            holder.tvname1.setText(cd.getProductLink());

            String image=cd.getProductImage();
            Log.d("str1212121",cd.getProductLink()+" "+image);
         // An empty image name means no picture, so the bundled noimg drawable is shown. Any other
         // value is appended to a fixed server path and loaded from there.
         if(image.equalsIgnoreCase("")){
             // act is the application context, so Glide ties these loads to the application rather
             // than this activity, and they are not cancelled when the activity stops.
             Glide.with(act)
                     .load(R.drawable.noimg)
                     .centerCrop()
                     .into(holder.productimg);

         }else{
             Glide.with(act)
                     .load("http://recipes-host.example/"+image)
                     .centerCrop()
                     .into(holder.productimg);

         }

            // A new listener on every bind, so a recycled holder deletes the entry it currently
            // shows and not the one it showed before.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("byeeeeee","adapter");
                    String name=cd.getProductName();
                    String cat=cd.getBenefits();
                    // No confirmation. The recipe id and category go to DeleteRec, which reloads
                    // all slots if the server accepts the delete.
                    DeleteRec(name,cat);
                }
            });
        }

        @Override
        public int getItemCount() {

            // Counts the shared slot list; the row count changes only when a loader attaches a new
            // adapter.
            return heroList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView energy, tvportion, tvweigth, viewbtn, tvname1;
            public ImageView productimg, delete;
            /**
             * Only the title, image and delete icon are looked up; the other view fields stay
             * null.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                tvname1 = itemView.findViewById(R.id.txt);
                productimg = itemView.findViewById(R.id.img);

                delete = itemView.findViewById(R.id.ivDelete);
            }
        }
    }
}
