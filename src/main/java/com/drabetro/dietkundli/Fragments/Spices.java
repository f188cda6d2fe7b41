/*
 * A screen where a user picks items from a food catalogue for category "6" and records, for each
 * one, a weight and how it is shared among up to six family members. On creation it queues three
 * Volley requests: the family members (filling membersList1 and m1_id..m6_id), the saved monthly
 * rows (filling data and setting serverData), and, when SharePrefs holds no cached catalogue under
 * "spicesinde", the catalogue names for the draggable list. Tapping a catalogue row or a search
 * result opens calldialog. That dialog checks that the ratios sum to 100 and converts the weight
 * to grams. It then sends the row to the server or writes it to DbHelper, chosen by serverData.
 * That flag also picks the path for edits, deletes and the save button. The save button stores the
 * catalogue order and pops the back stack.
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
 * The fields below are shared by all the Volley and dialog callbacks, which run later on the same
 * fragment instance. The fragment is its own click listener for the header views, and onClick
 * dispatches on the view id.
 */
public class Spices extends Fragment implements View.OnClickListener {
    public List<Indegrient_Model> list = new ArrayList<>();
    /**
     * Adapter over data for ingredientRecyclerView. getdata's fallback branch and the dialog's
     * local branch each replace it with a new instance built over a freshly loaded list. Callbacks
     * therefore read madapter through the field at call time, which is needed for them to notify
     * the adapter that is currently attached.
     */
    public Indegrient_Adapter madapter;
    public RecyclerView ingredientRecyclerView;
    public DbHelper dbHelper;
    public RecyclerView searchRecyclerView;
    /**
     * The chosen ingredient rows shown in ingredientRecyclerView. They come from the server reply
     * in getdata or from DbHelper.getinde. The field is reassigned, not only cleared, so code must
     * reach the current list through the field.
     */
    public List<Indegrient_Model> data = new ArrayList<>();
    public Search_Adapter searchAdapter;
    /**
     * Catalogue list of food names backed by spicesItems. Tapping a row opens the add dialog, and
     * a drag swaps two rows.
     */
    public SlideAndDragListView lv;
    public TextView tvSave, tv_title, submit_text;
    /**
     * Results of the most recent search() reply. Each reply clears it and refills it, and the
     * search adapter reads from it.
     */
    public List<Add_Nutritional_Detail> searchlist = new ArrayList<>();
    public static Boolean isFragmentLoaded = false;
    /**
     * Set by savelist to whether data held any rows at save time. It is static, so the value
     * outlives this fragment instance after it is popped.
     */
    public static Boolean isFragmentLoaded_spices = false;
    public Menu menuSpice;
    public ImageView ivMenu, ivPlus, ivSearch, home;
    /**
     * Catalogue names shown in lv. The drag handler reorders them in place, savelist serialises
     * them under "spicesinde", and onCreateView restores them from there.
     */
    public ArrayList<String> spicesItems = new ArrayList<>();
    /**
     * familyId comes from the "FAMILYID" argument, and id is read from SharePrefs.
     * updateindegrient holds the id of the row being edited and is set just before calldialog is
     * opened with flag "update".
     */
    public String familyId, id, updateindegrient;
    public Gson gson = new Gson();
    /**
     * Family members in reply order. Its size at dialog time decides how many ratio rows
     * calldialog builds. getfamilymembers appends to it and never clears it.
     */
    public List<Members_Model> membersList1 = new ArrayList<>();

    /**
     * Sharing percentages last read from the dialog, where slot n belongs to the nth member. They
     * are kept as text because they go straight into JSON or form parameters. Slots past the
     * current member count keep their previous value, which is "0" until a dialog with more
     * members has written them.
     */
    public String m1_ratio = "0";
    public String m2_ratio = "0";
    public String m3_ratio = "0";
    public String m4_ratio = "0";
    public String m5_ratio = "0";
    public String m6_ratio = "0";
    /**
     * Member ids taken from the first six entries of the getfamilymembers reply. A slot with no
     * member keeps "0", and that "0" is still sent with every row.
     */
    public String m1_id = "0";
    public String m2_id = "0";
    public String m3_id = "0";
    public String m4_id = "0";
    public String m5_id = "0";
    public String m6_id = "0";
    /**
     * Unit chosen in the dialog, either "kg" or "gm". calldialog resets it to "gm" on every
     * opening, so this initial "kg" is only seen before the first dialog.
     */
    public String weight_unit = "kg";

    /**
     * Chooses between the server and DbHelper for add, edit, delete and save. It is false until
     * getdata's reply arrives, so any action taken before that reply goes to the local database.
     * The reply sets it true on any parseable JSON. It goes back to false only in the fallback
     * branch, and only when data was still empty.
     */
    public boolean serverData;
    /**
     * sprices_Item is the raw JSON read from preferences. oldItem and droppedItem hold the two
     * names swapped by a drag.
     */
    public String sprices_Item, oldItem, droppedItem;
    /**
     * Index in spicesItems where the current drag began, read again when the drag is dropped.
     */
    public int currentPosition;
    /**
     * Snapshot of membersList1.size() taken when the dialog opened. The done handler uses it to
     * find ratio fields by ids 1..memberCount, so members added while the dialog is open are
     * ignored.
     */
    public int memberCount;
    public List<Indegrient_Model> inde_list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // findid must run before any view field is used below, because it is the only place those
        // fields are assigned.
        View view = inflater.inflate(R.layout.fragment_meal_food, container, false);
        findid(view);
        tv_title.setText("Spices & Sugars");
        // Without arguments familyId stays null, and that null is what getfamilymembers and
        // DbHelper then receive.
        if (getArguments() != null) {
            getArguments().getString("KEY");
            familyId = getArguments().getString("FAMILYID");
        }

        // Asynchronous. membersList1 is empty until this reply arrives. A dialog opened earlier
        // builds no ratio rows, its sum stays 0, and save is refused with the "must be 100" toast.
        getfamilymembers(familyId);

        // id has to be set before getdata on the next step, because getdata sends it as DietKID.
        id = SharePrefs.getSharePrefStringValue("drabetro_id");

        //getting data
        getdata(id, "6");

        // getdata's fallback branch and the local add and delete paths use dbHelper inside
        // callbacks that run after this point.
        dbHelper = new DbHelper(getActivity());

        // An empty value sends the code to the server catalogue. Otherwise the name list written
        // by savelist is restored, in the order it was saved.
        sprices_Item = SharePrefs.getSharePrefStringValue("spicesinde");

        // The same Menu object is also kept in menuSpice.
        Menu menu = menuSpice = new Menu(true, 0);

        lv.setMenu(menu);

        if (sprices_Item.isEmpty()) {
            //getting food list from server

            getindegrients("6");
        } else {

            // A TypeToken keeps the List<String> element type that Java erases, so Gson can
            // rebuild the list of names.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            ArrayList<String> list = gson.fromJson(sprices_Item, type);

            spicesItems.addAll(list);

            // ArrayAdapter keeps spicesItems as its backing list, so the set() calls in the drag
            // handler change what these rows show.
            lv.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_row, R.id.labeld, spicesItems));

            lv.setItemsCanFocus(true);
        }

        // A catalogue tap opens the add dialog for that name with an empty quantity and flag
        // "new".
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String erorr = " ";
                Log.e(erorr, position + "position");
                // The row position is used directly as the index into spicesItems, the same list
                // that backs the adapter.
                String data = spicesItems.get(position);

                calldialog(data, "", "new");
            }

        });

        // The adapter reports flag "delete" for removal and "Linear" for editing a row. Deletion
        // goes to the server or to DbHelper according to serverData at tap time.
        madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
            @Override
            public void action(final int position, String flag) {
                if (flag.equalsIgnoreCase("delete")) {
                    // On the server path the list changes only after DeleteMonthlyIngredient
                    // replies. Both "Deleted Successfully" and "Ingredient ID Does not exists"
                    // drop the row locally, because either way the server holds no such row. Any
                    // other message leaves the row in place. Both comparisons ignore case.
                    if (serverData) {
                        final Indegrient_Model item = data.get(position);
                        new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                            @Override
                            public void getStringCallback(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                        // item is the row captured when it was tapped, so the
                                        // same row is removed even if data changed before the
                                        // reply.
                                        data.remove(item);
                                        madapter.notifyDataSetChanged();
                                        TastyToast.makeText(getActivity(), " Removed Successfully", Toast.LENGTH_SHORT, TastyToast.SUCCESS);
                                    } else if (jsonObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                        data.remove(item);
                                        madapter.notifyDataSetChanged();
                                        TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", Toast.LENGTH_SHORT, TastyToast.ERROR);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        }, data.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                    } else {
                        // Locally the row is deleted from DbHelper first, while data.get(position)
                        // still refers to it. Only then is it removed from the list and the
                        // adapter notified.
                        if (!serverData) {
                            dbHelper.deleteinde(data.get(position));
                            data.remove(position);
                            madapter.notifyItemRemoved(position);
                            madapter.notifyDataSetChanged();
                        }
                    }
                }
                // Editing stores the row's id in updateindegrient, which the update paths of
                // addIngredients and updatelist both read. It then reopens the dialog with the
                // stored weight. The dialog starts in "gm" and weights are saved in grams, so a
                // stored "500.0" is saved back as 500.0 unless the unit is switched.
                if (flag.equalsIgnoreCase("Linear")) {
                    updateindegrient = data.get(position).getId();
                    calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");
                }

            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        ingredientRecyclerView.setLayoutManager(llm);
        ingredientRecyclerView.setAdapter(madapter);
        // Only the start and the drop of a drag change spicesItems. The intermediate moves are
        // just logged.
        lv.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int position) {
                Log.e("", position + "tag");

                currentPosition = position;
                oldItem = spicesItems.get(position);
            }

            @Override
            public void onDragDropViewMoved(int fromPosition, int toPosition) {
                Log.d("tag1", fromPosition + "" + toPosition);

            }

            @Override
            public void onDragViewDown(int finalPosition) {
                // swap the dragged item with the item at the drop position
                droppedItem = spicesItems.get(finalPosition);
                // droppedItem was read on the line above before finalPosition is overwritten. This
                // makes the drop a swap, not a shift. Dragging index 1 "B" onto index 4 "E" leaves
                // "E" at 1 and "B" at 4, with indexes 2 and 3 untouched. Dropping on the start
                // index writes the same item twice and changes nothing.
                spicesItems.set(finalPosition, oldItem);
                spicesItems.set(currentPosition, droppedItem);

            }

        });
        return view;
    }


    /**
     * Looks up every view used elsewhere and registers this fragment as their click listener. It
     * must run before any of these fields is read.
     */
    private void findid(View view) {
        ivMenu = view.findViewById(R.id.ivMenu);
        ivPlus = view.findViewById(R.id.ivPlus);
        tvSave = view.findViewById(R.id.tvSave);
        tv_title = view.findViewById(R.id.tvTitle);
        submit_text = view.findViewById(R.id.tvSubmit);
        lv = view.findViewById(R.id.mylist);
        ingredientRecyclerView = view.findViewById(R.id.rcvInde);
        ivSearch = view.findViewById(R.id.ivSearch);
        home = view.findViewById(R.id.home);
        home.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        submit_text.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                // NEW_TASK together with CLEAR_TASK makes Home the only activity left on the task.
                // This activity is also finished explicitly.
                startActivity(new Intent(getActivity(), Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
                break;
            case R.id.ivMenu:
                // Leaves without calling savelist, so any drag reordering of the catalogue is not
                // written to preferences.
                getFragmentManager().popBackStack();
                break;
            case R.id.ivSearch:
                Searchdialog();
                break;
            case R.id.tvSave:
                // On the server path each row was already sent when its dialog was saved, so only
                // the catalogue order is stored before leaving.
                if (serverData) {
                    savelist();
                    getFragmentManager().popBackStack();
                } else {
                    if (!serverData) {
                        // On the local path every row in data is packed into one JSON array with
                        // the same keys the dialog uses. Member ids come from the current
                        // m1_id..m6_id fields, not from the row. Example: two rows produce two
                        // objects, each carrying six id and ratio pairs.
                        JSONObject js = new JSONObject();
                        JSONArray jarray = new JSONArray();
                        try {
                            for (int i = 0; i < data.size(); i++) {
                                JSONObject jgr = new JSONObject();
                                jgr.put("Ingredient", data.get(i).getInde_name());
                                jgr.put("Weight", data.get(i).getKgs());
                                jgr.put("Member1ID", m1_id);
                                jgr.put("Member1", data.get(i).getM1());
                                jgr.put("Member2ID", m2_id);
                                jgr.put("Member2", data.get(i).getM2());
                                jgr.put("Member3ID", m3_id);
                                jgr.put("Member3", data.get(i).getM3());
                                jgr.put("Member4ID", m4_id);
                                jgr.put("Member4", data.get(i).getM4());
                                jgr.put("Member5ID", m5_id);
                                jgr.put("Member5", data.get(i).getM5());
                                jgr.put("Member6ID", m6_id);
                                jgr.put("Member6", data.get(i).getM6());
                                jarray.put(jgr);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gosn = new GsonBuilder().create();
                        gosn.toJsonTree(data).getAsJsonArray();
                        savelist();
                        // Flag "tvsave" makes addIngredientsjson skip its reload. The fragment is
                        // popped right after this request is queued, and that callback uses the
                        // context captured when the request was made.
                        addIngredientsjson(id, jarray.toString(), "tvsave");

                        getFragmentManager().popBackStack();
                    }
                }
                break;
        }
    }


    /**
     * Writes the catalogue order under "spicesinde", the key onCreateView reads on the next visit.
     * The static flag records whether any ingredient rows existed at that moment.
     */
    private void savelist() {

        SharePrefs.savesharePrefStringValue("spicesinde", new Gson().toJson(spicesItems));
        if (data.size() > 0) {
            isFragmentLoaded_spices = true;
        } else {
            isFragmentLoaded_spices = false;
        }
        Toast.makeText(getActivity(), "Food List saved successfully", Toast.LENGTH_LONG).show();
    }


    /**
     * Search dialog. Each keystroke queues a search request and attaches a new Search_Adapter over
     * the shared searchlist. Every reply clears and refills that list, so replies that come back
     * out of order leave the results of whichever reply arrived last.
     */
    public void Searchdialog() {

        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = li.inflate(R.layout.dialog_rcv, null);

        final EditText et_Search = (EditText) v.findViewById(R.id.etSearch);
        searchRecyclerView = v.findViewById(R.id.rcvSearch);

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        final AlertDialog.Builder alert = new AlertDialog.Builder(
                getActivity());
        alert.setView(v);
        alert.setCancelable(true);
        final AlertDialog diag = alert.create();
        diag.show();

        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The reply comes back asynchronously. By then this callback has already assigned
                // searchAdapter, which the reply handler notifies.
                search(s.toString());
                searchAdapter = new Search_Adapter(Spices.this.getActivity(), searchlist, new Search_Adapter.onclick1() {
                    @Override
                    public void action(int position, String flag) {
                        // A picked result opens the add dialog for that food name with flag "new",
                        // then closes the search dialog.
                        calldialog(searchlist.get(position).getFoodName(), "", "new");
                        diag.dismiss();
                    }
                });
                // The same LinearLayoutManager instance is attached each time, together with the
                // new adapter.
                searchRecyclerView.setLayoutManager(layoutManager);

                searchRecyclerView.setAdapter(searchAdapter);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Local write of one row under category "6" and familyId. It pairs each ratio argument with
     * the matching m*_id field. "new" inserts a row, "update" updates the row whose id is in
     * updateindegrient, and any other flag writes nothing.
     */
    public void addIngredients(String id, String indegrient, String weight, String memberRatio1, String memberRatio2,
                               String memberRatio3, String memberRatio4, String memberRatio5, String memberRatio6,
                               String flag) {

        if (flag.equals("new")) {
            dbHelper.insertMonthlyStaples("6", indegrient, weight, m1_id, memberRatio1, m2_id, memberRatio2, m3_id, memberRatio3, m4_id, memberRatio4,
                    m5_id, memberRatio5, m6_id, memberRatio6, familyId);

        } else if (flag.equals("update")) {

            dbHelper.updateMonthlyStaples("6", indegrient, weight, m1_id, memberRatio1, m2_id, memberRatio2, m3_id, memberRatio3, m4_id, memberRatio4,
                    m5_id, memberRatio5, m6_id, memberRatio6, familyId, updateindegrient);
        }
    }

    /**
     * Loads the saved rows. The progress dialog cannot be cancelled and is closed by both
     * listeners. A "success" reply appends to data without clearing it, so each caller that
     * reloads clears data first. Without that, three loaded rows would become six after a second
     * load.
     */
    public void getdata(String drabeTroId, String categoryId) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        String key_ShowMonthlyFoodItems = getResources().getString(R.string.KEY_SHOWMONTHLY_INGREDIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SHOWMONTHLY_INGREDIENTS);

        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("Kundali", response);
                        dialog.dismiss();
                        dialog.cancel();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // serverData is set before the message is checked, so an "in process"
                            // reply or an unknown message still leaves the fragment in server mode
                            // until the fallback branch below runs.
                            serverData = true;
                            if (jsonObject.get("message").equals("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int u = 0; u < jsonArray.length(); u++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(u);
                                    Indegrient_Model indegrient_model = new Indegrient_Model();
                                    indegrient_model.setInde_name(jsonObject1.getString("Ingredient"));
                                    indegrient_model.setKgs(jsonObject1.getString("Weight"));
                                    indegrient_model.setM1(jsonObject1.getString("Member1"));
                                    indegrient_model.setM2(jsonObject1.getString("Member2"));
                                    indegrient_model.setM3(jsonObject1.getString("Member3"));
                                    indegrient_model.setM4(jsonObject1.getString("Member4"));
                                    indegrient_model.setM5(jsonObject1.getString("Member5"));
                                    indegrient_model.setM6(jsonObject1.getString("Member6"));
                                    indegrient_model.setId(jsonObject1.getString("id"));
                                    data.add(indegrient_model);
                                }
                                madapter.notifyDataSetChanged();

                            } else if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                                Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                            } else {

                                // serverData drops to false only when no rows had been loaded
                                // before. If data already held rows, the flag stays true while the
                                // list is replaced by local rows.
                                if (data.size() == 0) {
                                    serverData = false;
                                }
                                // data now points to a new list from DbHelper, so a new adapter is
                                // built over it and attached in place of the old one.
                                data = dbHelper.getinde(familyId, "6");
                                // Same actions as the first adapter. In the server delete here,
                                // the reply handler removes by the tapped position instead of by
                                // the captured row.
                                madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                    @Override
                                    public void action(final int position, String flag) {
                                        if (flag.equalsIgnoreCase("delete")) {
                                            if (serverData) {
                                                new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                    @Override
                                                    public void getStringCallback(String response) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(response);
                                                            if (jsonObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                                data.remove(position);
                                                                madapter.notifyDataSetChanged();
                                                                TastyToast.makeText(getActivity(), " Removed Successfully", Toast.LENGTH_SHORT, TastyToast.SUCCESS);
                                                            } else if (jsonObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                                                data.remove(position);
                                                                madapter.notifyDataSetChanged();
                                                                TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", Toast.LENGTH_SHORT, TastyToast.ERROR);
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                }, data.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            } else {
                                                if (!serverData) {
                                                    dbHelper.deleteinde(data.get(position));
                                                    data.remove(position);
                                                    madapter.notifyItemRemoved(position);
                                                    madapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        if (flag.equalsIgnoreCase("Linear")) {
                                            updateindegrient = data.get(position).getId();
                                            calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");

                                        }

                                    }
                                });
                                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                                ingredientRecyclerView.setLayoutManager(llm);
                                ingredientRecyclerView.setAdapter(madapter);
                                madapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every branch, including a reply that failed to parse.
                        madapter.notifyDataSetChanged();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
                        dialog.cancel();

                        NetworkResponse response = error.networkResponse;

                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG, TastyToast.ERROR);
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
            // Sends the id passed in as DietKID and a fixed CategoryID of "6".
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("DietKID", drabeTroId);
                params.put("CategoryID", "6");


                return params;
            }

        };
        // The request is queued under the string-resource key as its tag.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, key_ShowMonthlyFoodItems);
    }


    /**
     * Replaces the catalogue from the server. It clears spicesItems first, then posts to the same
     * endpoint search() uses, with this category and an empty FoodItem. The names are kept in
     * memory only until savelist writes them to preferences.
     */
    public void getindegrients(String catId) {
        spicesItems.clear();
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        String key_search_products = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);

        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("members", response);
                        dialog.dismiss();
                        dialog.cancel();

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.get("message").equals("success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int u = 0; u < jsonArray.length(); u++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(u);
                                    String foodName=jsonObject1.getString("FoodName");
                                    String id=jsonObject1.getString("id");
                                    spicesItems.add(foodName);
                                }
                                // A new ArrayAdapter over the refilled spicesItems is attached, so
                                // drag swaps act on the same list the rows display.
                                ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.list_row, R.id.labeld, spicesItems);
                                lv.setAdapter(adapter);
                                lv.setItemsCanFocus(true);

                            } else if (jsonObject.get("message").equals("Failed to Add Sharing Percentage")) {
                                Toast.makeText(getActivity(), "Failed to Add Sharing Percentage", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
                        dialog.cancel();

                        NetworkResponse response = error.networkResponse;

                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG, TastyToast.ERROR);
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("CategoryID", catId);
                params.put("FoodItem", "");

                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(jsonObjReq, key_search_products);
    }


    /**
     * Builds the add or edit dialog. It starts in grams with the name and quantity prefilled and
     * one ratio row per known member. The done handler validates the ratios and weight, then sends
     * or stores the row according to serverData.
     */
    public void calldialog(String indegrient_name, String quantity, final String flag) {
        // Reset on every opening, so a unit chosen in an earlier dialog does not carry over.
        weight_unit="gm";
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.indegrient_row3, null);

        final TextView indegrientName = (TextView) v.findViewById(R.id.autoCompleteTextView);
        final TextView tv_indeGrient = (TextView) v.findViewById(R.id.tvGram);
        final TextView tv_kg = (TextView) v.findViewById(R.id.tvKg);
        final LinearLayout ll_member = (LinearLayout) v.findViewById(R.id.llContainer);

        TextView done = (TextView) v.findViewById(R.id.tvSave);
        final EditText qu_indegrient = (EditText) v.findViewById(R.id.et_ingderigemt);

        TextView cancel = (TextView) v.findViewById(R.id.tvCancel);

        indegrientName.setText(indegrient_name);
        // quantity must not be null. The add paths pass "" and the edit path passes the stored
        // weight.
        qu_indegrient.setText(quantity.trim());
        // Places the cursor after the prefilled quantity.
        qu_indegrient.setSelection(qu_indegrient.getText().length());

        // Snapshot of the member count taken when the dialog opens. The done handler relies on it
        // to know which field ids exist.
        memberCount = membersList1.size();
        // one sharing ratio row per member; each ratio field gets the id 1..memberCount
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // k gives the ratio fields ids 1..memberCount in member order. The done handler finds
        // field i by id i+1 inside ll_member, so the two loops must stay in step.
        int k = 0;
        for (int i = 0; i < memberCount; i++) {
            final View memberRow = layoutInflater.inflate(R.layout.addmemberratio_row, null);
            ll_member.addView(memberRow);
            TextView member_name = (TextView) memberRow.findViewById(R.id.tvName);
            EditText ratio = (EditText) memberRow.findViewById(R.id.etPer);
            // This default is immediately replaced on the last line of the loop by the member's
            // SharingPercentage from getfamilymembers.
            if (memberCount == 1) {
                ratio.setText("100");
            } else {
                ratio.setText("0");
            }

            member_name.setText(membersList1.get(i).getName());
            ratio.setId(++k);
            ratio.setText("" + membersList1.get(i).getSharing_pattern());
        }


        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setView(v);
        alert.setCancelable(true);
        final AlertDialog diag = alert.create();
        diag.show();
        // A transparent window background lets the layout's own drawable show around the dialog
        // content.
        diag.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diag.dismiss();
            }
        });

        // Choosing grams changes only weight_unit and the two toggle styles. The number typed is
        // converted on save.
        tv_indeGrient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weight_unit="gm";
                tv_indeGrient.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tv_kg.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tv_indeGrient.setTextColor(getResources().getColor(R.color.white));
                tv_kg.setTextColor(getResources().getColor(R.color.dark_gray));

            }
        });

        // Choosing kilograms makes the save multiply the typed number by 1000.
        tv_kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weight_unit="kg";
                tv_indeGrient.setBackground(getResources().getDrawable(R.drawable.button_border2));
                tv_kg.setBackground(getResources().getDrawable(R.drawable.button_border1));
                tv_kg.setTextColor(getResources().getColor(R.color.white));
                tv_indeGrient.setTextColor(getResources().getColor(R.color.dark_gray));
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//Add grient dialog save and update..

                // Each field is parsed as an int. Text such as "33.3" or an empty field throws,
                // shows the same toast and keeps the dialog open. Three members at 50, 30 and 20
                // sum to 100 and pass, while 50, 30 and 30 give 110 and are refused. With more
                // than six members the extra fields count toward the sum but are not stored.
                int totalMemberRatio = 0;

                for (int i = 0; i < memberCount; i++) {
                    EditText ed1 = (EditText) ll_member.findViewById(i + 1);
                    if (i == 0) {
                        m1_ratio = ed1.getText().toString();
                    } else if (i == 1) {
                        m2_ratio = ed1.getText().toString();
                    } else if (i == 2) {
                        m3_ratio = ed1.getText().toString();
                    } else if (i == 3) {
                        m4_ratio = ed1.getText().toString();
                    } else if (i == 4) {
                        m5_ratio = ed1.getText().toString();
                    } else if (i == 5) {
                        m6_ratio = ed1.getText().toString();
                    }
                    try {
                        totalMemberRatio += Integer.valueOf(ed1.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The check fails with no members at all, because the sum stays 0.
                if (totalMemberRatio != 100) {
                    Toast.makeText(getActivity(), "Sum of all members ratios must be 100", Toast.LENGTH_SHORT).show();

                } else {
                    String indegrient_name = indegrientName.getText().toString();
                    String kg = qu_indegrient.getText().toString();

                    // An empty weight skips saving and marks the field with an error.
                    if (!kg.equalsIgnoreCase("")) {
                        // isNumeric accepts optional signs and decimals, so "-2" and ".5" pass
                        // while "1e3" and "5." are refused.
                        if(!isNumeric(kg)){
                            qu_indegrient.setError("Please put Values");
                            return;
                        }
                        // weights are stored in grams
                        if (weight_unit.equalsIgnoreCase("kg")) {
                            // Example: "1.5" in kg becomes "1500.0". Float's string form always
                            // keeps a decimal part.
                            kg = String.valueOf(Float.parseFloat(kg) * 1000.0f);
                        }
                        if (weight_unit.equalsIgnoreCase("gm")) {
                            // Multiplying by 1 only normalises the text, so "250" becomes "250.0".
                            kg = String.valueOf(Float.parseFloat(kg) * 1.0f);
                        }


                        // The server path packs the row as a one-element JSON array with the same
                        // keys the save button uses. The dialog closes before any reply arrives.
                        if (serverData) {
                            JSONArray jarray = new JSONArray();
                            try {

                                JSONObject jgr = new JSONObject();
                                jgr.put("Ingredient", indegrient_name);
                                jgr.put("Weight", kg);
                                jgr.put("Member1ID", m1_id);
                                jgr.put("Member1", m1_ratio);
                                jgr.put("Member2ID", m2_id);
                                jgr.put("Member2", m2_ratio);
                                jgr.put("Member3ID", m3_id);
                                jgr.put("Member3", m3_ratio);
                                jgr.put("Member4ID", m4_id);
                                jgr.put("Member4", m4_ratio);
                                jgr.put("Member5ID", m5_id);
                                jgr.put("Member5", m5_ratio);
                                jgr.put("Member6ID", m6_id);
                                jgr.put("Member6", m6_ratio);
                                jarray.put(jgr);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (flag.equals("new")) {
                                // Flag "Dialog" makes addIngredientsjson clear data and reload
                                // from getdata once the add succeeds.
                                addIngredientsjson(id, jarray.toString(), "Dialog");
                            } else if (flag.equalsIgnoreCase("update")) {
                                // An edit goes through updatelist's flat parameters and also
                                // reloads data on success.
                                updatelist(updateindegrient, indegrient_name, kg);
                            }
                            diag.dismiss();


                        } else {
                            if (!serverData) {
                                // The local path writes through DbHelper, then rebuilds the list
                                // from the database so the new or edited row appears.
                                addIngredients(id, indegrient_name, kg, m1_ratio, m2_ratio, m3_ratio, m4_ratio, m5_ratio, m6_ratio, flag);
                                diag.dismiss();
                                data.clear();
                                // data is pointed at a fresh DbHelper list, which is why a new
                                // adapter is built over it below.
                                data = dbHelper.getinde(familyId, "6");
                                // Same actions as the other adapters. The local delete branch is
                                // the one reached here while serverData stays false.
                                madapter = new Indegrient_Adapter(getActivity(), data, new Indegrient_Adapter.onclick1() {
                                    @Override
                                    public void action(final int position, String flag) {
                                        if (flag.equalsIgnoreCase("delete")) {
                                            if (serverData) {
                                                new DeleteMonthlyIngredient(getActivity(), new StringCallback() {
                                                    @Override
                                                    public void getStringCallback(String response) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(response);
                                                            if (jsonObject.getString("message").equalsIgnoreCase("Deleted Successfully")) {
                                                                data.remove(position);
                                                                madapter.notifyDataSetChanged();
                                                                TastyToast.makeText(getActivity(), " Removed Successfully", Toast.LENGTH_SHORT, TastyToast.SUCCESS);
                                                            } else if (jsonObject.getString("message").equalsIgnoreCase("Ingredient ID Does not exists")) {
                                                                data.remove(position);
                                                                madapter.notifyDataSetChanged();
                                                                TastyToast.makeText(getActivity(), " Ingredient ID Does not exists", Toast.LENGTH_SHORT, TastyToast.ERROR);
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                }, data.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            } else {
                                                if (!serverData) {
                                                    dbHelper.deleteinde(data.get(position));
                                                    data.remove(position);
                                                    madapter.notifyItemRemoved(position);
                                                    madapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        if (flag.equalsIgnoreCase("Linear")) {
                                            updateindegrient = data.get(position).getId();
                                            calldialog(data.get(position).getInde_name(), data.get(position).getKgs(), "update");

                                        }

                                    }
                                });
                                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                                ingredientRecyclerView.setLayoutManager(llm);
                                ingredientRecyclerView.setAdapter(madapter);
                                madapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // Shown when the weight field is empty.
                        qu_indegrient.setError("Please put Values");
                    }
                }

            }
        });

    }

    /**
     * Reloads from the server. The adapter is notified right away, so it shows the emptied list
     * until getdata's reply refills it. The parameters are not read.
     */
    public void save(String name, String value, int position) {
        data.clear();
        getdata(id, "6");
        madapter.notifyDataSetChanged();
    }

    /**
     * Searches the same product endpoint with the typed text and category "6". The progress dialog
     * built here is never shown, so typing in the search dialog is not blocked.
     */
    public void search(final String search_String) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));

        String key_search_products = getResources().getString(R.string.KEY_SEARCH_PRODUCTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_SEARCH_PRODUCTS);

        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("Kundali", response);
                        dialog.dismiss();
                        dialog.cancel();
                        // Cleared before parsing, so a failed or non-success reply also empties
                        // the shown results.
                        searchlist.clear();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.get("message").equals("success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Made visible again here after an error reply has hidden it.
                                searchRecyclerView.setVisibility(View.VISIBLE);
                                for (int u = 0; u < jsonArray.length(); u++) {
                                    // getString throws if a key is missing. That ends the loop,
                                    // and the items added before it stay in searchlist.
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(u);
                                    Add_Nutritional_Detail search = new Add_Nutritional_Detail();
                                    search.setFoodName(jsonObject1.getString("FoodName"));
                                    search.setFoodID(jsonObject1.getString("id"));
                                    search.setHindi(jsonObject1.getString("Hindi"));
                                    search.setMarathi(jsonObject1.getString("Marathi"));
                                    search.setGujrati(jsonObject1.getString("Gujrati"));
                                    search.setBengali(jsonObject1.getString("Bengali"));
                                    search.setKannada(jsonObject1.getString("Kannada"));
                                    search.setOriya(jsonObject1.getString("Oriya"));
                                    search.setTamil(jsonObject1.getString("Tamil"));
                                    search.setTelgu(jsonObject1.getString("Telgu"));
                                    search.setMalyalm(jsonObject1.getString("Malyalm"));
                                    search.setScientific(jsonObject1.getString("Scientific"));
                                    search.setRevise(jsonObject1.getString("Revise"));
                                    search.setFimg(jsonObject1.getString("FoodImage"));
                                    searchlist.add(search);
                                }

                            } else if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                                Toast.makeText(getActivity(), "InProcess", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // searchAdapter is non-null here because the text watcher assigns it right
                        // after queuing this request.
                        searchAdapter.notifyDataSetChanged();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // An error hides the result list until a later success shows it again.
                        searchRecyclerView.setVisibility(View.GONE);
                        dialog.dismiss();
                        dialog.cancel();

                        NetworkResponse response = error.networkResponse;

                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG, TastyToast.ERROR);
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("FoodItem", search_String);
                params.put("CategoryID", "6");

                return params;
            }

        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, key_search_products);

    }

    /**
     * Posts one or more rows as a JSON array text under MonthlyIng. The context is captured before
     * the request, so the toasts still have one after the save button pops this fragment. Only
     * flag "Dialog" reloads on success.
     */
    public void addIngredientsjson(String id, String ingredients, final String flag) {
        final Context context = getActivity();

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        String key_add_monthly_indegrients = getResources().getString(R.string.KEY_ADD_MONTHLY_INDEGRIENTS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_ADD_MONTHLY_INDEGRIENTS);

        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("members", response);
                        dialog.dismiss();
                        dialog.cancel();

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.get("message").equals("success")) {
                                // A success reply must carry a "data" array. If it is missing, the
                                // JSONException skips the reload.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (flag.equalsIgnoreCase("Dialog")) {
                                    data.clear();
                                    // id here is the method parameter, which shadows the field.
                                    // Both callers pass the field's value, so the reload uses the
                                    // same id.
                                    getdata(id, "6");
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
                        dialog.cancel();

                        NetworkResponse response = error.networkResponse;

                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(context, "Network Error", Toast.LENGTH_LONG, TastyToast.ERROR);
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("Dietk_ID", id);
                params.put("MonthlyIng", ingredients);

                return params;
            }

        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, key_add_monthly_indegrients);
    }

    /**
     * Sends one edited row as flat form fields, with the ratios under "MemberNSharingPercentage"
     * keys. The ratios are the m*_ratio values just read by the dialog. On success it clears data
     * and reloads it.
     */
    public void updatelist(String ingredient_id, String indegrient_name, String kg) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();

        String key_add_update_monthly_indegrients = getResources().getString(R.string.KEY_UPDATEMONTHLYINDE);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_UPDATEMONTHLYINDE);

        Log.d("url", url);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("updateinde", response);
                        dialog.dismiss();
                        dialog.cancel();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            // Only "success" reloads. The other replies leave the list showing the
                            // values from before the edit.
                            if (jsonObject.get("message").equals("success")) {
                                data.clear();
                                getdata(id, "6");
                            } else if (jsonObject.get("message").equals("This family member diet kundali already in process")) {
                                TastyToast.makeText(getActivity(), "InProcess", Toast.LENGTH_LONG, TastyToast.INFO);
                            } else {
                                TastyToast.makeText(getActivity(), "Failed", Toast.LENGTH_LONG, TastyToast.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every branch, so the adapter is refreshed even when no reload
                        // happened.
                        madapter.notifyDataSetChanged();


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
                        dialog.cancel();

                        NetworkResponse response = error.networkResponse;

                        // This error path only toasts when an HTTP response exists and does not
                        // log the error class.
                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG, TastyToast.ERROR);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Ing_ID", ingredient_id);
                // Dietk_ID is read fresh from the same preference key that set the id field in
                // onCreateView.
                params.put("Dietk_ID", SharePrefs.getSharePrefStringValue("drabetro_id"));
                params.put("Ingredient", indegrient_name);
                params.put("Weight", kg);
                params.put("Member1ID", m1_id);
                params.put("Member1SharingPercentage", m1_ratio);
                params.put("Member2ID", m2_id);
                params.put("Member2SharingPercentage", m2_ratio);
                params.put("Member3ID", m3_id);
                params.put("Member3SharingPercentage", m3_ratio);
                params.put("Member4ID", m4_id);
                params.put("Member4SharingPercentage", m4_ratio);
                params.put("Member5ID", m5_id);
                params.put("Member5SharingPercentage", m5_ratio);
                params.put("Member6ID", m6_id);
                params.put("Member6SharingPercentage", m6_ratio);
                return params;
            }

        };
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, key_add_update_monthly_indegrients);
    }

    /**
     * Loads the family members. Each one is appended to membersList1, and the first six ids fill
     * m1_id..m6_id in reply order. A seventh member is still appended, so it gets a ratio row in
     * the dialog but no id slot.
     */
    private void getfamilymembers(final String familyId) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();


        String key_get_family_members = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String url = getResources().getString(R.string.BASE_URL) + getResources().getString(R.string.API_GET_FAMILY_MEMBERS);

        Log.d("url", url);


        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.e("members", response);
                        dialog.dismiss();
                        dialog.cancel();

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.get("message").equals("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                for (int u = 0; u < jsonArray.length(); u++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(u);
                                    Members_Model members = new Members_Model();
                                    members.setName(jsonObject1.getString("Name"));
                                    members.setRelation(jsonObject1.getString("Relation"));
                                    members.setAge(jsonObject1.getString("Age"));
                                    members.setGender(jsonObject1.getString("Gender"));
                                    members.setId(jsonObject1.getString("id"));
                                    members.setHeight(jsonObject1.getString("Height"));
                                    members.setWeight(jsonObject1.getString("Weight"));
                                    members.setIs_preg(jsonObject1.getString("IsPreg"));
                                    members.setIs_lac_mother(jsonObject1.getString("IsLacMother"));
                                    members.setSharing_pattern(jsonObject1.getString("SharingPercentage"));

                                    membersList1.add(members);
                                    // u indexes this reply, so the id slots follow the reply order
                                    // even if membersList1 already held entries.
                                    if (u == 0) {
                                        m1_id = members.getId().toString();
                                    } else if (u == 1) {
                                        m2_id = members.getId().toString();
                                    } else if (u == 2) {
                                        m3_id = members.getId().toString();
                                    } else if (u == 3) {
                                        m4_id = members.getId().toString();
                                    } else if (u == 4) {
                                        m5_id = members.getId().toString();
                                    } else if (u == 5) {
                                        m6_id = members.getId().toString();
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
                        // onCreateView has created madapter before this asynchronous reply is
                        // delivered.
                        madapter.notifyDataSetChanged();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
                        dialog.cancel();

                        NetworkResponse response = error.networkResponse;

                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(getActivity(), "Network Error", Toast.LENGTH_LONG, TastyToast.ERROR);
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

                Map<String, String> params = new HashMap<String, String>();
                // The account id uses the "id" key, which is separate from "drabetro_id".
                params.put("ID", SharePrefs.getSharePrefStringValue("id"));
                params.put("FamilyID", familyId);

                return params;
            }

        };

        MyApplication.getInstance().addToRequestQueue(jsonObjReq, key_get_family_members);
    }
    /**
     * Trims the text, then requires an optional sign, optional leading digits, an optional dot and
     * at least one digit. The caller's Float.parseFloat also ignores surrounding whitespace, so "
     * 2 " passes here and parses there.
     */
    public boolean isNumeric(String str) {
        str = str.trim();

        if (str != null) {
            String pattern= "[-+]?\\d*\\.?\\d+";
            return  str.matches(pattern);
        }
        return false;
    }
}
