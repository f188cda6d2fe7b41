/*
 * Runs the screen where a family's diet kundali is built from monthly staples. The kundali id and
 * family id arrive in the launching Intent, and each Volley request here is a form-encoded POST
 * whose reply is a JSON object read through its "message" field. onCreate loads the family
 * members, whose ids and sharing percentages fill the per-member share rows, and loads the
 * ingredient rows into list, which mAdapter shows. A search dialog leads to an add dialog that
 * posts one ingredient and then restarts the screen, and swipes on a row either open an edit
 * dialog or delete the row. Edit asks for a fresh kundali id and regenerates into it, switching
 * drabeTroId, while Submit posts a generate request and opens ShowKundali on success.
 */
package com.drabetro.dietkundli.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import com.drabetro.dietkundli.Adapter.Review_Adapter1;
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
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all screen state in public fields that the request callbacks read and write. One instance
 * handles one family and one kundali id at a time, and a successful add replaces the instance with
 * a new one.
 */
public class ShowIndegrient extends AppCompatActivity {

    public EditText etSearch;
    /**
     * Share percentages typed for members one to six in the add dialog, kept as the raw text of
     * each field. The save handler in calldialog1 writes them and copies them into the Member1 to
     * Member6 keys of the posted JSON. A slot with no member row keeps its earlier value, which is
     * "0" at start.
     */
    public String ratio1 = "0", ratio2 = "0", ratio3 = "0", ratio4 = "0", ratio5 = "0", ratio6 = "0";
    /**
     * Server ids of the first six family members, filled in reply order by getfamilymembers and
     * sent beside the matching share. A family of three leaves memberId4 to memberId6 at "0".
     */
    public String memberId1 = "0", memberId2 = "0", memberId3 = "0", memberId4 = "0", memberId5 = "0", memberId6 = "0";
    public RecyclerView listRecycler,searchRecycler;
    public ImageView addIcon, menuIcon,menuIconAlt,searchIcon;
    /**
     * ingredientCount is the row count of the latest successful reply from getdata, newdata or
     * getIngredients, and calldialog shows it. familyCount is the number of member rows returned
     * plus one. memberCount is membersList1.size(), read when the add dialog opens, and both the
     * row builder and the save handler loop over it.
     */
    public int ingredientCount, familyCount,memberCount;
    public TextView  titleView, submitView, messageView, editView;
    /**
     * drabeTroId is the kundali this screen reads and writes. It starts from the DIETID extra, and
     * getdata1 replaces it with newDrabeTroId after a successful regenerate. newDrabeTroId is set
     * only by getKundaliId's reply. familyId comes from the FAMILYID extra and goes to the member
     * request and the id request.
     */
    public String drabeTroId, newDrabeTroId, familyId;
    public Indegrient_Adapter madapter;
    public Review_Adapter1 mAdapter;
    /**
     * Results of the latest food search. search clears and refills it, and each Search_Adapter
     * made in Searchdialog reads from this same list.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList<>();
    public Search_Adapter searchAdapter;
    /**
     * Rows from the ingredient list endpoint, parsed as Indegrient_Model. getdata replaces its
     * contents, newdata appends to it and save clears it. The rows shown on screen live in list
     * instead.
     */
    public List<Indegrient_Model> data = new ArrayList<>();
    /**
     * Unit of the weight typed in the add dialog, "gm" or "kg". calldialog1 resets it to "gm" on
     * every open, and only "kg" triggers the times-1000 conversion on save.
     */
    public String weightUnit = "kg";
    /**
     * Built in setupRecyclerView before the item decoration that calls its onDraw is added, so
     * every redraw of listRecycler finds it set.
     */
    public SwipeController swipeController = null;
    /**
     * The edit dialog that is open now, kept in a field so updatelist's reply can dismiss it. Each
     * call to callEditDialog replaces it.
     */
    public AlertDialog editDialog;
    /**
     * Ingredient rows shown by mAdapter. getIngredients replaces them on a success reply,
     * updatelist refills them with weight-only rows, and both swipe handlers index into them by
     * adapter position.
     */
    public ArrayList<Review_Model> list = new ArrayList<>();
    /**
     * Family members in reply order. getfamilymembers appends to it and nothing here clears it,
     * and calldialog1 builds one share row per entry.
     */
    public List<Members_Model> membersList1 = new ArrayList<>();

    /**
     * Lets the default back handling run and then calls finish, so the back key and menuIcon both
     * end this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Wires the views, reads the extras and starts three requests together: the member list, and
     * the ingredient rows through both getdata and getIngredients. Their replies can come back in
     * any order, and each one closes its own progress dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_indegrient);
        Intent intent = getIntent();


        editView = findViewById(R.id.tvEdit);

        // The listener uses submitView and searchIcon, which are looked up further down. This
        // works because a click cannot arrive until onCreate has returned and those fields are
        // set.
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks the server for a kundali id for this family, and a reply that returns an id
                // leads to a regenerate into newDrabeTroId. The views switch to edit mode at
                // once, before the reply.
                getKundaliId(familyId);
                editView.setVisibility(View.GONE);
                submitView.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.VISIBLE);
            }
        });

        //get diet kundali id from previous screen
        drabeTroId = getIntent().getStringExtra("DIETID");
        // KEY picks the start mode. "new", in any letter case, opens straight in edit mode, and
        // any other value waits for the Edit button.
        String key = getIntent().getStringExtra("KEY");
        Log.d("Dev123", key);

        //get family id from previous screen
        familyId = getIntent().getStringExtra("FAMILYID");
        // The add dialog needs these members. Until this reply arrives membersList1 is empty, so
        // an add dialog opened earlier has no share rows, its total stays 0 and the 100 check
        // fails.
        getfamilymembers(familyId);

        String vegetablesinde = SharePrefs.getSharePrefStringValue("vegetablesinde");

        Log.d("test23232", drabeTroId);
        etSearch = findViewById(R.id.etSearch);
        listRecycler = findViewById(R.id.rcvlist);
        searchIcon = findViewById(R.id.search_item);
        titleView = findViewById(R.id.tvTitle);
        submitView = findViewById(R.id.tvSubmit);
        messageView = findViewById(R.id.Message);
        menuIcon = findViewById(R.id.ivMenu);
        menuIconAlt = findViewById(R.id.ivMenu1);
        // In "new" mode the submit and search controls show at once and Edit hides. This is the
        // same state the Edit button reaches after it asks for a fresh id. Both branches load the
        // rows through getdata and getIngredients, only in a different order.
        if (key.equalsIgnoreCase("new")) {
            getdata(drabeTroId, "");
            getIngredients(drabeTroId);
            editView.setVisibility(View.GONE);
            submitView.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
        } else {

            getIngredients(drabeTroId);
                    getdata(drabeTroId, "");

        }

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Searchdialog();
            }
        });

        addIcon = findViewById(R.id.add);


        final SpannableString sb = new SpannableString("Note : Swipe Right to Edit  &amp; Left to Delete");
        final ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLUE);
        final ForegroundColorSpan fcsRed1 = new ForegroundColorSpan(Color.RED);
        // The offsets count characters of the literal text, where "&amp;" is five characters, not
        // one. "Note : Swipe " ends at index 12, so 13 to 18 colours "Right" blue and 34 to 38
        // colours "Left" red. Any edit to the text shifts both ranges.
        sb.setSpan(fcsRed, 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(fcsRed1, 34, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(sb);
        messageView.setAnimation(AnimationUtils.loadAnimation(ShowIndegrient.this, R.anim.fastblink));

        // Returns the toolbar to its default state. The alternate icon and the inline search field
        // hide, and the back, search and add icons show.
        menuIconAlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menuIconAlt.setVisibility(View.GONE);
                menuIcon.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.VISIBLE);
                addIcon.setVisibility(View.VISIBLE);
                etSearch.setVisibility(View.GONE);
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        SharePrefs.getSharePrefStringValue("drabetro_id");
        // A row tap only logs the tapped position and that row's id from list.
        mAdapter = new Review_Adapter1(this, list, new Review_Adapter1.onclick1() {
            @Override
            public void action(int positon, String item) {

                Log.d("position", String.valueOf(positon));
                Log.d("id", String.valueOf(list.get(positon).getId()));
                list.get(positon).getId();
                list.get(positon).getName();
                list.get(positon).getQuantity();

            }
        });

        // setting the layout of the adapter:
        listRecycler.setLayoutManager(layoutManager);
        // setupRecyclerView sets this adapter again at the end of onCreate, with a vertical layout
        // manager built on the activity.
        listRecycler.setAdapter(mAdapter);

        // menuIcon works as a back button and goes through the same onBackPressed path as the back
        // key.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Submit asks to generate the kundali from its staples. Each ingredient was already sent to
        // the server when it was added.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calldialog();
            }
        });
        // Comes last because it needs listRecycler and mAdapter, which are both set above.
        setupRecyclerView();
    }

    /**
     * Opens a dialog with its own search field and result list. Each keystroke posts a search and
     * installs a fresh Search_Adapter over the shared searchlist. Picking a result closes this
     * dialog and opens the add dialog for that food with an empty weight.
     */
    private void Searchdialog() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dialog_layout = inflater.inflate(R.layout.dialog_rcv, null);

        // This local shadows the activity's etSearch field, so only the dialog's field drives the
        // search.
        final EditText etSearch;
        etSearch = dialog_layout.findViewById(R.id.etSearch);
        // Stored in the activity field because search's reply shows or hides it.
        searchRecycler = dialog_layout.findViewById(R.id.rcvSearch);

        // One layout manager is made per dialog and set again on every keystroke. RecyclerView
        // returns early when it is handed the manager it already has.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog_layout);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing "ric" sends three requests, for "r", "ri" and "ric", and whichever reply
                // arrives last decides what searchlist holds. The adapter built next replaces
                // searchAdapter, which is the one search's reply notifies.
                search(s.toString());
                searchAdapter = new Search_Adapter(ShowIndegrient.this, searchlist, new Search_Adapter.onclick1() {
                    @Override
                    public void action(int position, String item) {

                        // The weight argument is empty, so the add dialog opens with a blank
                        // weight field.
                        calldialog1(searchlist.get(position).getFoodName(), "");
                        dialog.dismiss();
                    }
                });


                // setting the layout of the adapter:
                searchRecycler.setLayoutManager(layoutManager);
                searchRecycler.setAdapter(searchAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Confirms using the count from the last ingredient reply, for example "You have Added 5
     * Monthly Staples?" after a reply with five rows. Only the buttons can close this dialog: OK
     * posts the generate request and Cancel does nothing else.
     */
    private void calldialog() {
        Log.d("AAAAAAAA", String.valueOf(familyCount));
        new AlertDialog.Builder(ShowIndegrient.this)
                .setMessage("You have Added " + String.valueOf(ingredientCount) + " Monthly Staples?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        generatekundali();

                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        })
                .setTitle("Confirm")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .show();
    }

    /**
     * Builds the add dialog for one ingredient. The name is fixed from ingderment, the weight
     * field starts from weight, and one share row is added per family member. Save checks that the
     * shares are whole numbers adding to exactly 100 and that the weight is numeric, then posts
     * the ingredient and clears data.
     */
    private void calldialog1(final String ingderment, final String weight) {
        // Every open starts in grams, whatever unit the last dialog used.
        weightUnit = "gm";

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dialog_layout = inflater.inflate(R.layout.indegrient_row3, null);
        final TextView autoCompleteTextView = dialog_layout.findViewById(R.id.autoCompleteTextView);
        final TextView tvGram = dialog_layout.findViewById(R.id.tvGram);
        final TextView tvKg = dialog_layout.findViewById(R.id.tvKg);
        final LinearLayout llContainer = dialog_layout.findViewById(R.id.llContainer);
        TextView tvSave = dialog_layout.findViewById(R.id.tvSave);
        final EditText et_ingderigemt = dialog_layout.findViewById(R.id.et_ingderigemt);
        TextView tvCancel = dialog_layout.findViewById(R.id.tvCancel);

        autoCompleteTextView.setText(ingderment);
        et_ingderigemt.setText(weight);

        // Read once here, and the save handler reuses this count, so the fields it looks up match
        // the rows built below.
        memberCount = membersList1.size();
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each row is added to llContainer first, then given the member's name and an editable
        // share.
        for (int i = 0; i <memberCount; i++) {

            View view = inflater.inflate(R.layout.addmemberratio_row, null);
            llContainer.addView(view);

            TextView tvName = view.findViewById(R.id.tvName);
            final EditText etPer = view.findViewById(R.id.etPer);

            // This default, 100 for a single member and 0 otherwise, is replaced a few lines down
            // by the member's SharingPercentage text.
            if(memberCount==1)
            {
                etPer.setText("100");
            }else
            {
                etPer.setText("0");
            }


            tvName.setText(membersList1.get(i).getName());
            // ids 1..n let the save handler find each ratio field again
            etPer.setId(i + 1);
            // The server's stored share becomes the starting value, so a family whose stored
            // shares already add up to 100 can save without edits.
            etPer.setText("" + membersList1.get(i).getSharing_pattern());
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(ShowIndegrient.this);
        builder.setView(dialog_layout);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();


        // Clears the dialog window's default background, so only what the inflated layout draws
        // shows around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Gram and Kg each set weightUnit and swap the two button backgrounds and text colours, so
        // the chosen unit is highlighted.
        tvGram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weightUnit = "gm";
                tvGram.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKg.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvGram.setTextColor(getResources().getColor(R.color.white));
                tvKg.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
        });

        tvKg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weightUnit = "kg";
                tvGram.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvKg.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKg.setTextColor(getResources().getColor(R.color.white));
                tvGram.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });


        // Reads the share fields in row order, then the weight. A bad share field stops the whole
        // save before any request. A bad weight marks the weight field and leaves the dialog open.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sum of every share field, including any after the sixth, though only the first
                // six are sent.
                int totalRatio = 0;

                for (int i = 0; i < memberCount; i++) {

                    // The share fields received ids 1 to memberCount when the rows were built, so
                    // findViewById inside llContainer finds row i's field.
                    EditText et = llContainer.findViewById(i + 1);

                    // Row index i maps to slot i+1, so row 0 fills ratio1 and row 5 fills ratio6.
                    // Rows after the sixth count toward the total only.
                    if (i == 0) {
                        ratio1 = et.getText().toString();
                    } else if (i == 1) {
                        ratio2 = et.getText().toString();
                    } else if (i == 2) {
                        ratio3 = et.getText().toString();
                    } else if (i == 3) {
                        ratio4 = et.getText().toString();
                    } else if (i == 4) {
                        ratio5 = et.getText().toString();
                    } else if (i == 5) {
                        ratio6 = et.getText().toString();
                    }

                    // Every ratio field must hold a whole number. Empty text or a decimal such as
                    // "33.3" makes Integer.valueOf throw NumberFormatException, which marks the
                    // field and stops the save.
                    try {
                        totalRatio = totalRatio + Integer.valueOf(et.getText().toString());
                    } catch (NumberFormatException e) {
                        et.setError("Please put Values");
                        return;
                    }

                }

                // The sum must be exactly 100. Shares of 60 and 40 pass, while 60 and 30 give 90,
                // which shows only a toast and leaves the dialog open for correction.
                if (!(totalRatio == 100)) {
                    Toast.makeText(ShowIndegrient.this, "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();

                } else {

                    String indegr_name = autoCompleteTextView.getText().toString();
                    String kgss = et_ingderigemt.getText().toString();

                    // isNumeric judges the weight. "2.5" and ".5" pass, while "5." and "abc" fail
                    // and mark the field.
                    if (!kgss.equalsIgnoreCase("") && isNumeric(kgss)) {

                        // weights are sent in grams
                        if (weightUnit.equalsIgnoreCase("kg")) {
                            // 2.5 kg becomes 2500.0, so the posted weight reads "2500.0". A grams
                            // value such as "250" is posted as typed.
                            kgss = String.valueOf(Float.parseFloat(kgss) * 1000.0F);
                        }


                        // The payload is a JSON array holding one object with the ingredient name,
                        // the weight in grams and six id and share pairs. Ids for slots past the
                        // family size stay "0".
                        JSONArray array = new JSONArray();
                        try {
                            JSONObject object = new JSONObject();
                            object.put("Ingredient", indegr_name);
                            object.put("Weight", kgss);
                            object.put("Member1ID", memberId1);
                            object.put("Member1", ratio1);
                            object.put("Member2ID", memberId2);
                            object.put("Member2", ratio2);
                            object.put("Member3ID", memberId3);
                            object.put("Member3", ratio3);
                            object.put("Member4ID", memberId4);
                            object.put("Member4", ratio4);
                            object.put("Member5ID", memberId5);
                            object.put("Member5", ratio5);
                            object.put("Member6ID", memberId6);
                            object.put("Member6", ratio6);

                            array.put(object);
                            Log.d("Test22222", array.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The array is serialised before this call, so save clearing data
                        // afterwards does not change what is sent. A success reply restarts the
                        // screen, which reloads the rows.
                        addIngredientsjson(drabeTroId, array.toString());

                        // The dialog closes as soon as the request is queued, before any reply
                        // comes back.
                        dialog.dismiss();
                        save(indegr_name, kgss, memberCount);
                    }else
                    {
                        et_ingderigemt.setError("Please put Values");
                    }
                }
            }
        });


    }

    /**
     * Posts the current drabeTroId with an empty MemberID to the generate endpoint. A "success"
     * reply opens ShowKundali in HISTORY mode for this kundali and family. The reply "Something is
     * wrong Please try Again" shows that text and opens ShowKundali in NORMAL mode with DIETID "0"
     * and no family id, and any other message shows Failed. This screen stays open underneath.
     */
    private void generatekundali() {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        String tag_json_obj = getResources().getString(R.string.KEY_GENERATEDIETKUNDALI);
        // The URL is BASE_URL from string resources followed by the endpoint path, and the tag is
        // also read from resources.
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GENERATEDIETKUNDALI);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Generatediet", response);
                        loading.dismiss();
                        loading.cancel();
                        try {
                            JSONObject object = new JSONObject(response);
                            // get returns the raw value and equals compares it with a String, so
                            // the match is exact and case-sensitive. A reply without a message key
                            // throws JSONException, which is only printed, and the same holds for
                            // every reply parser in this class.
                            if (object.get("message").equals("success")) {


                                startActivity(new Intent(ShowIndegrient.this, ShowKundali.class).putExtra("KEY", "HISTORY").putExtra("DIETID", drabeTroId).putExtra("FAMILYID", familyId));



                            } else if (object.get("message").equals("Something is wrong Please try Again")) {
                                TastyToast.makeText(ShowIndegrient.this, "Something is wrong Please try Again", TastyToast.LENGTH_LONG, TastyToast.ERROR);


                                startActivity(new Intent(ShowIndegrient.this, ShowKundali.class).putExtra("KEY", "NORMAL").putExtra("DIETID", "0"));


                            } else {
                                TastyToast.makeText(ShowIndegrient.this, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            // Failures here only close the progress dialog and log, first the HTTP status when a
            // response came back and then the Volley error class. The user sees no message.
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                loading.cancel();

                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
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
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("DietKID", drabeTroId);
                params.put("MemberID", "");


                Log.d("llllllll", params.toString());
                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }

    /**
     * Trims the text, then requires an optional sign, optional digits and a point, and at least
     * one final digit. "-3", "12.75" and " 4 " match, while "4.", "" and "1e3" do not.
     */
    public boolean isNumeric(String strNum) {
        String trimmed = strNum.trim();
        return trimmed != null && trimmed.matches("[-+]?\\d*\\.?\\d+");
    }

    //display monthly ingredient
    private void getdata(final String id, final String indegrients) {
        // Loads the rows for id into data, replacing what it held, and updates ingredientCount.
        // The in-process message shows only a toast. Either way mAdapter is told to redraw
        // afterwards.
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        String tag_json_obj = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("indigrient Kundali", response);
                        loading.dismiss();
                        loading.cancel();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.get("message").equals("success")) {
                                // get the JSON Array
                                JSONArray jArray = object.getJSONArray("data");
                                Log.e("indigrient Kundali11", object.get("message").toString());
                                ingredientCount = jArray.length();
                                // data is cleared only when a success reply arrives, so a failed
                                // load keeps the earlier rows.
                                data.clear();
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    Indegrient_Model model = new Indegrient_Model();
                                    model.setInde_name(jsonObject.getString("Ingredient"));
                                    model.setKgs(jsonObject.getString("Weight"));
                                    model.setM1(jsonObject.getString("Member1"));
                                    model.setM2(jsonObject.getString("Member2"));
                                    model.setM3(jsonObject.getString("Member3"));
                                    model.setM4(jsonObject.getString("Member4"));
                                    model.setM5(jsonObject.getString("Member5"));
                                    model.setM6(jsonObject.getString("Member6"));
                                    model.setId(jsonObject.getString("id"));

                                    data.add(model);
                                }


                            } else if (object.get("message").equals("This family member diet kundali already in process")) {
                                Toast.makeText(ShowIndegrient.this, "InProcess", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so the adapter is refreshed whatever the reply
                        // held, even after a parse failure.
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            // A Network Error toast appears only when an HTTP response came back. Timeouts and
            // lost connections are only logged, and the loaders below handle errors the same way.
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                loading.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(ShowIndegrient.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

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
                Map<String, String> params = new HashMap<>();
                params.put("DietKID", id);
                params.put("CategoryID", "");
                Log.d("params22", params.toString());
                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Asks the server to regenerate the kundali from drabeTroId into newDrabeTroId, then
     * reloads the ingredient list for the new id. getKundaliId sets newDrabeTroId before it
     * triggers this.
     */
    private void getdata1() {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        String tag_json_obj = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        // Queued under the same tag string as the list loaders, but the URL is the
        // RegenerateDrabeTro endpoint.
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.RegenerateDrabeTro);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("RegenerateDrabeTro", response);
                        loading.dismiss();
                        loading.cancel();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Any other message, and any network error, leaves drabeTroId on the
                            // old kundali.
                            if (object.get("message").equals("success")) {
                                // The regenerated kundali's rows replace list, and it is the one
                                // this screen now edits and generates.
                                drabeTroId = newDrabeTroId;
                                // getIngredients refills list for the new id and newdata appends
                                // the new id's rows to data. Both start together, and each shows
                                // its own progress dialog.
                                getIngredients(newDrabeTroId);
                                newdata();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                loading.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(ShowIndegrient.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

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
                // Volley reads these params when it builds the request body. The values of
                // drabeTroId and newDrabeTroId at send time are the ones used.
                Map<String, String> params = new HashMap<>();
                params.put("oldDietkId", drabeTroId);
                // userid is the id value stored in shared preferences.
                params.put("userid",SharePrefs.getSharePrefStringValue("id"));
                params.put("NewDietKId", newDrabeTroId);
                Log.d("params22", params.toString());
                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /******************************************************
     * Method to get family members from Webservice
     ************************************************************/
    private void getfamilymembers(final String id) {
        // Posts the stored user id and this family id. A success reply appends each member to
        // membersList1 and copies the first six ids into memberId1 to memberId6 in reply order,
        // which is also the order of the add dialog's share rows.
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        String tag_json_obj = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GET_FAMILY_MEMBERS);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("members77", response);
                        loading.dismiss();
                        loading.cancel();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.get("message").equals("success")) {
                                // get the JSON Array
                                JSONArray jArray = object.getJSONArray("data");
                                Log.e("members11", "done");
                                // One more than the rows returned, so three members give 4.
                                familyCount = jArray.length();
                                familyCount++;
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    Members_Model model = new Members_Model();
                                    model.setName(jsonObject.getString("Name"));
                                    model.setRelation(jsonObject.getString("Relation"));
                                    model.setAge(jsonObject.getString("Age"));
                                    model.setGender(jsonObject.getString("Gender"));
                                    model.setId(jsonObject.getString("id"));
                                    model.setHeight(jsonObject.getString("Height"));
                                    model.setWeight(jsonObject.getString("Weight"));
                                    model.setIs_preg(jsonObject.getString("IsPreg"));
                                    model.setIs_lac_mother(jsonObject.getString("IsLacMother"));
                                    model.setSharing_pattern(jsonObject.getString("SharingPercentage"));


                                    membersList1.add(model);


                                    // Row i goes to slot i+1. A seventh member or later stays in
                                    // membersList1 but gets no id slot.
                                    if(i==0)
                                    {
                                        memberId1 = model.getId().toString();
                                    }else if(i==1)
                                    {
                                        memberId2 = model.getId().toString();
                                    }else if(i==2)
                                    {
                                        memberId3 = model.getId().toString();
                                    }else if(i==3)
                                    {
                                        memberId4 = model.getId().toString();
                                    }else if(i==4)
                                    {
                                        memberId5 = model.getId().toString();
                                    }else if(i==5)
                                    {
                                        memberId6 = model.getId().toString();
                                    }

                                }


                            } else if (object.get("message").equals("Failed to Login")) {
                                Toast.makeText(ShowIndegrient.this, "Invalid Login Details", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                loading.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(ShowIndegrient.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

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
                Map<String, String> params = new HashMap<>();
                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("FamilyID", id);
                Log.d("kkkkkkk", id);
                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Works like getdata but for newDrabeTroId, and appends to data without clearing it first.
     */
    private void newdata() {
        // Since data is not cleared, the earlier kundali's rows stay ahead of the new ones. Two
        // old rows and three new ones leave five in data, while ingredientCount reads 3.
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        String tag_json_obj = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("indigrient new", response);
                        loading.dismiss();
                        loading.cancel();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.get("message").equals("success")) {
                                // get the JSON Array
                                JSONArray jArray = object.getJSONArray("data");
                                Log.e("indigrient Kundali11", object.get("message").toString());
                                ingredientCount = jArray.length();
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    Indegrient_Model model = new Indegrient_Model();
                                    model.setInde_name(jsonObject.getString("Ingredient"));
                                    model.setKgs(jsonObject.getString("Weight"));
                                    model.setM1(jsonObject.getString("Member1"));
                                    model.setM2(jsonObject.getString("Member2"));
                                    model.setM3(jsonObject.getString("Member3"));
                                    model.setM4(jsonObject.getString("Member4"));
                                    model.setM5(jsonObject.getString("Member5"));
                                    model.setM6(jsonObject.getString("Member6"));
                                    model.setId(jsonObject.getString("id"));

                                    data.add(model);
                                }


                            } else if (object.get("message").equals("This family member diet kundali already in process")) {
                                Toast.makeText(ShowIndegrient.this, "InProcess", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                loading.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(ShowIndegrient.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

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
                Map<String, String> params = new HashMap<>();
                params.put("DietKID", newDrabeTroId);
                params.put("CategoryID", "");
                Log.d("params22", params.toString());
                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    //search food items by name
    private void search(final String productname) {
        // Each call shows a progress dialog the user cannot dismiss, one per keystroke from
        // Searchdialog, and each is closed by its own reply or error. The reply handler uses
        // searchRecycler and searchAdapter, so a search has to come after Searchdialog has opened.
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        String tag_json_obj = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);

        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                searchRecycler.setVisibility(View.VISIBLE);
                Log.e("Kundali", response);
                loading.dismiss();
                loading.cancel();
                // Cleared before parsing, so an in-process, failed or unreadable reply leaves the
                // result list empty.
                searchlist.clear();

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.get("message").equals("success")) {
                        // get the JSON Array
                        JSONArray jArray = object.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jsonObject = jArray.getJSONObject(i);

                            Add_Nutritional_Detail model = new Add_Nutritional_Detail();
                            model.setFoodName(jsonObject.getString("FoodName"));
                            model.setFoodID(jsonObject.getString("id"));
                            model.setHindi(jsonObject.getString("Hindi"));
                            model.setMarathi(jsonObject.getString("Marathi"));
                            model.setGujrati(jsonObject.getString("Gujrati"));
                            model.setBengali(jsonObject.getString("Bengali"));
                            model.setKannada(jsonObject.getString("Kannada"));
                            model.setOriya(jsonObject.getString("Oriya"));
                            model.setTamil(jsonObject.getString("Tamil"));
                            model.setTelgu(jsonObject.getString("Telgu"));
                            model.setMalyalm(jsonObject.getString("Malyalm"));
                            model.setScientific(jsonObject.getString("Scientific"));
                            model.setRevise(jsonObject.getString("Revise"));
                            model.setFimg(jsonObject.getString("FoodImage"));
                            searchlist.add(model);

                        }


                    } else if (object.get("message").equals("This family member diet kundali already in process")) {
                        Toast.makeText(ShowIndegrient.this, "InProcess", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ShowIndegrient.this, "Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // searchAdapter is the adapter made on the latest keystroke, and it reads this
                // same searchlist.
                searchAdapter.notifyDataSetChanged();


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the result list hides until a later success shows it again.
                searchRecycler.setVisibility(View.GONE);
                loading.dismiss();
                loading.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(ShowIndegrient.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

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
                Map<String, String> params = new HashMap<>();
                // FoodItem is the text typed so far, so clearing the field sends an empty string.
                params.put("FoodItem", productname);
                params.put("CategoryID", "");
                return params;
            }

        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Reattaches mAdapter with a vertical layout. It then connects swipeController through an
     * ItemTouchHelper and through an item decoration that passes each canvas draw to it. One
     * handler opens the edit dialog for a row and the other deletes the row on the server.
     */
    private void setupRecyclerView() {
        listRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        listRecycler.setAdapter(mAdapter);

        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onLeftClicked(int position) {
                Log.d("position", String.valueOf(position));
                // position indexes list, the rows mAdapter shows. id and ingredientId read the
                // same value.
                String id = list.get(position).getId();
                Log.d("id", String.valueOf(id));
                String ingredientId = list.get(position).getId();
                String ingredientt = list.get(position).getName();
                String weightt = list.get(position).getQuantity();
                Log.d("test3423423",id+weightt+ingredientt);
                callEditDialog(ingredientId,ingredientt,weightt);
            }

            @Override
            public void onRightClicked(final int position) {
                Log.d("position123", String.valueOf(position));
                // The delete runs as a task on the shared thread pool and answers through the
                // callback. The row leaves list only on the reply Deleted Successfully, compared
                // ignoring case.
                String ID = list.get(position).getId();
                //delete ingredient row from drabetro ingredient
                new DeleteMonthlyIngredient(ShowIndegrient.this, new StringCallback() {
                    @Override
                    public void getStringCallback(String reponse) {
                        try {
                            JSONObject jsonObject = new JSONObject(reponse);
                            if (jsonObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                // Removes the row at the position captured when the swipe
                                // happened, then redraws all rows.
                                list.remove(position);
                                mAdapter.notifyDataSetChanged();
                                TastyToast.makeText(ShowIndegrient.this, " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                            } else if (jsonObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                TastyToast.makeText(ShowIndegrient.this, " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, ID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }

        });

        // The helper turns swipe gestures on listRecycler into calls on swipeController, which is
        // built just above.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(listRecycler);



        // ItemDecoration.onDraw runs on each redraw of listRecycler, before the rows are drawn,
        // and passes the canvas to swipeController.
        listRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });

    }

    //Add more ingredients
    public void addIngredientsjson(final String drabetro_id, final String ingredient) {
        // Posts the serialised ingredient array under MonthlyIng for drabetro_id. On success the
        // screen replaces itself with a new instance in "new" mode for the same kundali and
        // family, which reloads members and rows from scratch. The already-in-process message
        // shows a toast and leaves this screen as it is.
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        String tag_json_obj = getResources().getString(R.string.KEY_ADD_MONTHLY_INDEGRIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_ADD_MONTHLY_INDEGRIENTS);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        loading.dismiss();
                        loading.cancel();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.get("message").equals("success")) {
                                // reopen this screen to show the updated list
                                Intent refresh = new Intent(ShowIndegrient.this, ShowIndegrient.class).putExtra("KEY", "new").putExtra("DIETID", drabetro_id).putExtra("FAMILYID", familyId);
                                // finish and then startActivity close this instance and open the
                                // fresh one. The extras carry drabetro_id, so after a regenerate
                                // the new instance starts from the regenerated kundali.
                                finish();
                                startActivity(refresh);
                            } else if (object.get("message").equals("This Ingredient for kundali already in process")) {
                                Toast.makeText(ShowIndegrient.this, "This Ingredient for kundali already in process", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                loading.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(ShowIndegrient.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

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
                Map<String, String> params = new HashMap<>();
                params.put("Dietk_ID", drabetro_id);
                params.put("MonthlyIng", ingredient);

                Log.d("ttttt3333", params.toString());

                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }

    /**
     * Shows an edit dialog with the ingredient name fixed and its weight editable. Save passes the
     * typed weight with the row's id and name to updatelist and then reloads list. The dialog
     * closes on updatelist's success reply or on Cancel.
     */
    public void callEditDialog(final String ingredientId, final String ingredientt, String weightt) {
        View view=getLayoutInflater().inflate(R.layout.edit_dialog,null);
        final TextView autoCompleteTextView=(TextView)view.findViewById(R.id.autoCompleteTextView);
        final TextView submit=(TextView)view.findViewById(R.id.tvSave);
        final TextView cancel=(TextView)view.findViewById(R.id.tvCancel);
        final EditText weight=(EditText)view.findViewById(R.id.et_ingderigemt);
        weight.setText(weightt);
        autoCompleteTextView.setText(ingredientt);
        final  AlertDialog.Builder builder = new AlertDialog.Builder(ShowIndegrient.this);
        builder.setView(view);
        builder.setCancelable(true);
        // Stored in the field so updatelist's reply can dismiss this dialog.
        editDialog = builder.create();
        editDialog.show();

        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editDialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the add dialog, this one has no unit choice, and the text goes as typed.
                String weightt = weight.getText().toString();
                updatelist(ingredientId,ingredientt,weightt);
                // This reload starts right away, without waiting for the update reply, and uses
                // drabeTroId, as does the reload inside updatelist.
                getIngredients(drabeTroId);
            }
        });
    }

    /**
     * Posts the row id, the current drabeTroId, the name and the new weight, with all six member
     * id and share keys sent as empty strings. A success reply replaces list with one weight-only
     * Review_Model per returned row, reloads the rows and closes the edit dialog.
     */
    public void updatelist(final String itemid, final String ingredientName, final String weight) {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        String tag_json_obj = getResources().getString(R.string.KEY_UPDATEMONTHLYINDE);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_UPDATEMONTHLYINDE);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("updateinde", response);
                        loading.dismiss();
                        loading.cancel();
                        try {
                            JSONObject object = new JSONObject(response);
                            // list is cleared only on a success reply.
                            if (object.get("message").equals("success")) {
                                list.clear();
                                // get the JSON Array
                                JSONArray jArray = object.getJSONArray("data");
                                // Each returned row also starts a full reload and dismisses
                                // editDialog. A reply with two rows starts two getIngredients
                                // calls, and one with no rows leaves the dialog open.
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    String weight = jsonObject.getString("Weight");
                                    Review_Model model = new Review_Model();
                                    model.setQuantity(weight);
                                    list.add(model);
                                    getIngredients(drabeTroId);
                                    editDialog.dismiss();

                                }

                            } else if (object.get("message").equals("This family member diet kundali already in process")) {
                                TastyToast.makeText(ShowIndegrient.this, "InProcess", TastyToast.LENGTH_LONG, TastyToast.INFO);
                            } else {
                                TastyToast.makeText(ShowIndegrient.this, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                loading.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(ShowIndegrient.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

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
                Map<String, String> params = new HashMap<>();
                params.put("Ing_ID", itemid);
                params.put("Dietk_ID", drabeTroId);
                params.put("Ingredient", ingredientName);
                params.put("Weight", weight);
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
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Clears data and redraws mAdapter right after an ingredient is queued. The screen itself is
     * replaced once the add reply succeeds.
     */
    public void save(final String itemid, final String weight, int familyCount) {
        data.clear();
        mAdapter.notifyDataSetChanged();

    }

    //get monthly ingredients of a diet kundali
    public void getIngredients(final String drabeTroId) {
        // Loads the rows for the given kundali id into list, which mAdapter shows, and updates
        // ingredientCount. The parameter shadows the field, so getParams sends the id passed in
        // and not whatever drabeTroId holds when the request goes out.
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();
        String tag_json_obj = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("Kundali11111", response);
                        loading.dismiss();
                        loading.cancel();

                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.get("message").equals("success")) {
                                // get the JSON Array
                                JSONArray jArray = object.getJSONArray("data");
                                ingredientCount = jArray.length();
                                // list is cleared only after a success reply, so Failed,
                                // in-process and network-error replies leave the previous rows on
                                // screen.
                                list.clear();
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    Review_Model model = new Review_Model();
                                    model.setName(jsonObject.getString("Ingredient"));
                                    model.setQuantity(jsonObject.getString("Weight"));
                                    // Six member share and name pairs are copied per row. A row
                                    // missing any of these keys throws, which ends parsing and
                                    // keeps the rows read so far.
                                    model.setM1(jsonObject.getString("Member1"));
                                    model.setMem1Name(jsonObject.getString("Member1Name"));
                                    model.setM2(jsonObject.getString("Member2"));
                                    model.setMem2Name(jsonObject.getString("Member2Name"));
                                    model.setM3(jsonObject.getString("Member3"));
                                    model.setMem3Name(jsonObject.getString("Member3Name"));
                                    model.setM4(jsonObject.getString("Member4"));
                                    model.setMem4Name(jsonObject.getString("Member4Name"));
                                    model.setM5(jsonObject.getString("Member5"));
                                    model.setMem5Name(jsonObject.getString("Member5Name"));
                                    model.setM6(jsonObject.getString("Member6"));
                                    model.setMem6Name(jsonObject.getString("Member6Name"));
                                    model.setId(jsonObject.getString("id"));

                                    list.add(model);
                                }

                            } else if (object.get("message").equals("This family member diet kundali already in process")) {
                               TastyToast.makeText(ShowIndegrient.this, "InProcess", TastyToast.LENGTH_LONG, TastyToast.WARNING);

                            } else {
                                TastyToast.makeText(ShowIndegrient.this, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                loading.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(ShowIndegrient.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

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
                Map<String, String> params = new HashMap<>();
                params.put("DietKID", drabeTroId);
                params.put("CategoryID", "");


                Log.d("mkkmkm666", params.toString());
                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }

    /**
     * Posts the family id to get a kundali id. A success reply, or the already-in-process reply,
     * saves each returned id to preferences as drabetro_id and starts a regenerate for it. The
     * weekly and monthly limit replies show their message and close the screen, and any other
     * message shows Failed.
     */
    public void getKundaliId(final String familyId) {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();


        String tag_json_obj = getResources().getString(R.string.KEY_GET_DRABETRO_ID);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GET_DRABETRO_ID);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("KugetKundaliId", response);
                        loading.dismiss();
                        loading.cancel();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.get("message").equals("success")) {
                                // get the json array
                                JSONArray jArray = object.getJSONArray("data");
                                // Each returned entry overwrites newDrabeTroId and starts one
                                // regenerate request, so the last entry's id is the one left in
                                // the field.
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    newDrabeTroId = jsonObject.getString("id");
                                    String status = jsonObject.getString("Status");
                                    SharePrefs.savesharePrefStringValue("drabetro_id", newDrabeTroId);
                                    triggerRegenerateKundali(ShowIndegrient.this);

                                }
                            } else if (object.get("message").equals("Can Not Add More Than 3 Diet Kundali In Week")) {
                                TastyToast.makeText(ShowIndegrient.this, object.get("message").toString(), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                                // finish closes this screen, so the edit mode the Edit button just
                                // switched on is never used.
                                finish();
                            } else if (object.get("message").equals("Can Not Add More Than 6 Diet Kundali In Month")) {
                                TastyToast.makeText(ShowIndegrient.this, object.get("message").toString(), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                                finish();
                            } else if (object.get("message").equals("This family member diet kundali already in process")) {

                                // For a kundali already in process, the reply still lists its id.
                                // That id is also saved to preferences as drabetro_id before
                                // regenerating.
                                JSONArray jArray = object.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonObject = jArray.getJSONObject(i);
                                    newDrabeTroId = jsonObject.getString("id");
                                    String status = jsonObject.getString("Status");
                                    SharePrefs.savesharePrefStringValue("drabetro_id", newDrabeTroId);
                                    triggerRegenerateKundali(ShowIndegrient.this);
                                }


                            } else {
                                Toast.makeText(ShowIndegrient.this, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                loading.cancel();
                // Unlike the other requests, every error here shows a plain Network Error toast,
                // plus a second, styled one when an HTTP response came back.
                Toast.makeText(ShowIndegrient.this, "Network Error", Toast.LENGTH_LONG).show();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(ShowIndegrient.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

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
                Map<String, String> params = new HashMap<>();
                params.put("Family_ID", familyId);
                Log.d("ttttttt1111", params.toString());
                return params;
            }

        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Static entry point that runs the private getdata1 on the given instance. getKundaliId's
     * reply reaches the regenerate through it.
     */
    public static void triggerRegenerateKundali(ShowIndegrient showIndegrient) {
        showIndegrient.getdata1();
    }

    /**
     * Runs search on the given instance, whose searchRecycler and searchAdapter must already be
     * set by Searchdialog.
     */
    public  static void triggerSearch(ShowIndegrient showIndegrient,String s) {
        showIndegrient.search(s);
    }

    /**
     * Starts the generate request on the given instance without the confirmation dialog that
     * Submit shows.
     */
    public static void triggerGenerateKundali(ShowIndegrient showIndegrient) {
        showIndegrient.generatekundali();
    }

    /**
     * Opens the add dialog on the given instance for foodName, with s as the starting weight text.
     */
    public static void openIngredientDialog(ShowIndegrient showIndegrient,String foodName, String s) {
        showIndegrient.calldialog1(foodName,s);
    }

    /**
     * Opens the search dialog on the given instance.
     */
    public static void showSearchDialog(ShowIndegrient showIndegrient) {
        showIndegrient.Searchdialog();
    }
}
