/*
 * Keeps a family's list of fruit ingredients, each with a weight and a sharing percentage for up
 * to six members, in sync with a web service, or with a local database when the load reply reports
 * no data. onCreateView starts the member and ingredient loads and fills a draggable list of food
 * names; tapping a name or a search result opens calldialog, whose save handler checks that the
 * shares add up to 100 and then adds or updates the row. Shared fields carry state between these
 * calls: member id and ratio slots, the selected row id, the weight unit and the isOnline flag
 * that getdata sets. The load and search requests send category id "4", and the local database
 * calls use it too.
 */
package com.drabetro.dietkundli.Fragments;

import app.util.outlined.helper.ErrorLogger;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import com.drabetro.dietkundli.Adapter.Search_Adapter;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Database.DbHelper;
import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.Model.Add_Nutritional_Detail;
import com.drabetro.dietkundli.Model.Indegrient_Model;
import com.drabetro.dietkundli.Model.Members_Model;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.WebServices.DeleteMonthlyIngredient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is also the click listener for the header and footer views bound in findid. Most
 * state sits in public fields so the nested Volley, dialog and adapter callbacks can read and
 * change it after the method that created them has returned.
 */
public class Fruits extends Fragment implements View.OnClickListener {

    /**
     * Food names shown in slideDragListView, in display order. Drags swap entries here, and
     * savelist writes the list to preferences so the order comes back in the next onCreateView.
     */
    public ArrayList<String> foodNames = new ArrayList<>();

    public static Boolean isFragmentLoaded = false;
    /**
     * Set by savelist: true when data held at least one ingredient row at save time, false
     * otherwise.
     */
    public static boolean isFragmentLoaded_fruits = false;
    public ImageView ivMenu, ivPlus, ivSearch, home;
    public TextView saveText, titleText, submitText;
    public Menu slideMenu;
    /**
     * Drag state. onDragViewStart records the start index and the item there, and onDragViewDown
     * swaps the names using these together with swapItem.
     */
    public int dragStartPosition;
    public String draggedItem;
    public String swapItem;
    /**
     * Id read from the "drabetro_id" preference in onCreateView and sent with the load, add and
     * reload requests.
     */
    public String drabeTroId;
    /**
     * Id of the row last tapped in the ingredient list. calldialog's update path passes it to
     * updatelist when online, and addIngredients passes it to dbHelper.updateMonthlyStaples when
     * offline.
     */
    public String selectedIngredientId;
    /**
     * Member count captured when calldialog opens. The save handler loops over this many ratio
     * fields.
     */
    public int memberCount;
    /**
     * Weight field of the most recently opened ingredient dialog.
     */
    public EditText weightEditText;
    public Gson gson = new Gson();

    /**
     * Sharing percentages per member slot, copied as text from the dialog's ratio fields on save.
     * Slots past the current member count keep their earlier value, "0" at first, and are sent or
     * stored as they are.
     */
    public String member1Ratio = "0";
    public String member2Ratio = "0";
    public String member3Ratio = "0";
    public String member4Ratio = "0";
    public String member5Ratio = "0";
    public String member6Ratio = "0";

    /**
     * Server ids of the first six family members, filled in list order by getfamilymembers. A slot
     * stays "0" when the family has fewer members. Slot n pairs with ratio slot n in every request
     * and database call.
     */
    public String member1Id = "0";
    public String member2Id = "0";
    public String member3Id = "0";
    public String member4Id = "0";
    public String member5Id = "0";
    public String member6Id = "0";
    /**
     * Local store for offline rows. It is created in onCreateView before getdata, whose fallback
     * branch reads from it.
     */
    public DbHelper dbHelper;
    /**
     * Family id from the FAMILYID argument. It is sent with the members request and keys the local
     * rows.
     */
    public String familyId;

    /**
     * Raw JSON of the saved food-name list, read from the "fruitsinde" preference. An empty value
     * or "[]" makes onCreateView fetch the names from the server instead.
     */
    public String savedFruitsJson;

    /**
     * Weight unit chosen in the dialog. calldialog resets it to "gm" each time it opens, so this
     * "kg" start value is replaced before any save reads it.
     */
    public String unit = "kg";

    /**
     * Chooses where writes go: true sends adds, updates and deletes to the server, false sends
     * them to dbHelper. getdata sets it to true once a load reply parses as JSON. It sets it to
     * false only when the reply is neither "success" nor the in-process message and data is empty.
     */
    public boolean isOnline;

    public RecyclerView ingredientRecycler, searchRecycler;
    public Indegrient_Adapter madapter;
    public SlideAndDragListView slideDragListView;
    public List<Indegrient_Model> list = new ArrayList<Indegrient_Model>();
    /**
     * Ingredient rows shown in ingredientRecycler. Some paths reassign this field to a new list
     * from dbHelper.getinde and then build a new madapter around that list.
     */
    public List<Indegrient_Model> data = new ArrayList<Indegrient_Model>();
    /**
     * Search results filled by search and shown by searchAdapter in the search dialog.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList<>();
    /**
     * Family members from getfamilymembers. Its size sets how many ratio rows calldialog shows.
     */
    public List<Members_Model> membersList1 = new ArrayList<>();
    public List<Indegrient_Model> inde_list = new ArrayList<Indegrient_Model>();
    public Search_Adapter searchAdapter;

    /**
     * Binds the header, list and footer views of the inflated layout and routes clicks on home,
     * search, menu, plus, save and submit to onClick. It must run before any other method touches
     * these fields.
     */
    private void findid(View view) {
        home = view.findViewById(R.id.home);
        home.setOnClickListener(this);

        ivMenu = view.findViewById(R.id.ivMenu);
        ivPlus = view.findViewById(R.id.ivPlus);

        saveText = view.findViewById(R.id.tvSave);
        titleText = view.findViewById(R.id.tvTitle);
        submitText = view.findViewById(R.id.tvSubmit);
        slideDragListView = (SlideAndDragListView) view.findViewById(R.id.mylist);
        ingredientRecycler = view.findViewById(R.id.rcvInde);


        ivSearch = view.findViewById(R.id.ivSearch);
        ivSearch.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        saveText.setOnClickListener(this);
        submitText.setOnClickListener(this);

    }


    /**
     * Loads the family's members under a modal progress dialog, sending the user id from
     * preferences and familyid. Each success appends the members to membersList1 and fills the
     * member id slots by position: index 0 goes to member1Id, and so on up to index 5 to
     * member6Id. Members past the sixth are listed but get no slot.
     */
    private void getfamilymembers(final String familyid) {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        pd.show();
        String tag_json_obj = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GET_FAMILY_MEMBERS);

        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("members", response);
                        pd.dismiss();
                        pd.cancel();

                        try {
                            JSONObject obj = new JSONObject(response);

                            // Any "message" other than "success" ends with a toast. "Failed to
                            // Login" gets its own wording.
                            if (obj.get("message").equals("success")) {
                                JSONArray jsonArray = obj.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Members_Model model = new Members_Model();
                                    model.setName(object.getString("Name"));
                                    model.setRelation(object.getString("Relation"));
                                    model.setAge(object.getString("Age"));
                                    model.setGender(object.getString("Gender"));
                                    model.setId(object.getString("id"));
                                    model.setHeight(object.getString("Height"));
                                    model.setWeight(object.getString("Weight"));
                                    model.setIs_preg(object.getString("IsPreg"));
                                    model.setIs_lac_mother(object.getString("IsLacMother"));
                                    model.setSharing_pattern(object.getString("SharingPercentage"));
                                    membersList1.add(model);

                                    // Example: a family of three fills member1Id to member3Id and
                                    // leaves member4Id to member6Id at "0".
                                    if (i == 0) {
                                        member1Id = model.getId().toString();
                                    } else if (i == 1) {
                                        member2Id = model.getId().toString();
                                    } else if (i == 2) {
                                        member3Id = model.getId().toString();
                                    } else if (i == 3) {
                                        member4Id = model.getId().toString();
                                    } else if (i == 4) {
                                        member5Id = model.getId().toString();
                                    } else if (i == 5) {
                                        member6Id = model.getId().toString();
                                    }
                                }
                            } else {
                                if (obj.get("message").equals("Failed to Login")) {
                                    Toast.makeText(getActivity(), "Invalid Login Details", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // Runs after every response, parsed or not. It relies on madapter, which
                        // onCreateView creates before any Volley response can be delivered on the
                        // main thread.
                        madapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                pd.cancel();
                // networkResponse is set only when the server answered with an HTTP status.
                // Timeouts and lost connections therefore show no toast and are only logged below.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logAppended(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
                // Form fields for the POST body. Volley calls getParams when it builds the
                // request.
                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("FamilyID", familyid);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }


    /**
     * Persists the current food-name order under "fruitsinde" as a JSON array of strings, which
     * onCreateView reads back instead of calling getindegrients. It also records whether any
     * ingredient rows exist.
     */
    private void savelist() {
        String json = new Gson().toJson(foodNames);
        Log.d("ppppii9999", json);
        SharePrefs.savesharePrefStringValue("fruitsinde", json);
        if (data.size() > 0) {
            isFragmentLoaded_fruits = true;
        } else {
            isFragmentLoaded_fruits = false;
        }
        Toast.makeText(getActivity(), "Food List saved successfully", Toast.LENGTH_LONG).show();

    }


    /**
     * Opens a dialog with a search box. Each text change sends a search request and rebuilds the
     * result adapter over the shared searchlist. Choosing a result opens calldialog for that food
     * in "new" mode and closes this dialog.
     */
    public void Searchdialog() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_rcv, null);
        EditText etSearch = dialogView.findViewById(R.id.etSearch);
        searchRecycler = dialogView.findViewById(R.id.rcvSearch);
        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // search is called before searchAdapter is assigned below. Its response callback
                // uses searchAdapter later, and by then this handler has set it.
                search(s.toString());

                searchAdapter = new Search_Adapter(getActivity(), searchlist, new Search_Adapter.onclick1() {
                    @Override
                    public void action(int position, String action) {

                        // The weight starts empty. The unit and the member shares are chosen in
                        // the next dialog.
                        calldialog(searchlist.get(position).getFoodName(),"","new");
                        dialog.dismiss();

                    }
                });
                searchRecycler.setLayoutManager(layoutmanager);
                searchRecycler.setAdapter(searchAdapter);


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Offline counterpart of the server writes. "new" inserts a row for category "4" and familyId
     * with the six member id and ratio pairs; "update" rewrites the row selectedIngredientId. Any
     * other mode writes nothing.
     */
    public void addIngredients(String dksID, String ingrediant, String weight, String m1ratio, String m2ratio, String m3ratio, String m4ratio, String m5ratio, String m6ratio, String mode) {
        if (mode.equals("new")) {
            dbHelper.insertMonthlyStaples("4", ingrediant, weight, member1Id, m1ratio, member2Id, m2ratio, member3Id, m3ratio, member4Id, m4ratio, member5Id, m5ratio, member6Id, m6ratio, familyId);
        } else if (mode.equals("update")) {
            dbHelper.updateMonthlyStaples("4", ingrediant, weight, member1Id, m1ratio, member2Id, m2ratio, member3Id, m3ratio, member4Id, m4ratio, member5Id, m5ratio, member6Id, m6ratio, familyId, selectedIngredientId);
        }
    }

    /**
     * Posts one or more ingredient rows, given as the JSON array text in jsonstring, for the id
     * Dksid. Source "Dialog" comes from calldialog and reloads the list on success. Source
     * "tvsave" comes from the save button, which leaves the fragment, so no reload follows.
     */
    public void addIngredientsjson(final String Dksid, final String jsonstring, final String source) {
        // Captured now, so the toasts use the activity taken when the request was made rather than
        // whatever getActivity returns when the reply arrives.
        final Context context = getActivity();
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        pd.show();
        String tag_json_obj = getResources().getString(R.string.KEY_ADD_MONTHLY_INDEGRIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_ADD_MONTHLY_INDEGRIENTS);
        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("members", response);
                        pd.dismiss();
                        pd.cancel();

                        try {
                            JSONObject obj = new JSONObject(response);

                            if (obj.get("message").equals("success")) {
                                // Reading "data" throws when the key is absent, which jumps to the
                                // catch and skips the reload.
                                obj.getJSONArray("data");

                                if (source.equalsIgnoreCase("Dialog")) {

                                    // Clearing first means the rows getdata appends replace the
                                    // current ones rather than following them.
                                    data.clear();
                                    getdata(Dksid, "4");
                                }

                            } else {
                                if (obj.get("message").equals("This Ingredient for kundali already in process")) {
                                    Toast.makeText(context, "This Ingredient for kundali already in process", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                pd.cancel();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logAppended(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                    TastyToast.makeText(context, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
                params.put("Dietk_ID", Dksid);
                params.put("MonthlyIng", jsonstring);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Shows the ingredient dialog: a name, a weight, a gram/kg toggle and one percentage field per
     * family member. mode1 "new" adds the row and "update" changes the row held in
     * selectedIngredientId. On save the percentages must be whole numbers summing to exactly 100.
     * The weight then goes through the unit helper, and the row goes to the server when isOnline
     * or to dbHelper otherwise.
     */
    public void calldialog(String ingredient, String weight, String mode1) {
        // Each opening starts in grams, whatever unit the previous dialog used.
        unit = "gm";
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.indegrient_row3, null);
        final TextView autocompletetextview = dialogView.findViewById(R.id.autoCompleteTextView);

        final TextView tvGram = dialogView.findViewById(R.id.tvGram);
        final TextView tvKg = dialogView.findViewById(R.id.tvKg);
        LinearLayout llContainer = dialogView.findViewById(R.id.llContainer);
        TextView tvSave = dialogView.findViewById(R.id.tvSave);
        weightEditText = dialogView.findViewById(R.id.et_ingderigemt);
        TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
        autocompletetextview.setText(ingredient);
        weightEditText.setText(weight.trim());
        // Puts the cursor after any prefilled weight, as in update mode.
        int et_length = weightEditText.getText().length();
        weightEditText.setSelection(et_length);
        memberCount = membersList1.size();
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Adds one ratio row per member, in membersList1 order, so row i lines up with member slot
        // i+1. With no members no rows appear, the sum stays 0, and save can never pass the 100
        // check.
        for (int i = 0; i < memberCount; i++)

        {

            View addView = inflater.inflate(R.layout.addmemberratio_row, null);
            llContainer.addView(addView);
            final TextView tv = addView.findViewById(R.id.tvName);
            final EditText etPer = addView.findViewById(R.id.etPer);
            if (memberCount == 1) {
                etPer.setText("100");
            } else {
                etPer.setText("0");
            }

            tv.setText(membersList1.get(i).getName());
            // ids 1..memberCount let the save handler find each ratio field again
            etPer.setId(i + 1);
            // The field ends up showing the member's sharing percentage from the members response.
            etPer.setText("" + membersList1.get(i).getSharing_pattern());
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // Clears the window background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The two unit buttons swap highlight styles and set unit, which the save handler reads.
        tvGram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unit = "gm";
                tvGram.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKg.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvGram.setTextColor(getResources().getColor(R.color.white));
                tvKg.setTextColor(getResources().getColor(R.color.dark_gray));
            }
        });
        tvKg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                unit = "kg";
                tvGram.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvKg.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKg.setTextColor(getResources().getColor(R.color.white));
                tvGram.setTextColor(getResources().getColor(R.color.dark_gray));

            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: three members at 50, 30 and 20 sum to 100 and saving goes on, while 50,
                // 30 and 30 give 110 and only the toast appears. An empty or decimal field such as
                // "33.5" makes Integer.valueOf throw, which shows the same toast and returns at
                // once.
                int sum = 0;
                for (int i = 0; i < memberCount; i++)

                {
                    // Finds each ratio field by the id i+1 it received when its row was built.
                    final EditText etratio = llContainer.findViewById(i + 1);

                    // Only the first six fields are copied to slots. A seventh member's share
                    // counts toward the sum but is not sent or stored.
                    if (i == 0) {
                        member1Ratio = etratio.getText().toString();
                    } else if (i == 1) {
                        member2Ratio = etratio.getText().toString();
                    } else if (i == 2) {
                        member3Ratio = etratio.getText().toString();
                    } else if (i == 3) {
                        member4Ratio = etratio.getText().toString();
                    } else if (i == 4) {
                        member5Ratio = etratio.getText().toString();
                    } else if (i == 5) {
                        member6Ratio = etratio.getText().toString();
                    }
                    try {
                        sum = sum + Integer.valueOf(etratio.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (sum != 100) {
                    Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                } else {

                    String ingredient = autocompletetextview.getText().toString();
                    String weight = weightEditText.getText().toString();


                    // The weight must be non-empty and pass isNumeric, for example "250" or "1.5".
                    // Otherwise the field shows an error and nothing is saved.
                    if (!weight.equalsIgnoreCase("") && isNumeric(weight)) {
                        // Both units go through ErrorLogger.multiply, with factor 1000f for kg and
                        // 1f for gm. Either way the weight reaches storage through the same
                        // helper.
                        if (unit.equalsIgnoreCase("kg")) {
                            weight = ErrorLogger.multiply(weight, 1000f);
                        }

                        if (unit.equalsIgnoreCase("gm")) {

                            weight = ErrorLogger.multiply(weight, 1f);
                        }

                        // Online: builds a one-element JSON array holding the row and all six
                        // member id and share pairs, the shape addIngredientsjson posts as
                        // MonthlyIng.
                        if (isOnline) {
                            JSONArray array = new JSONArray();
                            try {
                                JSONObject object = new JSONObject();
                                object.put("Ingredient", ingredient);
                                object.put("Weight", weight);
                                object.put("Member1ID", member1Id);
                                object.put("Member1", member1Ratio);
                                object.put("Member2ID", member2Id);
                                object.put("Member2", member2Ratio);
                                object.put("Member3ID", member3Id);
                                object.put("Member3", member3Ratio);
                                object.put("Member4ID", member4Id);
                                object.put("Member4", member4Ratio);
                                object.put("Member5ID", member5Id);
                                object.put("Member5", member5Ratio);
                                object.put("Member6ID", member6Id);
                                object.put("Member6", member6Ratio);
                                array.put(object);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // New rows go through the batch add with source "Dialog", which
                            // reloads on success. Updates go to updatelist with the row id picked
                            // from the list.
                            if (mode1.equals("new")) {
                                addIngredientsjson(drabeTroId, array.toString(), "Dialog");
                            } else if (mode1.equalsIgnoreCase("update")) {

                                updatelist(selectedIngredientId, ingredient, weight);


                            }
                            dialog.dismiss();
                        }

                        // Offline: writes to the local database, then reloads data from it for
                        // familyId and category "4".
                        if (!isOnline) {
                            addIngredients(drabeTroId, ingredient, weight, member1Ratio, member2Ratio, member3Ratio, member4Ratio, member5Ratio, member6Ratio, mode1);
                            dialog.dismiss();
                            data.clear();
                            data = dbHelper.getinde(familyId, "4");
                            // data now refers to a new list, so a new adapter with the same delete
                            // and edit handling is built around it and attached to the recycler.
                            madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                @Override
                                public void action(final int position, String action) {
                                    // Delete when online asks the server and removes the row only
                                    // when the reply says it was deleted or does not exist there.
                                    // Delete when offline removes the local database row first,
                                    // then the row in the view.
                                    if (action.equalsIgnoreCase("delete")) {
                                        if (isOnline) {
                                            new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                @Override
                                                public void getStringCallback(String result) {
                                                    try {
                                                        JSONObject object = new JSONObject(result);
                                                        if (object.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                            data.remove(position);
                                                            madapter.notifyDataSetChanged();
                                                            TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                                                        } else if (object.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                                            data.remove(position);
                                                            madapter.notifyDataSetChanged();
                                                            TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }, data.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }

                                        if (!isOnline) {
                                            dbHelper.deleteinde(data.get(position));
                                            data.remove(position);
                                            madapter.notifyItemRemoved(position);
                                            madapter.notifyDataSetChanged();
                                        }
                                    }
                                    // "Linear" is the row-tap action. It remembers the row id and
                                    // reopens this dialog in update mode with the row's name and
                                    // stored weight.
                                    if (action.equalsIgnoreCase("Linear")) {
                                        selectedIngredientId = data.get(position).getId();
                                        calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                    }
                                }
                            });
                            RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
                            ingredientRecycler.setLayoutManager(lm);
                            ingredientRecycler.setAdapter(madapter);
                            madapter.notifyDataSetChanged();

                        }
                    } else {
                        weightEditText.setError("Please put Values");
                    }
                }
            }
        });
    }

    /**
     * Loads the saved ingredient rows and appends them to data, and the reply also sets isOnline.
     * CategoryId is not read here; the request always sends "4".
     */
    public void getdata(final String DketKId, final String CategoryId) {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        pd.show();
        String tag_json_obj = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);

        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("Kundali", response);
                        pd.dismiss();
                        pd.cancel();

                        try {
                            JSONObject obj = new JSONObject(response);
                            // Any reply that parses as JSON marks the service as reachable, even
                            // one whose message is not "success".
                            isOnline = true;
                            if (obj.get("message").equals("success")) {
                                JSONArray jsonArray = obj.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Indegrient_Model model = new Indegrient_Model();
                                    model.setInde_name(object.getString("Ingredient"));
                                    model.setKgs(object.getString("Weight"));
                                    model.setM1(object.getString("Member1"));
                                    model.setM2(object.getString("Member2"));
                                    model.setM3(object.getString("Member3"));
                                    model.setM4(object.getString("Member4"));
                                    model.setM5(object.getString("Member5"));
                                    model.setM6(object.getString("Member6"));
                                    model.setId(object.getString("id"));
                                    data.add(model);
                                }
                                madapter.notifyDataSetChanged();

                            } else {
                                // The in-process message only shows a toast. Any other failure
                                // falls back to local rows, and isOnline turns false only when
                                // data is empty, so rows already loaded keep writes going to the
                                // server.
                                if (obj.get("message").equals("This family member diet kundali already in process")) {
                                    Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (data.size() == 0) {
                                        isOnline = false;
                                    }
                                    // Replaces data with the local rows and rebuilds madapter for
                                    // them, with the same delete and edit handling as in
                                    // onCreateView.
                                    data = dbHelper.getinde(familyId, "4");
                                    madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                        @Override
                                        public void action(final int position, String action) {
                                            if (action.equalsIgnoreCase("delete")) {
                                                if (isOnline) {
                                                    new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                        @Override
                                                        public void getStringCallback(String result) {
                                                            try {
                                                                JSONObject object = new JSONObject(result);
                                                                if (object.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                                    data.remove(position);
                                                                    madapter.notifyDataSetChanged();
                                                                    TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                                                                } else if (object.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                                                    data.remove(position);
                                                                    madapter.notifyDataSetChanged();
                                                                    TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    }, data.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                }

                                                if (!isOnline) {
                                                    dbHelper.deleteinde(data.get(position));
                                                    data.remove(position);
                                                    madapter.notifyItemRemoved(position);
                                                    madapter.notifyDataSetChanged();
                                                }
                                            }
                                            if (action.equalsIgnoreCase("Linear")) {
                                                selectedIngredientId = data.get(position).getId();
                                                calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                            }
                                        }
                                    });
                                    RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
                                    ingredientRecycler.setLayoutManager(lm);
                                    ingredientRecycler.setAdapter(madapter);
                                    madapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // Refreshes whichever adapter is current once the reply has been handled,
                        // also after a parse error.
                        madapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                pd.cancel();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logAppended(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
                // CategoryID is the literal "4", matching the other fruit calls.
                params.put("DietKID", DketKId);
                params.put("CategoryID", "4");
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }

    /**
     * Fetches every food name for CategoryId, sending an empty FoodItem, into foodNames, then
     * binds the names to the drag list. A tap on a name opens calldialog in "new" mode. foodNames
     * is cleared before the request, so the list is empty while it runs.
     */
    public void getindegrients(String CategoryId) {
        foodNames.clear();
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        pd.show();
        String tag_json_obj = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);

        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("members", response);
                        pd.dismiss();
                        pd.cancel();

                        try {
                            JSONObject obj = new JSONObject(response);

                            if (obj.get("message").equals("success")) {
                                JSONArray jsonArray = obj.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String foodName = object.getString("FoodName");
                                    // Reading "id" throws if the key is missing, which ends the
                                    // loop and skips binding the list.
                                    object.getString("id");
                                    foodNames.add(foodName);
                                }
                                // The adapter is backed by foodNames itself, so the drag swaps and
                                // savelist work on the same list the rows come from.
                                ArrayAdapter adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.list_row, R.id.labeld, foodNames);
                                slideDragListView.setAdapter(adapter1);
                                slideDragListView.setItemsCanFocus(true);
                                slideDragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        ErrorLogger.logValue(" ", position, "position");
                                        String ingredient = foodNames.get(position);
                                        calldialog(ingredient, "", "new");
                                    }
                                });

                            } else {
                                // A failure message maps to a toast, with "Failed to Add Sharing
                                // Percentage" passed through as is.
                                if (obj.get("message").equals("Failed to Add Sharing Percentage")) {
                                    Toast.makeText(getActivity(), "Failed to Add Sharing Percentage", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                pd.cancel();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logAppended(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
                params.put("CategoryID", CategoryId);
                params.put("FoodItem", "");
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Trims the text, then accepts an optional sign, optional digits, an optional dot and at least
     * one trailing digit. "12", "-3", "0.5" and ".5" match; "5.", "1,5", "1e3" and "" do not.
     */
    public boolean isNumeric(String str) {
        final String trim = str.trim();
        return trim != null && trim.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * Handles the header and footer clicks wired in findid.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                Intent intent = new Intent(getActivity(), Home.class);
                // NEW_TASK together with CLEAR_TASK starts Home in a fresh task, and finish also
                // ends the current activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
                break;

            case R.id.ivPlus:

                break;

            case R.id.ivSearch:
                Searchdialog();
                break;
            case R.id.ivMenu:
                // The menu button returns to the previous fragment on the back stack.
                getFragmentManager().popBackStack();
                break;

            // Save when online only stores the name order and leaves. Save when offline also sends
            // every row in data to the server as one batch, then leaves. The two checks are
            // exclusive because nothing between them changes isOnline.
            case R.id.tvSave:
                if (isOnline) {
                    savelist();
                    getFragmentManager().popBackStack();

                }
                if (!isOnline) {
                    new JSONObject();

                    JSONArray jsonarray_1a = new JSONArray();
                    try {
                        // One object per row, in the same key layout calldialog builds. Each
                        // object uses the current member id slots with the row's own six shares.
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject obj1234 = new JSONObject();
                            obj1234.put("Ingredient", data.get(i).getInde_name());
                            obj1234.put("Weight", data.get(i).getKgs());
                            obj1234.put("Member1ID", member1Id);
                            obj1234.put("Member1", data.get(i).getM1());
                            obj1234.put("Member2ID", member2Id);
                            obj1234.put("Member2", data.get(i).getM2());
                            obj1234.put("Member3ID", member3Id);
                            obj1234.put("Member3", data.get(i).getM3());
                            obj1234.put("Member4ID", member4Id);
                            obj1234.put("Member4", data.get(i).getM4());
                            obj1234.put("Member5ID", member5Id);
                            obj1234.put("Member5", data.get(i).getM5());
                            obj1234.put("Member6ID", member6Id);
                            obj1234.put("Member6", data.get(i).getM6());
                            jsonarray_1a.put(obj1234);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson gson1234 = new GsonBuilder().create();
                    gson1234.toJsonTree(data).getAsJsonArray();

                    savelist();
                    // Source "tvsave" means a success does not reload the list, since the fragment
                    // is being popped.
                    addIngredientsjson(drabeTroId, jsonarray_1a.toString(), "tvsave");
                    getFragmentManager().popBackStack();
                }


        }
    }

    /**
     * Builds the screen: binds views, reads FAMILYID, starts the members and ingredient loads, and
     * fills the food-name list from preferences or from the server. It also wires the ingredient
     * adapter and the drag handling. The network loads are asynchronous, so their callbacks run
     * after this method returns and madapter is set.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meal_food, container, false);
        findid(view);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            bundle.getString("KEY");
            familyId = getArguments().getString("FAMILYID");
        }


        // Created before getdata so that its fallback branch has a database to read.
        dbHelper = new DbHelper(getActivity());
        getfamilymembers(familyId);
        drabeTroId = SharePrefs.getSharePrefStringValue("drabetro_id");
        getdata(drabeTroId, "4");


        titleText.setText("Fruits");


        savedFruitsJson = SharePrefs.getSharePrefStringValue("fruitsinde");


        slideMenu = new Menu(true, 0);


        slideDragListView.setMenu(slideMenu);
        // An empty or "[]" saved list means no names were saved, so they are fetched. Otherwise
        // the saved order is restored.
        if (savedFruitsJson.isEmpty() || savedFruitsJson.equals("[]")) {

            getindegrients("4");
        } else {
            // The anonymous TypeToken subclass keeps the List<String> element type, which a plain
            // class literal would lose to erasure.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            ArrayList<String> savedFoodNames = gson.fromJson(savedFruitsJson, type);
            foodNames.addAll(savedFoodNames);
            ArrayAdapter adapter1 = new ArrayAdapter<String>(getActivity(), R.layout.list_row, R.id.labeld, foodNames);
            slideDragListView.setAdapter(adapter1);
            slideDragListView.setItemsCanFocus(true);
            slideDragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ErrorLogger.logValue(" ", position, "position");
                    String ingredient = foodNames.get(position);
                    calldialog(ingredient, "", "new");
                }
            });
        }


        // First ingredient adapter, over the current data list. getdata and calldialog may replace
        // it when they switch data to local rows.
        madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
            @Override
            public void action(final int position, String action) {
                if (action.equalsIgnoreCase("delete")) {
                    // position is the row index at the moment of the tap. The server reply later
                    // removes that index from data.
                    if (isOnline) {
                        new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                            @Override
                            public void getStringCallback(String result) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    if (object.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                        data.remove(position);
                                        madapter.notifyDataSetChanged();
                                        TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                                    } else if (object.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                        data.remove(position);
                                        madapter.notifyDataSetChanged();
                                        TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, data.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    if (!isOnline) {
                        dbHelper.deleteinde(data.get(position));
                        data.remove(position);
                        madapter.notifyItemRemoved(position);
                        madapter.notifyDataSetChanged();
                    }
                }
                if (action.equalsIgnoreCase("Linear")) {
                    selectedIngredientId = data.get(position).getId();
                    calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                }
            }
        });
        // Stores data under "listdata" as it stands now, before the getdata response has added any
        // rows.
        String json = new Gson().toJson(data);
        SharePrefs.savesharePrefStringValue("listdata", json);
        Log.d("ddddddddd", json);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        ingredientRecycler.setLayoutManager(lm);
        ingredientRecycler.setAdapter(madapter);
        // The drag handling swaps two names in foodNames: the start records the index and the
        // item, and the drop exchanges them. Example: with names A, B, C, a drag from 0 dropped at
        // 2 makes swapItem C, puts A at index 2 and C at index 0, giving C, B, A.
        slideDragListView.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragDropViewMoved(int fromPosition, int toPosition) {
                Log.d("tag1", "" + fromPosition + toPosition);
            }

            @Override
            public void onDragViewDown(int downPosition) {
                ErrorLogger.logValue("", downPosition, "tag2");
                swapItem = foodNames.get(downPosition);
                foodNames.set(downPosition, draggedItem);
                foodNames.set(dragStartPosition, swapItem);


            }

            @Override
            public void onDragViewStart(int position) {
                ErrorLogger.logValue("", position, "tag");
                dragStartPosition = position;
                draggedItem = foodNames.get(position);


            }
        });
        return view;
    }

    /**
     * Whatever its arguments, clears data and reloads the rows from the server for the stored
     * drabeTroId.
     */
    public void save(final String DietId, String nutId, final int position) {

        data.clear();
        getdata(drabeTroId, "4");
    }

    /**
     * Searches category "4" for foodname and fills searchlist with each match's names and image
     * field. Searchdialog calls it once per keystroke, so several requests can be in flight. Each
     * reply clears searchlist first, so the list shows whichever reply arrived last.
     */
    public void search(final String foodname) {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        String tag_json_obj = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);

        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("Kundali", response);
                        pd.dismiss();
                        pd.cancel();
                        searchlist.clear();

                        try {
                            JSONObject obj = new JSONObject(response);

                            if (obj.get("message").equals("success")) {
                                JSONArray jsonArray = obj.getJSONArray("data");
                                // Results become visible on success, and a network error hides the
                                // recycler.
                                searchRecycler.setVisibility(View.VISIBLE);

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Add_Nutritional_Detail add = new Add_Nutritional_Detail();
                                    add.setFoodName(object.getString("FoodName"));
                                    add.setFoodID(object.getString("id"));
                                    add.setHindi(object.getString("Hindi"));
                                    add.setMarathi(object.getString("Marathi"));
                                    add.setGujrati(object.getString("Gujrati"));
                                    add.setBengali(object.getString("Bengali"));
                                    add.setKannada(object.getString("Kannada"));
                                    add.setOriya(object.getString("Oriya"));
                                    add.setTamil(object.getString("Tamil"));
                                    add.setTelgu(object.getString("Telgu"));
                                    add.setMalyalm(object.getString("Malyalm"));
                                    add.setScientific(object.getString("Scientific"));
                                    add.setRevise(object.getString("Revise"));
                                    add.setFimg(object.getString("FoodImage"));
                                    add.setFimg(object.getString("FoodImage"));
                                    searchlist.add(add);
                                }

                            } else {
                                if (obj.get("message").equals("This family member diet kundali already in process")) {
                                    Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        // Needs the searchAdapter that Searchdialog assigned when the text
                        // changed.
                        searchAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                searchRecycler.setVisibility(View.GONE);
                pd.dismiss();
                pd.cancel();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logAppended(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
                params.put("FoodItem", foodname);
                params.put("CategoryID", "4");
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }

    /**
     * Sends the row id, the kundali id from preferences, the name, the weight and the six member
     * id and sharing slots. On success the list is cleared and reloaded.
     */
    public void updatelist(final String ingId, final String foodName, final String Weight) {

        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        pd.show();
        String tag_json_obj = getResources().getString(R.string.KEY_UPDATEMONTHLYINDE);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_UPDATEMONTHLYINDE);

        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("updateinde", response);
                        pd.dismiss();
                        pd.cancel();

                        try {
                            JSONObject obj = new JSONObject(response);

                            // On success data is cleared and reloaded, so the edited row comes
                            // back from the server in its stored form.
                            if (obj.get("message").equals("success")) {
                                data.clear();
                                getdata(drabeTroId, "4");

                            } else {
                                if (obj.get("message").equals("This family member diet kundali already in process")) {
                                    TastyToast.makeText(getActivity(), "InProcess", TastyToast.LENGTH_LONG, TastyToast.INFO);
                                } else {
                                    TastyToast.makeText(getActivity(), "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        madapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                pd.cancel();
                // Only failures with an HTTP status get a toast; other errors pass without any
                // message here.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logAppended(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

            }

        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Ing_ID", ingId);
                params.put("Dietk_ID", SharePrefs.getSharePrefStringValue("drabetro_id"));
                params.put("Ingredient", foodName);
                params.put("Weight", Weight);
                // The shares come from the fields the dialog's save handler has just filled, each
                // paired with its member id slot.
                params.put("Member1ID", member1Id);
                params.put("Member1SharingPercentage", member1Ratio);
                params.put("Member2ID", member2Id);
                params.put("Member2SharingPercentage", member2Ratio);
                params.put("Member3ID", member3Id);
                params.put("Member3SharingPercentage", member3Ratio);
                params.put("Member4ID", member4Id);
                params.put("Member4SharingPercentage", member4Ratio);
                params.put("Member5ID", member5Id);
                params.put("Member5SharingPercentage", member5Ratio);
                params.put("Member6ID", member6Id);
                params.put("Member6SharingPercentage", member6Ratio);


                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }
}
