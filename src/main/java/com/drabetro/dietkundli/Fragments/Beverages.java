/*
 * Fragment screen where the user builds a list of food items for category "9" and, for each item,
 * records a weight and how it is shared in percent among the family members. On creation it starts
 * three loads. The first fetches the family members and fills the six member id slots. The second
 * fetches the already saved rows from the server into data. The third fills the draggable name
 * list from a JSON list kept in shared preferences, or from the search endpoint when none is
 * saved. Tapping a name or picking a search result opens calldialog, which checks that the shares
 * total 100, converts the weight to grams and then posts to the server or writes to the local
 * database. The choice follows isServerLoaded, which getdata's reply sets and which also steers
 * the row delete and edit callbacks.
 */
package com.drabetro.dietkundli.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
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
 * Acts as the click listener for the six header views bound in findid; onClick has cases for four
 * of them, and the others fall through to the default branch and do nothing.
 */
public class Beverages extends Fragment implements View.OnClickListener {

    public static Boolean isFragmentLoaded = false;
    /**
     * Static, so shared by every instance of this fragment; savelist sets it to whether data held
     * any rows at the moment the name list was saved.
     */
    public static Boolean isFragmentLoaded_vegistable = false;
    /**
     * Draggable list that shows itemNames; tapping an entry opens calldialog for that name in new
     * mode, and dragging swaps two entries in itemNames.
     */
    public SlideAndDragListView listView;
    /**
     * Names shown in listView, filled either from the JSON list in preferences or by
     * getindegrients; drag and drop swaps entries in place, and savelist persists exactly this
     * order.
     */
    public ArrayList<String> itemNames = new ArrayList<>();
    public Menu menu;
    public String savedList;
    public Gson gson = new Gson();
    /**
     * Index where the current drag began, set in onDragViewStart and used in onDragViewDown as the
     * other half of the swap.
     */
    public int dragStartPosition;
    /**
     * draggedItem is the name picked up at dragStartPosition; targetItem is the name at the drop
     * position, which moves back to dragStartPosition.
     */
    public String draggedItem, targetItem;
    public ImageView ivMenu, home, ivSearch;
    public ImageView ivPlus;
    public TextView tvSave, tvTitle, tvSubmit;
    /**
     * Family whose members are fetched and whose local database rows are read and written; taken
     * from the FAMILYID argument and left null when no arguments were passed.
     */
    public String familyId;
    /**
     * Rebuilt on every send with one object per row, keyed Ingredient, Weight and the MemberNID
     * and MemberN pairs, and sent as the MonthlyIng parameter.
     */
    public JSONArray ingredientArray;
    /**
     * Number of members at the time calldialog last opened; the submit handler reads exactly that
     * many percentage fields, with view ids 1 to memberCount.
     */
    public int memberCount;
    /**
     * Members in the order the server returned them; entries 0 to 5 also supply member1Id to
     * member6Id, and the list size sets how many share rows the dialog shows.
     */
    public List<Members_Model> membersList1 = new ArrayList<>();
    /**
     * drabeTroId is read from the drabetro_id preference and sent as the diet id to the add and
     * list endpoints; updateId holds the id of the row last tapped for editing and is read by the
     * update paths.
     */
    public String drabeTroId, updateId;
    public RecyclerView rcvInde, rcvSearch;
    public Indegrient_Adapter madapter;
    /**
     * data backs madapter and holds the rows of the current list; several paths replace it with a
     * new list from the database, and those paths then build a new adapter around it.
     */
    public List<Indegrient_Model> list = new ArrayList<>(), data = new ArrayList<>();
    public Search_Adapter searchAdapter;
    /**
     * Results of the latest search reply; each reply clears and refills it, and every
     * Search_Adapter made in Searchdialog shares this same list.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList<>();
    public DbHelper dbHelper;
    /**
     * Sharing percentages, kept as typed text, for member slots 1 to 6; the dialog's submit writes
     * them and the JSON and update requests read them. Slots beyond the member count keep earlier
     * values, which start as "0".
     */
    public String member1Share = "0";
    public String member2Share = "0";
    public String member3Share = "0";
    public String member4Share = "0";
    public String member5Share = "0";
    public String member6Share = "0";
    /**
     * Server ids of members 1 to 6, set by getfamilymembers; a slot stays "0" when the family has
     * fewer members than its position.
     */
    public String member1Id = "0";
    public String member2Id = "0";
    public String member3Id = "0";
    public String member4Id = "0";
    public String member5Id = "0";
    public String member6Id = "0";
    /**
     * Unit of the weight typed in the dialog, either "gm" or "kg"; calldialog resets it to "gm"
     * each time it opens, so this initial value is replaced before any submit.
     */
    public String weightUnit = "kg";
    /**
     * Becomes true once getdata parses a server reply, and false again only when that reply is not
     * success and data is empty; while true, adds, edits and deletes go to the server, otherwise
     * to the local database.
     */
    public boolean isServerLoaded;
    public List<Indegrient_Model> inde_list = new ArrayList<>();

    /**
     * Opens a search box above a result list. Each change to the text queues a search request and
     * attaches a fresh Search_Adapter over searchlist, and choosing a result closes this dialog
     * and opens calldialog for that food name.
     */
    private void Searchdialog() {

        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_rcv, null);
        EditText etSearch = (EditText) mView.findViewById(R.id.etSearch);
        rcvSearch = (RecyclerView) mView.findViewById(R.id.rcvSearch);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setCancelable(true);

        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.show();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends its own request, and each reply clears and refills
                // searchlist, so the list shows whichever reply arrives last.
                search(s.toString());
                Log.d("searchresult", searchlist.toString());
                // The adapter is made right after the request is queued and before its reply is
                // handled, so search's response handler finds searchAdapter set when it calls
                // notifyDataSetChanged.
                searchAdapter = new Search_Adapter(getActivity(), searchlist, new Search_Adapter.onclick1() {
                    @Override
                    public void action(int i, String mode) {
                        // Opens the weight and share dialog in new mode with an empty weight
                        // field, then closes the search dialog under it.
                        calldialog(searchlist.get(i).getFoodName(), "", "new");
                        alertDialog.dismiss();
                    }
                });

                rcvSearch.setLayoutManager(mLayoutManager);
                rcvSearch.setAdapter(searchAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Binds the header views, listView and rcvInde from the inflated layout and routes header
     * clicks to onClick; it must run before anything else touches these fields.
     */
    private void findid(View v) {
        ivMenu = (ImageView) v.findViewById(R.id.ivMenu);
        ivPlus = (ImageView) v.findViewById(R.id.ivPlus);
        tvSave = (TextView) v.findViewById(R.id.tvSave);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
        listView = (SlideAndDragListView) v.findViewById(R.id.mylist);
        rcvInde = (RecyclerView) v.findViewById(R.id.rcvInde);
        home = (ImageView) v.findViewById(R.id.home);
        ivSearch = (ImageView) v.findViewById(R.id.ivSearch);
        home.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

    }

    /**
     * Fetches the members of familyId and appends them to membersList1, copying the first six ids
     * into the member id slots that every add, update and upload sends with each row.
     */
    private void getfamilymembers(final String familyId) {
        //Showing the progress dialog
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        String REQUEST_TAG = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // The URL is the base address string resource followed by the endpoint path resource; the
        // other requests in this class build theirs the same way.
        String usernametv = getResources().getString(R.string.BASE_URL)+getResources().getString(R.string.API_GET_FAMILY_MEMBERS);
        Log.d("url", usernametv);


        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                usernametv, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                loading.dismiss();
                loading.cancel();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // message is compared as an Object, so this branch runs only when the field
                    // holds the string success.
                    if (jsonObj.get("message").equals("success")) {


                        JSONArray data_array = jsonObj.getJSONArray("data");
                        for (int i = 0; i < data_array.length(); i++) {
                            JSONObject data_object = data_array.getJSONObject(i);
                            Members_Model model = new Members_Model();
                            model.setName(data_object.getString("Name"));
                            model.setRelation(data_object.getString("Relation"));
                            model.setAge(data_object.getString("Age"));
                            model.setGender(data_object.getString("Gender"));
                            model.setId(data_object.getString("id"));
                            model.setHeight(data_object.getString("Height"));
                            model.setWeight(data_object.getString("Weight"));
                            model.setIs_preg(data_object.getString("IsPreg"));
                            model.setIs_lac_mother(data_object.getString("IsLacMother"));
                            model.setSharing_pattern(data_object.getString("SharingPercentage"));

                            membersList1.add(model);


                            // Positions 0 to 5 map to slots 1 to 6; a seventh or later member is
                            // kept in membersList1, and so gets a share row, but has no id slot.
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


                    } else if (jsonObj.get("message").equals("Failed to Login")) {
                        Toast.makeText(getActivity(), "Invalid Login Details", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after every reply that reaches the success listener, including one that
                // failed to parse, and relies on madapter having been assigned in onCreateView.
                madapter.notifyDataSetChanged();
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        //displaying the error in toast if occurrs

                        com.android.volley.NetworkResponse networkResponse = error.networkResponse ;

                        // Only a failure that carries an HTTP response shows the toast; failures
                        // without one are only logged by type below.
                        if(networkResponse != null){

                            Log.e("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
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
            /**
             * POST body parameters
             */

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // ID comes from the stored id preference and FamilyID from the argument.
                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("FamilyID", familyId);


                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(strReq, REQUEST_TAG);


    }

    /**
     * Saves the current name order as JSON under vegetablesinde, which onCreateView reads back
     * instead of fetching names again, and records in the static flag whether data has rows.
     */
    private void savelist() {
        // For itemNames [A, B] the stored text is ["A","B"]; an empty list stores [], which
        // onCreateView treats the same as nothing saved.
        SharePrefs.savesharePrefStringValue("vegetablesinde", new Gson().toJson(itemNames));

        if (data.size() > 0) {
            isFragmentLoaded_vegistable = true;
        } else {
            isFragmentLoaded_vegistable = false;
        }
        Toast.makeText(getActivity(), "Food List saved successfully", Toast.LENGTH_LONG).show();

    }

    /**
     * Posts the query text with category "9" to the search endpoint and replaces searchlist with
     * the matching foods.
     */
    private void search(final String nums) {
        Log.d("searchresult", nums);

        //Showing the progress dialog
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));

        String REQUEST_TAG = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String usernametv = getResources().getString(R.string.BASE_URL)+ getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", usernametv);


        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                usernametv, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Disimissing the progress dialog
                Log.e("Kundalisearch", response);
                loading.dismiss();
                loading.cancel();
                // Cleared before parsing, so a reply that is not success, or that fails to parse,
                // leaves an empty result list.
                searchlist.clear();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.get("message").equals("success")) {
                        JSONArray data_array = jsonObj.getJSONArray("data");
                        // Shown only on a success reply; the error listener hides it again.
                        rcvSearch.setVisibility(View.VISIBLE);

                        for (int i = 0; i < data_array.length(); i++) {
                            JSONObject data_object = data_array.getJSONObject(i);
                            Add_Nutritional_Detail model = new Add_Nutritional_Detail();
                            model.setFoodName(data_object.getString("FoodName"));
                            model.setFoodID(data_object.getString("id"));
                            model.setHindi(data_object.getString("Hindi"));
                            model.setMarathi(data_object.getString("Marathi"));
                            model.setGujrati(data_object.getString("Gujrati"));
                            model.setBengali(data_object.getString("Bengali"));
                            model.setKannada(data_object.getString("Kannada"));
                            model.setOriya(data_object.getString("Oriya"));
                            model.setTamil(data_object.getString("Tamil"));
                            model.setTelgu(data_object.getString("Telgu"));
                            model.setMalyalm(data_object.getString("Malyalm"));
                            model.setScientific(data_object.getString("Scientific"));
                            model.setRevise(data_object.getString("Revise"));
                            model.setFimg(data_object.getString("FoodImage"));
                            model.setFimg(data_object.getString("FoodImage"));
                            searchlist.add(model);


                        }


                    } else if (jsonObj.get("message").equals("This family member diet kundali already in process")) {
                        Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // searchAdapter was set by the text listener that called this method, so it
                // already exists here.
                searchAdapter.notifyDataSetChanged();

            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        rcvSearch.setVisibility(View.GONE);
                        //displaying the error in toast if occurrs
                        com.android.volley.NetworkResponse networkResponse = error.networkResponse ;
                        if(networkResponse != null){
                            Log.e("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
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
            /**
             * POST body parameters
             */

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("FoodItem", nums);
                // The category is fixed at "9", the same value getdata and the local database
                // calls use.
                params.put("CategoryID", "9");
                return params;
            }

        };

        //Adding request to the queue
        MyApplication.getInstance().addToRequestQueue(strReq, REQUEST_TAG);


    }

    /**
     * Local database path, used when isServerLoaded is false: new inserts a row, update rewrites
     * the row whose id is updateId, and any other mode does nothing. Rows are stored under
     * category "9" and familyId.
     */
    public void addIngredients(String drabeTroId, String ingredient, String weight, String member1ratio, String member2ratio, String member3ratio, String member4ratio, String member5ratio, String member6ratio, String mode) {
        if (mode.equals("new")) {

            // Member ids come from the slots filled by getfamilymembers; the shares come from the
            // arguments, in slot order.
            dbHelper.insertMonthlyStaples("9", ingredient, weight, member1Id, member1ratio, member2Id, member2ratio, member3Id, member3ratio, member4Id, member4ratio, member5Id, member5ratio, member6Id, member6ratio, familyId);
        } else if (mode.equals("update")) {
            dbHelper.updateMonthlyStaples("9", ingredient, weight, member1Id, member1ratio, member2Id, member2ratio, member3Id, member3ratio, member4Id, member4ratio, member5Id, member5ratio, member6Id, member6ratio, familyId, updateId);
        }
    }

    /**
     * Posts a JSON array of rows to the add endpoint for diet id dietid. Mode Dialog reloads data
     * from the server on success, while any other mode, such as tvsave, only reports failures.
     */
    public void addIngredientsjson(final String dietid, final String array, final String mode) {
        //Showing the progress dialog
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        String REQUEST_TAG = getResources().getString(R.string.KEY_ADD_MONTHLY_INDEGRIENTS);
        String usernametv = getResources().getString(R.string.BASE_URL)+getResources().getString(R.string.API_ADD_MONTHLY_INDEGRIENTS);
        Log.d("url", usernametv);


        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                usernametv, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Disimissing the progress dialog
                Log.e("members", response);
                loading.dismiss();
                loading.cancel();
                // The tvsave caller pops this fragment right after sending, so the reply can
                // arrive with no activity attached; returning here avoids toasts without a
                // context.
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.get("message").equals("success")) {
                        // Throws, and so skips the reload below, when the reply has no data array;
                        // the exception is caught and printed.
                        jsonObj.getJSONArray("data");
                        if (mode.equalsIgnoreCase("Dialog")) {
                            // Cleared first because getdata appends to data on success instead of
                            // replacing it.
                            data.clear();
                            getdata(dietid, "9");
                        }


                    } else if (jsonObj.get("message").equals("This Ingredient for kundali already in process")) {
                        Toast.makeText(getActivity(), "This Ingredient for kundali already in process", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        //displaying the error in toast if occurrs
                        com.android.volley.NetworkResponse networkResponse = error.networkResponse ;


                        if(networkResponse != null){

                            Log.e("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                            // Guarded for the same detached case as the success handler.
                            if (getActivity() != null) {
                                TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            }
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
            /**
             * POST body parameters
             */

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // MonthlyIng carries the whole array as one JSON string.
                params.put("Dietk_ID", dietid);
                params.put("MonthlyIng", array);


                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(strReq, REQUEST_TAG);


    }

    /**
     * Shows the weight and sharing dialog for one ingredient; value prefills the weight and mode
     * is new or update. One percentage row per member is added to llContainer. On submit the
     * shares must sum to 100 and the weight must be numeric. The weight is then converted to grams
     * and sent to the server or the local database, following isServerLoaded.
     */
    public void calldialog(String ingrediant, String value, final String mode) {
        // Every dialog starts in grams, whatever unit was picked last time.
        weightUnit = "gm";
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View mView = layoutInflaterAndroid.inflate(R.layout.indegrient_row3, null);
        TextView tvingdrigient = (TextView) mView.findViewById(R.id.autoCompleteTextView);
        final TextView tvGram = (TextView) mView.findViewById(R.id.tvGram);
        final TextView tvKg = (TextView) mView.findViewById(R.id.tvKg);
        final LinearLayout llContainer = (LinearLayout) mView.findViewById(R.id.llContainer);
        final TextView tvSubmit = (TextView) mView.findViewById(R.id.tvSave);
        final EditText etKg = (EditText) mView.findViewById(R.id.et_ingderigemt);
        TextView tvCancel = (TextView) mView.findViewById(R.id.tvCancel);

        tvingdrigient.setText(ingrediant);
        // Weights saved from this dialog are in grams, so with the default gm unit a prefilled
        // value goes back unchanged apart from float formatting, for example 1500 becomes 1500.0.
        etKg.setText(value.trim());
        etKg.setSelection(etKg.getText().length());
        // Snapshot of the member count. If getfamilymembers has not answered yet, this is 0: no
        // share rows appear, the sum stays 0 and submit always fails the 100 check.
        memberCount = membersList1.size();

        LayoutInflater layoutInflaterAndroid2 = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        for (int k = 0; k < memberCount; k++) {
            View mView2 = layoutInflaterAndroid.inflate(R.layout.addmemberratio_row, null);
            llContainer.addView(mView2);

            TextView tvName = (android.widget.TextView) mView2.findViewById(R.id.tvName);
            EditText etPer = (EditText) mView2.findViewById(R.id.etPer);
            if (memberCount == 1) {
                etPer.setText("100");

            } else {

                etPer.setText("0");
            }
            tvName.setText(membersList1.get(k).getName());
            // Ids 1 to memberCount let the submit handler find each percentage field with
            // findViewById(i + 1).
            etPer.setId(k + 1);

            // The member's sharing percentage from the members reply becomes the field's starting
            // value.
            etPer.setText("" + membersList1.get(k).getSharing_pattern());

        }
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setCancelable(true);

// create alert dialog
        final AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.show();
        // Transparent window background, so only the inflated layout's own background shows around
        // the dialog.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // The unit buttons only set weightUnit and swap the two buttons' look; the typed number is
        // converted only on submit.
        tvGram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightUnit = "gm";
                tvGram.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKg.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvGram.setTextColor(getResources().getColor(R.color.white));
                tvKg.setTextColor(getResources().getColor(R.color.dark_gray));

            }
        });

        tvKg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightUnit = "kg";

                tvGram.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvKg.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKg.setTextColor(getResources().getColor(R.color.white));
                tvGram.setTextColor(getResources().getColor(R.color.dark_gray));
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Running total of all the percentage fields; -1 marks a field that did not parse
                // as a whole number.
                int ratio = 0;
                for (int i = 0; i < memberCount; i++) {
                    EditText etPer = (EditText) llContainer.findViewById(i + 1);

                    // Only the first six fields reach the share slots, although every field up to
                    // memberCount is added to the total.
                    if (i == 0) {
                        member1Share = etPer.getText().toString();
                    } else if (i == 1) {
                        member2Share = etPer.getText().toString();

                    } else if (i == 2) {
                        member3Share = etPer.getText().toString();

                    } else if (i == 3) {
                        member4Share = etPer.getText().toString();

                    } else if (i == 4) {
                        member5Share = etPer.getText().toString();

                    } else if (i == 5) {
                        member6Share = etPer.getText().toString();

                    }
                    // Each share must be whole-number text; blank or decimal input makes the
                    // total invalid. The sum covers every field up to memberCount.
                    try {
                        ratio = ratio + Integer.valueOf(etPer.getText().toString());
                    } catch (NumberFormatException e) {
                        ratio = -1;
                        break;
                    }


                }

                // Shares 50, 30 and 20 sum to 100 and pass. Shares 50 and 40 give 90, and 50 with
                // an empty field gives -1; both are rejected with this toast and the dialog stays
                // open.
                if (ratio != 100) {
                    Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                } else {


                    String ingredient = tvingdrigient.getText().toString();
                    String weight = etKg.getText().toString();
                    // isNumeric accepts forms such as 2, 0.5, .5 or -1; text such as 5. or letters
                    // leaves the dialog open with an error on the field.
                    if (weight.equalsIgnoreCase("") || !isNumeric(weight)) {
                        etKg.setError("Please put Values");
                    } else {

                        // weights are stored in grams
                        if (weightUnit.equalsIgnoreCase("kg")) {
                            // For example 1.5 entered as kg becomes 1500.0.
                            weight = String.valueOf(Float.parseFloat(weight) * 1000f);
                        }

                        if (weightUnit.equalsIgnoreCase("gm")) {

                            // Gram input is also reparsed, so it is formatted the same way, for
                            // example 250 becomes 250.0.
                            weight = String.valueOf(Float.parseFloat(weight) * 1f);
                        }

                        // Server path: builds one JSON row from the current id and share slots.
                        if (isServerLoaded) {

                            ingredientArray = new JSONArray();
                            try {
                                JSONObject ingdjson = new JSONObject();
                                ingdjson.put("Ingredient", ingredient);
                                ingdjson.put("Weight", weight);
                                ingdjson.put("Member1ID", member1Id);
                                ingdjson.put("Member1", member1Share);
                                ingdjson.put("Member2ID", member2Id);
                                ingdjson.put("Member2", member2Share);
                                ingdjson.put("Member3ID", member3Id);
                                ingdjson.put("Member3", member3Share);
                                ingdjson.put("Member4ID", member4Id);
                                ingdjson.put("Member4", member4Share);
                                ingdjson.put("Member5ID", member5Id);
                                ingdjson.put("Member5", member5Share);
                                ingdjson.put("Member6ID", member6Id);
                                ingdjson.put("Member6", member6Share);

                                ingredientArray.put(ingdjson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // New items go out as a one-element array with mode Dialog and reload
                            // the list on success; updates go through updatelist with updateId,
                            // which also reloads on success.
                            if (mode.equals("new")) {

                                addIngredientsjson(drabeTroId, ingredientArray.toString(), "Dialog");
                            } else if (mode.equalsIgnoreCase("update")) {

                                updatelist(updateId, ingredient, weight);
                            }


                            // Closes the dialog without waiting for the reply; failures then show
                            // only as toasts.
                            alertDialog.dismiss();
                        }

                        if (!isServerLoaded) {

                            // Local path: write the row to the database, then reload data from it
                            // for this family and category "9".
                            addIngredients(drabeTroId, ingredient, weight, member1Share, member2Share, member3Share, member4Share, member5Share, member6Share, mode);
                            alertDialog.dismiss();
                            data.clear();
                            // data now points at the list getinde returned, while the current
                            // adapter was built around the earlier list object, so a new adapter
                            // is made below with the same row actions.
                            data = dbHelper.getinde(familyId, "9");
                            madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                @Override
                                public void action(final int position, String mode) {
                                    // Delete: on the server path the row leaves the list only
                                    // after the delete task reports success or that the id no
                                    // longer exists; on the local path it is removed from the
                                    // database and the list at once.
                                    if (mode.equalsIgnoreCase("delete")) {
                                        if (isServerLoaded) {
                                            new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                @Override
                                                public void getStringCallback(String response) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response);

                                                        if (jsonObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                            data.remove(position);
                                                            madapter.notifyDataSetChanged();
                                                            TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                                                        } else if (jsonObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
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

                                        if (!isServerLoaded) {
                                            dbHelper.deleteinde(data.get(position));
                                            data.remove(position);
                                            madapter.notifyItemRemoved(position);
                                            madapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Linear: tapping a row remembers its id in updateId and
                                    // reopens this dialog in update mode, prefilled with its name
                                    // and weight.
                                    if (mode.equalsIgnoreCase("Linear")) {

                                        updateId = data.get(position).getId();
                                        calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                    }
                                }
                            });
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            rcvInde.setLayoutManager(mLayoutManager);
                            rcvInde.setAdapter(madapter);
                            madapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        });


    }

    /**
     * Loads the saved rows for diet id id from the server and appends them to data, sending
     * CategoryID as "9". If the reply parses but is neither success nor the in-process message, it
     * falls back to the local rows for familyId and rebuilds the adapter.
     */
    public void getdata(final String id, final String categoryId) {

        //Showing the progress dialog
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        String REQUEST_TAG = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String usernametv = getResources().getString(R.string.BASE_URL)+getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url", usernametv);


        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                usernametv, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Disimissing the progress dialog
                Log.e("Kundali", response);
                loading.dismiss();
                loading.cancel();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // Set as soon as the reply parses and before its message is checked, so only
                    // the fallback branch below can turn server mode off.
                    isServerLoaded = true;
                    if (jsonObj.get("message").equals("success")) {
                        JSONArray data_array = jsonObj.getJSONArray("data");
                        for (int i = 0; i < data_array.length(); i++) {
                            JSONObject data_object = data_array.getJSONObject(i);
                            Indegrient_Model model = new Indegrient_Model();
                            model.setInde_name(data_object.getString("Ingredient"));
                            model.setKgs(data_object.getString("Weight"));
                            model.setM1(data_object.getString("Member1"));
                            model.setM2(data_object.getString("Member2"));
                            model.setM3(data_object.getString("Member3"));
                            model.setM4(data_object.getString("Member4"));
                            model.setM5(data_object.getString("Member5"));
                            model.setM6(data_object.getString("Member6"));
                            model.setId(data_object.getString("id"));

                            // Appended, not replaced: callers that reload clear data before
                            // calling this method.
                            data.add(model);


                        }

                        madapter.notifyDataSetChanged();
                    } else if (jsonObj.get("message").equals("This family member diet kundali already in process")) {
                        Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                    } else {
                        // Server mode is kept when data already holds rows; with no rows the
                        // screen switches to the local database.
                        if (data.size() == 0) {
                            isServerLoaded = false;
                        }
                        // Local rows for this family replace data, and the adapter is rebuilt
                        // around the new list with the same delete and edit actions as in
                        // onCreateView.
                        data = dbHelper.getinde(familyId, "9");
                        madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                            @Override
                            public void action(final int position, String mode) {
                                if (mode.equalsIgnoreCase("delete")) {
                                    if (isServerLoaded) {
                                        new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                            @Override
                                            public void getStringCallback(String response) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);

                                                    if (jsonObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                        data.remove(position);
                                                        madapter.notifyDataSetChanged();
                                                        TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                                                    } else if (jsonObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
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

                                    if (!isServerLoaded) {
                                        dbHelper.deleteinde(data.get(position));
                                        data.remove(position);
                                        madapter.notifyItemRemoved(position);
                                        madapter.notifyDataSetChanged();
                                    }
                                }
                                if (mode.equalsIgnoreCase("Linear")) {

                                    updateId = data.get(position).getId();
                                    calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                }
                            }
                        });
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        rcvInde.setLayoutManager(mLayoutManager);
                        rcvInde.setAdapter(madapter);
                        madapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Also runs after a parse failure; madapter is whichever adapter is current at
                // that point.
                madapter.notifyDataSetChanged();

            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        //displaying the error in toast if occurrs

                        com.android.volley.NetworkResponse networkResponse = error.networkResponse ;


                        if(networkResponse != null){

                            Log.e("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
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
            /**
             * POST body parameters
             */

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // DietKID is the id argument, and the category sent is fixed.
                params.put("DietKID", id);
                params.put("CategoryID", "9");

                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(strReq, REQUEST_TAG);


    }

    /**
     * Fills the draggable name list with every food name the search endpoint returns for category
     * vegid and an empty search text. itemNames is cleared first, so a failed reply leaves it
     * empty.
     */
    public void getindegrients(final String vegid) {
        itemNames.clear();
        //Showing the progress dialog
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        String REQUEST_TAG = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String usernametv = getResources().getString(R.string.BASE_URL)+getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", usernametv);


        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                usernametv, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Disimissing the progress dialog
                Log.e("members", response);
                loading.dismiss();
                loading.cancel();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.get("message").equals("success")) {


                        JSONArray data_array = jsonObj.getJSONArray("data");
                        for (int i = 0; i < data_array.length(); i++) {
                            JSONObject data_object = data_array.getJSONObject(i);

                            String foodName = data_object.getString("FoodName");
                            data_object.getString("id");
                            itemNames.add(foodName);
                        }
                        // A new ArrayAdapter over itemNames, so later drag swaps in itemNames are
                        // what savelist stores.
                        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_row, R.id.labeld, itemNames));
                        listView.setItemsCanFocus(true);


                    } else if (jsonObj.get("message").equals("Failed to Add Sharing Percentage")) {
                        Toast.makeText(getActivity(), "Failed to Add Sharing Percentage", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        //displaying the error in toast if occurrs
                        com.android.volley.NetworkResponse networkResponse = error.networkResponse ;
                        if(networkResponse != null){

                            Log.e("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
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
            /**
             * POST body parameters
             */

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("CategoryID", vegid);
                params.put("FoodItem", "");


                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(strReq, REQUEST_TAG);


    }

    /**
     * Trims, then accepts an optional sign, optional digits, an optional dot and at least one
     * final digit: 12, -3, 0.75 and .5 pass, while 5., 1e3 and an empty string fail.
     */
    public boolean isNumeric(String str) {
        str = str.trim();
        return str != null && str.matches("[-+]?\\d*\\.?\\d+");
    }

    @Override
    public void onClick(View v) {
        // The back icon pops this fragment and search opens Searchdialog. Save depends on the
        // mode. Home starts Home in a new task, clearing the back stack, and finishes this
        // activity.
        switch (v.getId()) {

            case R.id.ivMenu:
                getFragmentManager().popBackStack();
                break;
            case R.id.ivSearch:
                Searchdialog();
                break;
            case R.id.tvSave:
                // Server mode: rows were already sent one at a time as they were added, so only
                // the name order is saved before leaving.
                if (isServerLoaded) {
                    savelist();
                    getFragmentManager().popBackStack();
                }
                // Local mode: every row in data is uploaded in one request with mode tvsave, and
                // the screen closes without waiting for the reply.
                if (!isServerLoaded) {
                    JSONObject ingdjson = new JSONObject();
                    ingredientArray = new JSONArray();
                    try {
                        for (int i = 0; i < data.size(); i++) {
                            ingdjson = new JSONObject();
                            ingdjson.put("Ingredient", data.get(i).getInde_name());
                            ingdjson.put("Weight", data.get(i).getKgs());
                            // Member ids come from the current slots, while each share comes from
                            // the row itself.
                            ingdjson.put("Member1ID", member1Id);
                            ingdjson.put("Member1", data.get(i).getM1());
                            ingdjson.put("Member2ID", member2Id);
                            ingdjson.put("Member2", data.get(i).getM2());
                            ingdjson.put("Member3ID", member3Id);
                            ingdjson.put("Member3", data.get(i).getM3());
                            ingdjson.put("Member4ID", member4Id);
                            ingdjson.put("Member4", data.get(i).getM4());
                            ingdjson.put("Member5ID", member5Id);
                            ingdjson.put("Member5", data.get(i).getM5());
                            ingdjson.put("Member6ID", member6Id);
                            ingdjson.put("Member6", data.get(i).getM6());
                            ingredientArray.put(ingdjson);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new GsonBuilder().create().toJsonTree(data).getAsJsonArray();
                    // The name order is saved before the upload is queued and the fragment is
                    // popped.
                    savelist();
                    addIngredientsjson(drabeTroId, ingredientArray.toString(), "tvsave");
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.home:
                startActivity(new Intent(getActivity(), Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the screen and starts the loads: members, saved rows and, when no name list is saved,
     * the names from the server. The adapter over data is made after getfamilymembers and getdata
     * are queued, and their replies call madapter.notifyDataSetChanged, so they depend on it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_meal_food, container, false);
        findid(v);
        tvTitle.setText("Vegetables");
        dbHelper = new DbHelper(getActivity());
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            mArgs.getString("KEY");
            // Without arguments familyId stays null.
            familyId = mArgs.getString("FAMILYID");
        }
        getfamilymembers(familyId);

        savedList = SharePrefs.getSharePrefStringValue("vegetablesinde");
        drabeTroId = SharePrefs.getSharePrefStringValue("drabetro_id");
        // data starts empty here; the reply either appends server rows or falls back to local
        // ones.
        getdata(drabeTroId, "9");
        menu = new Menu(true, 0);
        listView.setMenu(menu);
        // A saved JSON list, reordered or not, takes priority over the server list; an empty
        // string or [] means nothing was saved.
        if (savedList.isEmpty() || savedList.equals("[]")) {
            getindegrients("9");
        } else {


            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Parsed back into names in their saved order and appended to the empty itemNames.
            ArrayList<String> valuesList = (ArrayList<String>) gson.fromJson(savedList, type);
            itemNames.addAll(valuesList);


            listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_row, R.id.labeld, itemNames));
            listView.setItemsCanFocus(true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("position", " " + position);
                // Looks the name up in itemNames, so it follows any drag swaps made so far.
                String ingrediant = itemNames.get(position);
                calldialog(ingrediant, "", "new");


            }
        });
        // Row actions are delete and Linear (edit), handled the same way as by the adapters built
        // in calldialog and getdata.
        madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
            @Override
            public void action(final int position, String mode) {
                if (mode.equalsIgnoreCase("delete")) {
                    if (isServerLoaded) {
                        new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                            @Override
                            public void getStringCallback(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);

                                    if (jsonObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                        data.remove(position);
                                        madapter.notifyDataSetChanged();
                                        TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                                    } else if (jsonObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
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

                    if (!isServerLoaded) {
                        dbHelper.deleteinde(data.get(position));
                        data.remove(position);
                        madapter.notifyItemRemoved(position);
                        madapter.notifyDataSetChanged();
                    }
                }
                if (mode.equalsIgnoreCase("Linear")) {

                    updateId = data.get(position).getId();
                    calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                }
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rcvInde.setLayoutManager(mLayoutManager);
        rcvInde.setAdapter(madapter);
        listView.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                Log.d("tag", "" + position);
                // Records where the drag began and which name was picked up, for the swap on drop.
                dragStartPosition = position; // get the original position of the item
                draggedItem = itemNames.get(dragStartPosition); // get the value from the original position
            }

            @Override
            public void onDragDropViewMoved(int fromPosition, int toPosition) {
                Log.d("tag1", fromPosition + "" + toPosition);

            }

            @Override
            public void onDragViewDown(int position) {

                // Swaps rather than moves: dragging A from 0 onto C at 2 in [A, B, C] gives [C, B,
                // A].
                targetItem = itemNames.get(position); // get the item being overlapped on
                itemNames.set(position, draggedItem); // set the position being overlapped on with the original item we were dragging
                itemNames.set(dragStartPosition, targetItem); // set the original position being dragged to the item being overlapped on
            }
        });

        return v;
    }

    public void save(String s, String ef, int i) {
        // Clears data and reloads it from the server, because getdata appends.
        data.clear();
        getdata(drabeTroId, "9");
        madapter.notifyDataSetChanged();
    }

    /**
     * Sends an update for row id with the new name and weight plus the member id and share slots;
     * on success it clears data and reloads from the server.
     */
    public void updatelist(final String id, final String ingd, final String weight) {
        //Showing the progress dialog
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        String REQUEST_TAG = getResources().getString(R.string.KEY_UPDATEMONTHLYINDE);
        String usernametv = getResources().getString(R.string.BASE_URL)+getResources().getString(R.string.API_UPDATEMONTHLYINDE);
        Log.d("url", usernametv);


        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.POST,
                usernametv, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Disimissing the progress dialog
                Log.e("updateinde", response);
                loading.dismiss();
                loading.cancel();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.get("message").equals("success")) {
                        data.clear();
                        // Cleared first because getdata appends on success.
                        getdata(drabeTroId, "9");


                    } else if (jsonObj.get("message").equals("This family member diet kundali already in process")) {
                        TastyToast.makeText(getActivity(), "InProcess", TastyToast.LENGTH_LONG, TastyToast.INFO);
                    } else {
                        TastyToast.makeText(getActivity(), "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs whether or not the update succeeded, using whichever adapter is current.
                madapter.notifyDataSetChanged();
            }
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        //displaying the error in toast if occurrs
                        com.android.volley.NetworkResponse networkResponse = error.networkResponse ;
                        // Only a failure that carries an HTTP response shows a toast; any other
                        // failure ends without a message or log.
                        if(networkResponse != null){

                            Log.e("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                            TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                    }
                }) {
            /**
             * POST body parameters
             */

            @Override
            public Map<String, String> getParams() {
                // The name and weight are updated together with the member ids and sharing
                // percentages held in the six slots.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Ing_ID", id);
                // The diet kundali id is read from preferences when the request is sent, not taken
                // from the drabeTroId field.
                params.put("Dietk_ID", SharePrefs.getSharePrefStringValue("drabetro_id"));
                params.put("Ingredient", ingd);
                params.put("Weight", weight);
                params.put("Member1ID", member1Id);
                params.put("Member1SharingPercentage", member1Share);
                params.put("Member2ID", member2Id);
                params.put("Member2SharingPercentage", member2Share);
                params.put("Member3ID", member3Id);
                params.put("Member3SharingPercentage", member3Share);
                params.put("Member4ID", member4Id);
                params.put("Member4SharingPercentage", member4Share);
                params.put("Member5ID", member5Id);
                params.put("Member5SharingPercentage", member5Share);
                params.put("Member6ID", member6Id);
                params.put("Member6SharingPercentage", member6Share);


                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(strReq, REQUEST_TAG);


    }


}
