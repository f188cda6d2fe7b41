/*
 * Manages the cereal and grains part (category "1") of a family's monthly ingredient list. The
 * screen has two lists: a draggable list of food names, and a RecyclerView of ingredients already
 * added, each with a weight and up to six member shares. onCreateView starts the family-member and
 * saved-ingredient requests, then restores the food names from shared preferences or fetches them.
 * A tap on a food or a search result opens calldialog, where the user enters a quantity and member
 * percentages that must sum to 100. The entry is posted to the server when isOnlineMode is set and
 * written through DbHelper otherwise. The fields data, membersList1, the member id slots and the
 * memberRatio slots are shared by all callbacks and dialogs, so a dialog opened before the member
 * reply arrives has no share fields and its save fails the 100 check.
 */
package com.drabetro.dietkundli.Fragments;

import common.util.text.format.Utils;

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
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.sdsmdg.tastytoast.TastyToast;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is also the click listener for its own header views, so every header tap is routed
 * through onClick by view id.
 */
public class Grains_Frag extends Fragment implements View.OnClickListener {
    /**
     * Backs the draggable food list. It is filled from the saved preference JSON or by
     * getindegrients, reordered in place by the drag callbacks, and written back as JSON by
     * savelist.
     */
    public ArrayList<String> foodNames = new ArrayList<>();
    public ImageView ivMenu, ivPlus, ivSearch, home;
    /**
     * Drag list showing foodNames; a tap on a row opens calldialog in "new" mode for that food.
     */
    public SlideAndDragListView lv;
    /**
     * Adapter over data. It is replaced whenever data is pointed at a new list, because an adapter
     * keeps the list it was built with.
     */
    public Indegrient_Adapter madapter;
    public TextView tvTitle, tvSave, tvSubmit;
    public RecyclerView rcvInde;
    public String drabeTroId;
    public RecyclerView rcvSearch;
    public String familyId;
    public Menu mMenu;
    /**
     * Raw JSON read from the "grainsinde" preference. An empty value or "[]" makes onCreateView
     * fetch the food names from the server instead.
     */
    public String savedIngredients;
    /**
     * Index where the current drag began. onDragViewDown swaps the item at this index with the
     * item where the drag ends.
     */
    public int dragStartPosition;
    /**
     * Set from membersList1.size() each time calldialog opens. The save click uses it to read the
     * ratio fields with ids 1..memberCount.
     */
    public int memberCount;

    public Gson gson = new Gson();
    /**
     * Food name at dragStartPosition, captured when the drag starts so it can be written into the
     * drop slot.
     */
    public String dragStartItem;
    /**
     * Food name found at the drop index, moved back into the start slot to complete the swap.
     */
    public String dragDownItem;
    /**
     * Share percentages for member slots 1 to 6 as entered text. The save click in calldialog
     * writes the first memberCount of them, and updatelist sends all six. A slot is never written
     * when the family has fewer members, so it stays "0".
     */
    public String memberRatio1 = "0", memberRatio2 = "0", memberRatio3 = "0";
    public String memberRatio4 = "0", memberRatio5 = "0", memberRatio6 = "0";
    /**
     * Member ids filled by getfamilymembers in reply order: index 0 goes to member1Id and index 5
     * to member6Id. They are sent next to the share values so the server and the local store can
     * match each share to a member.
     */
    public String member1Id = "0", member2Id = "0", member3Id = "0", member4Id = "0", member5Id = "0", member6Id = "0";
    /**
     * Id of the ingredient row tapped for editing. It is set before calldialog opens in "update"
     * mode and read when that dialog saves, both by updatelist online and by addIngredients
     * offline.
     */
    public String updateIngredientId;
    public Search_Adapter searchAdapter;
    public DbHelper dbHelper;
    /**
     * False until getdata gets a reply it can parse, which sets it to true. It drops back to false
     * only when that reply is not a success and data is still empty. Deletes and dialog saves use
     * it to choose between the server and the local DbHelper store.
     */
    public boolean isOnlineMode;

    /**
     * Static, so it is shared by every instance of this fragment. savelist sets it to true when at
     * least one ingredient row exists and to false otherwise.
     */
    public static Boolean isFragmentLoaded = false;
    /**
     * Unit chosen in calldialog. Its "kg" start value is replaced by "gm" each time a dialog
     * opens.
     */
    public String weightUnit = "kg";

    /**
     * Binds the header and list views and registers this fragment as the click listener for home,
     * search, menu, plus and save, so onClick can tell them apart by view id.
     */
    private void findid(View view) {
        ivMenu = view.findViewById(R.id.ivMenu);
        ivPlus = view.findViewById(R.id.ivPlus);
        ivSearch = view.findViewById(R.id.ivSearch);
        home = view.findViewById(R.id.home);
        home.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvSave = view.findViewById(R.id.tvSave);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        lv = (SlideAndDragListView) view.findViewById(R.id.mylist);
        rcvInde = (RecyclerView) view.findViewById(R.id.rcvInde);
        ivMenu.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    /**
     * Inflates the layout, reads FAMILYID from the arguments and queues the member and ingredient
     * requests, then sets up both lists. Volley delivers replies on the main thread after this
     * method returns, so dbHelper and madapter, which are assigned further down, already exist
     * when those callbacks use them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myview = inflater.inflate(R.layout.fragment_meal_food, container, false);
        findid(myview);
        if (getArguments() != null) {
            // The "KEY" argument is read and its value discarded. Only FAMILYID is kept.
            getArguments().getString("KEY");
            familyId = getArguments().getString("FAMILYID");
        }
        // familyId is still null here when the fragment was created without arguments, and it is
        // sent as the FamilyID parameter as it is.
        getfamilymembers(familyId);
        drabeTroId = SharePrefs.getSharePrefStringValue("drabetro_id");
        // The diet id saved in preferences under "drabetro_id" is the key the server uses for this
        // family's monthly list. The same id is sent again by addIngredientsjson and updatelist.
        getdata(drabeTroId, "1");

        // Created after the requests are queued but before any reply can be delivered, so the
        // fallback to local storage in getdata finds it set.
        dbHelper = new DbHelper(getActivity());

        tvTitle.setText("Cereal & Grains");
        // Same preference key that savelist writes, so the food order the user saved is what
        // appears next time.
        savedIngredients = SharePrefs.getSharePrefStringValue("grainsinde");
        mMenu = new Menu(true, 0);
        lv.setMenu(mMenu);
        // Example: a savelist run with an empty foodNames stores "[]", so the next opening fetches
        // the full category list again instead of showing nothing.
        if (savedIngredients.isEmpty() || savedIngredients.equals("[]")) {
            getindegrients("1");
        } else {
            // TypeToken keeps the generic List<String> type, which Java erases at runtime. Gson
            // needs it to build a list of strings from the JSON.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            ArrayList<String> fruits = gson.fromJson(savedIngredients, type);
            foodNames.addAll(fruits);
            // ArrayAdapter keeps the foodNames list object it is given, so the in-place swaps made
            // while dragging are shown on the next redraw without a new adapter.
            lv.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_row, R.id.labeld, foodNames));
            lv.setItemsCanFocus(true);

            // Opens the entry dialog with an empty quantity in "new" mode for the food at the
            // tapped position.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Utils.logWithPrefix(" ", position, "position");
                    String strSubItem = foodNames.get(position);
                    calldialog(strSubItem, "", "new");

                }
            });

        }
        // data is still empty at this point; getdata's reply fills it later. The row callback gets
        // "delete" or "Linear". A delete goes to the server by row id when online, and otherwise
        // deletes from the local DB and removes the row at once. "Linear" opens calldialog in
        // "update" mode, prefilled with the row's name and weight.
        madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
            @Override
            public void action(int getpossition, String message) {
                if (message.equalsIgnoreCase("delete")) {
                    if (isOnlineMode) {
                        new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                            @Override
                            public void getStringCallback(String result) {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    // Both the success message and "Ingredient ID Does not exists"
                                    // drop the row locally, the second with an error toast. Any
                                    // other message leaves the row in place. The row is removed by
                                    // the index captured at tap time, so that index must still
                                    // point at the same row when the reply arrives.
                                    if (obj.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                        data.remove(getpossition);
                                        madapter.notifyDataSetChanged();
                                        TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                                    } else if (obj.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                        data.remove(getpossition);
                                        madapter.notifyDataSetChanged();
                                        TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, data.get(getpossition)  .getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // Delete from local DB
                        dbHelper.deleteinde(data.get(getpossition));
                        // The row is removed only after deleteinde, which still needed the model
                        // at this index.
                        data.remove(getpossition);
                        madapter.notifyItemRemoved(getpossition);
                        madapter.notifyDataSetChanged();
                    }
                }
                if (message.equalsIgnoreCase("Linear")) {
                    // Stored before the dialog opens because the dialog's save reads it later, by
                    // which time the tapped position is no longer known.
                    updateIngredientId = data.get(getpossition).getId();
                    calldialog(data.get(getpossition).getInde_name(), data.get(getpossition).getKgs(), "update");
                }
            }
        });
        rcvInde.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvInde.setAdapter(madapter);
        // Reorders foodNames by swapping the start and drop items. Example: with [A, B, C], a drag
        // from 0 to 2 sets dragDownItem to C, writes A at 2 and C at 0, giving [C, B, A]. The new
        // order is kept only when tvSave calls savelist.
        lv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int i) {
                Utils.logWithPrefix("", i, "tag");
                dragStartPosition = i;
                dragStartItem = foodNames.get(i);

            }

            @Override
            public void onDragViewDown(int i) {
                Utils.logWithPrefix("", i, "tag2");
                dragDownItem = foodNames.get(i);
                foodNames.set(i, dragStartItem);
                foodNames.set(dragStartPosition, dragDownItem);

            }

            @Override
            public void onDragDropViewMoved(int i, int i1) {
                // Logs the two indices run together, so i=1 and i1=3 appear as "13".
                Log.d("tag1", "" + i + i1);
            }
        });


        return myview;
    }

    /**
     * Routes header taps by view id. home restarts Home, ivMenu pops the back stack, ivSearch
     * opens the search dialog, and tvSave saves the food order before leaving. Offline, tvSave
     * also posts every ingredient row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                // NEW_TASK together with CLEAR_TASK starts Home as the only activity in a fresh
                // task. The finish call ends the hosting activity as well.
                startActivity(new Intent(getActivity(), Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
                break;
            case R.id.ivMenu:
                getFragmentManager().popBackStack();
                break;
            case R.id.ivSearch:
                Searchdialog();
                break;
            case R.id.tvSave:
                if (isOnlineMode) {
                    // Online, only the food-name order is saved here. Each ingredient row was
                    // already posted when its dialog was saved.
                    savelist();
                    getFragmentManager().popBackStack();
                } else {


                    // Builds one JSON object per ingredient row with the same keys as the online
                    // dialog save. The member ids come from the fragment slots and the shares from
                    // the row itself.
                    JSONObject jo = new JSONObject();
                    JSONArray ja = new JSONArray();
                    try {

                        for (int i = 0; i < data.size(); i++) {
                            JSONObject o = new JSONObject();
                            o.put("Ingredient", data.get(i).getInde_name());
                            o.put("Weight", data.get(i).getKgs());
                            o.put("Member1ID", member1Id);
                            o.put("Member1", data.get(i).getM1());
                            o.put("Member2ID", member2Id);
                            o.put("Member2", data.get(i).getM2());
                            o.put("Member3ID", member3Id);
                            o.put("Member3", data.get(i).getM3());
                            o.put("Member4ID", member4Id);
                            o.put("Member4", data.get(i).getM4());
                            o.put("Member5ID", member5Id);
                            o.put("Member5", data.get(i).getM5());
                            o.put("Member6ID", member6Id);
                            o.put("Member6", data.get(i).getM6());
                            ja.put(o);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Gson gson = new GsonBuilder().create();
                    JsonArray myCustomArray = gson.toJsonTree(data).getAsJsonArray();

                    savelist();
                    // Mode "tvsave" makes addIngredientsjson skip the reload it performs for
                    // "Dialog". The pop right after does not wait for the reply, which is why that
                    // method shows its toasts with the application context.
                    addIngredientsjson(drabeTroId, ja.toString(), "tvsave");


                    getFragmentManager().popBackStack();
                }
                break;
        }


    }

    /**
     * Shows a dialog with a search box. Each text change starts a search request and rebuilds the
     * result adapter over searchlist. Tapping a result opens calldialog in "new" mode for that
     * food and closes the search dialog.
     */
    public void Searchdialog() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_rcv, null);
        EditText etSearch = layout.findViewById(R.id.etSearch);
        rcvSearch = layout.findViewById(R.id.rcvSearch);
        // A single layout manager is created per dialog and set again on every keystroke.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(layout);
        dialogBuilder.setCancelable(true);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The request is only queued here. Its reply is delivered after this callback
                // returns, by which time searchAdapter is assigned below and can be notified. When
                // several keystrokes have requests in flight, each reply clears and refills
                // searchlist, so the reply that arrives last decides the results shown.
                search(s.toString());
                searchAdapter = new Search_Adapter(getActivity(), searchlist, new Search_Adapter.onclick1() {
                    @Override
                    public void action(int getpossition, String message) {
                        // Result positions index searchlist, which the latest search reply
                        // refilled in place.
                        calldialog(searchlist.get(getpossition).getFoodName(), "", "new");

                        dialog.dismiss();
                    }
                });

                rcvSearch.setLayoutManager(llm);
                rcvSearch.setAdapter(searchAdapter);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Serialises foodNames to the "grainsinde" preference read by onCreateView. The static flag
     * depends on the ingredient rows in data, not on the food names.
     */
    private void savelist() {
        Gson gson = new Gson();
        String strFruts = gson.toJson(foodNames);
        SharePrefs.savesharePrefStringValue("grainsinde", strFruts);
        Toast.makeText(getActivity(), "Food List saved successfully", Toast.LENGTH_LONG).show();
        if(data.size()>0){
            isFragmentLoaded = true;
        }else {
            isFragmentLoaded = false;
        }
    }

    /**
     * Builds the entry dialog for one ingredient. It fills in the name and any quantity, adds one
     * share field per member, and on save checks the shares and quantity before writing. mode is
     * "new" for a fresh entry or "update" for the row in updateIngredientId.
     */
    public void calldialog(String strSubItem, String quantity, String mode) {

        // Reset on every opening so the gram choice is the default and a kg choice from an earlier
        // dialog does not carry over.
        weightUnit = "gm";
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater1.inflate(R.layout.indegrient_row3, null);

        TextView etIngredientname = (TextView) layout.findViewById(R.id.autoCompleteTextView);
        TextView tvGramUnit = (TextView) layout.findViewById(R.id.tvGram);
        TextView tvKgUnit = (TextView) layout.findViewById(R.id.tvKg);
        LinearLayout llContainer = (LinearLayout) layout.findViewById(R.id.llContainer);
        TextView tvSave = (TextView) layout.findViewById(R.id.tvSave);
        EditText etIngQuantity = (EditText) layout.findViewById(R.id.et_ingderigemt);
        TextView tvcancel = (TextView) layout.findViewById(R.id.tvCancel);
        etIngredientname.setText(strSubItem);
        // Empty for new entries. For updates it is the row's stored weight, trimmed so the cursor
        // placement below lands at the end of the text.
        etIngQuantity.setText(quantity.trim());
        etIngQuantity.setSelection(etIngQuantity.getText().length());

        // Read once when the dialog opens. The save loop uses this count even if membersList1
        // changes while the dialog is open.
        memberCount = membersList1.size();

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < memberCount; i++) {

            View layout1 = inflater.inflate(R.layout.addmemberratio_row, null);
            llContainer.addView(layout1);
            TextView name = (TextView) layout1.findViewById(R.id.tvName);
            EditText ratio = (EditText) layout1.findViewById(R.id.etPer);
            if (memberCount == 1) {
                ratio.setText("100");
            } else {
                ratio.setText("0");
            }
            name.setText(membersList1.get(i).getName());
            // Ratio fields get the ids 1..memberCount so they can be looked up on save
            ratio.setId(i + 1);
            // Replaces the 100 or 0 set above with the member's stored SharingPercentage from
            // getfamilymembers, for example "40", so the field starts at that value.
            ratio.setText(membersList1.get(i).getSharing_pattern() + "");
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(layout);
        dialogBuilder.setCancelable(true);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // A transparent window background lets the layout's own shapes show. The window exists by
        // now because show() was called first.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvGramUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weightUnit = "gm";
                // The chosen unit gets the button_border1 background and white text, and the other
                // gets button_border2 and dark gray. The kg listener below mirrors this.
                tvGramUnit.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKgUnit.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvGramUnit.setTextColor(getResources().getColor(R.color.white));
                tvKgUnit.setTextColor(getResources().getColor(R.color.dark_gray));
            }
        });
        tvKgUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weightUnit = "kg";
                tvGramUnit.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tvKgUnit.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tvKgUnit.setTextColor(getResources().getColor(R.color.white));
                tvGramUnit.setTextColor(getResources().getColor(R.color.dark_gray));
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sums the integer shares from every ratio field and keeps the first six in the
                // memberRatio slots for the request or DB write that follows.
                int memberRatioSum = 0;

                for (int i = 0; i < memberCount; i++) {
                    // Finds each field by the id 1..memberCount given to it when the dialog was
                    // built. This works only while those ids stay unique inside llContainer.
                    EditText etEditText = (EditText) llContainer.findViewById(i + 1);
                    if (i == 0) {
                        memberRatio1 = etEditText.getText().toString();
                    }
                    if (i == 1) {
                        memberRatio2 = etEditText.getText().toString();
                    }
                    if (i == 2) {
                        memberRatio3 = etEditText.getText().toString();
                    }
                    if (i == 3) {
                        memberRatio4 = etEditText.getText().toString();
                    }
                    if (i == 4) {
                        memberRatio5 = etEditText.getText().toString();
                    }
                    if (i == 5) {
                        memberRatio6 = etEditText.getText().toString();
                    }
                    // Every field counts toward the sum, including members past the sixth, which
                    // have no slot to hold their value. An empty field or a decimal such as
                    // "33.3" is marked with an error and the save stops.
                    try {
                        memberRatioSum = memberRatioSum + Integer.valueOf(etEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        etEditText.setError("Please put Values");
                        return;
                    }
                }
                // Example: three members with 50, 30 and 20 sum to 100 and pass, while 50, 30 and
                // 30 give 110 and only show the toast. With no members the sum is 0, so the save
                // cannot pass.
                if (memberRatioSum != 100) {
                    Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                } else if (memberRatioSum == 100) {

                    String strIngredientname = etIngredientname.getText().toString();
                    String strIngQuantity = etIngQuantity.getText().toString();
                    // The quantity must be non-empty and match isNumeric, so "1.5" and ".5" pass
                    // while "1." or "abc" set an error on the field.
                    if (!(strIngQuantity.equalsIgnoreCase("")) && isNumeric(strIngQuantity)) {
                        // Normalise the quantity according to the selected unit
                        if (weightUnit.equalsIgnoreCase("kg")) {
                            // Passes factor 1000 for kg and 1 for gm. The two ifs are separate,
                            // but weightUnit holds only one of the two values, so only one of them
                            // runs.
                            strIngQuantity = Utils.scaleQuantity(strIngQuantity, 1000);
                        }  if (weightUnit.equalsIgnoreCase("gm")) {
                            strIngQuantity = Utils.scaleQuantity(strIngQuantity, 1);
                        }

                        if (isOnlineMode) {
                            // Builds a one-element array with the same keys tvSave uses offline,
                            // so the server receives a single ingredient in the batch format.
                            JSONArray ja = new JSONArray();
                            try {
                                JSONObject o = new JSONObject();
                                o.put("Ingredient", strIngredientname);
                                o.put("Weight", strIngQuantity);

                                o.put("Member1ID", member1Id);
                                o.put("Member1", memberRatio1);
                                o.put("Member2ID", member2Id);
                                o.put("Member2", memberRatio2);
                                o.put("Member3ID", member3Id);
                                o.put("Member3", memberRatio3);
                                o.put("Member4ID", member4Id);
                                o.put("Member4", memberRatio4);
                                o.put("Member5ID", member5Id);
                                o.put("Member5", memberRatio5);
                                o.put("Member6ID", member6Id);
                                o.put("Member6", memberRatio6);

                                ja.put(o);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // "new" posts a one-element array, and its reply clears data and
                            // reloads from the server. "update" goes through updatelist, which
                            // carries name, weight and the member shares.
                            if (mode.equals("new")) {
                                addIngredientsjson(drabeTroId, ja.toString(), "Dialog");
                            } else if (mode.equalsIgnoreCase("update")) {
                                updatelist(updateIngredientId, strIngredientname, strIngQuantity);
                            }
                            // Dismissed as soon as the request is queued. The list refresh happens
                            // later, in the request's reply.
                            dialog.dismiss();
                        } else {
                            // Writes the entry to the local store, passing the shares just read so
                            // the store and the screen agree.
                            addIngredients(drabeTroId, strIngredientname, strIngQuantity, memberRatio1, memberRatio2, memberRatio3, memberRatio4, memberRatio5, memberRatio6, mode);
                            dialog.dismiss();
                            // Clears the list the old adapter still holds before data is pointed
                            // at the fresh list read from the DB.
                            data.clear();
                            data = dbHelper.getinde(familyId, "1");
                            // A new adapter is needed because data now refers to a different list
                            // object. Its callback behaves the same as the one set up in
                            // onCreateView.
                            madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                @Override
                                public void action(int getpossition, String message) {
                                    if (message.equalsIgnoreCase("DELETE")) {
                                        if (isOnlineMode) {
                                            new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                @Override
                                                public void getStringCallback(String result) {
                                                    try {
                                                        JSONObject obj = new JSONObject(result);
                                                        if (obj.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                            data.remove(getpossition);
                                                            madapter.notifyDataSetChanged();
                                                            TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                                                        } else if (obj.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                                            data.remove(getpossition);
                                                            madapter.notifyDataSetChanged();
                                                            TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, data.get(getpossition).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else {
                                            // Delete from local DB
                                            dbHelper.deleteinde(data.get(getpossition));
                                            data.remove(getpossition);
                                            madapter.notifyItemRemoved(getpossition);
                                            madapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (message.equalsIgnoreCase("Linear")) {
                                        updateIngredientId = data.get(getpossition).getId();
                                        calldialog(data.get(getpossition).getInde_name(), data.get(getpossition).getKgs(), "update");
                                    }
                                }
                            });
                            rcvInde.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rcvInde.setAdapter(madapter);
                            madapter.notifyDataSetChanged();
                        }
                    } else {
                        etIngQuantity.setError("Please put Values");
                    }

                }
            }
        });

    }   public boolean isNumeric(String string) {
        string = string.trim();
        // Accepts an optional sign, optional digits, an optional point, then at least one digit.
        // "12", "-3.5" and ".5" match, while "1.", "" and "1e3" do not. The trim above lets " 2 "
        // pass.
        return string != null && string.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * Posts the user id from preferences and the family id. On success it appends every member to
     * membersList1 and fills the first six id slots. A non-cancelable progress dialog blocks the
     * screen until the reply or an error arrives.
     */
    private void getfamilymembers(String strFamilyId) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String strKey = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String strURL = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GET_FAMILY_MEMBERS);
        Log.d("url", strURL);

        StringRequest strRequest = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        try {
                            JSONObject objJSON = new JSONObject(response);
                            // Uses get("message"), which throws JSONException when the key is
                            // missing. That exception is caught below, so no members are added.
                            if (objJSON.get("message").equals("success")) {

                                JSONArray ar;
                                ar = objJSON.getJSONArray("data");
                                for (int i = 0; i < ar.length(); i++) {
                                    JSONObject cit = ar.getJSONObject(i);
                                    Members_Model model = new Members_Model();
                                    model.setName(cit.getString("Name"));
                                    model.setRelation(cit.getString("Relation"));
                                    model.setAge(cit.getString("Age"));
                                    model.setGender(cit.getString("Gender"));
                                    model.setId(cit.getString("id"));
                                    model.setHeight(cit.getString("Height"));
                                    model.setWeight(cit.getString("Weight"));
                                    model.setIs_preg(cit.getString("IsPreg"));
                                    model.setIs_lac_mother(cit.getString("IsLacMother"));
                                    // The member's sharing percentage, which calldialog puts into
                                    // that member's share field.
                                    model.setSharing_pattern(cit.getString("SharingPercentage"));
                                    membersList1.add(model);
                                    // Example: a seventh member (i = 6) is still added to
                                    // membersList1 and gets a share field in the dialog, but has
                                    // no id slot and no memberRatio slot.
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
                                if (objJSON.get("message").equals("Failed to Login")) {
                                    Toast.makeText(getActivity(), "Invalid Login Details", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Failed_getfamily", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs whatever the outcome, including after a JSONException, so the
                        // ingredient list is redrawn once the members are known.
                        madapter.notifyDataSetChanged();

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        // Only errors that carry an HTTP response show a toast. Timeouts and
                        // missing connections are only logged by type below.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                            TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        // NoConnectionError is tested before NetworkError, its superclass in
                        // Volley, so the more specific name is logged.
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
            // Sent as form fields of the POST request; StringRequest calls getParams when it
            // builds the request body.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("FamilyID", strFamilyId);
                return params;
            }
        };
        // The request is queued under the tag strKey, with the same pattern used by every request
        // in this class.
        MyApplication.getInstance().addToRequestQueue(strRequest, strKey);
    }

    /**
     * Posts a JSON array of ingredients as MonthlyIng for the given diet id. For mode "Dialog", a
     * success reply clears data and calls getdata to load the list again. For "tvsave" a success
     * changes nothing on screen. Failure messages are shown as toasts.
     */
    public void addIngredientsjson(final String diet_Id, String monthlyIngredients, final String mode) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String strKey = "";
        strKey = getResources().getString(R.string.KEY_ADD_MONTHLY_INDEGRIENTS);
        // Taken now because the tvsave path pops the fragment right after queuing. Its reply may
        // arrive when getActivity() returns null, while the application context stays usable for
        // toasts.
        final Context appContext = getActivity().getApplicationContext();
        String strURL = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_ADD_MONTHLY_INDEGRIENTS);
        Log.d("url", strURL);

        StringRequest strRequest = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        try {
                            JSONObject objJSON = new JSONObject(response);
                            if (objJSON.get("message").equals("success")) {

                                JSONArray ar;
                                // getJSONArray throws when the reply has no "data" array. The
                                // catch below then skips the reload even though the message said
                                // success.
                                ar = objJSON.getJSONArray("data");
                                if (mode.equalsIgnoreCase("Dialog")) {

                                    // Cleared first because getdata appends to data instead of
                                    // replacing it.
                                    data.clear();
                                    getdata(diet_Id, "1");
                                }
                            } else {
                                if (objJSON.get("message").equals("This Ingredient for kundali already in process")) {
                                    Toast.makeText(appContext, "This Ingredient for kundali already in process", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(appContext, "Failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                            TastyToast.makeText(appContext, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
                params.put("Dietk_ID", diet_Id);
                params.put("MonthlyIng", monthlyIngredients);

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strRequest, strKey);
    }

    /**
     * Clears foodNames and fetches every food in the category by sending an empty FoodItem. It
     * then refills the names and sets a new adapter and click handler on the drag list.
     */
    public void getindegrients(String categoryId) {
        foodNames.clear();
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String strKey = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String strURL = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", strURL);

        StringRequest strRequest = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        try {
                            JSONObject objJSON = new JSONObject(response);
                            if (objJSON.get("message").equals("success")) {

                                JSONArray ar;
                                ar = objJSON.getJSONArray("data");
                                for (int i = 0; i < ar.length(); i++) {
                                    JSONObject cit = ar.getJSONObject(i);
                                    String strFruit = cit.getString("FoodName");
                                    String strId = cit.getString("id");

                                    foodNames.add(strFruit);


                                }

                                // A new adapter is set because this reply is the first time the
                                // list is filled when no saved order exists.
                                lv.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_row, R.id.labeld, foodNames));
                                lv.setItemsCanFocus(true);
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        Utils.logWithPrefix(" ", position, "position");
                                        String strSubItem = foodNames.get(position);
                                        calldialog(strSubItem, "", "new");

                                    }
                                });

                            } else {
                                // Any message other than "success" leaves foodNames empty after
                                // the clear above, with only a toast shown.
                                if (objJSON.get("message").equals("Failed to Add Sharing Percentage")) {
                                    Toast.makeText(getActivity(), "Failed to Add Sharing Percentage", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Failed_getinde", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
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
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("CategoryID", categoryId);
                params.put("FoodItem", "");

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strRequest, strKey);
    }

    public List<Indegrient_Model> list = new ArrayList();
    public List<Indegrient_Model> inde_list = new ArrayList();
    /**
     * Ingredient rows shown by madapter. The offline paths point this field at a new list from the
     * DB, after which madapter has to be rebuilt.
     */
    public List<Indegrient_Model> data = new ArrayList();
    /**
     * Search results read by searchAdapter; each search reply clears and refills this list in
     * place.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList();
    /**
     * Family members in server order, only ever appended to. calldialog builds one share field per
     * entry.
     */
    public List<Members_Model> membersList1 = new ArrayList<>();

    /**
     * Posts DietKID and CategoryID "1". Any reply it can parse turns online mode on. On success
     * every row is appended to data. An "in process" message only shows a toast. Any other message
     * loads rows from the local DB and rebuilds the adapter.
     */
    public void getdata(String Diet, String id) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String strKey = "";
        strKey = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String strURL = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);
        Log.d("url", strURL);

        StringRequest strRequest = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Kundali", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        try {
                            JSONObject objJSON = new JSONObject(response);
                            // Set before the message is checked, so a failure reply still counts
                            // as online unless the branch below turns it off.
                            isOnlineMode = true;
                            if (objJSON.get("message").equals("success")) {

                                JSONArray ar;
                                ar = objJSON.getJSONArray("data");
                                for (int i = 0; i < ar.length(); i++) {
                                    JSONObject cit = ar.getJSONObject(i);
                                    Indegrient_Model model = new Indegrient_Model();
                                    model.setInde_name(cit.getString("Ingredient"));
                                    model.setKgs(cit.getString("Weight"));
                                    model.setM1(cit.getString("Member1"));
                                    model.setM2(cit.getString("Member2"));
                                    model.setM3(cit.getString("Member3"));
                                    model.setM4(cit.getString("Member4"));
                                    model.setM5(cit.getString("Member5"));
                                    model.setM6(cit.getString("Member6"));
                                    model.setId(cit.getString("id"));

                                    // Appends without clearing. Callers that reload, such as
                                    // addIngredientsjson and updatelist, clear data first, and
                                    // onCreateView calls this while data is still empty.
                                    data.add(model);


                                }
                                madapter.notifyDataSetChanged();
                            } else {
                                if (objJSON.get("message").equals("This family member diet kundali already in process")) {
                                    Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    // Example: with nothing loaded yet, the screen switches to
                                    // offline mode and shows the DB rows. With rows already in
                                    // data, online mode stays on even though data is then replaced
                                    // by the rows from the local store.
                                    if (data.size() == 0) {
                                        isOnlineMode = false;
                                    }
                                    // Points data at a new list, so the adapter built just below
                                    // is the one that shows it.
                                    data = dbHelper.getinde(familyId, "1");
                                    madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                        @Override
                                        public void action(int getpossition, String message) {
                                            if (message.equalsIgnoreCase("delete")) {
                                                if (isOnlineMode) {
                                                    new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                        @Override
                                                        public void getStringCallback(String result) {
                                                            try {

                                                                JSONObject obj = new JSONObject(result);
                                                                if (obj.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                                    data.remove(getpossition);
                                                                    madapter.notifyDataSetChanged();
                                                                    TastyToast.makeText(getActivity(), " Removed Successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);

                                                                } else if (obj.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                                                    data.remove(getpossition);
                                                                    madapter.notifyDataSetChanged();
                                                                    TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }, data.get(getpossition).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                } else {
                                                    // Delete from local DB
                                                    dbHelper.deleteinde(data.get(getpossition));
                                                    data.remove(getpossition);
                                                    madapter.notifyItemRemoved(getpossition);
                                                    madapter.notifyDataSetChanged();
                                                }
                                            }
                                            if (message.equalsIgnoreCase("Linear")) {
                                                updateIngredientId = data.get(getpossition).getId();
                                                calldialog(data.get(getpossition).getInde_name(), data.get(getpossition).getKgs(), "update");
                                            }
                                        }
                                    });
                                    rcvInde.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    rcvInde.setAdapter(madapter);
                                    madapter.notifyDataSetChanged();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs on every reply, including a JSONException, so the list redraws with
                        // whatever data now holds.
                        madapter.notifyDataSetChanged();

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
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
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("DietKID", Diet);
                params.put("CategoryID", "1");

                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strRequest, strKey);
    }

    /**
     * Posts the current search text with CategoryID "1" and refills searchlist from the reply,
     * including each food's names in several languages and its image. Unlike the other requests,
     * its progress dialog is never shown, so typing is not blocked while replies arrive.
     */
    public void search(String searchItems) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        String strKey = "";
        strKey = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String strURL = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);
        Log.d("url", strURL);

        StringRequest strRequest = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Kundali", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        // Cleared before parsing, so a failure or malformed reply leaves the
                        // results empty.
                        searchlist.clear();
                        try {
                            JSONObject objJSON = new JSONObject(response);
                            if (objJSON.get("message").equals("success")) {

                                JSONArray ar;
                                ar = objJSON.getJSONArray("data");
                                // Shown on success; the error listener hides it, so stale results
                                // disappear after a network failure.
                                rcvSearch.setVisibility(View.VISIBLE);
                                for (int i = 0; i < ar.length(); i++) {
                                    JSONObject cit = ar.getJSONObject(i);
                                    Add_Nutritional_Detail model = new Add_Nutritional_Detail();
                                    model.setFoodName(cit.getString("FoodName"));
                                    model.setFoodID(cit.getString("id"));
                                    model.setHindi(cit.getString("Hindi"));
                                    model.setMarathi(cit.getString("Marathi"));
                                    model.setGujrati(cit.getString("Gujrati"));
                                    model.setBengali(cit.getString("Bengali"));
                                    model.setKannada(cit.getString("Kannada"));
                                    model.setOriya(cit.getString("Oriya"));
                                    model.setTamil(cit.getString("Tamil"));
                                    model.setTelgu(cit.getString("Telgu"));
                                    model.setMalyalm(cit.getString("Malyalm"));
                                    model.setScientific(cit.getString("Scientific"));
                                    model.setRevise(cit.getString("Revise"));
                                    model.setFimg(cit.getString("FoodImage"));
                                    model.setFimg(cit.getString("FoodImage"));

                                    searchlist.add(model);


                                }
                            } else {
                                if (objJSON.get("message").equals("This family member diet kundali already in process")) {
                                    Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "Failed_search", Toast.LENGTH_SHORT).show();

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // searchAdapter was assigned in onTextChanged before this reply could be
                        // delivered.
                        searchAdapter.notifyDataSetChanged();

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        rcvSearch.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        progressDialog.cancel();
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
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The whole current text of the search box. Deleting all text sends "", the same
                // value getindegrients uses to ask for the whole category.
                params.put("FoodItem", searchItems);
                params.put("CategoryID", "1");
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strRequest, strKey);
    }

    /**
     * Posts an edit of one ingredient row identified by ingrdientid, with its new name, weight and
     * the current member slots. On success it clears data and reloads the list through getdata.
     * Failures only show a toast, and errors show one only when an HTTP response came back.
     */
    public void updatelist(String ingrdientid, String strIngredientname, String strIngQuantity) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String strKey = "";
        strKey = getResources().getString(R.string.KEY_UPDATEMONTHLYINDE);
        String strURL = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_UPDATEMONTHLYINDE);
        Log.d("url", strURL);

        StringRequest strRequest = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("updateinde", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        try {
                            JSONObject objJSON = new JSONObject(response);
                            // As in the other requests, a missing "message" key throws and is
                            // caught below, and the list is only redrawn.
                            if (objJSON.get("message").equals("success")) {

                                data.clear();
                                getdata(drabeTroId, "1");


                            } else {
                                if (objJSON.get("message").equals("This family member diet kundali already in process")) {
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
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);
                            TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Ing_ID", ingrdientid);
                // The diet id is read from preferences again here, and it is the same value that
                // onCreateView stored in drabeTroId.
                params.put("Dietk_ID", SharePrefs.getSharePrefStringValue("drabetro_id"));
                params.put("Ingredient", strIngredientname);
                params.put("Weight", strIngQuantity);
                // The update sends the member slot ids and the shares read in calldialog.
                params.put("Member1ID", member1Id);
                params.put("Member1SharingPercentage", memberRatio1);
                params.put("Member2ID", member2Id);
                params.put("Member2SharingPercentage", memberRatio2);
                params.put("Member3ID", member3Id);
                params.put("Member3SharingPercentage", memberRatio3);
                params.put("Member4ID", member4Id);
                params.put("Member4SharingPercentage", memberRatio4);
                params.put("Member5ID", member5Id);
                params.put("Member5SharingPercentage", memberRatio5);
                params.put("Member6ID", member6Id);
                params.put("Member6SharingPercentage", memberRatio6);
                return params;
            }
        };
        MyApplication.getInstance().addToRequestQueue(strRequest, strKey);
    }

    /**
     * Offline counterpart of the server calls. It inserts a new row or updates the row in
     * updateIngredientId, both under category "1" and familyId. The share parameters shadow the
     * fields of the same names, while the member ids come from the fields. A mode other than "new"
     * or "update" writes nothing.
     */
    public void addIngredients(String drabeTroId, String strIngredientname, String strIngQuantity, String
            memberRatio1, String memberRatio2, String memberRatio3, String memberRatio4, String memberRatio5, String memberRatio6, String mode) {
        if (mode.equals("new")) {
            dbHelper.insertMonthlyStaples("1",strIngredientname,strIngQuantity,member1Id,memberRatio1,member2Id,memberRatio2,
            member3Id,memberRatio3,member4Id,memberRatio4,member5Id,memberRatio5,member6Id,memberRatio6,familyId);
        } else if (mode.equals("update")) {
            // Updates the row whose id was stored in updateIngredientId when it was tapped.
            dbHelper.updateMonthlyStaples("1",strIngredientname,strIngQuantity,member1Id,memberRatio1
            ,member2Id,memberRatio2, member3Id,memberRatio3,member4Id,memberRatio4,member5Id,memberRatio5,member6Id,memberRatio6,familyId,updateIngredientId);
        }

    }
}
