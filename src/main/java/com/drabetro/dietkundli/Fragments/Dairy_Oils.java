/*
 * Screen for the dairy and oils list, which uses category 3 wherever a category is sent or stored.
 * On creation it starts three loads at once: the family members, the saved ingredient rows for the
 * stored user id, and the food names (from preferences or the search API). Picking a name, a
 * search result or an existing row opens calldialog. There the weight and each member's percentage
 * share are entered, and the row goes to the server or to the local DbHelper. Which one is used
 * follows serverMode, which the getdata reply sets, so delete, edit and Save all depend on that
 * first fetch. Volley callbacks run later on the main thread and write into the shared fields
 * data, foodNames, searchlist and membersList1.
 */
package com.drabetro.dietkundli.Fragments;

import support.outline.text.helpers.ErrorLogger;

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
 * All screen state lives in public fields that the Volley listeners, dialog buttons and adapter
 * callbacks read and write directly. A member id, a share or the chosen unit set in one place is
 * picked up by a later request without being passed along.
 */
public class Dairy_Oils extends Fragment implements View.OnClickListener {
    /**
     * Set by savelist to whether data held any rows when the list was saved. Because it is static
     * it keeps that value across fragment instances in the same process.
     */
    public static Boolean isFragmentLoaded_img_dairy_oils=false;
    public ImageView ivMenu,ivPlus;
    public ImageView home, ivSearch;
    public RecyclerView ingredientRecycler;
    public List<Indegrient_Model> list = new ArrayList<>();
    /**
     * Ingredient rows shown by madapter. getdata appends to it, so every refresh clears it first.
     * The local path replaces it with a new list from DbHelper, which is why madapter is rebuilt
     * around the new list each time that happens.
     */
    public List<Indegrient_Model> data = new ArrayList<>();
    /**
     * Results of the latest search reply; each reply clears and refills it, and searchAdapter
     * shows it.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList<>();
    /**
     * Id of the row being edited, set when a row is tapped and read later by updatelist or by
     * addIngredients in update mode; it keeps the last tapped row until another is tapped.
     */
    public String updateId;
    public Indegrient_Adapter madapter;
    public TextView titleText, saveText, submitText;
    /**
     * drabeTroId is read from shared preferences under drabetro_id. familyId comes from the
     * FAMILYID fragment argument and stays null when the fragment was created without arguments.
     */
    public String drabeTroId, familyId;
    public SlideAndDragListView dragListView;
    /**
     * dragStartPosition and dragItem are captured when a drag starts; the drop handler uses them
     * together with movedItem to swap two entries of foodNames.
     */
    public int dragStartPosition;
    public String dragItem;
    public String movedItem;
    public static Boolean isFragmentLoaded = false;
    /**
     * Food names shown in dragListView in the user's order. Both ArrayAdapters are built over this
     * same list, savelist stores it as JSON under dairyinde, and onCreateView restores it from
     * there.
     */
    public ArrayList<String> foodNames = new ArrayList<>();
    public Menu slideMenu;
    public Gson gson = new Gson();
    public String savedListJson;
    public Search_Adapter searchAdapter;
    public RecyclerView searchRecycler;
    /**
     * Number of ratio rows inflated by the last calldialog; the OK handler loops over the same
     * count to read the fields back by id.
     */
    public int memberCount;
    /**
     * Members from getfamilymembers in the order the server sent them; a member's position decides
     * which of the six numbered slots its id and share use.
     */
    public List<Members_Model> membersList1 = new ArrayList<>();
    /**
     * Percentage shares for the six member slots as last typed in the dialog. Slots with no member
     * stay "0", and the values persist until the next OK press overwrites them.
     */
    public String member1Ratio = "0", member2Ratio = "0", member3Ratio = "0", member4Ratio = "0", member5Ratio = "0", member6Ratio = "0";
    /**
     * Server ids of the first six members; unused slots stay "0" and are still sent with that
     * value in every request body and database call that carries member ids.
     */
    public String member1Id = "0", member2Id = "0", member3Id = "0", member4Id = "0", member5Id = "0", member6Id = "0";
    /**
     * Unit chosen in the weight dialog. calldialog resets it to gm on every opening, so kg applies
     * only after the kg button has been pressed in that dialog.
     */
    public String unit = "kg";
    public DbHelper dbHelper;
    /**
     * Becomes true once a getdata reply parses as JSON, and false only when the reply was neither
     * success nor in-process and data held nothing. Delete, edit and Save choose between the
     * server and the local DbHelper by this flag.
     */
    public boolean serverMode;
    public List<Indegrient_Model> inde_list = new ArrayList<>();


    /**
     * Binds the views of fragment_meal_food and sends all six header and footer clicks to onClick.
     * Every other method uses these fields, so this must run first in onCreateView.
     */
    private void findid(View view) {
        ivMenu = view.findViewById(R.id.ivMenu);
        ivPlus = view.findViewById(R.id.ivPlus);
        saveText = view.findViewById(R.id.tvSave);
        titleText = view.findViewById(R.id.tvTitle);
        submitText = view.findViewById(R.id.tvSubmit);
        dragListView = view.findViewById(R.id.mylist);
        ingredientRecycler = view.findViewById(R.id.rcvInde);
        ivSearch = view.findViewById(R.id.ivSearch);
        home=view.findViewById(R.id.home);
        home.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        saveText.setOnClickListener(this);
        submitText.setOnClickListener(this);

    }


    /**
     * POSTs the stored user id with the given family id and appends each returned member to
     * membersList1. The list is not cleared here, so a second call would add the members again.
     * Only the first six members get an id slot; later ones stay in the list without one.
     */
    private void getfamilymembers(String fid) {
        // Not cancelable, so the screen stays blocked until one of the two listeners dismisses the
        // dialog.
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        final String key_get_family_members = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String api_get_family_members = getResources().getString(R.string.BASE_URL) +
                getResources().getString(R.string.API_GET_FAMILY_MEMBERS);
        Log.d("url", api_get_family_members);
        // The body comes from getParams below. The reply is parsed as a JSON object with a message
        // string and, on success, a data array of member objects.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, api_get_family_members, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String res) {
                        Log.e("members", res);
                        loading.dismiss();
                        loading.cancel();

                        try {

                            JSONObject response = new JSONObject(res);

                            // response.get throws JSONException when the message key is missing,
                            // which goes to the catch below and shows no toast at all.
                            if (response.get("message").equals("success")) {
                                JSONArray data = response.getJSONArray("data");

                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject member = data.getJSONObject(i);
                                    Members_Model members_model = new Members_Model();
                                    // Every field is read with getString, so a member object
                                    // missing any of these keys throws and ends the loop, keeping
                                    // the members added so far.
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

                                    // Position i fills slot i+1. With three members, slots 4 to 6
                                    // keep their "0" ids.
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

                            } else if (response.get("message").equals("Failed to Login")) {
                                Toast.makeText(getActivity(), "Invalid Login Details", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        // madapter is assigned in onCreateView before this can run, because Volley
                        // delivers the reply later through the main thread's queue.
                        madapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        // The toast appears only when an HTTP status came back; errors without a
                        // reply, such as a timeout or no connection, are only logged by type
                        // below.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            ErrorLogger.logWithCode(ErrorLogger.buildMessage("Error. HTTP Status Code:"), networkResponse.statusCode, "Volley");
                            TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // NoConnectionError is a subclass of NetworkError in Volley, so it is
                        // tested first to be logged under its own name.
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

                Map<String, String> maps = new HashMap<String, String>();
                // getParams runs when Volley builds the body, so the id is read from preferences
                // at send time.
                maps.put("ID", SharePrefs.getSharePrefStringValue("id"));
                maps.put("FamilyID", fid);
                return maps;
            }
        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest, key_get_family_members);

    }


    /**
     * Stores foodNames as a JSON array under dairyinde, the key onCreateView reads back, so a
     * reordered list survives reopening. For example, the names Milk and Ghee are stored as
     * ["Milk","Ghee"].
     */
    private void savelist() {
        Gson gson = new Gson();
        String jsonList = gson.toJson(foodNames);
        SharePrefs.savesharePrefStringValue("dairyinde", jsonList);
        // The flag reflects data at save time; an empty list clears it even if an earlier save had
        // set it.
        if (data.size() > 0)
            isFragmentLoaded_img_dairy_oils = true;
        else
            isFragmentLoaded_img_dairy_oils = false;
        Toast.makeText(getActivity(), "Food List saved successfully", Toast.LENGTH_LONG).show();
    }


    /**
     * Handles the back arrow, the home icon, the search icon and Save. tvSubmit is wired to this
     * method too, but no case here matches it.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivMenu:
                // Returns to the previous fragment without storing the list order or sending rows.
                getFragmentManager().popBackStack();
                break;
            case R.id.home:
                // Starts Home as a new task and clears the existing one, then finishes this
                // activity, so back cannot return here.
                Intent login = new Intent(getActivity(), Home.class);
                startActivity(login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                getActivity().finish();
                break;
            case R.id.ivSearch:
                Searchdialog();
                break;

            case R.id.tvSave:
                // In server mode each row was already sent from calldialog when it was added or
                // edited, so only the name order is stored before leaving.
                if (serverMode) {
                    savelist();
                    getFragmentManager().popBackStack();

                }
                else if (!serverMode) {

                    // Local mode packs every row in data into one array, each with its name,
                    // weight and six member id/share pairs, sends it in a single request, stores
                    // the order and leaves.
                    JSONObject myInfoobj = new JSONObject();
                    JSONArray myInfoarray = new JSONArray();

                    try {
                        // A JSONException ends the loop, so the array sent then holds only the
                        // rows added before it.
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject myinfo = new JSONObject();
                            myinfo.put("Ingredient", data.get(i).getInde_name());
                            myinfo.put("Weight", data.get(i).getKgs());
                            myinfo.put("Member1ID", member1Id);
                            myinfo.put("Member1", data.get(i).getM1());
                            myinfo.put("Member2ID", member2Id);
                            myinfo.put("Member2", data.get(i).getM2());
                            myinfo.put("Member3ID", member3Id);
                            myinfo.put("Member3", data.get(i).getM3());
                            myinfo.put("Member4ID", member4Id);
                            myinfo.put("Member4", data.get(i).getM4());
                            myinfo.put("Member5ID", member5Id);
                            myinfo.put("Member5", data.get(i).getM5());
                            myinfo.put("Member6ID", member6Id);
                            myinfo.put("Member6", data.get(i).getM6());
                            myInfoarray.put(myinfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    new GsonBuilder().create().toJsonTree(data).getAsJsonArray();
                    savelist();
                    // The tvsave source makes addIngredientsjson skip the clear-and-refetch it
                    // does for Dialog; the fragment is popped on the next line.
                    addIngredientsjson(drabeTroId, myInfoarray.toString(), "tvsave");
                    getFragmentManager().popBackStack();

                }


                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: findid must bind the views before any field is used. dbHelper, the
        // slide menu and madapter are all set before this method returns, which is before any
        // request started here can deliver a reply that uses them.
        View view = inflater.inflate(R.layout.fragment_meal_food, container, false);
        findid(view);
        titleText.setText("Dairy & Oils");

        // Without arguments familyId stays null for the member request and for the database reads
        // and writes.
        if (null != getArguments()) {
            getArguments().getString("KEY");
            familyId = getArguments().getString("FAMILYID");
        }

        getfamilymembers(familyId);
        savedListJson = SharePrefs.getSharePrefStringValue("dairyinde");

        drabeTroId = SharePrefs.getSharePrefStringValue("drabetro_id");
        // Loads the saved rows for the stored user id under category 3; the reply decides
        // serverMode.
        getdata(drabeTroId, "3");
        dbHelper = new DbHelper(getActivity());


        slideMenu = new Menu(true, 0);
        dragListView.setMenu(slideMenu);

        // An empty string or an empty JSON array means no saved order, so names are fetched from
        // the server. Otherwise the stored names are shown in their stored order with no request.
        // The preference value must not be null, since isEmpty is called on it.
        if (savedListJson.isEmpty() || savedListJson.equals("[]")) {
            getindegrients("3"); // for dairy
        } else {

            java.lang.reflect.Type type1 = new TypeToken<List<String>>() {
            }.getType();
            // Gson reads the stored array back as strings, for example ["Milk","Ghee"] becoming
            // Milk then Ghee, and appends them to foodNames, which the new adapter then shows.
            ArrayList idArray1 = gson.fromJson(savedListJson, type1);
            foodNames.addAll(idArray1);
            ArrayAdapter adapter1 = new ArrayAdapter(getActivity(), R.layout.list_row, R.id.labeld, foodNames);
            dragListView.setAdapter(adapter1);
            dragListView.setItemsCanFocus(true);

        }


        // Tapping a name opens the weight dialog with an empty weight in new mode.
        dragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ErrorLogger.logIndex(" ", i, "position");

                // foodNames backs the list's adapter, so the clicked position indexes it directly.
                String text = (String) foodNames.get(i);

                calldialog(text, "", "new");

            }
        });


        // The row callback gets a position and a type. delete removes the row through the server
        // or DbHelper according to serverMode. Linear opens the dialog prefilled with the row's
        // name and weight in update mode. The same callback body is repeated wherever madapter is
        // rebuilt.
        madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
            @Override
            public void action(int position, String type) {

                if (type.equalsIgnoreCase("delete")) {
                    // In server mode the row leaves the list only after the reply says it was
                    // deleted or no longer exists; any other message or unparsable reply leaves it
                    // in place.
                    if (serverMode) {
                        new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                            @Override
                            public void getStringCallback(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);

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

                    } else if (!serverMode) {
                        // Local mode deletes the row from the database first, then from the list,
                        // then refreshes the adapter.
                        dbHelper.deleteinde(data.get(position));
                        data.remove(position);
                        madapter.notifyItemRemoved(position);
                        madapter.notifyDataSetChanged();
                    }


                }
                if (type.equalsIgnoreCase("Linear")) {
                    // updateId must be set before the dialog opens, because its OK handler reads
                    // it to choose which row to update.
                    updateId = data.get(position).getId();
                    calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                }


            }
        });
        // The recycler gets a vertical linear layout and madapter, which is bound to the data
        // field as it is now.
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());

        ingredientRecycler.setLayoutManager(lm);
        ingredientRecycler.setAdapter(madapter);


        dragListView.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                ErrorLogger.logIndex("", position, "tag");
                dragStartPosition = position;
                dragItem = (String) foodNames.get(position);

            }


            @Override
            public void onDragDropViewMoved(int fromPosition, int toPosition) {
                Log.d("tag1", "" + fromPosition + toPosition);

            }

            @Override
            public void onDragViewDown(int fromPosition) {
                ErrorLogger.logIndex("", fromPosition, "tag2");


                // On drop the name at the drop position and the dragged name trade places. For
                // example, with [A, B, C], dragging A from 0 and dropping at 2 makes movedItem C,
                // and the list becomes [C, B, A]. The order lives only in memory until savelist
                // stores it.
                movedItem = (String) foodNames.get(fromPosition);

                foodNames.set(fromPosition, dragItem);
                foodNames.set(dragStartPosition, movedItem);

            }
        });
        return view;
    }

    /**
     * Ignores its arguments, clears data and refetches the category from the server. The clear
     * comes first because getdata appends to data.
     */
    public void save(String s, String s1, int i) {
        data.clear();
        getdata(drabeTroId, "3");
    }


    /**
     * Opens a dialog whose text field queries the search API on every change. searchRecycler is
     * reassigned on each opening, so search replies always fill the most recently opened dialog.
     */
    public void Searchdialog() {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.dialog_rcv, null);
        EditText editText = promptsView.findViewById(R.id.etSearch);
        searchRecycler = promptsView.findViewById(R.id.rcvSearch);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());


        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // set the search layout to the dialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(true);

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // search only queues a request. The adapter built right after it is in place
                // before the reply, whose handler notifies searchAdapter. A new adapter over the
                // same searchlist is built on each keystroke.
                search(charSequence.toString());
                searchAdapter = new Search_Adapter(getActivity(), searchlist, new Search_Adapter.onclick1() {
                    @Override
                    public void action(int position, String Value) {
                        // Picking a result opens the weight dialog for that food in new mode and
                        // closes the search dialog.
                        calldialog(searchlist.get(position).getFoodName(), "", "new");

                        alertDialog.dismiss();
                    }
                });
                searchRecycler.setLayoutManager(layoutManager);
                searchRecycler.setAdapter(searchAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

    }

    /**
     * Local counterpart of the server calls. new inserts a row and update rewrites the row whose
     * id is updateId, both under category 3 and familyId, with each member id beside its share.
     * Any other mode writes nothing.
     */
    public void addIngredients(String did, String ingredient, String weight, String m1, String m2, String m3, String m4, String m5, String m6, String mode) {
        if (mode.equals("new")) {
            dbHelper.insertMonthlyStaples("3", ingredient, weight, member1Id, m1, member2Id, m2, member3Id, m3, member4Id, m4, member5Id, m5, member6Id, m6, familyId);
        } else if (mode.equals("update")) {
            dbHelper.updateMonthlyStaples("3", ingredient, weight, member1Id, m1, member2Id, m2, member3Id, m3, member4Id, m4, member5Id, m5, member6Id, m6, familyId, updateId);
        }
    }

    /**
     * POSTs a JSON array of rows as MonthlyIng under Dietk_ID. source decides the follow-up:
     * Dialog, in any letter case, clears data and refetches the category so the new row appears;
     * any other value changes nothing locally.
     */
    public void addIngredientsjson(String did, String ingredient, String source) {
        // The context is captured up front because the Save path pops the fragment right after
        // calling this, and getActivity() can return null once the fragment is detached.
        final Context context = getActivity();
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        final String key_add_monthly_ingrediens = getResources().getString(R.string.KEY_ADD_MONTHLY_INDEGRIENTS);
        String api_add_monthly_indegrients = getResources().getString(R.string.BASE_URL) +
                getResources().getString(R.string.API_ADD_MONTHLY_INDEGRIENTS);
        Log.d("url", api_add_monthly_indegrients);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, api_add_monthly_indegrients, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String res) {
                        Log.e("members", res);
                        loading.dismiss();
                        loading.cancel();

                        try {

                            JSONObject response = new JSONObject(res);

                            if (response.get("message").equals("success")) {
                                JSONArray data = response.getJSONArray("data");

                                if (source.equalsIgnoreCase("Dialog")) {

                                    // Dairy_Oils.this.data is the row list; the local data
                                    // variable above is the reply's JSON array and shadows the
                                    // field.
                                    Dairy_Oils.this.data.clear();
                                    getdata(did, "3");
                                }

                            } else if (response.get("message").equals("This Ingredient for kundali already in process")) {
                                Toast.makeText(context, "This Ingredient for kundali already in process", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            ErrorLogger.logWithCode(ErrorLogger.buildMessage("Error. HTTP Status Code:"), networkResponse.statusCode, "Volley");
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

                Map<String, String> maps = new HashMap<String, String>();
                maps.put("Dietk_ID", did);
                maps.put("MonthlyIng", ingredient);

                return maps;
            }
        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest, key_add_monthly_ingrediens);

    }

    /**
     * Updates the name, weight and member shares of an existing server row, then refetches the
     * category on success.
     */
    public void updatelist(String ing_id, String Ingredient, String Weight) {
        // Shares come from member1Ratio to member6Ratio, which the dialog's OK handler sets just
        // before calling this.
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        final String key_daily_inde = getResources().getString(R.string.KEY_UPDATEMONTHLYINDE);
        String api_daily_inde = getResources().getString(R.string.BASE_URL) +
                getResources().getString(R.string.API_UPDATEMONTHLYINDE);
        Log.d("url", api_daily_inde);
        // Reply handling mirrors the other requests: message success, the in-process text and
        // anything else each lead to a different toast or action.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, api_daily_inde, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String res) {
                        Log.e("updateinde", res);
                        loading.dismiss();
                        loading.cancel();

                        try {

                            JSONObject response = new JSONObject(res);

                            if (response.get("message").equals("success")) {
                                // Only success clears and refetches; the in-process and other
                                // replies keep data as it was, and the adapter is notified either
                                // way.
                                data.clear();
                                getdata(drabeTroId, "3");
                            } else if (response.get("message").equals("This family member diet kundali already in process")) {
                                TastyToast.makeText(getActivity(), "InProcess", TastyToast.LENGTH_LONG, TastyToast.INFO);
                            } else
                                TastyToast.makeText(getActivity(), "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        madapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            ErrorLogger.logWithCode(ErrorLogger.buildMessage("Error. HTTP Status Code:"), networkResponse.statusCode, "Volley");
                            TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                    }
                }) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> maps = new HashMap<String, String>();
                maps.put("Ing_ID", ing_id);
                // Dietk_ID is read from preferences here, the same drabetro_id key that drabeTroId
                // was loaded from.
                maps.put("Dietk_ID", SharePrefs.getSharePrefStringValue("drabetro_id"));
                maps.put("Ingredient", Ingredient);
                maps.put("Weight", Weight);
                maps.put("Member1ID", member1Id);
                maps.put("Member1SharingPercentage", member1Ratio);
                maps.put("Member2ID", member2Id);
                maps.put("Member2SharingPercentage", member2Ratio);
                maps.put("Member3ID", member3Id);
                maps.put("Member3SharingPercentage", member3Ratio);
                maps.put("Member4ID", member4Id);
                maps.put("Member4SharingPercentage", member4Ratio);
                maps.put("Member5ID", member5Id);
                maps.put("Member5SharingPercentage", member5Ratio);
                maps.put("Member6ID", member6Id);
                maps.put("Member6SharingPercentage", member6Ratio);

                return maps;
            }
        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest, key_daily_inde);

    }

    /**
     * Builds and shows the weight-and-shares dialog for one food. how is new or update and matters
     * only when OK is pressed; Kg prefills the weight and is empty for new rows. One ratio row is
     * inflated per member, and its EditText gets id i+1 so the OK handler can find it again inside
     * llContainer.
     */
    public void calldialog(String name, String Kg, String how) {
        // gm is the starting unit on every opening, whatever was chosen last time.
        unit = "gm";
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.indegrient_row3, null);

        TextView tv_inde = promptsView.findViewById(R.id.autoCompleteTextView);
        TextView tv_gm = promptsView.findViewById(R.id.tvGram);
        TextView tv_kg = promptsView.findViewById(R.id.tvKg);
        LinearLayout llContainer = promptsView.findViewById(R.id.llContainer);
        TextView ok = promptsView.findViewById(R.id.tvSave);
        EditText et_inde = promptsView.findViewById(R.id.et_ingderigemt);
        TextView cancel = promptsView.findViewById(R.id.tvCancel);

        tv_inde.setText(name);
        // Kg must be non-null since it is trimmed; callers pass "" for new rows and the stored
        // weight for edits.
        et_inde.setText(Kg.trim());
        et_inde.setSelection(et_inde.getText().length());

        // memberCount is taken from the members loaded so far. If the member request has not
        // returned yet, no ratio rows are shown, and OK then finds a total of 0.
        memberCount = membersList1.size();
        LayoutInflater linflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        for (int i = 0; i < memberCount; i++) {
            View Membersview = linflater1.inflate(R.layout.addmemberratio_row, null);
            llContainer.addView(Membersview);
            TextView tvName = Membersview.findViewById(R.id.tvName);
            EditText etPer = Membersview.findViewById(R.id.etPer);
            if (memberCount == 1)
                etPer.setText("100");
            else
                etPer.setText("0");
            tvName.setText(membersList1.get(i).getName());
            // Ids 1, 2, 3 and so on are unique only inside llContainer, which is why the OK
            // handler searches that container and not the whole dialog.
            etPer.setId(i + 1);
            // Each field ends up showing the member's stored sharing percentage as text, so the
            // family's saved split is the starting value.
            etPer.setText("" +membersList1.get(i).getSharing_pattern());

        }

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // set the ingredient layout to the dialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(true);

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
        // A transparent window background leaves only the layout's own shape visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // The two unit buttons swap border and text colour to mark the choice; only the unit field
        // changes what is saved.
        tv_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unit = "gm";
                tv_gm.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tv_kg.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tv_gm.setTextColor(getResources().getColor(R.color.white));
                tv_kg.setTextColor(getResources().getColor(R.color.dark_gray));

            }
        });

        tv_kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unit = "kg";
                tv_gm.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tv_kg.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tv_kg.setTextColor(getResources().getColor(R.color.white));
                tv_gm.setTextColor(getResources().getColor(R.color.dark_gray));
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: every share must be a whole number, the shares must sum to
                // exactly 100, and the weight must be present and numeric. With three members, 50,
                // 30 and 20 sum to 100 and pass; 50, 30 and 30 sum to 110, show a toast and leave
                // the dialog open.
                int totalPer = 0;
                // Shares past the sixth member still count toward the total but have no slot to be
                // stored in.
                for (int i = 0; i < memberCount; i++) {
                    EditText etPer = llContainer.findViewById(i + 1);
                    if (i == 0)
                        member1Ratio = etPer.getText().toString();
                    else if (i == 1)
                        member2Ratio = etPer.getText().toString();
                    else if (i == 2)
                        member3Ratio = etPer.getText().toString();
                    else if (i == 3)
                        member4Ratio = etPer.getText().toString();
                    else if (i == 4)
                        member5Ratio = etPer.getText().toString();
                    else if (i == 5)
                        member6Ratio = etPer.getText().toString();

                    // Shares must be whole numbers. An empty or decimal entry such as "" or "50.5"
                    // gets an error and nothing is saved.
                    try {
                        totalPer += Integer.valueOf(etPer.getText().toString());
                    } catch (NumberFormatException e) {
                        etPer.setError("Please put Values");
                        return;
                    }
                }

                // The ratio fields have already been copied into member1Ratio to member6Ratio at
                // this point, even when the sum check fails.
                if (totalPer != 100) {
                    Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                } else {
                    String dailyindename = tv_inde.getText().toString();
                    String dailyindekg = et_inde.getText().toString();


                    // An empty weight, or one the regex in isNumeric rejects, marks the weight
                    // field with an error and keeps the dialog open.
                    if (!dailyindekg.equalsIgnoreCase("")) {
                        if (isNumeric(dailyindekg)) {
                            // kg passes factor 1000.0 and gm factor 1.0 to ErrorLogger.multiply,
                            // and its result replaces the typed weight.
                            if (unit.equalsIgnoreCase("kg"))
                                dailyindekg = ErrorLogger.multiply(dailyindekg, 1000.0F);

                            if (unit.equalsIgnoreCase("gm"))
                                dailyindekg = ErrorLogger.multiply(dailyindekg, 1.0F);

                            if (serverMode) {
                                // Server mode sends a one-element array with the same fields that
                                // Save builds for each row in local mode.
                                JSONArray myInfoarray = new JSONArray();

                                try {

                                    JSONObject myinfo = new JSONObject();
                                    myinfo.put("Ingredient", dailyindename);
                                    myinfo.put("Weight", dailyindekg);
                                    myinfo.put("Member1ID", member1Id);
                                    myinfo.put("Member1", member1Ratio);
                                    myinfo.put("Member2ID", member2Id);
                                    myinfo.put("Member2", member2Ratio);
                                    myinfo.put("Member3ID", member3Id);
                                    myinfo.put("Member3", member3Ratio);
                                    myinfo.put("Member4ID", member4Id);
                                    myinfo.put("Member4", member4Ratio);
                                    myinfo.put("Member5ID", member5Id);
                                    myinfo.put("Member5", member5Ratio);
                                    myinfo.put("Member6ID", member6Id);
                                    myinfo.put("Member6", member6Ratio);
                                    myInfoarray.put(myinfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // New ingredients go through addIngredientsjson. Updates go
                                // through updatelist, which sends name, weight and shares for the
                                // row chosen via updateId.
                                if (how.equals("new")) {
                                    addIngredientsjson(drabeTroId, myInfoarray.toString(), "Dialog");
                                } else if (how.equalsIgnoreCase("update")) {
                                    updatelist(updateId, dailyindename, dailyindekg);
                                }

                                // The dialog closes right after the request is queued; a failure
                                // shows up only as a toast.
                                alertDialog.dismiss();
                            } else if (!serverMode) {
                                // Local mode writes to the database, then reloads this family's
                                // category rows into a new list. madapter is rebuilt around that
                                // list, because notifying the old adapter would still show the old
                                // one.
                                addIngredients(drabeTroId, dailyindename, dailyindekg, member1Ratio, member2Ratio, member3Ratio, member4Ratio, member5Ratio, member6Ratio, how);
                                alertDialog.dismiss();
                                data.clear();
                                data = dbHelper.getinde(familyId, "3");

                                // Same row callback as in onCreateView, now reading the freshly
                                // loaded data list.
                                madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                    @Override
                                    public void action(int position, String type) {
                                        if (type.equalsIgnoreCase("delete")) {
                                            if (serverMode) {
                                                new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                    @Override
                                                    public void getStringCallback(String result) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(result);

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

                                            } else if (!serverMode) {
                                                dbHelper.deleteinde(data.get(position));
                                                data.remove(position);
                                                madapter.notifyItemRemoved(position);
                                                madapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (type.equalsIgnoreCase("Linear")) {
                                            updateId = data.get(position).getId();
                                            calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                        }
                                    }
                                });
                                LinearLayoutManager lm = new LinearLayoutManager(getActivity());

                                ingredientRecycler.setLayoutManager(lm);
                                ingredientRecycler.setAdapter(madapter);
                                madapter.notifyDataSetChanged();
                            }
                        } else
                            et_inde.setError("Please put Values");

                    } else
                        et_inde.setError("Please put Values");

                }


            }
        });
    }

    /**
     * Accepts an optional sign, optional leading digits, an optional point and at least one final
     * digit. After trimming, "2", ".5" and "-3.25" pass, while "5.", "1e3" and "" fail.
     */
    public boolean isNumeric(String str) {
        str = str.trim();
        return str != null && str.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * Queries foods in category 3 that match s. The progress dialog is created but not shown, so
     * typing is not blocked while replies arrive.
     */
    public void search(final String s) {
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));

        final String key_search_product = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String api_search_product = getResources().getString(R.string.BASE_URL) +
                getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", api_search_product);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, api_search_product, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String res) {
                        Log.e("searh Kundali", res);
                        loading.dismiss();
                        loading.cancel();
                        // Earlier results are dropped on every reply, including failure messages,
                        // so the list holds only the latest reply's foods.
                        searchlist.clear();
                        try {

                            JSONObject response = new JSONObject(res);

                            if (response.get("message").equals("success")) {
                                JSONArray data = response.getJSONArray("data");
                                // The results list is made visible on success and hidden on a
                                // network error.
                                searchRecycler.setVisibility(View.VISIBLE);
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject food = data.getJSONObject(i);
                                    Add_Nutritional_Detail add_nutritional_detail = new Add_Nutritional_Detail();
                                    add_nutritional_detail.setFoodName(food.getString("FoodName"));
                                    add_nutritional_detail.setFoodID(food.getString("id"));
                                    add_nutritional_detail.setHindi(food.getString("Hindi"));
                                    add_nutritional_detail.setMarathi(food.getString("Marathi"));
                                    add_nutritional_detail.setGujrati(food.getString("Gujrati"));
                                    add_nutritional_detail.setBengali(food.getString("Bengali"));
                                    add_nutritional_detail.setKannada(food.getString("Kannada"));
                                    add_nutritional_detail.setOriya(food.getString("Oriya"));
                                    add_nutritional_detail.setTamil(food.getString("Tamil"));
                                    add_nutritional_detail.setTelgu(food.getString("Telgu"));
                                    add_nutritional_detail.setMalyalm(food.getString("Malyalm"));
                                    add_nutritional_detail.setScientific(food.getString("Scientific"));
                                    add_nutritional_detail.setRevise(food.getString("Revise"));
                                    add_nutritional_detail.setFimg(food.getString("FoodImage"));
                                    // Every key is read with getString, so a food object missing
                                    // any of them throws and ends the loop, keeping the foods
                                    // added so far.
                                    add_nutritional_detail.setFimg(food.getString("FoodImage"));
                                    searchlist.add(add_nutritional_detail);
                                    Log.e("searchlist", searchlist.toString());

                                }

                            } else if (response.get("message").equals("This family member diet kundali already in process")) {
                                Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        // searchAdapter is non-null here because onTextChanged creates it right
                        // after calling search.
                        searchAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        searchRecycler.setVisibility(View.GONE);
                        loading.dismiss();
                        loading.cancel();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            ErrorLogger.logWithCode(ErrorLogger.buildMessage("Error. HTTP Status Code:"), networkResponse.statusCode, "Volley");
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

                Map<String, String> maps = new HashMap<String, String>();
                maps.put("FoodItem", s);
                maps.put("CategoryID", "3");
                return maps;
            }
        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest, key_search_product);

    }

    /**
     * Fetches the saved rows for a user id and appends them to data, so refresh paths clear data
     * first. Any parseable reply sets serverMode to true. A reply that is neither success nor
     * in-process falls back to this family's rows in DbHelper.
     */
    public void getdata(String did, String cat_id) {
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        final String key_get_daily_inde = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String api_get_daily_inde = getResources().getString(R.string.BASE_URL) +
                getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url", api_get_daily_inde);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, api_get_daily_inde, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String res) {
                        Log.e("Kundali", res);
                        loading.dismiss();
                        loading.cancel();

                        try {

                            JSONObject response = new JSONObject(res);
                            // Set before the message check, so an in-process reply, or a JSON
                            // error later in parsing, still leaves server mode on.
                            serverMode = true;

                            if (response.get("message").equals("success")) {
                                JSONArray data1 = response.getJSONArray("data");

                                for (int i = 0; i < data1.length(); i++) {
                                    JSONObject array = data1.getJSONObject(i);
                                    Indegrient_Model indegrient_model = new Indegrient_Model();

                                    indegrient_model.setInde_name(array.getString("Ingredient"));
                                    indegrient_model.setKgs(array.getString("Weight"));
                                    indegrient_model.setM1(array.getString("Member1"));
                                    indegrient_model.setM2(array.getString("Member2"));
                                    indegrient_model.setM3(array.getString("Member3"));
                                    indegrient_model.setM4(array.getString("Member4"));
                                    indegrient_model.setM5(array.getString("Member5"));
                                    indegrient_model.setM6(array.getString("Member6"));
                                    // Each row keeps its server id, which deletes and updates send
                                    // back.
                                    indegrient_model.setId(array.getString("id"));
                                    data.add(indegrient_model);
                                }
                                madapter.notifyDataSetChanged();
                            } else if (response.get("message").equals("This family member diet kundali already in process")) {
                                Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                            } else {
                                // serverMode drops to false only when data is empty; with rows
                                // already loaded it stays true while the list is replaced by the
                                // database rows.
                                if (data.size() == 0)
                                    serverMode = false;

                                // The database returns a new list, so the adapter below is rebuilt
                                // around it.
                                data = dbHelper.getinde(familyId, "3");

                                madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                    @Override
                                    public void action(int position, String type) {
                                        if (type.equalsIgnoreCase("delete")) {
                                            if (serverMode) {
                                                new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                    @Override
                                                    public void getStringCallback(String result) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(result);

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

                                            } else if (!serverMode) {
                                                dbHelper.deleteinde(data.get(position));
                                                data.remove(position);
                                                madapter.notifyItemRemoved(position);
                                                madapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (type.equalsIgnoreCase("Linear")) {
                                            updateId = data.get(position).getId();
                                            calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                        }
                                    }
                                });
                                LinearLayoutManager lm = new LinearLayoutManager(getActivity());

                                ingredientRecycler.setLayoutManager(lm);
                                ingredientRecycler.setAdapter(madapter);
                                madapter.notifyDataSetChanged();
                            }
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every reply that reached this listener, including the
                        // in-process branch and JSON errors.
                        madapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            ErrorLogger.logWithCode(ErrorLogger.buildMessage("Error. HTTP Status Code:"), networkResponse.statusCode, "Volley");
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

                Map<String, String> maps = new HashMap<String, String>();
                maps.put("DietKID", did);
                // CategoryID is fixed at 3 in the request body.
                maps.put("CategoryID", "3");
                return maps;
            }
        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest, key_get_daily_inde);

    }

    /**
     * Clears foodNames, then fills it from the search API with an empty search term for the given
     * category and gives dragListView a new adapter over it. Clearing first means a repeated call
     * does not duplicate names.
     */
    public void getindegrients(String cat_id) {
        foodNames.clear();
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loadingMessage));
        loading.show();

        final String key_search_product = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String api_search_product = getResources().getString(R.string.BASE_URL) +
                getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", api_search_product);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, api_search_product, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String res) {
                        Log.e("members", res);
                        loading.dismiss();
                        loading.cancel();

                        try {

                            JSONObject response = new JSONObject(res);

                            if (response.get("message").equals("success")) {
                                JSONArray data = response.getJSONArray("data");

                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject food = data.getJSONObject(i);
                                    String food_name = "" + food.getString("FoodName");
                                    String food_id = "" + food.getString("id");
                                    // Only the name is kept; the reply's order becomes the list's
                                    // starting order until the user drags or saves.
                                    foodNames.add(food_name);

                                }

                                // The adapter is set after the loop, so the list appears only once
                                // the whole reply has been read.
                                ArrayAdapter adapter1 = new ArrayAdapter(getActivity(), R.layout.list_row, R.id.labeld, foodNames);
                                dragListView.setAdapter(adapter1);
                                dragListView.setItemsCanFocus(true);
                            } else if (response.get("message").equals("Failed to Add Sharing Percentage")) {
                                Toast.makeText(getActivity(), "Failed to Add Sharing Percentage", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        loading.cancel();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            ErrorLogger.logWithCode(ErrorLogger.buildMessage("Error. HTTP Status Code:"), networkResponse.statusCode, "Volley");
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

                Map<String, String> maps = new HashMap<String, String>();
                maps.put("CategoryID", cat_id);
                // Same request as search, but with an empty FoodItem and the category passed in.
                maps.put("FoodItem", "");

                return maps;
            }
        };
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest, key_search_product);

    }


}
