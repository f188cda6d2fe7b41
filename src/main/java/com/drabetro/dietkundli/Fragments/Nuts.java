/*
 * Runs the "Nuts & Seeds" screen of a monthly-ingredient planner, where the fixed category "5"
 * goes into every server and database call. On creation it asks the server for the family members,
 * whose ids fill six numbered slots, and for the ingredient rows already saved. The answer to the
 * ingredient request sets hasServerData, which decides whether later adds, edits and deletes go to
 * web services or to DbHelper. A draggable list of food names, taken from shared preferences or
 * from the product search service, feeds calldialog, which collects a weight and per-member
 * sharing percentages and saves one row. The save button stores the food-name order and, in local
 * mode, posts all local rows at once. All requests are asynchronous, so a dialog saved before the
 * members response arrives sends the default "0" member ids.
 */
package com.drabetro.dietkundli.Fragments;

import util.common.text.logging.ErrorLogger;

import android.app.Activity;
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
 * The fragment is its own click listener: findid registers it on the header views, and onClick
 * dispatches on the view id.
 */
public class Nuts extends Fragment implements View.OnClickListener {
    public ImageView home,ivSearch, ivMenu;
    public TextView titleText, saveText, submitText;
    public DbHelper dbHelper;
    // true once the server answered the ingredient request; otherwise the local database is used
    public boolean hasServerData;
    public RecyclerView ingredientRecycler;
    /**
     * Name that was at the drop position during a drag, kept so it can be swapped into the start
     * position.
     */
    public String dragTargetItem;
    /**
     * Id of the row being edited. It is set just before calldialog opens in "update" mode, and
     * read later by updatelist or by the local update in addIngredients.
     */
    public String updateIngredientId;
    public SlideAndDragListView dragListView;
    public Menu slideMenu;
    public String familyId, drabeTroId;
    /**
     * Backing list of the drag list's ArrayAdapter, which wraps this same object, so a position
     * from the list indexes straight into it. It is filled from the "nutsinde" preference or from
     * getindegrients, and savelist writes it back, so a reordered list persists.
     */
    public ArrayList<String> foodNames = new ArrayList<>();
    /**
     * Position where the current drag began, recorded in onDragViewStart and used again when the
     * item is dropped.
     */
    public int dragStartPosition;
    /**
     * Name at the drag start position, saved before the swap overwrites that slot.
     */
    public String dragStartItem;
    public Gson gson = new Gson();
    /**
     * Raw JSON from the "nutsinde" preference. A non-empty value other than "[]" means a saved
     * name list exists and the server list is not fetched.
     */
    public String savedNutsJson;
    /**
     * Number of ratio rows in the open dialog, set from membersList1.size() when calldialog
     * starts. The save loop uses it to find fields with ids 1 to memberCount.
     */
    public int memberCount;
    /**
     * Sharing percentages as typed, one per member slot. The save click in calldialog overwrites
     * only the slots for existing members, and the others keep "0" or an earlier value. They are
     * sent with ids member1Id to member6Id by calldialog and updatelist.
     */
    public String member1Ratio = "0";
    public String member2Ratio = "0";
    public String member3Ratio = "0";
    public String member4Ratio = "0";
    public String member5Ratio = "0";
    public String member6Ratio = "0";

    /**
     * Member ids copied in response order from the family-members reply, only for the first six
     * members. Slots past the member count, or all of them before the reply arrives, stay "0".
     */
    public String member1Id = "0";
    public String member2Id = "0";
    public String member3Id = "0";
    public String member4Id = "0";
    public String member5Id = "0";
    public String member6Id = "0";
    /**
     * Unit for the weight field. calldialog resets it to "gm" each time it opens, and the two
     * toggle buttons change it.
     */
    public String weightUnit="kg";
    /**
     * Static, so the value outlives this fragment instance. savelist sets it to whether data held
     * any rows at save time.
     */
    public static Boolean isFragmentLoaded_nuts = false;

    public static Boolean isFragmentLoaded = false;


    public List<Indegrient_Model> list = new ArrayList<>();
    /**
     * Rows shown by madapter. The local-mode paths replace this reference with a fresh list from
     * DbHelper, so they must also build a new adapter, because the old one still holds the old
     * list object.
     */
    public List<Indegrient_Model> data = new ArrayList<>();
    /**
     * Search results shared with every Search_Adapter built in Searchdialog. Each search response
     * clears and refills it in place.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList<>();
    public Indegrient_Adapter madapter;
    public Search_Adapter searchAdapter;
    public RecyclerView searchRecycler;

    /**
     * Members in response order, appended by getfamilymembers. calldialog builds one ratio row per
     * entry.
     */
    public List<Members_Model> membersList1 = new ArrayList<>();
    public List<Indegrient_Model> inde_list = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound by findid right after inflation, before anything sets text on them.
        View rootView = inflater.inflate(R.layout.fragment_meal_food, container, false);
        findid(rootView);
        titleText.setText("Nuts & Seeds");

        // With no arguments familyId stays null, and that null is what the members request and the
        // DbHelper calls receive.
        if (getArguments() != null) {
            String name = getArguments().getString("KEY");
            familyId = getArguments().getString("FAMILYID");
        }
        // This request and getdata below are only queued here. Volley delivers their responses
        // later on the main thread, after this method returns, so madapter and dbHelper exist by
        // the time the listeners run.
        getfamilymembers(familyId);


        // Stored id sent as DietKID or Dietk_ID by the ingredient requests, and passed to
        // addIngredients.
        drabeTroId = SharePrefs.getSharePrefStringValue("drabetro_id");

        getdata(drabeTroId, "5");
        dbHelper = new DbHelper(getActivity());

        savedNutsJson = SharePrefs.getSharePrefStringValue("nutsinde");

        slideMenu = new Menu(true, 0);
        dragListView.setMenu(slideMenu);

        // A saved name list takes precedence over the server list, so a reordering done before a
        // save is kept. For example, a stored ["B","A"] shows B first even if the server returns A
        // first.
        if(!savedNutsJson.isEmpty() && !savedNutsJson.equals("[]")){
            // Restore the saved list
            Type listType = new TypeToken<List<String>>() {}.getType();
            // The TypeToken gives Gson the generic type List<String>, which a plain class literal
            // cannot express.
            ArrayList<String> restoredList = gson.fromJson(savedNutsJson, listType);

            // Add restored items back to the existing list
            foodNames.addAll(restoredList);


            // Update ListView adapter with restored list
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_row, R.id.labeld, foodNames);
            dragListView.setAdapter(adapter);
            dragListView.setItemsCanFocus(true);
        }
       else{

        // No saved names yet, so the product list for category "5" is fetched. getindegrients
        // clears foodNames before filling it.
        getindegrients("5");}

        // Tapping a food name opens the entry dialog in "new" mode with an empty weight.
        dragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                ErrorLogger.logValue(" ", i, "position");
                String item = foodNames.get(i);
                calldialog(item, "", "new");


            }
        });

 // The callback gets a position and a tag: "delete" removes the row and "Linear" opens it for
 // editing. The same handler is rebuilt wherever the local list is reloaded and a new adapter
 // created.
 madapter = new Indegrient_Adapter( getActivity(), data, new Indegrient_Adapter.onclick1() {
     @Override
     public void action(int position, String from) {

         if (from.equalsIgnoreCase("delete")) {
             // Server mode removes the row only after the delete task's callback reports "Deleted
             // Successfully" or "Ingredient ID Does not exists". Any other message, or unparsable
             // text, leaves the list unchanged.
             if (hasServerData) {

                 new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                     @Override
                     public void getStringCallback(String val) {
                         try {
                             JSONObject jsonObject = new JSONObject(val);
                             if (jsonObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                 // Uses the position captured when the row was tapped, not the
                                 // row's current index when the callback runs.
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

             } else if (!hasServerData) {

                 // Local mode deletes the database row first, because the model must still be
                 // reachable through data.get(position) before it is removed from the list.
                 dbHelper.deleteinde(data.get(position));
                 data.remove(position);
                 madapter.notifyItemRemoved(position);
                 madapter.notifyDataSetChanged();

             }

         }
         // Editing remembers the row's id before opening the dialog, so the later save can target
         // that row on the server or in the database.
         if (from.equalsIgnoreCase("Linear")) {
             updateIngredientId = data.get(position).getId();
             calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
         }
     }


 });

        // The ingredient list gets a vertical layout manager and the adapter over data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ingredientRecycler.setLayoutManager(linearLayoutManager);
        ingredientRecycler.setAdapter(madapter);



        // swaps the dragged item with the one it is dropped on
        dragListView.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                ErrorLogger.logValue("" , position ,"tag");
                dragStartPosition = position;
                dragStartItem = foodNames.get(dragStartPosition);
            }

            @Override
            public void onDragDropViewMoved(int from, int to) {
                // Logs from and to joined with no separator, so a move from 1 to 3 logs "13".
                Log.d("tag1",""+from+to);
            }

            @Override
            public void onDragViewDown(int position) {
                ErrorLogger.logValue("" , position ,"tag2");
                dragTargetItem = foodNames.get(position);
                foodNames.set(position, dragStartItem);
                foodNames.set(dragStartPosition, dragTargetItem);
            }
        });
        return rootView;
    }

    /**
     * Fetches the family members for string_familyId, using the account id stored under "id". A
     * non-cancelable progress dialog stays up until either listener dismisses it. Each member on
     * "success" is appended to membersList1, so a second call would add duplicates.
     */
    private void getfamilymembers(String string_familyId) {

        final ProgressDialog pd = new ProgressDialog(getActivity());

        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        pd.show();


        String key = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);

        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GET_FAMILY_MEMBERS);
        Log.d("url",url);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members",response);
                pd.dismiss();
                pd.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A reply without a "message" key makes get throw a JSONException, which is
                    // caught and printed, so nothing is added.
                    if (jsonObject.get("message").equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject obj = jsonArray.getJSONObject(j);

                            Members_Model model = new Members_Model();

                            model.setName(obj.getString("Name"));
                            model.setRelation(obj.getString("Relation"));
                            model.setAge(obj.getString("Age"));
                            model.setGender(obj.getString("Gender"));
                            model.setId(obj.getString("id"));
                            model.setHeight(obj.getString("Height"));
                            model.setWeight(obj.getString("Weight"));
                            model.setIs_preg(obj.getString("IsPreg"));
                            model.setIs_lac_mother(obj.getString("IsLacMother"));
                            model.setSharing_pattern(obj.getString("SharingPercentage"));
                            membersList1.add(model);
                            // Only indexes 0 to 5 have id slots. With three members, member1Id to
                            // member3Id are set and member4Id to member6Id stay "0". A seventh
                            // member stays in membersList1 with no slot.
                            if (j == 0) {
                                member1Id = model.getId().toString();
                            } else if (j == 1) {
                                member2Id = model.getId().toString();

                            } else if (j == 2) {
                                member3Id = model.getId().toString();

                            } else if (j == 3) {
                                member4Id = model.getId().toString();

                            } else if (j == 4) {
                                member5Id = model.getId().toString();


                            } else if (j == 5) {
                                member6Id = model.getId().toString();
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
                // The ingredient list is refreshed whatever the outcome. madapter is set by then
                // because this listener runs after onCreateView returns.
                madapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                pd.cancel();
                NetworkResponse response = error.networkResponse;
                // A toast appears only when the server sent an HTTP status. Timeouts and missing
                // connections are only logged below.
                if (response != null) {
                    ErrorLogger.logStatus(ErrorLogger.startMessage("Error. HTTP Status Code:"), response.statusCode, "Volley");

                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

                // NoConnectionError is tested before NetworkError because in Volley it is a
                // subclass of NetworkError. Reversing the order would log it as "NetworkError".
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
                params.put("FamilyID", string_familyId);
                return params;
            }
        };
        // The request goes to the app-wide queue along with the key string from resources.
        MyApplication.getInstance().addToRequestQueue(strReq, key);
    }

    /**
     * Opens a search dialog. Each edit of the text sends a search request and installs a new
     * Search_Adapter over the shared searchlist. Picking a result closes the dialog and opens the
     * entry dialog for that food name.
     */
    public  void Searchdialog(){
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = inflater.inflate(R.layout.dialog_rcv, null);
        EditText text = promptsView.findViewById(R.id.etSearch);
        searchRecycler = promptsView.findViewById(R.id.rcvSearch);
        LinearLayoutManager manager= new LinearLayoutManager(getActivity());
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(promptsView);
        dialog.setCancelable(true);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // One request is sent per keystroke. Each reply clears and refills searchlist, so
                // the reply that arrives last decides what is shown.
                search(s.toString());



                // The adapter is replaced right after search is called. The reply arrives later,
                // so search's notifyDataSetChanged reaches this newest adapter.
                searchAdapter = new Search_Adapter(getActivity(), searchlist, new Search_Adapter.onclick1() {
                    @Override
                    public void action(int q, String from) {
                        // q indexes searchlist as it is when the row is tapped.
                        calldialog(searchlist.get(q).getFoodName(),"","new");
                        alertDialog.dismiss();

                    }
                });
                searchRecycler.setLayoutManager(manager);
                searchRecycler.setAdapter(searchAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Binds the header views, the drag list and the ingredient list, and routes taps on the header
     * views to onClick. tvSubmit is registered, but onClick has no case for its id, so tapping it
     * does nothing.
     */
    private void findid(View view) {
        ivMenu=view.findViewById(R.id.ivMenu);
        saveText=view.findViewById(R.id.tvSave);
        titleText=view.findViewById(R.id.tvTitle);
        submitText=view.findViewById(R.id.tvSubmit);
        dragListView = view.findViewById(R.id.mylist);
        ingredientRecycler=view.findViewById(R.id.rcvInde);

        ivSearch=view.findViewById(R.id.ivSearch);

        home=view.findViewById(R.id.home);
        home.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        saveText.setOnClickListener(this);
        submitText.setOnClickListener(this);

    }

    /**
     * Local-mode save. "new" inserts a row and "update" changes the row whose id is in
     * updateIngredientId. Both pass category "5", familyId and six pairs of member id and ratio.
     * Any other mode writes nothing.
     */
    public void addIngredients(String kundliId, String ing_name, String kgs, String m1, String m2, String m3, String m4, String m5, String m6, String mode) {
        if (mode.equals("new")) {
            dbHelper.insertMonthlyStaples("5", ing_name, kgs, member1Id, m1, member2Id, m2, member3Id, m3, member4Id, m4, member5Id, m5, member6Id, m6, familyId);
        } else if (mode.equals("update")) {
            dbHelper.updateMonthlyStaples("5", ing_name, kgs, member1Id, m1, member2Id, m2, member3Id, m3, member4Id, m4, member5Id, m5, member6Id, m6, familyId,updateIngredientId);
        }


    }

    /**
     * Posts one or more rows to the server as a JSON array string, under Dietk_ID kundaliId. With
     * mode "Dialog" a success clears data and reloads it through getdata. With "tvsave" a success
     * does nothing more.
     */
    public void addIngredientsjson(String kundaliId, String val, String mode) {

        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        pd.show();

        String key = getResources().getString(R.string.KEY_ADD_MONTHLY_INDEGRIENTS);

        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_ADD_MONTHLY_INDEGRIENTS);
        Log.d("url", url);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                pd.dismiss();
                pd.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.get("message").equals("success")) {
                        // A "success" reply with no "data" array throws here, and the catch skips
                        // the reload.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (mode.equalsIgnoreCase("Dialog")) {
                            data.clear();
                            getdata(kundaliId, "5");
                        }
                    } else if (jsonObject.get("message").equals("This Ingredient for kundali already in process")) {
                        // The null checks matter because tvSave queues this request and pops the
                        // fragment right away, so the reply can arrive when the fragment is no
                        // longer attached to an activity.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "This Ingredient for kundali already in process", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (getActivity() != null) {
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
                pd.dismiss();
                pd.cancel();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logStatus(ErrorLogger.startMessage("Error. HTTP Status Code:"), response.statusCode, "Volley");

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

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // MonthlyIng carries the whole array text, for example a one-element array from
                // calldialog or every local row from tvSave.
                params.put("Dietk_ID", kundaliId);
                params.put("MonthlyIng", val);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strReq, key);
    }


    /**
     * Builds and shows the entry dialog for one ingredient: a name label, a weight field prefilled
     * with kgs, a gram/kg toggle and one ratio row per family member. Its save button checks the
     * input and stores the row through the server or the database, depending on hasServerData.
     */
    public void calldialog(String name, String kgs, String mode) {
        // Each dialog starts in grams, so the factor applied on save is 1 unless kg is tapped.
        weightUnit = "gm";

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = inflater.inflate(R.layout.indegrient_row3, null);

        TextView inde_textView = promptsView.findViewById(R.id.autoCompleteTextView);
        TextView tv_gram = promptsView.findViewById(R.id.tvGram);
        TextView tv_kg = promptsView.findViewById(R.id.tvKg);
        LinearLayout llContainer = promptsView.findViewById(R.id.llContainer);
        TextView saveview = promptsView.findViewById(R.id.tvSave);
        EditText editText = promptsView.findViewById(R.id.et_ingderigemt);
        TextView cancelView = promptsView.findViewById(R.id.tvCancel);

        inde_textView.setText(name);
        // New entries pass "" here. Edits pass the stored weight, trimmed, and the cursor is put
        // at its end.
        editText.setText(kgs.trim());
        editText.setSelection(editText.getText().length());

        memberCount = membersList1.size();
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The members list is read when the dialog opens, so members that arrive after that get no
        // row in this dialog.
        for (int k = 0; k < memberCount; k++) {
            View addView = inflater.inflate(R.layout.addmemberratio_row, null);
            llContainer.addView(addView);
            TextView textView = addView.findViewById(R.id.tvName);
            EditText editText1 = addView.findViewById(R.id.etPer);
            if(memberCount==1){
                editText1.setText("100");
            }
            else{
                editText1.setText("0");
            }
            textView.setText(membersList1.get(k).getName());
            // ids 1..memberCount let the save button find the ratio fields again
            int memberId = k+1;
            editText1.setId(memberId);
            // The field finally shows the member's SharingPercentage from the members reply, built
            // through ErrorLogger.startMessage with that value appended.
            editText1.setText( ErrorLogger.startMessage("").append(membersList1.get(k).getSharing_pattern()).toString());

        }
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(promptsView);
        dialog.setCancelable(true);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        // The dialog window's own background is made transparent, so only the inflated layout's
        // drawing shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
         // The two toggles mirror each other. Each sets weightUnit and swaps the border drawables
         // and text colours so the selected unit is highlighted.
         tv_gram.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 weightUnit="gm";
                 tv_gram.setBackground(getResources().getDrawable(R.drawable.button_border1));
                 tv_kg.setBackground(getResources().getDrawable(R.drawable.button_border2));
                 tv_gram.setTextColor(getResources().getColor(R.color.white));
                 tv_kg.setTextColor(getResources().getColor(R.color.dark_gray));
             }
         });
        tv_kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weightUnit="kg";
                tv_gram.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tv_kg.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tv_kg.setTextColor(getResources().getColor(R.color.white));
                tv_gram.setTextColor(getResources().getColor(R.color.dark_gray));
            }
        });
                // Reads each ratio field by its id 1 to memberCount, copies the first six into
                // member1Ratio to member6Ratio, and sums them as integers. The sum must be exactly
                // 100. For example, "60" and "40" pass, while "60" and "4O", or "50.5", set total
                // to -1 and are rejected.
                saveview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int total = 0;
                        for (int k = 0; k < memberCount; k++) {
                            EditText editText = llContainer.findViewById(k + 1);


                            // A member past the sixth still counts toward the total, but its value
                            // is not stored in any slot.
                            if (k == 0) {
                                member1Ratio = editText.getText().toString();
                            } else if (k == 1) {
                                member2Ratio = editText.getText().toString();

                            } else if (k == 2) {
                                member3Ratio = editText.getText().toString();

                            } else if (k == 3) {
                                member4Ratio = editText.getText().toString();

                            } else if (k == 4) {
                                member5Ratio = editText.getText().toString();


                            } else if (k == 5) {
                                member6Ratio = editText.getText().toString();


                            }
                            try {
                                // Integer.valueOf rejects empty text and decimals. The catch sets
                                // total to -1 and leaves the loop, so the sum check below fails.
                                total += Integer.valueOf(editText.getText().toString());
                            } catch (NumberFormatException e) {
                                total = -1;
                                break;
                            }
                        }
                        if (total != 100) {
                            Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                        } else {
                            String inde_name = inde_textView.getText().toString();
                            String kgs = editText.getText().toString();
                            // The weight must be non-empty and match isNumeric. Otherwise the
                            // field shows an error and the dialog stays open.
                            if (!kgs.equalsIgnoreCase("") && isNumeric(kgs)) {
                                // kgs becomes what ErrorLogger.scaleValue returns: factor 1000
                                // when kg is selected, 1 when gm is selected.
                                if (weightUnit.equalsIgnoreCase("kg")) {
                                 kgs = ErrorLogger.scaleValue(kgs,1000);
                                }
                                if (weightUnit.equalsIgnoreCase("gm")) {
                                 kgs = ErrorLogger.scaleValue(kgs,1);
                                }
                              // In server mode a new row is posted as a one-element JSON array. An
                              // edit goes through updatelist, which sends the name, weight and
                              // shares.
                              if (hasServerData) {
                                    JSONArray jsonArray = new JSONArray();
                                    try {
                                        JSONObject jsonObject = new JSONObject();


                                        jsonObject.put("Ingredient", inde_name);
                                        jsonObject.put("Weight", kgs);
                                        jsonObject.put("Member1ID", member1Id);
                                        jsonObject.put("Member1", member1Ratio);
                                        jsonObject.put("Member2ID", member2Id);
                                        jsonObject.put("Member2", member2Ratio);
                                        jsonObject.put("Member3ID", member3Id);
                                        jsonObject.put("Member3", member3Ratio);
                                        jsonObject.put("Member4ID", member4Id);
                                        jsonObject.put("Member4", member4Ratio);
                                        jsonObject.put("Member5ID", member5Id);
                                        jsonObject.put("Member5", member5Ratio);
                                        jsonObject.put("Member6ID", member6Id);
                                        jsonObject.put("Member6", member6Ratio);

                                        jsonArray.put(jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // A new row is posted in "Dialog" mode, so a success reloads
                                    // the list. The dialog closes right away without waiting for
                                    // either request.
                                    if (mode.equals("new")) {
                                        addIngredientsjson(drabeTroId, jsonArray.toString(), "Dialog");
                                    } else if (mode.equalsIgnoreCase("update")) {
                                        updatelist(updateIngredientId, inde_name, kgs);
                                    }
                                    alertDialog.dismiss();
                                } else if (!hasServerData) {
                                    addIngredients(drabeTroId, inde_name, kgs, member1Ratio, member2Ratio, member3Ratio, member4Ratio, member5Ratio, member6Ratio,
                                   mode);
                                    alertDialog.dismiss();

                                    // Clearing empties the old list object, which the current
                                    // adapter still holds, before data is pointed at the fresh
                                    // list from the database.
                                    data.clear();
                                    data = dbHelper.getinde(familyId, "5");
                                    // A new adapter is needed because data now refers to a
                                    // different list. It carries the same delete and edit handling
                                    // as the one built in onCreateView.
                                    madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                        @Override
                                        public void action(int position, String from) {
                                            if (from.equalsIgnoreCase("delete")) {
                                                if (hasServerData) {

                                                    new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                        @Override
                                                        public void getStringCallback(String val) {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(val);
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

                                                } else if (!hasServerData) {
                                                    dbHelper.deleteinde(data.get(position));
                                                    data.remove(position);
                                                    madapter.notifyItemRemoved(position);
                                                    madapter.notifyDataSetChanged();
                                                }
                                            }
                                            if (from.equalsIgnoreCase("Linear")) {
                                                updateIngredientId = data.get(position).getId();
                                                calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                            }
                                        }
                                    });
                                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                    ingredientRecycler.setLayoutManager(manager);
                                    ingredientRecycler.setAdapter(madapter);
                                    madapter.notifyDataSetChanged();

                                }
                            } else {

                                // setError marks the weight field. Nothing is saved and the dialog
                                // stays open.
                                editText.setError("Please put Values");


                            }

                        }
                    }
                });
    }


    /**
     * Loads the saved rows for DietKID id and category "5". staple_id is not read, because
     * getParams always sends "5". On "success" rows are appended to data, so callers clear data
     * first. On any other message except "in process", it falls back to the local database.
     */
    public void getdata(String id, String staple_id) {


        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        pd.show();

        String key = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);

        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url", url);
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Kundali", response);
                pd.dismiss();
                pd.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Any reply that parses as JSON switches to server mode before the message is
                    // checked, so an "in process" reply also leaves hasServerData true.
                    hasServerData = true;
                    if (jsonObject.get("message").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            Indegrient_Model model = new Indegrient_Model();
                            model.setInde_name(obj.getString("Ingredient"));
                            model.setKgs(obj.getString("Weight"));
                            model.setM1(obj.getString("Member1"));
                            model.setM2(obj.getString("Member2"));
                            model.setM3(obj.getString("Member3"));
                            model.setM4(obj.getString("Member4"));
                            model.setM5(obj.getString("Member5"));
                            model.setM6(obj.getString("Member6"));

                            model.setId(obj.getString("id"));
                            data.add(model);
                        }
                        madapter.notifyDataSetChanged();
                    } else if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                        Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                    } else {

                        // Local mode is chosen only when nothing was loaded. For example, an empty
                        // data list gives hasServerData false, so later adds go to DbHelper. If
                        // data already had rows the flag stays true, but the list is still
                        // replaced by database rows.
                        if (data.size() == 0) {
                            hasServerData = false;

                        }
                        // Assigning a new list object means the adapter must be rebuilt below,
                        // because the old adapter still holds the previous list.
                        data = dbHelper.getinde(familyId, "5");
                        madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                            @Override
                            public void action(int position, String from) {
                                if (from.equalsIgnoreCase("delete")) {
                                    if (hasServerData) {

                                        new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                            @Override
                                            public void getStringCallback(String val) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(val);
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

                                    } else if (!hasServerData) {
                                        dbHelper.deleteinde(data.get(position));
                                        data.remove(position);
                                        madapter.notifyItemRemoved(position);
                                        madapter.notifyDataSetChanged();
                                    }
                                }
                                if (from.equalsIgnoreCase("Linear")) {
                                    updateIngredientId = data.get(position).getId();
                                    calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                                }
                            }
                        });
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        ingredientRecycler.setLayoutManager(manager);
                        ingredientRecycler.setAdapter(madapter);
                        madapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Refreshes whichever adapter is current, including after a JSONException.
                madapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                pd.cancel();
                NetworkResponse response = error.networkResponse;
                // On a network failure data and hasServerData stay as they were. At start that
                // means false and an empty list, with no fallback to the database.
                if (response != null) {
                    ErrorLogger.logStatus(ErrorLogger.startMessage("Error. HTTP Status Code:"), response.statusCode, "Volley");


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
                Map<String, String> params = new HashMap<>();
                // Callers pass drabeTroId here.
                params.put("DietKID", id);
                params.put("CategoryID", "5");

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strReq, key);
    }


    /**
     * Clears foodNames, then fetches every product in category CAT_ID by sending an empty
     * FoodItem. Each FoodName is appended, and a new ArrayAdapter over foodNames is set on the
     * drag list. If the request fails, the list stays empty.
     */
    public void getindegrients(String CAT_ID) {


        foodNames.clear();
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        pd.show();

        String key = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);

        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", url);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                pd.dismiss();
                pd.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.get("message").equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject obj = jsonArray.getJSONObject(j);

                            String item = obj.getString("FoodName");

                            String item_id = obj.getString("id");

                            foodNames.add(item);

                        }

                        // A new adapter is set rather than notifying an old one, because the drag
                        // list may not have one yet when the names were not restored from
                        // preferences.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_row, R.id.labeld, foodNames);
                        dragListView.setAdapter(adapter);
                        dragListView.setItemsCanFocus(true);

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
                pd.dismiss();
                pd.cancel();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logStatus(ErrorLogger.startMessage("Error. HTTP Status Code:"), response.statusCode, "Volley");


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
                Map<String, String> params = new HashMap<>();
                params.put("CategoryID", CAT_ID);
                params.put("FoodItem", "");
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strReq, key);
    }

    @Override
    public void onClick(View v) {
        // The switch relies on the ids from findid. ivMenu pops the back stack, ivSearch opens the
        // search dialog, home restarts Home in a fresh task, and tvSave saves and closes.
        switch (v.getId()) {
            case R.id.ivMenu:
                getFragmentManager().popBackStack();
                break;
            case R.id.ivSearch:
                Searchdialog();

                break;
            
            case R.id.home:
                // NEW_TASK together with CLEAR_TASK removes the existing activities, so Home
                // becomes the only one in the task, and finish ends this host activity.
                Intent i = new Intent(getActivity(), Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                getActivity().finish();
                break;
            case R.id.tvSave:
                // In server mode every row was already posted when its dialog was saved, so only
                // the food-name order is stored before closing.
                if (hasServerData) {

                    savelist();
                    getFragmentManager().popBackStack();
                } else if (!hasServerData) {


                    // In local mode every database-backed row is packed into one JSON array. Each
                    // object has 14 keys: the name, the weight and six pairs of member id and
                    // ratio. The ids come from the current slots and the ratios from each row. For
                    // example, two rows give a two-element array.
                    JSONObject jsonObject1 = new JSONObject();
                    JSONArray jsonArray = new JSONArray();


                    try {
                        for (int i1 = 0; i1 < data.size(); i1++) {
                            JSONObject jsonObject = new JSONObject();

                            jsonObject.put("Ingredient", data.get(i1).getInde_name());
                            jsonObject.put("Weight", data.get(i1).getKgs());
                            jsonObject.put("Member1ID", member1Id);
                            jsonObject.put("Member1", data.get(i1).getM1());
                            jsonObject.put("Member2ID", member2Id);
                            jsonObject.put("Member2", data.get(i1).getM2());
                            jsonObject.put("Member3ID", member3Id);
                            jsonObject.put("Member3", data.get(i1).getM3());
                            jsonObject.put("Member4ID", member4Id);
                            jsonObject.put("Member4", data.get(i1).getM4());
                            jsonObject.put("Member5ID", member5Id);
                            jsonObject.put("Member5", data.get(i1).getM5());
                            jsonObject.put("Member6ID", member6Id);
                            jsonObject.put("Member6", data.get(i1).getM6());

                            jsonArray.put(jsonObject);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    new GsonBuilder().create()
                            .toJsonTree(data)
                            .getAsJsonArray();
                    // The name order and the load flag are saved before the upload, and the toast
                    // from savelist shows whatever the upload result is.
                    savelist();

                    // "tvsave" mode means a success does not reload. The fragment is popped right
                    // after queuing, so the reply is handled while detached.
                    addIngredientsjson(drabeTroId, jsonArray.toString(), "tvsave");
                    getFragmentManager().popBackStack();

                }


                break;
        }

    }

    /**
     * Persists foodNames as a JSON string under "nutsinde", which onCreateView reads back to
     * restore the list and its order. It also records in the static flag whether data has any
     * rows.
     */
    private void savelist() {
        SharePrefs.savesharePrefStringValue("nutsinde", gson.toJson(foodNames));
        if (data.size() > 0) {
            isFragmentLoaded_nuts = true;
        } else {
            isFragmentLoaded_nuts = false;
        }
        Toast.makeText(getActivity(), "Food List saved successfully", Toast.LENGTH_LONG).show();


    }

    /**
     * Trims, then requires an optional sign, optional digits, an optional dot and at least one
     * digit. "250", "-1.5" and ".5" pass, while "5.", "1e3" and "" fail. Negative weights pass
     * this check.
     */
    public boolean isNumeric(String str) {
        String service = str.trim();
        if (service != null) {
            return service.matches("[-+]?\\d*\\.?\\d+");
        }
        return false;
    }

    /**
     * Clears the rows and reloads them from the server for drabeTroId. The name, weight and
     * position arguments are not read.
     */
    public void save(String name, String weight, int position) {
        data.clear();
        getdata(drabeTroId, "5");
        madapter.notifyDataSetChanged();
    }

    /**
     * Searches category "5" products whose text matches foodItem. Every reply clears searchlist,
     * so a non-success reply leaves the results empty. A network error only hides the results list
     * and leaves searchlist as it was.
     */
    public void search(String foodItem) {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));

        String key = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);

        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", url);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Kundali", response);
                pd.dismiss();
                pd.cancel();
                searchlist.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("message").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each field is read with getString, so a missing key throws. The catch
                        // stops the loop, and rows added before it are kept.
                        searchRecycler.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            Add_Nutritional_Detail model = new Add_Nutritional_Detail();
                            model.setFoodName(obj.getString("FoodName"));
                            model.setFoodID(obj.getString("id"));


                            model.setHindi(obj.getString("Hindi"));
                            model.setMarathi(obj.getString("Marathi"));
                            model.setGujrati(obj.getString("Gujrati"));
                            model.setBengali(obj.getString("Bengali"));
                            model.setKannada(obj.getString("Kannada"));
                            model.setOriya(obj.getString("Oriya"));
                            model.setTamil(obj.getString("Tamil"));
                            model.setTelgu(obj.getString("Telgu"));
                            model.setMalyalm(obj.getString("Malyalm"));
                            model.setScientific(obj.getString("Scientific"));
                            model.setRevise(obj.getString("Revise"));
                            model.setFimg(obj.getString("FoodImage"));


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

                // Notifies the adapter most recently built in Searchdialog, which is set before
                // any reply can arrive.
                searchAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                pd.cancel();
                searchRecycler.setVisibility(View.GONE);

                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logStatus(ErrorLogger.startMessage("Error. HTTP Status Code:"), response.statusCode, "Volley");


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
                Map<String, String> params = new HashMap<>();
                params.put("FoodItem", foodItem);
                params.put("CategoryID", "5");
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strReq, key);
    }

    /**
     * Sends an edit for row Ing_ID: the name, the weight, and the six id/percentage pairs as the
     * last save click left them. Dietk_ID is read fresh from preferences. A success clears data
     * and reloads it through getdata.
     */
    public void updatelist(String Ing_ID, String inde_name, String kgs) {

        final ProgressDialog pd = new ProgressDialog(getActivity());

        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loadingMessage));
        pd.show();

        String key = getResources().getString(R.string.KEY_UPDATEMONTHLYINDE);

        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_UPDATEMONTHLYINDE);
        Log.d("url", url);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("updateinde", response);
                pd.dismiss();
                pd.cancel();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Only a "success" reply reloads the list. The other messages show a toast and
                    // leave the rows unchanged until the next load.
                    if (jsonObject.get("message").equals("success")) {
                        data.clear();
                        getdata(drabeTroId, "5");

                    } else if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                        TastyToast.makeText(getActivity(), "InProcess", TastyToast.LENGTH_LONG, TastyToast.INFO);
                    } else {
                        TastyToast.makeText(getActivity(), "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                madapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                pd.cancel();
                // This error handler shows a toast only when there is an HTTP status, and does not
                // log the error subtype.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    ErrorLogger.logStatus(ErrorLogger.startMessage("Error. HTTP Status Code:"), response.statusCode, "Volley");

                    TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                }

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("Ing_ID", Ing_ID);
                params.put("Dietk_ID", SharePrefs.getSharePrefStringValue("drabetro_id"));
                params.put("Ingredient", inde_name);
                params.put("Weight", kgs);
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

        MyApplication.getInstance().addToRequestQueue(strReq, key);
    }
}
