/*
 * Screen for reviewing a diet kundali's monthly staples before submitting it for generation.
 * onCreate queues three POST requests: getfamilymembers fills membersList1 and the member id
 * slots, getdata fills data and staplesCount, and getIngredients fills list, which mAdapter shows.
 * New ingredients go from the search dialog through search and calldialog1 to addIngredientsjson;
 * the swipe callbacks lead to edits (callEditDialog, updatelist) and deletes. Most successful
 * changes restart the activity so everything reloads. Submit runs calldialog, then showAdDialog,
 * then generatekundali after a completed rewarded video or a 90 second countdown.
 */
package com.drabetro.dietkundli.UI;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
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
import com.drabetro.dietkundli.Adapter.Indegrient_Adapter;
import com.drabetro.dietkundli.Adapter.Review_Adapter;
import com.drabetro.dietkundli.Adapter.Search_Adapter;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.Model.Add_Nutritional_Detail;
import com.drabetro.dietkundli.Model.Indegrient_Model;
import com.drabetro.dietkundli.Model.Members_Model;
import com.drabetro.dietkundli.Model.Review_Model;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.WebServices.DeleteMonthlyIngredient;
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
 * Implements RewardedVideoAdListener so a fully watched video starts generation through
 * onRewardedVideoCompleted, and a closed video triggers loading of the next one.
 */
public class Review_DietKundli extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Ratio slots for up to six members, kept as the exact text typed so they go into the
     * ingredient JSON unchanged. The save handler in calldialog1 fills them in member order; a
     * seventh or later member's ratio still counts toward the 100 check but has no slot to be sent
     * in.
     */
    public String member1Ratio = "0";
    public String member2Ratio = "0";
    public String member3Ratio = "0";
    public String member4Ratio = "0";
    public String member5Ratio = "0";
    public String member6Ratio = "0";
    /**
     * Member id slots, filled by getfamilymembers in the order the server returns members. A slot
     * with no member keeps "0" and is still sent in every ingredient JSON object.
     */
    public String member1Id = "0";
    public String member2Id = "0";
    public String member3Id = "0";
    public String member4Id = "0";
    public String member5Id = "0";
    public String member6Id = "0";
    /**
     * Taken from membersList1.size() each time calldialog1 opens; it sets both how many ratio rows
     * are built and how many the save handler reads back.
     */
    public int memberCount;
    /**
     * Set only in showAdDialog, dismissed when its countdown ends and cleared when the activity is
     * destroyed. Because it is static, every instance of this activity shares it.
     */
    public static AlertDialog alertDialog;
    /**
     * Only one timer runs at a time: a new tap on the dialog's submit option cancels the old one,
     * and onDestroy cancels it so onFinish cannot act on a destroyed activity.
     */
    private CountDownTimer countDownTimer;

    /**
     * Read by the save handler to decide whether to convert to grams. calldialog1 resets it to
     * "gm" on every opening, so the "kg" start value only lasts until the first add dialog is
     * shown.
     */
    public String unit = "kg";
    public ImageView closeSearchIcon, searchIcon, addIcon;

    // swipe controller
    public SwipeController swipeController = null;

    /**
     * Adapter over list. Every request callback that parses rows calls notifyDataSetChanged on it,
     * even when the rows went into data or membersList1.
     */
    public Review_Adapter mAdapter;
    public String listDrabeTroId;
    public String drabeTroId;
    public TextView messageText;
    public RecyclerView ingredientRecycler;
    public TextView titleText;
    public TextView submitText;
    public RewardedVideoAd mRewardedVideoAd;
    /**
     * Incremented on every countdown tick and never reset, so it keeps counting across timers.
     */
    public int counter;
    public ImageView menuIcon;
    /**
     * Holds the most recently opened edit dialog so updatelist can dismiss it once the server
     * accepts the change.
     */
    public AlertDialog editDialog;
    public String kundaliName;
    /**
     * Shared between search, which clears and refills it on each response, and the Search_Adapter
     * built on each keystroke, which reads it when a result is tapped.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList<>();
    public Indegrient_Adapter madapter;
    /**
     * Rows from getdata. getdata only appends, so save and onBackPressed clear it before it can
     * collect duplicates.
     */
    public List<Indegrient_Model> data = new ArrayList<Indegrient_Model>();
    /**
     * Rows shown on screen. Swipe and tap positions from the adapter index into this list, so it
     * must stay in the same order as the adapter sees it.
     */
    public ArrayList<Review_Model> list = new ArrayList<>();
    public Search_Adapter searchAdapter;
    public EditText etSearch;
    public RecyclerView searchRecycler;
    /**
     * Appended by getfamilymembers; index e in this list is member slot e+1 and ratio field id e+1
     * in calldialog1.
     */
    public List<Members_Model> membersList1 = new ArrayList<>();
    public NotificationManager notificationManager;
    /**
     * Channel id and name used only on Android O and later; the channel is created the first time
     * a notification is sent and reused after that.
     */
    public String channelId = "default_channel_id";
    public String channelName = "Default Channel";
    /**
     * Number of rows in the last getdata response, shown in the submit confirmation. With the
     * example of 12 rows returned it reads "You have Added 12 Monthly Staples?".
     */
    public int staplesCount;

    /**
     * Opens a cancelable dialog with a search field and a result list. Each text change sends a
     * search request and installs a fresh adapter over searchlist. Tapping a result opens the
     * add-ingredient dialog for that food with an empty quantity and closes this dialog.
     */
    private void Searchdialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_rcv, null);
        final EditText etfrom = view.findViewById(R.id.etSearch);
        searchRecycler = view.findViewById(R.id.rcvSearch);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Review_DietKundli.this);

        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        dialog.setCancelable(true);

        final AlertDialog dialog1 = dialog.create();
        dialog1.show();

        etfrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke queues its own POST and shows its own blocking progress dialog.
                // The response lands in searchlist later, so the adapter built just below first
                // shows the earlier results until search calls notifyDataSetChanged.
                searchProducts(Review_DietKundli.this, s.toString());
                // Replaces the searchAdapter field, which search's response notifies, so a late
                // response refreshes whichever adapter is current rather than the one created with
                // its query.
                searchAdapter = new Search_Adapter(Review_DietKundli.this, searchlist, new Search_Adapter.onclick1() {
                    @Override
                    public void action(int position, String s) {
                        // The position is resolved against searchlist at tap time, so it takes the
                        // name from the latest results, not from the list as it was when the row
                        // was drawn.
                        showIngredientDialog(Review_DietKundli.this, searchlist.get(position).getFoodName(), "");
                        dialog1.dismiss();
                    }
                });

                // The same layout manager object is reused across adapters; only the adapter is
                // swapped on each keystroke.
                searchRecycler.setLayoutManager(layoutManager);
                searchRecycler.setAdapter(searchAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    /**
     * Confirmation shown by the submit button. It cannot be dismissed by tapping outside; OK moves
     * on to the ad dialog and Cancel just closes it.
     */
    private void calldialog() {
        Log.d("AAAAAAAA", String.valueOf(staplesCount));
        new AlertDialog.Builder(this)
                .setMessage("You have Added " + String.valueOf(staplesCount) + " Monthly Staples?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showAdDialog(Review_DietKundli.this);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Do nothing.
                    }
                })
                .setIcon(R.mipmap.ic_launcher).setTitle("Confirm").setCancelable(false).show();
    }

    /**
     * Builds the add-ingredient dialog: the food name, a weight field with a gram or kilogram
     * toggle, and one ratio row per family member. Save checks that the ratios are whole numbers
     * totalling 100 and that the weight is numeric, then sends one JSON ingredient through
     * addIngredientsjson and starts a reload through save.
     */
    private void calldialog1(String name, String quantity) {
        unit = "gm";
        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.indegrient_row3, null);

        final TextView autoCompleteTextView = view.findViewById(R.id.autoCompleteTextView);
        final TextView tvGram = view.findViewById(R.id.tvGram);
        final TextView tvKg = view.findViewById(R.id.tvKg);
        final LinearLayout llContainer = view.findViewById(R.id.llContainer);
        final TextView tvSave = view.findViewById(R.id.tvSave);
        final EditText editText = view.findViewById(R.id.et_ingderigemt);
        final TextView tvCancel = view.findViewById(R.id.tvCancel);

        autoCompleteTextView.setText(name);
        editText.setText(quantity);

        // If getfamilymembers has not answered yet, this is 0: no rows are built, the save loop
        // adds nothing, and the sum of 0 triggers the "must be 100" toast.
        memberCount = membersList1.size();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int e = 0; e < memberCount; e++) {
            View view_row = layoutInflater.inflate(R.layout.addmemberratio_row, null);
            llContainer.addView(view_row);
            TextView tvName = view_row.findViewById(R.id.tvName);
            final EditText etRatio = view_row.findViewById(R.id.etPer);

            // The setText below replaces this default with the member's SharingPercentage, so the
            // field opens showing the server's value.
            if (memberCount == 1) {
                etRatio.setText("100");
            } else {
                etRatio.setText("0");
            }
            tvName.setText(membersList1.get(e).getName());
            // Ids 1..memberCount let the save handler find each ratio field again
            etRatio.setId(e + 1);
            // The "" + prefix turns the value into text; a server value of "50" shows as 50.
            etRatio.setText("" + membersList1.get(e).getSharing_pattern());
        }

        final AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
        dialog1.setView(view);
        dialog1.setCancelable(true);

        final AlertDialog dialog = dialog1.create();
        dialog.show();

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Picks grams and swaps the two buttons' backgrounds and text colours so the chosen unit
        // looks selected.
        tvGram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unit = "gm";
                tvGram.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKg.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvGram.setTextColor(getResources().getColor(R.color.white));
                tvKg.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        // Picks kilograms; on save the typed weight will then be multiplied by 1000.
        tvKg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unit = "kg";
                tvGram.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvKg.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKg.setTextColor(getResources().getColor(R.color.white));
                tvGram.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        // Example: two members with 60 and 40 sum to 100 and the save goes ahead; 60 and 30 sum to
        // 90 and only the toast appears, leaving the dialog open for a fix.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ratioSum = 0;
                for (int e = 0; e < memberCount; e++) {
                    // Finds the ratio field by the id e+1 given when its row was built; the search
                    // is limited to llContainer.
                    EditText editText = llContainer.findViewById(e + 1);
                    if (e == 0) {
                        member1Ratio = editText.getText().toString();
                    } else if (e == 1) {
                        member2Ratio = editText.getText().toString();
                    } else if (e == 2) {
                        member3Ratio = editText.getText().toString();
                    } else if (e == 3) {
                        member4Ratio = editText.getText().toString();
                    } else if (e == 4) {
                        member5Ratio = editText.getText().toString();
                    } else if (e == 5) {
                        member6Ratio = editText.getText().toString();
                    }
                    // Integer.valueOf throws NumberFormatException for an empty field or a decimal
                    // like "33.3"; such a field gets an error and nothing is saved, so each ratio
                    // has to be a whole number.
                    int ratio;
                    try {
                        ratio = Integer.valueOf(editText.getText().toString());
                    } catch (NumberFormatException nfe) {
                        editText.setError("Please put Values");
                        return;
                    }
                    ratioSum += ratio;
                }
                // The exact sum of 100 is required; 99 or 101 is rejected the same way as 0.
                if (ratioSum != 100) {
                    Toast.makeText(Review_DietKundli.this, "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                } else {
                    String memberSuggestions = autoCompleteTextView.getText().toString();
                    String wight = editText.getText().toString();
                    // Checks the weight only after the ratios pass. isNumeric accepts "250", "1.5"
                    // and ".5" but not "", "1." or "1,5".
                    if (!wight.equalsIgnoreCase("") && isNumeric(wight)) {
                        if (unit.equalsIgnoreCase("kg")) {
                            // Weights are sent in grams
                            wight = String.valueOf(Float.parseFloat(wight) * 1000.0f);
                        }
                        // The service takes an array, but only one object is ever put in it here;
                        // it always carries all six id and ratio pairs, whatever the member count.
                        JSONArray jArray = new JSONArray();
                        try {
                            JSONObject drabeTroObject = new JSONObject();
                            drabeTroObject.put("Ingredient", memberSuggestions);
                            drabeTroObject.put("Weight", wight);
                            drabeTroObject.put("Member1ID", member1Id);
                            drabeTroObject.put("Member1", member1Ratio);
                            drabeTroObject.put("Member2ID", member2Id);
                            drabeTroObject.put("Member2", member2Ratio);
                            drabeTroObject.put("Member3ID", member3Id);
                            drabeTroObject.put("Member3", member3Ratio);
                            drabeTroObject.put("Member4ID", member4Id);
                            drabeTroObject.put("Member4", member4Ratio);
                            drabeTroObject.put("Member5ID", member5Id);
                            drabeTroObject.put("Member5", member5Ratio);
                            drabeTroObject.put("Member6ID", member6Id);
                            drabeTroObject.put("Member6", member6Ratio);
                            jArray.put(drabeTroObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Both requests run asynchronously: the add request restarts the activity
                        // on success, while save clears data and queues a fresh getdata, whose
                        // answer may come before or after the add is stored.
                        addIngredientsjson(drabeTroId, jArray.toString());
                        dialog.dismiss();
                        save(memberSuggestions, wight, memberCount);
                    } else {
                        editText.setError("Please put Values");
                    }
                }
            }
        });
    }

    /**
     * Offers two ways to generate. Tapping the ad text plays the rewarded video if it is loaded,
     * otherwise generates at once. Tapping submit starts a 90 second visible countdown that closes
     * the dialog and then generates. The built dialog goes into the static alertDialog so the
     * timer and onDestroy can reach it.
     */
    private void showAdDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogue_F = inflater.inflate(R.layout.dialog_ads, null);
        builder.setIcon(R.drawable.diet_logo);
        builder.setTitle("Diet Kundali");
        builder.setView(dialogue_F);
        TextView adtxt = dialogue_F.findViewById(R.id.adtxt);
        LinearLayout container = dialogue_F.findViewById(R.id.container);
        LinearLayout ll = dialogue_F.findViewById(R.id.ll);
        TextView submitcb = dialogue_F.findViewById(R.id.cbsubmit);
        TextView countTime = dialogue_F.findViewById(R.id.counttime);

        adtxt.setOnClickListener(v -> {
            container.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            // When the video plays, generation is not started here; it comes later from
            // onRewardedVideoCompleted, so closing the video early does not generate.
            if (mRewardedVideoAd.isLoaded()) {
                Log.d("aaaaaaaa", "bbbbbbb");
                mRewardedVideoAd.show();
            } else {
                Log.d("aaaaaaaa", "ccccccc");
                startGenerateKundali(Review_DietKundli.this);
            }
        });
        submitcb.setOnClickListener(v -> {
            container.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            // Counts down 90000 ms in 1000 ms ticks. Each tap on submitcb cancels any earlier timer
            // and starts a new one, which calls startGenerateKundali when it finishes.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(90000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates: 89999 ms left shows 89, and the last tick before
                    // onFinish shows 0 or 1 depending on timer drift.
                    int seconds = (int) (millisUntilFinished / 1000);
                    counter++;
                    countTime.setText("" + seconds);
                }

                @Override
                public void onFinish() {
                    // Dismisses through the shared static field, which refers to this dialog
                    // unless a later showAdDialog has replaced it.
                    alertDialog.dismiss();
                    startGenerateKundali(Review_DietKundli.this);
                }
            }.start();
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Posts the "generated" notification. On Android O and later it creates the channel once and
     * sets the tap action to Home when a username is stored, or Login with type "test" otherwise,
     * using id 1. On older versions the tap opens TipOfTheDay with the default notification sound,
     * using id 0.
     */
    private void sendNotification(String title, String message) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Intent intent = new Intent(this, TipOfTheDay.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once; only the pre-O branch attaches
        // it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Looking up the channel first means it is created only once; later calls reuse the
            // existing channel with its importance and vibration settings.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);

            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(R.mipmap.ic_dietlauncher_square)
                    .setContentTitle("Diet notification")
                    .setContentText("Diet Kundali is generated successfully");
            Intent resultIntent;
            // Chooses the notification's target from the stored login: a non-empty username goes
            // to Home, anything else goes to Login with the "test" extra.
            if (!SharePrefs.getSharePrefStringValue("username").equals("") && (!SharePrefs.getSharePrefStringValue("username").equals(null))) {
                resultIntent = new Intent(getApplicationContext(), Home.class);

            } else {
                resultIntent = new Intent(getApplicationContext(), Login.class).putExtra("type", "test");
            }
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
            // addParentStack puts Home's declared parent activities under the target, so Back from
            // the opened screen goes through that stack.
            stackBuilder.addParentStack(Home.class);
            stackBuilder.addNextIntent(resultIntent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(resultPendingIntent);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.build().flags |= Notification.FLAG_AUTO_CANCEL;
            // Posting again with id 1 replaces the earlier notification instead of adding a second
            // one.
            notificationManager.notify(1, notificationBuilder.build());

        } else {
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_dietlauncher_square)
                    .setContentTitle("Diet notification")
                    .setContentText("Diet Kundali is generate successfully")
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setContentIntent(pendingIntent);
            Intent resultIntent;
            if (!SharePrefs.getSharePrefStringValue("username").equals("") && (!SharePrefs.getSharePrefStringValue("username").equals(null))) {
                resultIntent = new Intent(getApplicationContext(), Home.class);

            } else {
                resultIntent = new Intent(getApplicationContext(), Login.class).putExtra("type", "test");
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses id 0 and the TipOfTheDay pending intent built at the top, so on older versions
            // a tap opens that screen.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * POSTs DietKID and CategoryID to the monthly ingredients service and appends every returned
     * row to data, setting staplesCount to the row count. A non-cancelable progress dialog blocks
     * the screen until the response or error arrives. Rows are only appended, so a caller wanting
     * a fresh list must clear data first, as save does.
     */
    private void getdata(String drabetroId, String categoryId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_string_req = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url", url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Kundali", response);
                progressDialog.dismiss();
                progressDialog.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // A response without "message", or one that is not JSON, throws JSONException,
                    // which is caught below; data and staplesCount then keep their old values.
                    if (jObj.get("message").equals("success")) {
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        // Set from this response alone, so it counts what the server returned this
                        // time, not data.size().
                        staplesCount = jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dynamicDietObject = null;
                            dynamicDietObject = jsonArray.getJSONObject(i);
                            Indegrient_Model indegrient_model = new Indegrient_Model();
                            indegrient_model.setInde_name(dynamicDietObject.getString("Ingredient"));
                            indegrient_model.setKgs(dynamicDietObject.getString("Weight"));
                            indegrient_model.setM1(dynamicDietObject.getString("Member1"));
                            indegrient_model.setM2(dynamicDietObject.getString("Member2"));
                            indegrient_model.setM3(dynamicDietObject.getString("Member3"));
                            indegrient_model.setM4(dynamicDietObject.getString("Member4"));
                            indegrient_model.setM5(dynamicDietObject.getString("Member5"));
                            indegrient_model.setM6(dynamicDietObject.getString("Member6"));
                            indegrient_model.setId(dynamicDietObject.getString("id"));
                            data.add(indegrient_model);
                        }
                    } else if (jObj.get("message").equals("This family member diet kundali already in process")) {
                        Toast.makeText(Review_DietKundli.this, "InProcess", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try as well, so the list is redrawn even when parsing failed.
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.cancel();
                // Volley leaves networkResponse null when no HTTP reply arrived (no connection,
                // timeout), so those cases are only logged and get no toast.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // Print Error!
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(Review_DietKundli.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

                // NoConnectionError is a subclass of NetworkError in Volley, so it must be checked
                // before NetworkError to get its own log line.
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
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("DietKID", drabetroId);
                params.put("CategoryID", categoryId);
                return params;
            }
        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * POSTs the stored user id and the family id and appends each returned member to membersList1,
     * copying the first six member ids into the id slots. A "Failed to Login" message shows a
     * toast; errors are logged and, when an HTTP status came back, shown as a network error.
     */
    private void getfamilymembers(String familyid) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_string_req = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GET_FAMILY_MEMBERS);
        Log.d("url", url);
        final String finalFamilyid = familyid;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("aassasa", response);
                progressDialog.dismiss();
                progressDialog.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.get("message").equals("success")) {
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dynamicDietObject = null;
                            dynamicDietObject = jsonArray.getJSONObject(i);
                            Members_Model members_model = new Members_Model();
                            members_model.setName(dynamicDietObject.getString("Name"));
                            members_model.setRelation(dynamicDietObject.getString("Relation"));
                            members_model.setAge(dynamicDietObject.getString("Age"));
                            members_model.setGender(dynamicDietObject.getString("Gender"));
                            members_model.setId(dynamicDietObject.getString("id"));
                            members_model.setHeight(dynamicDietObject.getString("Height"));
                            members_model.setWeight(dynamicDietObject.getString("Weight"));
                            members_model.setIs_preg(dynamicDietObject.getString("IsPreg"));
                            members_model.setIs_lac_mother(dynamicDietObject.getString("IsLacMother"));
                            // SharingPercentage is what calldialog1 later shows as each member's
                            // default ratio.
                            members_model.setSharing_pattern(dynamicDietObject.getString("SharingPercentage"));

                            membersList1.add(members_model);

                            // i is the member's position in the response; the seventh and later
                            // members go into membersList1 but get no id slot.
                            if (i == 0) {
                                member1Id = members_model.getId().toString();
                            } else if (i == 1) {
                                member2Id = members_model.getId().toString();
                            } else if (i == 2) {
                                member3Id = members_model.getId().toString();
                            } else if (i == 3) {
                                member4Id = members_model.getId().toString();
                            } else if (i == 4) {
                                member5Id = members_model.getId().toString();
                            } else if (i == 5) {
                                member6Id = members_model.getId().toString();
                            }
                        }
                    } else if (jObj.get("message").equals("Failed to Login")) {
                        Toast.makeText(Review_DietKundli.this, "Invalid Login Details", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // Print Error!
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(Review_DietKundli.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
        }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The user id comes from preferences at request time, when Volley builds the body,
                // not when this method is called.
                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("FamilyID", finalFamilyid);
                return params;
            }
        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
    /**
     * Called from onCreate, onRestart, onResume and after the video closes, so a new ad is
     * requested each time the screen comes back.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }
    /**
     * POSTs the typed text with an empty CategoryID and rebuilds searchlist from the reply. Any
     * reply, success or not, shows the result list and clears searchlist first, so a failed search
     * leaves an empty list; a network error hides the list instead.
     */
    private void search(String fooditem) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_string_req = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", url);
        final String finalFooditem = fooditem;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // searchRecycler is assigned by Searchdialog; in the code shown, search runs only
                // from that dialog's text watcher, so the view exists by the time a reply arrives.
                searchRecycler.setVisibility(View.VISIBLE);
                Log.e("Kundali", response);
                progressDialog.dismiss();
                progressDialog.cancel();
                // Clearing before parsing means results from an earlier query never mix with this
                // reply's rows.
                searchlist.clear();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.get("message").equals("success")) {
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dynamicDietObject = null;
                            dynamicDietObject = jsonArray.getJSONObject(i);
                            Add_Nutritional_Detail nutritional_detail = new Add_Nutritional_Detail();
                            nutritional_detail.setFoodName(dynamicDietObject.getString("FoodName"));
                            nutritional_detail.setFoodID(dynamicDietObject.getString("id"));
                            nutritional_detail.setHindi(dynamicDietObject.getString("Hindi"));
                            nutritional_detail.setMarathi(dynamicDietObject.getString("Marathi"));
                            nutritional_detail.setGujrati(dynamicDietObject.getString("Gujrati"));
                            nutritional_detail.setBengali(dynamicDietObject.getString("Bengali"));
                            nutritional_detail.setKannada(dynamicDietObject.getString("Kannada"));
                            nutritional_detail.setOriya(dynamicDietObject.getString("Oriya"));
                            nutritional_detail.setTamil(dynamicDietObject.getString("Tamil"));
                            nutritional_detail.setTelgu(dynamicDietObject.getString("Telgu"));
                            nutritional_detail.setMalyalm(dynamicDietObject.getString("Malyalm"));
                            nutritional_detail.setScientific(dynamicDietObject.getString("Scientific"));
                            nutritional_detail.setRevise(dynamicDietObject.getString("Revise"));
                            nutritional_detail.setFimg(dynamicDietObject.getString("FoodImage"));
                            searchlist.add(nutritional_detail);
                        }
                    } else if (jObj.get("message").equals("This family member diet kundali already in process")) {
                        Toast.makeText(Review_DietKundli.this, "InProcess", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Review_DietKundli.this, "Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Notifies the searchAdapter field, which by now may be the adapter built for a
                // later keystroke.
                searchAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                searchRecycler.setVisibility(View.GONE);
                progressDialog.dismiss();
                progressDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // Print Error!
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(Review_DietKundli.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
        }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("FoodItem", finalFooditem);
                params.put("CategoryID", "");
                return params;
            }
        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_string_req);

    }

    /**
     * Installs the adapter again and adds swipe handling: onLeftClicked opens the edit dialog for
     * that row, and onRightClicked asks the server to delete the row. After a successful delete
     * the activity restarts so the list reloads.
     */
    private void setupRecyclerView() {
        ingredientRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ingredientRecycler.setAdapter(mAdapter);

        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onLeftClicked(int position) {
                // Display Edit Dialog
                Log.d("position", String.valueOf(position));
                // The position comes from the swipe helper and indexes list directly, so list must
                // match what the adapter is showing.
                Log.d("id", String.valueOf(list.get(position).getId()));
                String id = list.get(position).getId();
                String name = list.get(position).getName();
                String quantity = list.get(position).getQuantity();
                callEditDialog(id, name, quantity);
            }

            @Override
            public void onRightClicked(int position) {
                Log.d("position123", String.valueOf(position));
                String id = list.get(position).getId();
                //call delete monthly staples_ingredient webservice
                @SuppressLint("StaticFieldLeak")
                DeleteMonthlyIngredient task = new DeleteMonthlyIngredient(Review_DietKundli.this, new StringCallback() {
                    @Override
                    public void getStringCallback(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            //Delete Ingredient from Monthly Staples Code
                            if (jsonObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                // The row is removed locally, then finish and startActivity with
                                // the same intent reload the whole screen; the notify and toast
                                // after finish still run on this instance before it goes away.
                                list.remove(position);
                                finish();
                                startActivity(getIntent());
                                mAdapter.notifyDataSetChanged();
                                TastyToast.makeText(Review_DietKundli.this, " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                            } else if (jsonObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                TastyToast.makeText(Review_DietKundli.this, " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, id);
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting its turn on the serial default executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//call asynktask
            }
        });

        final ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(ingredientRecycler);

        // RecyclerView calls onDraw on every frame it draws, and forwarding it lets the swipe
        // controller paint its content under the rows while a swipe is in progress.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        };
        ingredientRecycler.addItemDecoration(itemDecoration);
    }

    /**
     * These static helpers only forward to the matching private instance method of the given
     * activity, so code holding an activity reference can open its dialogs or start its requests.
     */
    public static void showAdDialog(Review_DietKundli activity) {
        activity.showAdDialog();
    }

    public static void notifyKundaliReady(Review_DietKundli activity, String kundaliName, String additionalInfo) {
        activity.sendNotification(kundaliName, additionalInfo);
    }

    public static void startGenerateKundali(Review_DietKundli activity) {
        activity.generatekundali();
    }

    public static void showConfirmDialog(Review_DietKundli activity) {
        activity.calldialog();
    }

    public static void searchProducts(Review_DietKundli activity, String query) {
        activity.search(query);
    }

    public static void showIngredientDialog(Review_DietKundli activity, String ingredientName, String details) {
        activity.calldialog1(ingredientName, details);
    }


    public static void openSearchDialog(Review_DietKundli activity) {
        activity.Searchdialog();
    }

    /**
     * data is cleared as the screen closes, so a later getdata on the same instance would not
     * append to old rows.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        data.clear();
        finish();
    }

    /**
     * The launching intent must carry extras with a "FAMILYID" string. The three requests are
     * queued before mAdapter is built, which works because Volley delivers replies on the main
     * thread after onCreate has returned.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        getIntent();
        String familyid = getIntent().getExtras().getString("FAMILYID");

        Log.d("test1111", familyid);
        getfamilymembers(familyid);

        String vegetable = SharePrefs.getSharePrefStringValue("vegetablesinde");

        // drabeTroId and listDrabeTroId come from the same preference. getdata fills data
        // and getIngredients fills list, both from the same service.
        drabeTroId = SharePrefs.getSharePrefStringValue("drabetro_id");
        // Called before any view lookup; its reply is handled only after onCreate ends, when
        // mAdapter is already set.
        getdata(drabeTroId, "");

        // Gets the shared rewarded video instance and registers this activity for its events
        // before the first load.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();
        etSearch = findViewById(R.id.etSearch);
        ingredientRecycler = findViewById(R.id.rcvlist);
        titleText = findViewById(R.id.tvTitle);
        submitText = findViewById(R.id.tvSubmit);
        messageText = findViewById(R.id.Message);
        menuIcon = findViewById(R.id.ivMenu);
        closeSearchIcon = findViewById(R.id.ivMenu1);
        searchIcon = findViewById(R.id.search_item);
        addIcon = findViewById(R.id.add);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchDialog(Review_DietKundli.this);
            }
        });

        // Closing search restores the toolbar icons and hides the inline search field.
        closeSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSearchIcon.setVisibility(View.GONE);
                menuIcon.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.VISIBLE);
                addIcon.setVisibility(View.VISIBLE);
                etSearch.setVisibility(View.GONE);
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        titleText.setText("Review");
        listDrabeTroId = SharePrefs.getSharePrefStringValue("drabetro_id");
        // Fills list, the data shown by mAdapter; getdata queried the same service earlier with
        // the same id.
        getIngredients(listDrabeTroId);
        // The span offsets count characters in this exact string: 13 to 18 colors "Right" blue and
        // 30 to 34 colors "Left" red, so any change to the text before "Left" moves the red span
        // off the word.
        Spannable spannable = new SpannableString("Note : Swipe Right to Edit  & Left to Delete");
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 30, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.setText(spannable);
        messageText.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fastblink));

        // Row taps reach this callback with the adapter position, which is read against list.
        mAdapter = new Review_Adapter(Review_DietKundli.this, list, new Review_Adapter.onclick1() {
            @Override
            public void action(int position, String s) {
                Log.d("position", String.valueOf(position));
                String id = list.get(position).getId();
                Log.d("position", String.valueOf(list));
                String id2 = list.get(position).getId();
                String name = list.get(position).getName();
                String quantity = list.get(position).getQuantity();

            }
        });

        ingredientRecycler.setLayoutManager(layoutManager);
        ingredientRecycler.setAdapter(mAdapter);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Submit only opens the confirmation; nothing is sent until the user goes through the ad
        // dialog.
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(Review_DietKundli.this);
            }
        });
        // Runs after mAdapter exists, so the swipe setup installs a non-null adapter.
        setupRecyclerView();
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
     * Requests a new ad before the framework restarts the screen, so a video is more likely ready
     * by the time the user submits.
     */
    @Override
    public void onRestart() {
        // Reload the rewarded video ad here when onRestart is called.
        loadRewardedVideoAd();
        super.onRestart();
    }

    /**
     * Resumes the ad object and requests another ad; this also runs right after onCreate, so the
     * first load is requested twice.
     */
    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        loadRewardedVideoAd();
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    /**
     * Cancelling the timer first stops onFinish from dismissing a dialog or starting generation
     * after the screen is gone. The static dialog is dismissed and set to null so no later
     * instance keeps this one's window.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onRewarded(RewardItem reward) {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // When the video ad is closed, load another ad here.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * The only place the played video leads to generation: it fires when the video reaches the
     * end.
     */
    @Override
    public void onRewardedVideoCompleted() {
        generatekundali();
    }

    /**
     * POSTs the id with an empty CategoryID to the monthly ingredients service and appends each
     * returned row to list, which mAdapter displays. The list is not cleared first, so a second
     * call on the same instance would duplicate rows; changes elsewhere reload through an activity
     * restart instead. Unknown messages show "Failed", a known in-process message shows a warning.
     */
    public void getIngredients(String drabeTroId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_string_req = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url", url);
        final String finalListDrabeTroId = drabeTroId;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Kundali", response);
                progressDialog.dismiss();
                progressDialog.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.get("message").equals("success")) {
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dynamicDietObject = null;
                            dynamicDietObject = jsonArray.getJSONObject(i);
                            Review_Model review_model = new Review_Model();
                            review_model.setName(dynamicDietObject.getString("Ingredient"));
                            review_model.setQuantity(dynamicDietObject.getString("Weight"));
                            review_model.setM1(dynamicDietObject.getString("Member1"));
                            review_model.setM2(dynamicDietObject.getString("Member2"));
                            review_model.setM3(dynamicDietObject.getString("Member3"));
                            review_model.setM4(dynamicDietObject.getString("Member4"));
                            review_model.setM5(dynamicDietObject.getString("Member5"));
                            review_model.setM6(dynamicDietObject.getString("Member6"));
                            review_model.setId(dynamicDietObject.getString("id"));
                            list.add(review_model);
                        }
                    } else if (jObj.get("message").equals("This family member diet kundali already in process")) {
                        TastyToast.makeText(Review_DietKundli.this, "InProcess", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    } else {
                        TastyToast.makeText(Review_DietKundli.this, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // Print Error!
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(Review_DietKundli.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
        }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("DietKID", finalListDrabeTroId);
                params.put("CategoryID", "");
                Log.d("aaaaaaaa11", params.toString());
                return params;
            }
        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Asks the server to generate the diet kundali for the id saved in preferences, not the
     * drabeTroId field. On success it posts the notification and opens ShowKundali. The
     * "Something is wrong" reply shows an error and still opens ShowKundali.
     */
    private void generatekundali() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_string_req = getResources().getString(R.string.KEY_GENERATEDIETKUNDALI);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GENERATEDIETKUNDALI);
        Log.d("url", url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Generation replies are logged with their own tag before any parsing.
                Log.d("Generatediet", response);
                progressDialog.dismiss();
                progressDialog.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.get("message").equals("success")) {
                        // kundaliName is passed as both title and message; the notification's
                        // visible text comes from sendNotification itself.
                        sendNotification(kundaliName, kundaliName);
                        startActivity(new Intent(Review_DietKundli.this, ShowKundali.class).putExtra("KEY", "NORMAL").putExtra("DIETID", "0"));
                    } else if (jObj.get("message").equals("Something is wrong Please try Again")) {
                        TastyToast.makeText(Review_DietKundli.this, "Something is wrong Please try Again", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        startActivity(new Intent(Review_DietKundli.this, ShowKundali.class).putExtra("KEY", "NORMAL").putExtra("DIETID", "0"));
                    } else {
                        TastyToast.makeText(Review_DietKundli.this, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other requests, a failed generation request shows no toast; the user
                // only sees the progress dialog go away.
                progressDialog.dismiss();
                progressDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // Print Error!
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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
        }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The diet id is read from preferences when the request body is built.
                params.put("DietKID", SharePrefs.getSharePrefStringValue("drabetro_id"));
                params.put("MemberID", "");
                Log.d("llllllll", params.toString());
                return params;
            }
        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Clears data and queues a fresh getdata; the immediate notify redraws before the reply, and
     * getdata's reply notifies again.
     */
    public void save(String foodname, String kgs, int childscount) {
        data.clear();
        getdata(drabeTroId, "");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Trims, then matches an optional sign, optional whole digits, an optional point and at least
     * one digit. Examples: "12", " 3.25 ", "+7" and ".5" pass; "", "1." and "1e3" fail.
     */
    public boolean isNumeric(String str) {
        str = str.trim();
        return (str != null && str.matches("[-+]?\\d*\\.?\\d+"));
    }
    /**
     * POSTs the ingredient id, the stored diet id, the name and the new weight, with every member
     * id and sharing field sent empty. The weight goes as typed, with no unit conversion. On
     * success the screen restarts to reload; other messages show a toast and the edit dialog stays
     * open.
     */
    public void updatelist(String strings, String ingredient, String quantity) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_string_req = getResources().getString(R.string.KEY_UPDATEMONTHLYINDE);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_UPDATEMONTHLYINDE);
        Log.d("url", url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("updateinde", response);
                progressDialog.dismiss();
                progressDialog.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.get("message").equals("success")) {
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        // These steps run once for every returned row; if the data array is empty,
                        // nothing restarts and the edit dialog stays open even though the message
                        // was "success".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dynamicDietObject = null;
                            dynamicDietObject = jsonArray.getJSONObject(i);
                            String quantity1 = dynamicDietObject.getString("Weight");
                            Review_Model temp = new Review_Model();
                            temp.setQuantity(quantity1);
                            list.add(temp);
                            finish();
                            // Restarting with the same intent reloads members and ingredients from
                            // the server instead of patching list.
                            startActivity(getIntent());
                            editDialog.dismiss();

                        }
                    } else if (jObj.get("message").equals("This family member diet kundali already in process")) {
                        TastyToast.makeText(Review_DietKundli.this, "InProcess", TastyToast.LENGTH_LONG, TastyToast.INFO);
                    } else {
                        TastyToast.makeText(Review_DietKundli.this, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // Print Error!
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(Review_DietKundli.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
        }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Ing_ID", strings);
                params.put("Dietk_ID", SharePrefs.getSharePrefStringValue("drabetro_id"));
                params.put("Ingredient", ingredient);
                params.put("Weight", quantity);
                params.put("Member1ID", "");
                params.put("Member1SharingPercentage", "");
                params.put("Member2ID", "");
                params.put("Member2SharingPercentage", "");
                params.put("Member3ID", "");
                params.put("Member3SharingPercentage", "");
                params.put("Member4ID", "");
                params.put("Member4SharingPercentage", "");
                params.put("Member5ID", "");
                params.put("Member5SharingPercentage", "");
                params.put("Member6ID", "");
                params.put("Member6SharingPercentage", "");
                Log.d("teststst11", params.toString());
                return params;
            }
        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
    /**
     * Shows the row's name and an editable quantity in a cancelable dialog. Save sends the row's
     * original id and name with the new quantity to updatelist, which dismisses the dialog only
     * when the server accepts.
     */
    public void callEditDialog(String id,String name, String quantity){
        LayoutInflater li = getLayoutInflater();
        View v = li.inflate(R.layout.edit_dialog, null);
        TextView tvName = v.findViewById(R.id.autoCompleteTextView);
        TextView tvSave = v.findViewById(R.id.tvSave);
        TextView tvCancel = v.findViewById(R.id.tvCancel);
        EditText etQuantity = v.findViewById(R.id.et_ingderigemt);
        etQuantity.setText(quantity);
        tvName.setText(name);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(v);
        dialog.setCancelable(true);
        // Stored in the field so updatelist's reply can dismiss it; opening another edit dialog
        // replaces the reference.
        editDialog = dialog.create();
        editDialog.show();

        // A transparent window background lets the layout's own shape show, as in the add dialog.
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is sent as typed; it is not checked with isNumeric and not
                // converted from kilograms.
                String et_quantity = etQuantity.getText().toString();
                updatelist(id, name, et_quantity);
            }
        });
    }

    /**
     * POSTs the diet id and the JSON array text built in calldialog1 to the
     * add-monthly-ingredients service. On success the activity restarts with its own intent, so
     * members, ingredients and counts are all fetched again. An "already in process" reply shows a
     * toast; any other message does nothing visible.
     */
    public void addIngredientsjson(String drabeTroId, String memberIngredient) {
        final ProgressDialog progressDialog = new ProgressDialog(Review_DietKundli.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_string_req = getResources().getString(R.string.KEY_ADD_MONTHLY_INDEGRIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_ADD_MONTHLY_INDEGRIENTS);
        Log.d("url", url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("members", response);
                progressDialog.dismiss();
                progressDialog.cancel();
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.get("message").equals("success")) {
                        // The intent is read before finish so the new instance starts with the
                        // same FAMILYID extra.
                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);
                    } else if (jObj.get("message").equals("This Ingredient for kundali already in process")) {
                        Toast.makeText(Review_DietKundli.this, "This Ingredient for kundali already in process", Toast.LENGTH_SHORT).show();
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
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // Print Error!
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(Review_DietKundli.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
        }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Dietk_ID", drabeTroId);
                // memberIngredient is a JSON array string, sent as one form field rather than as a
                // JSON body.
                params.put("MonthlyIng", memberIngredient);

                return params;
            }
        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_string_req);
    }
}
