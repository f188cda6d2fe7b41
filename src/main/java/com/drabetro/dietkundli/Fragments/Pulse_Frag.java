/*
 * Lets a user build a monthly list of pulse and legume items (category "2") for a family, with a
 * weight and a share for each family member on every row. onCreateView starts two requests.
 * getdata loads saved rows into data, or falls back to DbHelper rows when the server has none.
 * getfamilymembers fills membersList1 and memberId1..memberId6. A tap on a name from the saved or
 * fetched list, or on a search result, opens calldialog; it checks that the shares sum to 100,
 * converts the weight to grams, and posts or stores the row. serverLoaded picks the server or
 * local path for saving, editing and deleting throughout.
 */
package com.drabetro.dietkundli.Fragments;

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
 * Also serves as the click listener for the header and save views wired in findid; onClick
 * dispatches on the clicked view's id.
 */
public class Pulse_Frag extends Fragment  implements View.OnClickListener {
    /**
     * Rebuilt on every keystroke in Searchdialog over the shared searchlist; search's reply
     * refreshes whichever instance is current when it arrives.
     */
    public Search_Adapter searchAdapter;

    /**
     * Assigned each time Searchdialog opens; search shows it on a parsed reply and hides it on a
     * request error.
     */
    public RecyclerView searchRecycler;
    public ImageView ivPlus, home;

    /**
     * Number of member share rows in the open calldialog, copied from membersList1 when the dialog
     * opens; the save handler reads back the EditTexts with ids 1..memberCount.
     */
    public int memberCount;

    public DbHelper db;
    public SlideAndDragListView ingredientListView;
    public Menu slideMenu;

    public List<Indegrient_Model> list = new ArrayList<>();
    /**
     * Rows shown by madapter. In server mode it holds rows parsed by getdata; in local mode it is
     * replaced by the list from db.getinde, and each place that reassigns it also builds a new
     * madapter over the new list.
     */
    public List<Indegrient_Model> data = new ArrayList<>();
    /**
     * Search results, cleared and refilled by each search reply and shared by every Search_Adapter
     * built in Searchdialog, so a tap's position indexes this list.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList<>();

    public ImageView ivMenu, ivSearch;
    public  Indegrient_Adapter madapter;
    /**
     * Read from the FAMILYID argument; sent with the member request and used to scope local
     * database rows.
     */
    public String drabeTroId, familyId;

    /**
     * JSON array of names that savelist stored under the pulsesinde key; when it is empty or "[]",
     * onCreateView fetches the names instead.
     */
    public String  savedIngredientsJson ;
    /**
     * Names shown in ingredientListView in the order the user arranged them; the ArrayAdapter is
     * built over this same list, so taps and drag swaps index it directly.
     */
    public ArrayList<String> ingredientNames = new ArrayList<>();
    public Gson gson = new Gson();
    /**
     * Set when a drag starts and read when it is dropped, so the two names can be swapped.
     */
    public int dragStartPosition;
    public String dragItemName;
    public String dragDisplacedName;

    public List<Members_Model> membersList1 = new ArrayList<>();
    /**
     * Share strings read from the open dialog for the first six members, in membersList1 order.
     * They keep the values from the last save and are sent by updatelist, the dialog's upload and
     * addIngredients.
     */
    public String memberRatio1 = "0";
    public String memberRatio2 = "0";
    public String memberRatio3 = "0";
    public String memberRatio4 = "0";
    public String memberRatio5 = "0";
    public String memberRatio6 = "0";
    /**
     * Ids of the first six members in the order getfamilymembers received them; "0" stays in any
     * slot with no member, and every upload sends all six id and share pairs.
     */
    public String memberId1 = "0", memberId2 = "0", memberId3 = "0", memberId4 = "0", memberId5 = "0", memberId6 = "0";
    /**
     * Chooses server or local database handling for save, edit and delete. getdata sets it true on
     * any parseable reply, and false only in its fallback branch when data is still empty.
     */
    public boolean serverLoaded;
    public TextView tvSave, tvTitle, tvSubmit;
    public RecyclerView rcvInde ;
    public static Boolean isFragmentLoaded = false;
    /**
     * Id of the row being edited. It is set just before calldialog opens with type "update" and is
     * read by updatelist and by the local update in addIngredients.
     */
    public String updateIngredientId;
    /**
     * Unit chosen in calldialog. Every dialog starts with "gm", and the Kg and Gram buttons switch
     * it; it only matters when the weight is converted on save.
     */
    public String weightUnit = "kg";
    /**
     * Static, so it is shared across instances; savelist sets it to whether data held any rows at
     * the moment the list was saved.
     */
    public static boolean isFragmentLoaded_pulse;
    public List<Indegrient_Model> inde_list = new ArrayList<>();


    /**
     * Binds the views of fragment_meal_food and routes their clicks to onClick, which acts on
     * home, search, menu and save by view id.
     */
    private void findid(View v)
    {
        ivMenu = v.findViewById(R.id.ivMenu);
        ivPlus = v.findViewById(R.id.ivPlus);
        tvSave = v.findViewById(R.id.tvSave);
        tvTitle = v.findViewById(R.id.tvTitle);
        tvSubmit = v.findViewById(R.id.tvSubmit);
        ingredientListView = (SlideAndDragListView) v.findViewById(R.id.mylist);
        rcvInde = v.findViewById(R.id.rcvInde);
        ivSearch = v.findViewById(R.id.ivSearch);
        home = v.findViewById(R.id.home);
        home.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View v = inflater.inflate(R.layout.fragment_meal_food, container, false);
        // The views must be bound before anything below touches them, since the requests and
        // listeners set up here all use these fields.
        findid(v);
        if (getArguments() != null) {
            getArguments().getString("KEY");
            // familyId must be set before getfamilymembers and any local database read, which both
            // use it.
            familyId = getArguments().getString("FAMILYID");

        }
        // DbHelper is built before the requests are queued, since getdata's fallback and the local
        // delete and save paths use db.
        db = new DbHelper(getActivity());
        drabeTroId = SharePrefs.getSharePrefStringValue("drabetro_id");

        // Both requests run in parallel and their reply order is not fixed. Volley delivers the
        // replies on the main thread after this method returns, so madapter exists by then.
        getdata(drabeTroId, "2");
        // If calldialog opens before this reply arrives, membersList1 is empty, so no share rows
        // are built and every save is rejected because the total is 0.
        getfamilymembers(familyId);
        tvTitle.setText("Pulses & Legumes");
        // A saved list restores the user's own order; otherwise getindegrients fetches the
        // category's names and fills ingredientNames.
        savedIngredientsJson = SharePrefs.getSharePrefStringValue("pulsesinde");
        slideMenu = new Menu(true, 0);
        ingredientListView.setMenu(slideMenu);
        if (savedIngredientsJson.isEmpty() || savedIngredientsJson.equals("[]")) {
            getindegrients("2");
        } else {
            Type type = new TypeToken<List<String>>() {}.getType();
            // Gson rebuilds the string list from the saved JSON array; the names are copied into
            // ingredientNames so that the field stays the list the adapter holds.
            ArrayList<String> tmpList = gson.fromJson(savedIngredientsJson, type);
            ingredientNames.addAll(tmpList);
            // The adapter is built over ingredientNames itself, so later swaps in that list change
            // what the adapter shows.
            ingredientListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_row, R.id.labeld, ingredientNames));
            ingredientListView.setItemsCanFocus(true);
        }
        ingredientListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("position", " " + position);
                // position indexes ingredientNames, the list behind this view's adapter; the tap
                // opens a blank "new" entry dialog for that name.
                String keyword = ingredientNames.get(position);
                calldialog(keyword, "", "new");
            }
        });
        // Row actions reported by the adapter: "delete" removes the row, and "Linear" opens it for
        // editing. The same handler is rebuilt wherever data is replaced.
        madapter = new Indegrient_Adapter(getActivity(),data, new Indegrient_Adapter.onclick1 (){
            @Override
            public void action(int position, String type) {
                if (type.equalsIgnoreCase("delete")) {
                    // In server mode the row leaves the list only after the delete task replies.
                    // Both "Deleted Successfully" and "Ingredient ID Does not exists" drop it; any
                    // other message leaves it in place.
                    if (serverLoaded) {
                        new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                            @Override
                            public void getStringCallback(String str) {
                                try {
                                    JSONObject jsonObject = new JSONObject(str);
                                    if (jsonObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                        // Relies on position still pointing at the same row when
                                        // the reply arrives, since the index was captured at tap
                                        // time.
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

                    } else if (!serverLoaded) {
                        // Local mode deletes from the database first, then from data, so the
                        // stored rows and the shown rows stay in step.
                        db.deleteinde(data.get(position));
                        data.remove(position);
                        madapter.notifyItemRemoved(position);
                        madapter.notifyDataSetChanged();

                    }
                }

                // Edit: the row's id is kept so the update paths target this row, and the dialog
                // is prefilled with the stored name and weight.
                if (type.equalsIgnoreCase("Linear")) {
                    updateIngredientId = data.get(position).getId();
                    // Rows saved through calldialog store their weight in grams, and the dialog
                    // starts in "gm" mode, so resaving without touching the unit keeps the same
                    // scale.
                    calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                }
            }

        });

        RecyclerView.LayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
        rcvInde.setLayoutManager(mlayoutManager);
        // The layout manager must be set before the adapter for the RecyclerView to lay out rows.
        rcvInde.setAdapter(madapter);


        // The listener swaps names. The dragged name goes to the drop slot, and the name that was
        // there goes to the start slot. Example: [A, B, C], drag from 0 and drop at 2, gives
        // displaced C and then [C, B, A].
        ingredientListView.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                Log.d("tag", position + "");
                // Start position and name are kept until the drop, because onDragViewDown only
                // receives the drop position.
                dragStartPosition = position;
                dragItemName = ingredientNames.get(position);
            }


            @Override
           public void onDragDropViewMoved(int fromPosition, int toPosition) {
                // Intermediate moves change nothing here; only the start and drop positions are
                // used.
                Log.d("tag1", fromPosition + "" + toPosition);

            }

            @Override
            public void onDragViewDown(int position) {
                Log.d("tag2", position + "");
                dragDisplacedName = ingredientNames.get(position);
                // Writing the dragged name first and the displaced name second also works when the
                // drop slot equals the start slot, leaving the list unchanged.
                ingredientNames.set(position, dragItemName);
                ingredientNames.set(dragStartPosition, dragDisplacedName);
            }


        });
        return v;
    }

    @Override
    public void onClick(View view) {

        // Dispatches header and save clicks by view id.
        switch (view.getId()) {
            case R.id.home:
                // Clears the task and starts Home fresh, then finishes the host activity so this
                // screen cannot be returned to.
                startActivity(new Intent(getActivity(), Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();

                break;

            case R.id.ivMenu:
                // ivMenu acts as back and pops this fragment off the back stack.
                getFragmentManager().popBackStack();
                break;
            case R.id.ivSearch:
                Searchdialog();
                break;

            case R.id.tvSave:
                // Server mode: rows were already posted one by one from the dialog, so saving only
                // stores the name order and leaves.
                if (serverLoaded) {
                    savelist();
                    getFragmentManager().popBackStack();
                } else if (!serverLoaded) {
                    // Local mode uploads every row of data in one JSON array. Each object pairs
                    // the six member ids with that row's six stored values, using "0" ids for
                    // absent members.
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    try {
                        // An empty data list produces "[]", which is still posted.
                        for (int i = 0; i < data.size(); i++) {
                            jsonObject = new JSONObject();
                            jsonObject.put("Ingredient", data.get(i).getInde_name());
                            jsonObject.put("Weight", data.get(i).getKgs());
                            jsonObject.put("Member1ID", memberId1);
                            jsonObject.put("Member1", data.get(i).getM1());
                            jsonObject.put("Member2ID", memberId2);
                            jsonObject.put("Member2", data.get(i).getM2());
                            jsonObject.put("Member3ID", memberId3);
                            jsonObject.put("Member3", data.get(i).getM3());
                            jsonObject.put("Member4ID", memberId4);
                            jsonObject.put("Member4", data.get(i).getM4());
                            jsonObject.put("Member5ID", memberId5);
                            jsonObject.put("Member5", data.get(i).getM5());
                            jsonObject.put("Member6ID", memberId6);
                            jsonObject.put("Member6", data.get(i).getM6());
                            jsonArray.put(jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new GsonBuilder().create().toJsonTree(data).getAsJsonArray();
                    // The name order and the static flag are saved before the upload is queued, so
                    // they are kept whatever the server replies.
                    savelist();
                    // from is "" here, so a success reply does not reload data; the fragment is
                    // popped right after queuing, without waiting for the reply.
                    addIngredientsjson(drabeTroId, jsonArray.toString(), "");
                    getFragmentManager().popBackStack();
                }
                break;


        }
    }
    /**
     * Stores the current order of ingredientNames under pulsesinde, which onCreateView reads to
     * skip the fetch, and records in the static flag whether any rows exist.
     */
    private void savelist() {

        // Gson writes the names as a JSON string array, the same shape onCreateView parses back
        // with its TypeToken.
        SharePrefs.savesharePrefStringValue("pulsesinde", new Gson().toJson(ingredientNames));
        if (data.size() > 0) {
            isFragmentLoaded_pulse = true;
        } else {
            isFragmentLoaded_pulse = false;
        }

        Toast.makeText(getActivity(), "Food List saved successfully", Toast.LENGTH_LONG).show();
    }


    /**
     * Posts the stored user id and the family id, then fills membersList1 and the six member id
     * fields from the reply. Entries are appended to membersList1 without clearing it first.
     */
    private void getfamilymembers(final String families_id) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // The dialog is not cancelable, so the screen stays blocked until one of the two listeners
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_json_obj = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GET_FAMILY_MEMBERS);
        Log.d("url",url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                progressDialog.dismiss();
                progressDialog.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a "success" reply is parsed. Each field is read with getString, so a
                    // missing key throws JSONException, which is caught; the loop stops there and
                    // keeps the members read so far.
                    if (jsonObject.get("message").equals("success")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject member = data.getJSONObject(i);
                            Members_Model members_model = new Members_Model();
                            members_model.setName(member.getString("Name"));
                            members_model.setRelation(member.getString("Relation"));
                            members_model.setAge(member.getString("Age"));
                            members_model.setGender(member.getString("Gender"));
                            members_model.setId(member.getString("id"));
                            members_model.setHeight(member.getString("Height"));
                            members_model.setWeight(member.getString("Weight"));
                            members_model.setIs_preg(member.getString("IsPreg"));
                            members_model.setIs_lac_mother(member.getString("IsLacMother"));
                            members_model.setSharing_pattern(member.getString("SharingPercentage"));
                            membersList1.add(members_model);
                            // Only the first six members get an id slot. A seventh still joins
                            // membersList1 and gets a share row in calldialog, but has no id or
                            // memberRatio field.
                            if (i == 0) {
                                memberId1 = members_model.getId().toString();
                            } else if (i == 1) {
                                memberId2 = members_model.getId().toString();
                            } else if (i == 2) {
                                memberId3 = members_model.getId().toString();
                            } else if (i == 3) {
                                memberId4 = members_model.getId().toString();
                            } else if (i == 4) {
                                memberId5 = members_model.getId().toString();
                            } else if (i == 5) {
                                memberId6 = members_model.getId().toString();
                            }
                        }
                    } else if (jsonObject.get("message").equals("Failed to Login")) {
                        Toast.makeText(getActivity(), "Invalid Login Details", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Refreshes the rows after any parsed or unparsed reply, whatever its message.
                madapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                // A toast appears only when the server sent an HTTP status; errors with no
                // response, such as timeouts or no connection, are only logged by type.
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(getActivity(),  "Network Error",TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
                // The checks run from the most specific type down, so each error is logged under
                // one name.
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
        })

        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("FamilyID", families_id);
                return params;
            }
        };
        // Queued on the app-wide request queue under the endpoint's tag string.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Writes one local row for category "2" and this family, pairing each member id field with the
     * matching value argument. "new" inserts, "update" rewrites the row whose id is in
     * updateIngredientId, and any other type writes nothing.
     */
    public void addIngredients(String Dietkid, String ing, String kgs, String m1, String m2, String m3, String m4, String m5, String m6, String type){
        if(type.equals("new")){
            db.insertMonthlyStaples("2", ing, kgs, memberId1, m1, memberId2, m2, memberId3, m3, memberId4, m4, memberId5, m5, memberId6, m6, familyId);
        }else if(type.equals("update")){
            db.updateMonthlyStaples("2", ing, kgs, memberId1, m1, memberId2, m2, memberId3, m3, memberId4, m4, memberId5, m5, memberId6, m6, familyId, updateIngredientId);

        }

    }

    /**
     * Posts ing, a JSON array string of rows, for the given id. When from is "Dialog", a success
     * reply clears data and calls getdata to reload; other callers get no reload.
     */
    public void addIngredientsjson(final String Dietkid, final String ing, final String from) {
        // The callbacks use this captured activity rather than calling getActivity again, which
        // matters because tvSave pops the fragment right after queuing this request.
        final Context context = getActivity();
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_json_obj = getResources().getString(R.string.KEY_ADD_MONTHLY_INDEGRIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_ADD_MONTHLY_INDEGRIENTS);
        Log.d("url",url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                progressDialog.dismiss();
                progressDialog.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("message").equals("success")) {
                        // On success only the presence of the data array is checked; its contents
                        // are not used.
                        jsonObject.getJSONArray("data");
                        if (from.equalsIgnoreCase("Dialog")) {
                            // data is cleared before getdata, because getdata appends and would
                            // otherwise show each row twice.
                            data.clear();
                            getdata(Dietkid, "2");
                        }
                    } else if (jsonObject.get("message").equals("This Ingredient for kundali already in process")) {
                        Toast.makeText(context, "This Ingredient for kundali already in process", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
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
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(context,  "Network Error",TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
        })

        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Dietk_ID", Dietkid);
                params.put("MonthlyIng", ing);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }
    /**
     * Opens the entry dialog for one ingredient. keyword fills the name, s prefills the weight,
     * and type ("new" or "update") chooses insert or update on save. One share row is added per
     * member, and the values are checked on save.
     */
    public void calldialog(String keyword, String s, String type) {
        // Every dialog starts in grams, whatever unit the previous dialog used.
        weightUnit = "gm";

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, since the AlertDialog supplies the window it is placed in.
        final View dialogView = inflater.inflate(R.layout.indegrient_row3, null);
        TextView autoCompleteTextView = (TextView) dialogView.findViewById(R.id.autoCompleteTextView);
        final TextView tvGram = dialogView.findViewById(R.id.tvGram);
        final TextView tvKg = dialogView.findViewById(R.id.tvKg);
        final LinearLayout linearLayout = dialogView.findViewById(R.id.llContainer);
        TextView tvSave = dialogView.findViewById(R.id.tvSave);
        final EditText etindegerient = dialogView.findViewById(R.id.et_ingderigemt);
        TextView tvCancel = dialogView.findViewById(R.id.tvCancel);


        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // A transparent window background means only the layout's own background is drawn around
        // the dialog.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        autoCompleteTextView.setText(keyword);
        // The prefilled weight is trimmed, and the cursor goes to its end so the user can edit it
        // straight away.
        etindegerient.setText(s.trim());
        etindegerient.setSelection(etindegerient.getText().length());
        // Member count at the moment the dialog opens; members that arrive later get no row in
        // this dialog.
        memberCount = membersList1.size();

        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // one share-percentage row per family member; the EditText ids are 1..memberCount
        for (int a = 0; a < memberCount; a++) {
            View view2 = inflater1.inflate(R.layout.addmemberratio_row, null);
            // Each row is added to llContainer, which the save handler searches by id to read the
            // shares back.
            linearLayout.addView(view2);
            TextView tvName = view2.findViewById(R.id.tvName);
            EditText etPer = view2.findViewById(R.id.etPer);
            if (memberCount == 1) {
                etPer.setText("100");
            } else {
                etPer.setText("0");
            }
            tvName.setText(membersList1.get(a).getName());
            // The id a + 1 lets the save handler find each share box with findViewById(b + 1); ids
            // start at 1, so the first member's box has id 1.
            etPer.setId(a + 1);
            etPer.setText("" + membersList1.get(a).getSharing_pattern());
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tvGram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing grams only sets the unit for the conversion at save time; the button
                // styles mirror the choice.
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
                // Choosing kilograms makes the save handler multiply the weight by 1000.
                weightUnit = "kg";
                tvGram.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvKg.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKg.setTextColor(getResources().getColor(R.color.white));
                tvGram.setTextColor(getResources().getColor(R.color.dark_gray));
            }

        });


        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds up the shares as whole numbers. A blank or decimal share such as "33.3"
                // fails Integer.valueOf and aborts the save with the same message as a wrong
                // total.
                int total = 0;
                for (int b = 0; b < memberCount; b++) {
                    LinearLayout ll = linearLayout;
                    EditText customView = (EditText) ll.findViewById(b + 1);
                    // Only the first six values are kept in the memberRatio fields, but every
                    // member's value counts toward the total.
                    if (b == 0) {
                        memberRatio1 = customView.getText().toString();
                    } else if (b == 1) {
                        memberRatio2 = customView.getText().toString();
                    } else if (b == 2) {
                        memberRatio3 = customView.getText().toString();
                    } else if (b == 3) {
                        memberRatio4 = customView.getText().toString();
                    } else if (b == 4) {
                        memberRatio5 = customView.getText().toString();
                    } else if (b == 5) {
                        memberRatio6 = customView.getText().toString();
                    }
                    try {
                        total = total + Integer.valueOf(customView.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Example: shares 60 and 40 give 100 and the save goes ahead; 60 and 30 give 90,
                // so a toast shows and the dialog stays open.
                if (total != 100) {
                    Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                } else {
                    // Name and weight are read only after the shares pass, so a wrong total never
                    // reaches the weight check.
                    String ingredient = autoCompleteTextView.getText().toString();
                    String qunatity = etindegerient.getText().toString();

                    // The weight must be non-blank and match isNumeric; it is then stored in grams
                    // as a float string.
                    if (!qunatity.equalsIgnoreCase("") && isNumeric(qunatity)) {

                        if (weightUnit.equalsIgnoreCase("kg")) {
                            // Example: "1.5" in kg becomes "1500.0", and "250" in gm becomes
                            // "250.0", so both units yield the same string form.
                            qunatity = String.valueOf(Float.parseFloat(qunatity) * 1000f);

                        }
                        if (weightUnit.equalsIgnoreCase("gm")) {
                            qunatity = String.valueOf(Float.parseFloat(qunatity) * 1f);
                        }

                        // Server mode: a "new" row is posted as a one-element JSON array with from
                        // = "Dialog", so the reply reloads the list. An "update" goes through
                        // updatelist, which sends the name, weight and shares. The dialog closes
                        // without waiting for either reply.
                        if (serverLoaded) {
                            // One-element array with the same keys tvSave uses for a full local
                            // upload, so the server endpoint takes both.
                            JSONArray jsonArray = new JSONArray();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject();
                                jsonObject.put("Ingredient", ingredient);
                                jsonObject.put("Weight", qunatity);
                                jsonObject.put("Member1ID", memberId1);
                                jsonObject.put("Member1", memberRatio1);
                                jsonObject.put("Member2ID", memberId2);
                                jsonObject.put("Member2", memberRatio2);
                                jsonObject.put("Member3ID", memberId3);
                                jsonObject.put("Member3", memberRatio3);
                                jsonObject.put("Member4ID", memberId4);
                                jsonObject.put("Member4", memberRatio4);
                                jsonObject.put("Member5ID", memberId5);
                                jsonObject.put("Member5", memberRatio5);
                                jsonObject.put("Member6ID", memberId6);
                                jsonObject.put("Member6", memberRatio6);
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (type.equals("new")) {

                                // Server mode new row: from "Dialog" makes a success reply clear
                                // data and reload it from the server.
                                addIngredientsjson(drabeTroId, jsonArray.toString(), "Dialog");
                            } else if (type.equalsIgnoreCase("update")) {
                                // Server mode edit: sends the grams value with the id of the row
                                // picked for editing.
                                updatelist(updateIngredientId,ingredient,qunatity);
                            }
                            alertDialog.dismiss();

                        } else if (!serverLoaded){

                            // Local mode writes to the database first, so the reload below
                            // includes the new or changed row.
                            addIngredients(drabeTroId, ingredient, qunatity, memberRatio1, memberRatio2, memberRatio3, memberRatio4, memberRatio5, memberRatio6, type);
                            alertDialog.dismiss();
                            data.clear();
                            // data is replaced by a fresh list for this family and category, so a
                            // new adapter must be built over it.
                            data = db.getinde(familyId, "2");

                            // Same delete and edit handling as the adapter built in onCreateView,
                            // now bound to the reloaded list.
                            madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                @Override
                                public void action(int position, String type) {
                                    if (type.equalsIgnoreCase("DELETE")) {
                                        if (serverLoaded) {
                                            new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                @Override
                                                public void getStringCallback(String str) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(str);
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

                                        } else if (!serverLoaded) {
                                            db.deleteinde(data.get(position));
                                            data.remove(position);
                                            madapter.notifyItemRemoved(position);
                                            madapter.notifyDataSetChanged();

                                        }
                                    }

                                    if (type.equalsIgnoreCase("Linear")) {
                                        updateIngredientId = data.get(position).getId();
                                        calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                    }

                                }
                            });
                             // The new adapter replaces the old one on the RecyclerView, so rows
                             // come from the reloaded list.
                             rcvInde.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rcvInde.setAdapter(madapter);
                            madapter.notifyDataSetChanged();

                            }
                    } else {
                        // A blank or non-numeric weight keeps the dialog open with an error on the
                        // field.
                        etindegerient.setError("Please put Values");
                    }
                }
            }
        });
    }





    /**
     * Opens a search box. Every text change sends a search request and attaches a new adapter over
     * searchlist; picking a result opens a blank "new" entry dialog for its food name and closes
     * the search.
     */
    public void Searchdialog() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_rcv, null);
        final EditText searchingredient = view.findViewById(R.id.etSearch);
         searchRecycler = view.findViewById(R.id.rcvSearch);
        // The one layout manager is set again on each keystroke, always on the same RecyclerView.
        RecyclerView.LayoutManager mlayoutManager1 = new LinearLayoutManager(getActivity());
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        searchingredient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                // Replies to earlier keystrokes may arrive after later ones, and each reply
                // replaces searchlist entirely, so the list shows whichever reply came last.
                search(charSequence.toString());
                // The adapter is built after the request is queued; the reply arrives later on the
                // main thread and refreshes this instance.
                searchAdapter = new Search_Adapter(getActivity(),searchlist, new Search_Adapter.onclick1 (){
                    @Override
                    public void action(int position, String from) {
                        // position indexes searchlist, the list all these adapters share.
                        calldialog(searchlist.get(position).getFoodName(), "", "new");
                         alertDialog.dismiss();
                    }

                });
                searchRecycler.setLayoutManager(mlayoutManager1);
                searchRecycler.setAdapter(searchAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Posts the text as FoodItem with CategoryID "2". A success reply replaces searchlist with the
     * returned foods and shows the result list; a request error hides it.
     */
    public void search(final String search) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        String tag_json_obj = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url",url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Kundali", response);
                progressDialog.dismiss();
                progressDialog.cancel();
                // Cleared before parsing, so a non-success or unparsable reply leaves the results
                // empty.
                searchlist.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("message").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        searchRecycler.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Add_Nutritional_Detail model = new Add_Nutritional_Detail();
                            // Each field is read with getString, so a result missing any key
                            // throws, and the loop stops with the foods read so far.
                            model.setFoodName(jsonObject1.getString("FoodName"));
                            model.setFoodID(jsonObject1.getString("id"));
                            model.setHindi(jsonObject1.getString("Hindi"));
                            model.setMarathi(jsonObject1.getString("Marathi"));
                            model.setGujrati(jsonObject1.getString("Gujrati"));
                            model.setBengali(jsonObject1.getString("Bengali"));
                            model.setKannada(jsonObject1.getString("Kannada"));
                            model.setOriya(jsonObject1.getString("Oriya"));
                            model.setTamil(jsonObject1.getString("Tamil"));
                            model.setTelgu(jsonObject1.getString("Telgu"));
                            model.setMalyalm(jsonObject1.getString("Malyalm"));
                            model.setScientific(jsonObject1.getString("Scientific"));
                            model.setRevise(jsonObject1.getString("Revise"));
                            model.setFimg(jsonObject1.getString("FoodImage"));
                            searchlist.add(model);
                        }

                    } else if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                        Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Refreshes the current adapter after any parsed reply, including the cleared list
                // on failure.
                searchAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.cancel();
                searchRecycler.setVisibility(View.GONE);
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(getActivity(),  "Network Error",TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
        })
        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("FoodItem", search);
                params.put("CategoryID", "2");
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }


    /**
     * Fetches every food name for the category by searching with an empty FoodItem, then rebinds
     * the name list to the result.
     */
    public void getindegrients(String Category_ID) {
        // Cleared up front, so the list stays empty if the request fails.
        ingredientNames.clear();
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_json_obj = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url",url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                progressDialog.dismiss();
                progressDialog.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("message").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String FoodName=jsonObject1.getString("FoodName");
                            jsonObject1.getString("id");
                            ingredientNames.add(FoodName);
                        }
                        // A fresh ArrayAdapter over ingredientNames replaces any earlier one, so
                        // taps and drags index the same list.
                        ingredientListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_row, R.id.labeld, ingredientNames));
                        ingredientListView.setItemsCanFocus(true);
                    } else if (jsonObject.get("message").equals("Failed to Add Sharing Percentage")) {
                        Toast.makeText(getActivity(), "Failed to Add Sharing Percentage", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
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
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(getActivity(),  "Network Error",TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
        })

        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("CategoryID", Category_ID);
                params.put("FoodItem", "");
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Loads saved rows for this id and category into data. Any parseable reply marks server mode;
     * "success" appends each row, and any message other than the in-process one falls back to
     * local rows.
     */
    public void getdata(final String drabetroID, String Category_ID) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_json_obj = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url",url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Kundali", response);
                progressDialog.dismiss();
                progressDialog.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Set before the message check, so an in-process or failed reply also counts
                    // as server mode unless the fallback below resets it.
                    serverLoaded = true;
                    if (jsonObject.get("message").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Indegrient_Model model = new Indegrient_Model();
                            model.setInde_name(jsonObject1.getString("Ingredient"));
                            model.setKgs(jsonObject1.getString("Weight"));
                            model.setM1(jsonObject1.getString("Member1"));
                            model.setM2(jsonObject1.getString("Member2"));
                            model.setM3(jsonObject1.getString("Member3"));
                            model.setM4(jsonObject1.getString("Member4"));
                            model.setM5(jsonObject1.getString("Member5"));
                            model.setM6(jsonObject1.getString("Member6"));
                            model.setId(jsonObject1.getString("id"));
                            // Rows are appended, so callers clear data first to avoid duplicates,
                            // as the reloads after add and update do.
                            data.add(model);
                        }
                        // Refreshes madapter, whose list is data, so the appended rows appear.
                        madapter.notifyDataSetChanged();

                    } else if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                        Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                    } else {
                        // nothing on the server: fall back to the locally stored list
                        if (data.size()==0){
                            // Local mode begins only if nothing was loaded before this reply.
                            serverLoaded = false;
                        }
                        // Replacing data calls for a new adapter, because the one built in
                        // onCreateView holds the earlier list object.
                        data = db.getinde(familyId, Category_ID);
                        madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1 () {

                            @Override
                            public void action(int position, String type) {
                                if (type.equalsIgnoreCase("delete")) {
                                    if (serverLoaded) {
                                        new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                            @Override
                                            public void getStringCallback(String str) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(str);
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

                                    } else if (!serverLoaded) {
                                        db.deleteinde(data.get(position));
                                        data.remove(position);
                                        madapter.notifyItemRemoved(position);
                                        madapter.notifyDataSetChanged();

                                    }
                                }

                                if (type.equalsIgnoreCase("Linear")) {
                                    updateIngredientId = data.get(position).getId();
                                    calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                }
                            }
                        });
                        rcvInde.setLayoutManager( new LinearLayoutManager(getActivity()));
                        rcvInde.setAdapter(madapter);
                        madapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after every parsed or unparsable reply, so the list refreshes whatever the
                // message.
                madapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(getActivity(),  "Network Error",TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
        })

        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("DietKID", drabetroID);
                params.put("CategoryID", Category_ID);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Accepts, after trimming, an optional sign, digits, an optional point and at least one digit
     * after it. "12", "1.5", ".5" and "-3" pass; "5.", "" and "1e3" fail.
     */
    public boolean isNumeric(String str) {
        str = str.trim();
        return str != null && str.matches("[-+]?\\d*\\.?\\d+");
    }
    /**
     * Updates one server row by id with the name, the weight in grams and the member shares. On
     * "success" the list is cleared and reloaded from the server.
     */
    public void updatelist(final String Id, final String Ingredient, final String Weight) {
        // The shares sent below come from the memberRatio fields, which the dialog's save handler
        // sets just before this call.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String tag_json_obj = getResources().getString(R.string.KEY_UPDATEMONTHLYINDE);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_UPDATEMONTHLYINDE);
        Log.d("url",url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("updateinde", response);
                progressDialog.dismiss();
                progressDialog.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("message").equals("success")) {
                        data.clear();
                        // data is cleared first so getdata's appends do not duplicate rows.
                        getdata(drabeTroId, "2");

                    } else if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                        TastyToast.makeText(getActivity(), "InProcess", TastyToast.LENGTH_LONG, TastyToast.INFO);
                    } else {
                        TastyToast.makeText(getActivity(), "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Refreshes the list whatever the reply was; on success the reload brings its own
                // refresh later.
                madapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                // Only a reply with an HTTP status shows a toast; other failures close the
                // progress dialog silently.
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                    TastyToast.makeText(getActivity(),  "Network Error",TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            }
        })

        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Ing_ID", Id);
                // The owner id is read again from preferences here, with the same key onCreateView
                // uses for drabeTroId.
                params.put("Dietk_ID",  SharePrefs.getSharePrefStringValue("drabetro_id"));
                params.put("Ingredient", Ingredient);
                params.put("Weight", Weight);
                // Every member id is sent with its share under the MemberNSharingPercentage keys,
                // unlike the JSON uploads, which use MemberN.
                params.put("Member1ID",memberId1);
                params.put("Member1SharingPercentage", memberRatio1);
                params.put("Member2ID",memberId2);
                params.put("Member2SharingPercentage", memberRatio2);
                params.put("Member3ID", memberId3);
                params.put("Member3SharingPercentage",memberRatio3);
                params.put("Member4ID", memberId4);
                params.put("Member4SharingPercentage", memberRatio4);
                params.put("Member5ID", memberId5);
                params.put("Member5SharingPercentage",memberRatio5);
                params.put("Member6ID", memberId6);
                params.put("Member6SharingPercentage", memberRatio6);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }


}
