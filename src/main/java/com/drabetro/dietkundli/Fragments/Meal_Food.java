/*
 * A fragment for building a family's list of food items, each with a weight in grams and a
 * percentage share for each family member. On creation it queues three server requests: one for
 * the family members (getfamilymembers), one for the rows already stored for category "8"
 * (getdata), and, unless a saved order sits in preferences, one for the food names to choose from
 * (getindegrients). Tapping a food name or a stored row opens calldialog or calldialog2, which
 * check that the shares sum to 100 and convert the weight to grams. The flag isSynced, set only in
 * getdata's reply, decides whether a row goes to the server (addIngredientsjson, updatelist) or to
 * the local DbHelper. The Save button later posts any local rows and stores the food-name order.
 * The fields data, madapter, the member id and share fields, updateId and weightUnit are shared
 * between these steps.
 */
package com.drabetro.dietkundli.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
 * Implements View.OnClickListener so that findid can register this fragment on the header views.
 * onClick then tells the clicks apart by view id.
 */
public class Meal_Food extends Fragment implements View.OnClickListener {
    /**
     * The next three fields are written only by the drag listener in onCreateView. A drag's start
     * stores the index and name, and the drop swaps the name at the drop index with the one at
     * dragStartPosition in foodNames.
     */
    public String draggedItem;
    public int dragStartPosition;
    public String downItem;
    /**
     * Holds the food names shown in mealListView, in display order. It is filled from the saved
     * JSON or by getindegrients, reordered by drags, and written back to preferences by savelist.
     */
    public ArrayList<String> foodNames = new ArrayList<>();
    /**
     * Adapter over data for the ingredient RecyclerView. It is replaced whenever data is reloaded
     * from the local database, and the row callbacks call notify on whichever instance the field
     * holds at that moment.
     */
    public Indegrient_Adapter madapter;
    public ImageView ivSearch, home, ivMenu;
    public RecyclerView searchRecycler, ingredientRecycler;
    public Search_Adapter searchAdapter;
    public SlideAndDragListView mealListView;
    public Menu slideMenu;
    public DbHelper dbHelper;
    /**
     * Chooses between server writes and local database writes in both dialogs, the row delete
     * action and the Save button. getdata sets it to true once the reply parses, and to false only
     * when the server returns nothing and data is empty.
     */
    public boolean isSynced;
    /**
     * familyId comes from the fragment arguments and keys the local rows. drabeTroId is read from
     * the "drabetro_id" preference and sent as the id of the list on the server. updateId holds
     * the id of the row last tapped for editing.
     */
    public String familyId, drabeTroId, updateId;
    /**
     * Set to membersList1.size() each time a dialog opens. The dialog's save loop reads this
     * field, so it bounds how many share fields are looked up.
     */
    public int memberCount;
    public Gson gson = new Gson();
    /**
     * Filled in member order by a dialog's save handler, then read by the JSON builders and by
     * updatelist. Slots for members who don't exist keep "0", so every request still carries all
     * six shares.
     */
    public String member1Sharing = "0", member2Sharing = "0", member3Sharing = "0",
            member4Sharing = "0", member5Sharing = "0", member6Sharing = "0";
    /**
     * Set in getfamilymembers from the first six members in server order. A family of three leaves
     * member4Id to member6Id at "0", and members past the sixth get no slot.
     */
    public String member1Id = "0", member2Id = "0", member3Id = "0", member4Id = "0", member5Id = "0", member6Id = "0";
    /**
     * Each dialog resets this to "gm" when it opens. The kg toggle sets "kg", and on save a kg
     * value is multiplied by 1000 so that the stored weight is always in grams.
     */
    public String weightUnit = "kg";
    /**
     * The raw JSON array of food names read from the "meatinde" preference in onCreateView. If it
     * is empty or "[]", the names are fetched from the server instead.
     */
    public String savedIngredientsJson;
    public TextView submitView, saveView, titleView;

    /**
     * Static, so the value outlives this instance and can be read without a reference to it.
     * savelist sets it to true when data has at least one row and to false otherwise.
     */
    public static Boolean ismeal_food = false;
    public Meal_Food() {
        // Required empty public constructor
    }



    /**
     * Binds the header, list and RecyclerView fields from the inflated layout. It must run before
     * anything touches mealListView or ingredientRecycler, which is why onCreateView calls it
     * first.
     */
    private void findid(View view) {
        ivMenu = view.findViewById(R.id.ivMenu);
        saveView = view.findViewById(R.id.tvSave);
        titleView = view.findViewById(R.id.tvTitle);
        submitView = view.findViewById(R.id.tvSubmit);

        mealListView = view.findViewById(R.id.mylist);
        ingredientRecycler = view.findViewById(R.id.rcvInde);
        ivSearch = view.findViewById(R.id.ivSearch);
        home = view.findViewById(R.id.home);
        home.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        saveView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    public List<Indegrient_Model> list = new ArrayList<>();
    /**
     * The ingredient rows shown by madapter. getdata appends server rows to it, the local path
     * replaces it with dbHelper.getinde results, and delete actions remove entries by adapter
     * position.
     */
    public List<Indegrient_Model> data = new ArrayList<>();
    /**
     * Filled by search and shown through searchAdapter in the search dialog. It is cleared at the
     * start of each search reply.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList<>();

    /**
     * Posts the stored user id and the family id. A blocking, non-cancelable progress dialog stays
     * up until either listener dismisses it. On success each member is appended to membersList1,
     * which is not cleared first, and the first six ids are copied into member1Id to member6Id.
     */
    private void getfamilymembers(final String family_id) {
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loadingMessage));
        progress.show();


        String tag_json_obj = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GET_FAMILY_MEMBERS);
        Log.d("url", url);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                progress.dismiss();
                progress.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Members_Model members_model;
                    // get returns an Object, and equals compares it with the literal. A reply
                    // without "message" throws a JSONException, which the catch below logs, so
                    // nothing is added.
                    if (jsonObject.get("message").equals("success")) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");


                        // The slot a member gets depends on its index in the reply. For example,
                        // three members fill member1Id, member2Id and member3Id, and the i == 3 to
                        // i == 5 branches never run.
                        for (int i = 0; i < dataArray.length(); i++) {

                            JSONObject dataobj = dataArray.getJSONObject(i);
                            members_model = new Members_Model();
                            members_model.setName(dataobj.getString("Name"));
                            members_model.setRelation(dataobj.getString("Relation"));
                            members_model.setAge(dataobj.getString("Age"));
                            members_model.setGender(dataobj.getString("Gender"));
                            members_model.setId(dataobj.getString("id"));
                            members_model.setHeight(dataobj.getString("Height"));
                            members_model.setWeight(dataobj.getString("Weight"));
                            members_model.setIs_preg(dataobj.getString("IsPreg"));
                            members_model.setIs_lac_mother(dataobj.getString("IsLacMother"));
                            // This stored SharingPercentage is what the dialogs later place in
                            // each member's share field as the starting value.
                            members_model.setSharing_pattern(dataobj.getString("SharingPercentage"));
                            membersList1.add(members_model);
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

                    } else {
                        // The server's message text selects the toast: "Failed to Login" gets its
                        // own message, and anything else shows "Failed".
                        if (jsonObject.get("message").equals("Failed to Login")) {
                            Toast.makeText(getActivity(), "Invalid Login Details", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after success, after a failure message and after a parse error alike,
                // because it sits outside the try block.
                madapter.notifyDataSetChanged();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                progress.cancel();

                // Volley fills networkResponse only when the server answered with an HTTP status,
                // so the error toast appears only in that case. Timeouts and lost connections are
                // only logged by their class below.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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

                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("FamilyID", family_id);
                return params;

            }


        };
        // Queued on the application-wide request queue under the tag string. The listeners above
        // are then called on the main thread once the reply arrives.
        MyApplication.getInstance().addToRequestQueue(request, tag_json_obj);

    }


    /**
     * Stores foodNames, in its current drag order, as a JSON array under "meatinde", so the next
     * onCreateView restores that order without a network fetch. It also sets ismeal_food from
     * whether data has any rows.
     */
    private void savelist() {

        Gson gson = new Gson();
        String arrayListString = gson.toJson(foodNames);
        SharePrefs.savesharePrefStringValue("meatinde",arrayListString);

        if (data.size() > 0) {
            ismeal_food = true;
         }else{
            ismeal_food = false;
        }

        Toast.makeText(getActivity(), "Food List saved successfully", Toast.LENGTH_LONG).show();

    }

    /**
     * Opens a search dialog. Each change to the text sends a search request and binds a new
     * Search_Adapter over searchlist. Picking a result closes this dialog and opens calldialog for
     * that food as a new row.
     */
    public void Searchdialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        final View promptView = layoutInflater.inflate(R.layout.dialog_rcv, null);
        final EditText Search = promptView.findViewById(R.id.etSearch);
        searchRecycler = promptView.findViewById(R.id.rcvSearch);
        final RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity());

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptView);
        // Set cancelable true for enable or false for disable
        alertDialogBuilder.setCancelable(true);
        final AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();
        Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // search only queues a request. Volley delivers the reply later on the main
                // thread, so searchAdapter is always assigned below before the reply's
                // notifyDataSetChanged runs.
                search(s.toString());
                searchAdapter = new Search_Adapter(getActivity(), searchlist, new Search_Adapter.onclick1() {
                    @Override
                    public void action(int position, String action) {

                        // The position refers to searchlist as it stands when the row is tapped.
                        // The weight starts blank, and "new" makes the dialog's save insert rather
                        // than update.
                        calldialog(searchlist.get(position).getFoodName(), "", "new");
                        alertD.dismiss();
                    }
                });
                searchRecycler.setLayoutManager(mLayoutManager);
                searchRecycler.setAdapter(searchAdapter);

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Writes one row to the local database under category "8" and familyId, pairing each member id
     * with its share. "new" inserts, "update" rewrites the row in updateId, and any other action
     * type writes nothing.
     */
    public void addIngredients(String diet_id, String indegrient, String weight, String mem1per, String mem2per, String mem3per, String mem4per, String mem5per, String mem6per, String actiontype) {
        if (actiontype.equals("new")) {
            dbHelper.insertMonthlyStaples("8", indegrient, weight, member1Id, mem1per, member2Id, mem2per, member3Id, mem3per, member4Id, mem4per, member5Id, mem5per, member6Id, mem6per, familyId);
        } else if (actiontype.equals("update")) {
            dbHelper.updateMonthlyStaples("8", indegrient, weight, member1Id, mem1per, member2Id, mem2per, member3Id, mem3per, member4Id, mem4per, member5Id, mem5per, member6Id, mem6per, familyId, updateId);
        }
    }

    /**
     * Posts the list id and a JSON array of rows as the MonthlyIng form field. The Context is
     * captured when the call is made, and the toasts in the reply use it. On success only the
     * "Dialog" action reloads the list. The "tvsave" action relies on the fragment already having
     * been popped.
     */
    public void addIngredientsjson(final String diet_id, final String jsonObject, final String action) {
        final Context context = getActivity();

        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loadingMessage));
        progress.show();

        String tag_json_obj = getResources().getString(R.string.KEY_ADD_MONTHLY_INDEGRIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_ADD_MONTHLY_INDEGRIENTS);
        Log.d("url", url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                progress.dismiss();
                progress.cancel();


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("message").equals("success")) {
                        // The array itself is not used, but the call throws if "data" is missing
                        // or not an array. That lands in the catch below and skips the reload.
                        jsonObject.getJSONArray("data");

                        if (action.equalsIgnoreCase("Dialog")) {
                            // getdata appends to data, so the list is cleared first. Without this,
                            // every row already shown would appear twice after the reload.
                            data.clear();
                            getdata(diet_id, "8");
                        }

                    } else {
                        // The server reports a duplicate with this exact message. Any other
                        // failure text shows a generic "Failed" toast.
                        if (jsonObject.get("message").equals("This Ingredient for kundali already in process")) {
                            Toast.makeText(context, "This Ingredient for kundali already in process", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                progress.cancel();


                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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

                params.put("Dietk_ID", diet_id);
                params.put("MonthlyIng", jsonObject);

                return params;

            }


        };
        MyApplication.getInstance().addToRequestQueue(request, tag_json_obj);
    }

    /**
     * Filled by getfamilymembers and read by both dialogs, which build one share row per entry. If
     * the dialog opens before that reply arrives, it shows no share fields, and the total of 0
     * fails the sum check.
     */
    public List<Members_Model> membersList1 = new ArrayList<>();
    public List<Indegrient_Model> inde_list = new ArrayList<>();

    /**
     * Builds the add or edit dialog with the food name, the weight, a gram/kg toggle and one share
     * field per member. It is used for new rows (from the food list or search) and for updates
     * (from a tapped row). The save handler validates the input and routes it to the server or the
     * local database.
     */
    public void calldialog(String title, String weight, final String actiontype) {
        // Resets the unit for each dialog, so a previously chosen kg never carries over. The
        // toggle's starting look comes from the layout.
        weightUnit = "gm";
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        final View promptView = layoutInflater.inflate(R.layout.indegrient_row3, null);
        final TextView autoCompleteTextView = promptView.findViewById(R.id.autoCompleteTextView);
        final TextView gramTxt = promptView.findViewById(R.id.tvGram);
        final TextView kgTxt = promptView.findViewById(R.id.tvKg);
        final LinearLayout linearLayout = promptView.findViewById(R.id.llContainer);
        final TextView save = promptView.findViewById(R.id.tvSave);
        final EditText weight_Edit = promptView.findViewById(R.id.et_ingderigemt);
        final TextView cancel = promptView.findViewById(R.id.tvCancel);
        autoCompleteTextView.setText(title);
        // For an update this is the stored weight, which is already in grams. With the unit reset
        // to gm, saving unchanged writes the same value back, for example "250.0" stays "250.0".
        weight_Edit.setText(weight.trim());
        weight_Edit.setSelection(weight_Edit.getText().length());

        memberCount = membersList1.size();
        LayoutInflater layoutInflater2 = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        for (int j = 0; j < memberCount; j++) {
            View addView = layoutInflater.inflate(R.layout.addmemberratio_row, null);
            TextView textOut = addView.findViewById(R.id.tvName);
            final EditText etPer = addView.findViewById(R.id.etPer);

            if (memberCount == 1)
                etPer.setText("100");
            else
                etPer.setText("0");

            textOut.setText(membersList1.get(j).getName());
            linearLayout.addView(addView);
            // share field ids are index + 1 so the save handler can look them up
            etPer.setId(j + 1);
            // Replaces the default set just above, so the field opens with the member's
            // SharingPercentage from the server, for example "50". A blank value later fails
            // Integer.valueOf, and the save stops with the whole-number toast.
            etPer.setText("" + membersList1.get(j).getSharing_pattern());

        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptView);
        // Set cancelable true for enable or false for disable
        alertDialogBuilder.setCancelable(true);
        final AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();

        // ColorDrawable(0) is fully transparent, so only the dialog layout's own backgrounds show
        // around its content.
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });

        // Marks grams as the unit and swaps the two border drawables and text colours so that the
        // chosen unit appears highlighted.
        gramTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightUnit = "gm";
                gramTxt.setBackground(getResources().getDrawable(R.drawable.button_border1));
                kgTxt.setBackground(getResources().getDrawable(R.drawable.button_border2));
                gramTxt.setTextColor(getResources().getColor(R.color.white));
                kgTxt.setTextColor(getResources().getColor(R.color.dark_gray));
            }
        });

        kgTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightUnit = "kg";
                gramTxt.setBackground(getResources().getDrawable(R.drawable.button_border2));
                kgTxt.setBackground(getResources().getDrawable(R.drawable.button_border1));
                kgTxt.setTextColor(getResources().getColor(R.color.white));
                gramTxt.setTextColor(getResources().getColor(R.color.dark_gray));
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the share fields in member order into member1Sharing to member6Sharing and
                // sums them. The total must be exactly 100: shares of 50, 30 and 20 pass, while
                // 50, 30 and 30 (110) are rejected and the dialog stays open.
                int total = 0;
                for (int i = 0; i < memberCount; i++) {
                    EditText edittext = (EditText) linearLayout.findViewById(i + 1);
                    // Only the first six members have a share field to store in, but every
                    // member's value is added to total. A seventh member's share therefore counts
                    // toward 100 yet is never sent.
                    if (i == 0)
                        member1Sharing = edittext.getText().toString();
                    else if (i == 1)
                        member2Sharing = edittext.getText().toString();
                    else if (i == 2)
                        member3Sharing = edittext.getText().toString();
                    else if (i == 3)
                        member4Sharing = edittext.getText().toString();
                    else if (i == 4)
                        member5Sharing = edittext.getText().toString();
                    else if (i == 5)
                        member6Sharing = edittext.getText().toString();

                    try {
                        // Integer.valueOf accepts only whole numbers, so "33.3" or a blank field
                        // ends the handler here. Shares already read into the member fields before
                        // that point keep their new values.
                        total = total + Integer.valueOf(edittext.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), "Please enter whole number ratios for all members", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                if (total != 100) {
                    Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                } else {
                    final String indegrent = autoCompleteTextView.getText().toString();
                    String Weight = weight_Edit.getText().toString();

                    // isNumeric trims before matching, so " 250 " passes. multiplyNumbers then
                    // parses it, and Float.parseFloat also ignores the surrounding whitespace.
                    if (!Weight.equalsIgnoreCase("") && isNumeric(Weight)) {
                        //for store weight as a GM
                        if (weightUnit.equalsIgnoreCase("kg")) {
                            // Converts to grams and formats the result as a float string, for
                            // example "1.5" kg becomes "1500.0". From 10,000 kg upward the result
                            // reaches 10^7 and Float.toString switches to exponent form, giving
                            // "1.0E7".
                            Weight = multiplyNumbers(Weight, 1000.0f);
                        }
                        if (weightUnit.equalsIgnoreCase("gm")) {
                            // Multiplying by 1 leaves the amount unchanged but gives it the same
                            // float formatting, so "250" is stored as "250.0".
                            Weight = multiplyNumbers(Weight, 1.0f);
                        }
                        // Chooses the path set by getdata's reply. Synced lists are written on the
                        // server at once, while local lists are kept in the database until the
                        // Save button posts them.
                        if (isSynced) {

                            // A one-element array is built so the body has the same shape as the
                            // batch that onClick sends from Save.
                            JSONObject jsonObject = null;
                            JSONArray jsonArray = new JSONArray();
                            try {

                                    jsonObject = new JSONObject();

                                    jsonObject.put("Ingredient", indegrent);
                                    jsonObject.put("Weight", Weight);

                                    jsonObject.put("Member1ID", member1Id);
                                    jsonObject.put("Member1", member1Sharing);
                                    jsonObject.put("Member2ID", member2Id);
                                    jsonObject.put("Member2", member2Sharing);
                                    jsonObject.put("Member3ID", member3Id);
                                    jsonObject.put("Member3", member3Sharing);
                                    jsonObject.put("Member4ID", member4Id);
                                    jsonObject.put("Member4", member4Sharing);
                                    jsonObject.put("Member5ID", member5Id);
                                    jsonObject.put("Member5", member5Sharing);
                                    jsonObject.put("Member6ID", member6Id);
                                    jsonObject.put("Member6", member6Sharing);
                                    jsonArray.put(jsonObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A new row is posted and the list reloads afterwards. An edit sends
                            // the name, weight and shares for updateId.
                            if (actiontype.equals("new")) {
                                addIngredientsjson(drabeTroId, jsonArray.toString(), "Dialog");
                            } else if (actiontype.equalsIgnoreCase("update")) {
                                updatelist(updateId, indegrent, Weight);
                            }


                            // Closes the dialog as soon as the request is queued. The outcome
                            // appears later as a toast or as the reloaded list.
                            alertD.dismiss();
                        } else if (!isSynced) {

                            // The local path first writes the row, then reloads every category "8"
                            // row for the family and binds a new adapter, because data is replaced
                            // by a new list.
                            addIngredients(drabeTroId, indegrent, Weight, member1Sharing, member2Sharing, member3Sharing,
                                    member4Sharing, member5Sharing, member6Sharing, actiontype);
                            alertD.dismiss();
                            // Clearing empties the list the old adapter still holds. The
                            // assignment on the next line then points data at the freshly read
                            // rows.
                            data.clear();
                            data = dbHelper.getinde(familyId, "8");
                            madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                @Override
                                public void action(int position, String action) {

                                    // A delete on a synced list runs DeleteMonthlyIngredient off
                                    // the main thread with the row's id. The row is removed from
                                    // the screen only on "Deleted Successfully" or "Ingredient ID
                                    // Does not exists", and any other reply leaves it in place.
                                    if (action.equalsIgnoreCase("delete")) {
                                        if (isSynced) {
                                            new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                @Override
                                                public void getStringCallback(String result) {
                                                    try {

                                                        JSONObject mainObject = new JSONObject(result);
                                                        if (mainObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                            // The index is the one captured when the row was
                                                            // tapped. The removal happens later, when the delete
                                                            // reply arrives.
                                                            data.remove(position);
                                                            madapter.notifyDataSetChanged();

                                                            TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                                                        } else if (mainObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                                            data.remove(position);
                                                            madapter.notifyDataSetChanged();
                                                            TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                                                        }

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, data.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else if (!isSynced) {
                                            // On the local path the database row is deleted before
                                            // the list entry, because deleteinde receives the
                                            // model taken from data at this position.
                                            dbHelper.deleteinde(data.get(position));
                                            data.remove(position);
                                            madapter.notifyItemRemoved(position);
                                            madapter.notifyDataSetChanged();

                                        }
                                    }
                                    // A "Linear" action, sent when a row is tapped, opens the edit
                                    // dialog. The row's id is kept in updateId for the update
                                    // branch of the save handler.
                                    if (action.equalsIgnoreCase("Linear")) {
                                        updateId = data.get(position).getId();
                                        calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                    }

                                }
                            });

                            RecyclerView.LayoutManager mLayoutManager;
                            mLayoutManager = new LinearLayoutManager(getActivity());

                            ingredientRecycler.setLayoutManager(mLayoutManager);
                            ingredientRecycler.setAdapter(madapter);
                            madapter.notifyDataSetChanged();
                        }
                    } else {
                        weight_Edit.setError("Please put Values");
                    }
                }
            }
        });
    }

    /**
     * Does the same work as calldialog but inflates indegrient_row4, and the unselected unit is
     * drawn in colorPrimary instead of dark_gray. Rows reloaded from here still open calldialog,
     * not this dialog, for edits.
     */
    public void calldialog2(String title, String weight, final String actiontype) {
        weightUnit = "gm";
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        final View promptView = layoutInflater.inflate(R.layout.indegrient_row4, null);
        final TextView autoCompleteTextView = promptView.findViewById(R.id.autoCompleteTextView);
        final TextView gramTxt = promptView.findViewById(R.id.tvGram);
        final TextView kgTxt = promptView.findViewById(R.id.tvKg);
        final LinearLayout linearLayout = promptView.findViewById(R.id.llContainer);
        final TextView save = promptView.findViewById(R.id.tvSave);
        final EditText weight_Edit = promptView.findViewById(R.id.et_ingderigemt);
        final TextView cancel = promptView.findViewById(R.id.tvCancel);
        autoCompleteTextView.setText(title);
        weight_Edit.setText(weight.trim());
        weight_Edit.setSelection(weight_Edit.getText().length());

        memberCount = membersList1.size();
        LayoutInflater layoutInflater2 = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        // Share fields get ids 1 to n here as well, because the save handler below finds them with
        // linearLayout.findViewById(i + 1).
        for (int j = 0; j < memberCount; j++) {
            View addView = layoutInflater.inflate(R.layout.addmemberratio_row, null);
            TextView textOut = addView.findViewById(R.id.tvName);
            final EditText etPer = addView.findViewById(R.id.etPer);

            if (memberCount == 1)
                etPer.setText("100");
            else
                etPer.setText("0");

            textOut.setText(membersList1.get(j).getName());
            linearLayout.addView(addView);
            // share field ids are index + 1 so the save handler can look them up
            etPer.setId(j + 1);
            etPer.setText("" + membersList1.get(j).getSharing_pattern());

        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptView);
        // Set cancelable true for enable or false for disable
        alertDialogBuilder.setCancelable(true);
        final AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();

        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });

        gramTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightUnit = "gm";
                gramTxt.setBackground(getResources().getDrawable(R.drawable.button_border1));
                kgTxt.setBackground(getResources().getDrawable(R.drawable.button_border2));
                gramTxt.setTextColor(getResources().getColor(R.color.white));
                kgTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        kgTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightUnit = "kg";
                gramTxt.setBackground(getResources().getDrawable(R.drawable.button_border2));
                kgTxt.setBackground(getResources().getDrawable(R.drawable.button_border1));
                kgTxt.setTextColor(getResources().getColor(R.color.white));
                gramTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int total = 0;
                for (int i = 0; i < memberCount; i++) {
                    EditText edittext = (EditText) linearLayout.findViewById(i + 1);
                    if (i == 0)
                        member1Sharing = edittext.getText().toString();
                    else if (i == 1)
                        member2Sharing = edittext.getText().toString();
                    else if (i == 2)
                        member3Sharing = edittext.getText().toString();
                    else if (i == 3)
                        member4Sharing = edittext.getText().toString();
                    else if (i == 4)
                        member5Sharing = edittext.getText().toString();
                    else if (i == 5)
                        member6Sharing = edittext.getText().toString();

                    try {
                        total = total + Integer.valueOf(edittext.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), "Please enter whole number ratios for all members", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                // Applies the same rule as calldialog: the whole-number shares must total exactly
                // 100 before anything is written.
                if (total != 100) {
                    Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                } else {
                    final String indegrent = autoCompleteTextView.getText().toString();
                    String Weight = weight_Edit.getText().toString();

                    if (!Weight.equalsIgnoreCase("") && isNumeric(Weight)) {
                        //for store weight as a GM
                        if (weightUnit.equalsIgnoreCase("kg")) {
                            Weight = multiplyNumbers(Weight, 1000.0f);
                        }
                        if (weightUnit.equalsIgnoreCase("gm")) {
                            Weight = multiplyNumbers(Weight, 1.0f);
                        }
                        if (isSynced) {

                            JSONObject jsonObject = null;
                            JSONArray jsonArray = new JSONArray();
                            try {

                                    jsonObject = new JSONObject();

                                    jsonObject.put("Ingredient", indegrent);
                                    jsonObject.put("Weight", Weight);

                                    jsonObject.put("Member1ID", member1Id);
                                    jsonObject.put("Member1", member1Sharing);
                                    jsonObject.put("Member2ID", member2Id);
                                    jsonObject.put("Member2", member2Sharing);
                                    jsonObject.put("Member3ID", member3Id);
                                    jsonObject.put("Member3", member3Sharing);
                                    jsonObject.put("Member4ID", member4Id);
                                    jsonObject.put("Member4", member4Sharing);
                                    jsonObject.put("Member5ID", member5Id);
                                    jsonObject.put("Member5", member5Sharing);
                                    jsonObject.put("Member6ID", member6Id);
                                    jsonObject.put("Member6", member6Sharing);
                                    jsonArray.put(jsonObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A new row is posted and then the list reloads. An edit sends the
                            // name, weight and shares for updateId.
                            if (actiontype.equals("new")) {
                                addIngredientsjson(drabeTroId, jsonArray.toString(), "Dialog");
                            } else if (actiontype.equalsIgnoreCase("update")) {
                                updatelist(updateId, indegrent, Weight);
                            }


                            alertD.dismiss();
                        } else if (!isSynced) {

                            addIngredients(drabeTroId, indegrent, Weight, member1Sharing, member2Sharing, member3Sharing,
                                    member4Sharing, member5Sharing, member6Sharing, actiontype);
                            alertD.dismiss();
                            data.clear();
                            data = dbHelper.getinde(familyId, "8");
                            madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                @Override
                                public void action(int position, String action) {

                                    if (action.equalsIgnoreCase("delete")) {
                                        if (isSynced) {
                                            new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                @Override
                                                public void getStringCallback(String result) {
                                                    try {

                                                        JSONObject mainObject = new JSONObject(result);
                                                        if (mainObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                            data.remove(position);
                                                            madapter.notifyDataSetChanged();

                                                            TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                                                        } else if (mainObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                                            data.remove(position);
                                                            madapter.notifyDataSetChanged();
                                                            TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                                                        }

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, data.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else if (!isSynced) {
                                            dbHelper.deleteinde(data.get(position));
                                            data.remove(position);
                                            madapter.notifyItemRemoved(position);
                                            madapter.notifyDataSetChanged();

                                        }
                                    }
                                    if (action.equalsIgnoreCase("Linear")) {
                                        updateId = data.get(position).getId();
                                        calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                    }

                                }
                            });

                            RecyclerView.LayoutManager mLayoutManager;
                            mLayoutManager = new LinearLayoutManager(getActivity());

                            ingredientRecycler.setLayoutManager(mLayoutManager);
                            ingredientRecycler.setAdapter(madapter);
                            madapter.notifyDataSetChanged();
                        }
                    } else {
                        weight_Edit.setError("Please put Values");
                    }
                }
            }
        });
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_meal_food, container, false);

        findid(view);
        if (getArguments() != null) {
            getArguments().getString("KEY");
            // With no arguments familyId stays null, and it is sent as the FamilyID form value and
            // used as the local database key.
            familyId = getArguments().getString("FAMILYID");
        }

        getfamilymembers(familyId);
        drabeTroId = SharePrefs.getSharePrefStringValue("drabetro_id");
        // The category argument passed here is the same "8" that getdata hard-codes into its
        // request.
        getdata(drabeTroId, "8");

        dbHelper = new DbHelper(getActivity());

        int backgroundColor = 0;
        // A menu with background colour 0 is attached to the list, and no items are added to it
        // here.
        slideMenu = new Menu(true, backgroundColor);

        mealListView.setMenu(slideMenu);

        savedIngredientsJson = SharePrefs.getSharePrefStringValue("meatinde");
        // An empty preference or an empty JSON array means no order has been saved, so the full
        // name list is fetched from the server. Otherwise the saved order is restored, for example
        // ["Rice","Dal"].
        if (savedIngredientsJson.isEmpty() || savedIngredientsJson.equals("[]")) {
            getindegrients("8");
        } else {
            Type listType = new TypeToken<List<String>>() {

            }.getType();

            // The TypeToken keeps the List<String> element type, which Gson needs to turn the JSON
            // array back into a list of strings.
            ArrayList<String> nameList = gson.fromJson(savedIngredientsJson, listType);
            foodNames.addAll(nameList);
            mealListView.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_row, R.id.labeld, foodNames));
            mealListView.setItemsCanFocus(true);
            mealListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String packageName = foodNames.get(i);
                    Log.d("position", " " + i);
                    String title = foodNames.get(i);
                    Log.d("aaa", adapterView.getAdapter().getItem(i).toString());

                    // List positions 90, 91 and 92 open calldialog2, and every other position
                    // opens calldialog. The choice is made by index, so dragging items changes
                    // which food names land on these positions.
                    if (i == 90 || i == 91 || i == 92) {
                        calldialog2(title, "", "new");
                    } else {
                        calldialog(title, "", "new");
                    }
                }
            });
        }

        // The first adapter, bound to the data list that a successful getdata reply appends to. It
        // must exist before any reply, since getdata calls notifyDataSetChanged on it.
        madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
            @Override
            public void action(int position, String action) {

                if (action.equalsIgnoreCase("delete")) {
                    if (isSynced) {
                        new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                            @Override
                            public void getStringCallback(String result) {
                                try {

                                    JSONObject mainObject = new JSONObject(result);
                                    if (mainObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                        data.remove(position);
                                        madapter.notifyDataSetChanged();

                                        TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                                    } else if (mainObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                        data.remove(position);
                                        madapter.notifyDataSetChanged();
                                        TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, data.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if (!isSynced) {
                        dbHelper.deleteinde(data.get(position));
                        data.remove(position);
                        madapter.notifyItemRemoved(position);
                        madapter.notifyDataSetChanged();

                    }
                }
                if (action.equalsIgnoreCase("Linear")) {
                    updateId = data.get(position).getId();
                    calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                }

            }
        });


        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity());

        ingredientRecycler.setLayoutManager(mLayoutManager);
        ingredientRecycler.setAdapter(madapter);
        // Only the start and drop events change foodNames. A drag from index 2 ("A") to index 5
        // ("B") sets index 5 to "A" and index 2 to "B". onDragViewMoved only logs.
        mealListView.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragDropViewMoved(int fromPosition, int toPosition) {
                Log.d("tag1", "" + fromPosition + toPosition);
            }

            @Override
            public void onDragViewDown(int position) {
                Log.d("tag2", "" + position);
                downItem = foodNames.get(position);
                foodNames.set(position, draggedItem);
                foodNames.set(dragStartPosition, downItem);
            }

            @Override
            public void onDragViewStart(int position) {
                Log.d("tag", "" + position);
                dragStartPosition = position;
                draggedItem = foodNames.get(position);
            }
        });
        return view;
    }

    /**
     * Matches an optional sign, optional digits, an optional dot and at least one digit. "250",
     * ".5" and "-3" pass, while "5.", "1e3" and "1,000" fail.
     */
    public boolean isNumeric(String str) {
        str = str.trim();
        return str != null && str.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * A blank input counts as 0.0. The product is returned through String.valueOf(float), so "1.5"
     * times 1000 gives "1500.0".
     */
    private String multiplyNumbers(String a, float b) {
        float a1 = 0.0f;
        if (a.trim().length() != 0) {
            a1 = Float.parseFloat(a);
        }
        String ans1 = String.valueOf(a1 * b);
        return ans1;
    }


    /**
     * Posts the list id with CategoryID fixed to "8", whatever category__id holds. On success it
     * appends the rows to data. On failure it falls back to the local database rows and may clear
     * isSynced.
     */
    public void getdata(String kundali_id, String category__id) {


        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loadingMessage));
        progress.show();


        String tag_json_obj = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url", url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Kundali", response);
                progress.dismiss();
                progress.cancel();


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Indegrient_Model indegrient_model;
                    // Set as soon as the body parses as JSON, before the message is checked. So a
                    // "success" or "in process" reply leaves the list marked as synced.
                    isSynced = true;
                    if (jsonObject.get("message").equals("success")) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");


                        for (int i = 0; i < dataArray.length(); i++) {

                            indegrient_model = new Indegrient_Model();
                            JSONObject dataobj = dataArray.getJSONObject(i);
                            indegrient_model.setInde_name(dataobj.getString("Ingredient"));
                            indegrient_model.setKgs(dataobj.getString("Weight"));
                            indegrient_model.setM1(dataobj.getString("Member1"));
                            indegrient_model.setM2(dataobj.getString("Member2"));
                            indegrient_model.setM3(dataobj.getString("Member3"));
                            indegrient_model.setM4(dataobj.getString("Member4"));
                            indegrient_model.setM5(dataobj.getString("Member5"));
                            indegrient_model.setM6(dataobj.getString("Member6"));
                            indegrient_model.setId(dataobj.getString("id"));
                            // Rows are appended, not replaced. That is why updatelist,
                            // addIngredientsjson and save clear data before calling this method.
                            data.add(indegrient_model);

                        }

                        madapter.notifyDataSetChanged();

                    } else {
                        if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                            Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();

                        } else {
                            // The list is marked unsynced only when the server has no rows and
                            // nothing is shown yet. On a first visit with an empty server list,
                            // later dialog saves therefore go to the database until Save posts
                            // them.
                            if (data.size() == 0) {
                                isSynced = false;
                            }
                            // The local rows replace data, so a new adapter with its own row
                            // callbacks must be bound. The first adapter still holds the old list.
                            data = dbHelper.getinde(familyId, "8");
                            madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                @Override
                                public void action(int position, String action) {
                                    if (action.equalsIgnoreCase("delete")) {
                                        if (isSynced) {
                                            new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                @Override
                                                public void getStringCallback(String result) {
                                                    try {

                                                        JSONObject mainObject = new JSONObject(result);
                                                        if (mainObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                            data.remove(position);
                                                            madapter.notifyDataSetChanged();

                                                            TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                                                        } else if (mainObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                                            data.remove(position);
                                                            madapter.notifyDataSetChanged();
                                                            TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                                                        }

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, data.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else if (!isSynced) {
                                            dbHelper.deleteinde(data.get(position));
                                            data.remove(position);
                                            madapter.notifyItemRemoved(position);
                                            madapter.notifyDataSetChanged();

                                        }
                                    }
                                    if (action.equalsIgnoreCase("Linear")) {
                                        updateId = data.get(position).getId();
                                        calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                    }

                                }
                            });

                            RecyclerView.LayoutManager mLayoutManager;
                            mLayoutManager = new LinearLayoutManager(getActivity());

                            ingredientRecycler.setLayoutManager(mLayoutManager);
                            ingredientRecycler.setAdapter(madapter);
                            madapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Runs after every parsed reply, and also after a parse error, on whichever
                // adapter madapter holds at that moment.
                madapter.notifyDataSetChanged();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                progress.cancel();


                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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

                params.put("DietKID", kundali_id);
                params.put("CategoryID", "8");
                return params;

            }


        };
        MyApplication.getInstance().addToRequestQueue(request, tag_json_obj);

    }

    /**
     * Clears foodNames, then asks for every food in the given category by sending an empty
     * FoodItem. On success it binds the list adapter and the click handler that opens the dialogs.
     */
    public void getindegrients(final String cat) {
        foodNames.clear();
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loadingMessage));


        String tag_json_obj = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", url);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                progress.dismiss();
                progress.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.get("message").equals("success")) {
                        JSONArray searchArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < searchArray.length(); i++) {
                            JSONObject jsonObject1 = searchArray.getJSONObject(i);

                            String food_name = jsonObject1.getString("FoodName");
                            jsonObject1.getString("id");
                            // Only the food name is kept; the id is read but not stored. The list
                            // therefore keys its dialogs on the name and the position.
                            foodNames.add(food_name);

                        }

                        // A new ArrayAdapter is bound over foodNames, so later drag swaps in that
                        // list change what the adapter shows.
                        mealListView.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_row, R.id.labeld, foodNames));
                        mealListView.setItemsCanFocus(true);
                        mealListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Log.d("position5555", " " + i);

                                final String title = foodNames.get(i);

                                if (i == 90 || i == 91 || i == 92) {
                                    calldialog2(title, "", "new");
                                } else {
                                    calldialog(title, "", "new");
                                }

                            }
                        });

                    } else {
                        // The server's message text selects the toast, and any other failure shows
                        // "Failed".
                        if (jsonObject.get("message").equals("Failed to Add Sharing Percentage")) {
                            Toast.makeText(getActivity(), "Failed to Add Sharing Percentage", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                progress.cancel();

                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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

                params.put("CategoryID", cat);
                params.put("FoodItem", "");
                return params;

            }


        };
        MyApplication.getInstance().addToRequestQueue(request, tag_json_obj);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.home:
                // Starts Home as a new task after clearing the current one, then finishes this
                // activity, so Back cannot return here.
                startActivity(new Intent(getActivity(), Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
                break;
            case R.id.tvSave:

                // A synced list is already on the server, so Save only stores the name order and
                // returns to the previous screen.
                if (isSynced){
                    savelist();
                    getFragmentManager().popBackStack();
                }
                else if (!isSynced) {

                    // An unsynced list is sent as one batch: each local row becomes an object
                    // holding its name, weight, the six member ids and its stored shares. Two rows
                    // produce an array of two objects.
                    JSONObject jsonObject = null;
                    JSONArray jsonArray = new JSONArray();
                    try {
                        for (int i = 0; i < data.size(); i++) {
                            jsonObject = new JSONObject();

                            jsonObject.put("Ingredient", data.get(i).getInde_name());
                            jsonObject.put("Weight", data.get(i).getKgs());

                            jsonObject.put("Member1ID", member1Id);
                            jsonObject.put("Member1", data.get(i).getM1());
                            jsonObject.put("Member2ID", member2Id);
                            jsonObject.put("Member2", data.get(i).getM2());
                            jsonObject.put("Member3ID", member3Id);
                            jsonObject.put("Member3", data.get(i).getM3());
                            jsonObject.put("Member4ID", member4Id);
                            jsonObject.put("Member4", data.get(i).getM4());
                            jsonObject.put("Member5ID", member5Id);
                            jsonObject.put("Member5", data.get(i).getM5());
                            jsonObject.put("Member6ID", member6Id);
                            jsonObject.put("Member6", data.get(i).getM6());
                            jsonArray.put(jsonObject);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    new GsonBuilder().create().toJsonTree(data).getAsJsonArray();
                    savelist();
                    // "tvsave" skips the reload on success, and the back stack is popped at once
                    // without waiting for the reply.
                    addIngredientsjson(drabeTroId, jsonArray.toString(), "tvsave");
                    getFragmentManager().popBackStack();
                }

                break;

            case R.id.ivMenu:
                getFragmentManager().popBackStack();

                break;
            case R.id.ivSearch:
                Searchdialog();


                break;
        }

    }

    /**
     * Sends one request per text change, with the typed text as FoodItem and category "8". A reply
     * fills searchlist and shows the results, and a network error hides the result list.
     */
    public void search(final String str) {
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loadingMessage));


        String tag_json_obj = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Kundali", response);
                progress.dismiss();
                progress.cancel();
                // Cleared on every reply, so a failed or empty search leaves an empty result list
                // instead of stale matches.
                searchlist.clear();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Add_Nutritional_Detail search_model;
                    if (jsonObject.get("message").equals("success")) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        searchRecycler.setVisibility(View.VISIBLE);

                        for (int i = 0; i < dataArray.length(); i++) {

                            JSONObject dataobj = dataArray.getJSONObject(i);


                            search_model = new Add_Nutritional_Detail();

                            search_model.setFoodName(dataobj.getString("FoodName"));
                            search_model.setFoodID(dataobj.getString("id"));
                            search_model.setHindi(dataobj.getString("Hindi"));
                            search_model.setMarathi(dataobj.getString("Marathi"));
                            search_model.setGujrati(dataobj.getString("Gujrati"));
                            search_model.setBengali(dataobj.getString("Bengali"));
                            search_model.setKannada(dataobj.getString("Kannada"));
                            search_model.setOriya(dataobj.getString("Oriya"));
                            search_model.setTamil(dataobj.getString("Tamil"));
                            search_model.setTelgu(dataobj.getString("Telgu"));
                            search_model.setMalyalm(dataobj.getString("Malyalm"));
                            search_model.setScientific(dataobj.getString("Scientific"));
                            search_model.setRevise(dataobj.getString("Revise"));
                            search_model.setFimg(dataobj.getString("FoodImage"));

                            searchlist.add(search_model);

                        }
                    } else {
                        if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                            Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }


                // Refers to the adapter the text watcher bound just before queuing this request.
                // That adapter is built over the same searchlist filled above.
                searchAdapter.notifyDataSetChanged();

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                searchRecycler.setVisibility(View.GONE);
                progress.dismiss();
                progress.cancel();

                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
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

                params.put("FoodItem", str);
                params.put("CategoryID", "8");
                return params;

            }


        };
        MyApplication.getInstance().addToRequestQueue(request, tag_json_obj);

    }

    /**
     * Sends an edited ingredient's name, weight and shares for the given row id. On success the
     * list is reloaded from the server.
     */
    public void updatelist(final String id, final String ingredient_name, final String weight) {

        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loadingMessage));
        progress.show();


        String tag_json_obj = getResources().getString(R.string.KEY_UPDATEMONTHLYINDE);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_UPDATEMONTHLYINDE);
        Log.d("url", url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("updateinde", response);
                progress.dismiss();
                progress.cancel();


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("message").equals("success")) {


                        // Cleared before reloading because getdata appends the server rows to
                        // data.
                        data.clear();
                        getdata(drabeTroId, "8");
                    } else {
                        if (jsonObject.get("message").equals("This family member diet kundali already in process")) {

                            TastyToast.makeText(getActivity(), "InProcess", TastyToast.LENGTH_LONG, TastyToast.INFO);

                        } else {

                            TastyToast.makeText(getActivity(), "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                madapter.notifyDataSetChanged();

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                progress.cancel();


                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);


                }

            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("Ing_ID", id);
                params.put("Dietk_ID", SharePrefs.getSharePrefStringValue("drabetro_id"));
                params.put("Ingredient", ingredient_name);
                params.put("Weight", weight);
                params.put("Member1ID", member1Id);
                params.put("Member1SharingPercentage", member1Sharing);
                params.put("Member2ID", member2Id);
                params.put("Member2SharingPercentage", member2Sharing);
                params.put("Member3ID", member3Id);
                params.put("Member3SharingPercentage", member3Sharing);
                params.put("Member4ID", member4Id);
                params.put("Member4SharingPercentage", member4Sharing);
                params.put("Member5ID", member5Id);
                params.put("Member5SharingPercentage", member5Sharing);
                params.put("Member6ID", member6Id);
                params.put("Member6SharingPercentage", member6Sharing);
                return params;

            }


        };
        MyApplication.getInstance().addToRequestQueue(request, tag_json_obj);

    }

    /**
     * Ignores its arguments and reloads the whole list from the server. The immediate notify shows
     * the cleared list until the getdata reply refills it.
     */
    public void save(String kundali_id, String indegrient, int m1per) {
        data.clear();
        getdata(drabeTroId, "8");
        madapter.notifyDataSetChanged();
    }
}
