/*
 * Shows the recipes for one category, chosen by the caller's "type" extra, with a title picked
 * from that code. onCreate reads the extra, sets the title and calls getList. getList posts the
 * code to the recipe service through the shared Volley queue while a modal progress dialog shows.
 * On success the JSON records become PortionData objects in contactdatalist, and a RecipeAdapter
 * is built over that same list. The search box filters the adapter in place, and tapping a row
 * opens NewRecipeActivity for that recipe's Id.
 */
package com.drabetro.dietkundli.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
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
import com.bumptech.glide.Glide;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Model.PortionData;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRecipeListActivity extends AppCompatActivity {
    /**
     * Backing list for the RecyclerView; RecipeAdapter keeps this same object as heroList, so
     * filtering rewrites it in place, and each successful getList appends to it.
     */
    public List<PortionData> contactdatalist = new ArrayList<>();
    public RecyclerView recipeList;
    public ImageView backButton, searchIcon;
    /**
     * Null until the first successful response builds it, which is why the search listener checks
     * it before filtering.
     */
    public RecipeAdapter adapter;
    public String typeExtra;
    public SearchView searchView;
    public TextView noDataView,titleView;
    public String typeCode;
    /**
     * Dialog of the request in flight, kept so onDestroy can dismiss it if the activity goes away
     * before Volley answers.
     */
    private ProgressDialog loadingDialog;

    /**
     * Posts the category code and fills the list from the reply; the call returns before any data
     * arrives, and the listeners below run later on the main thread.
     */
    private void getList(final String type) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so back or an outside touch cannot close it while the request runs; only
        // the callbacks or onDestroy close it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        loadingDialog = progressDialog;
        String url_key = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlget = getResources().getString(R.string.GetRecipemethodTypewise);
        Log.d("url", urlget);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlget,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Only the exact text "Success" counts as data; a reply without a
                            // message or data key throws JSONException and lands in the catch
                            // below.
                            if (jsonObject.get("message").equals("Success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject explrObject = jsonArray.getJSONObject(i);
                                    String Id = explrObject.getString("Id");
                                    String Foodname = explrObject.getString("ReciepeName");
                                    String Portion = explrObject.getString("ReciepeImage");
                                    String CreatedOn = explrObject.getString("ShortDesc");


                                    // The PortionData slots are reused here: the image file name
                                    // goes into the portion slot and the short description into
                                    // the created-on slot, with weight left empty;
                                    // onBindViewHolder reads them back through getPortion and
                                    // getCreatedOn.
                                    PortionData userData = new PortionData(Id, Portion, Foodname, CreatedOn, "");
                                    contactdatalist.add(userData);

                                    Log.d("schdeulaorData", "" + contactdatalist.size());
                                }
                                // The adapter takes its filtering snapshot from this list at
                                // construction, so every row must be added before this line.
                                adapter = new RecipeAdapter(getApplication(), contactdatalist);


                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

                                recipeList.setLayoutManager(linearLayoutManager);
                                recipeList.setAdapter(adapter);
                                // A Success reply with an empty data array still hides the no-data
                                // text and leaves an empty list on screen.
                                noDataView.setVisibility(View.GONE);
                            } else if (jsonObject.get("message").equals("Failed to Login")) {
                                Toast.makeText(NewRecipeListActivity.this, "No Products Found", Toast.LENGTH_SHORT).show();
                                noDataView.setVisibility(View.VISIBLE);
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // showing error message when server is not responding or you have no internet connections
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        NetworkResponse response = error.networkResponse;
                        // networkResponse is set only when the server answered with a status, so
                        // the toast appears for HTTP errors, while timeouts and lost connections
                        // are only logged.
                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(NewRecipeListActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                        // NoConnectionError is a subclass of NetworkError, so it must be tested
                        // first to get its own log line.
                        if (error instanceof TimeoutError)
                            Log.e("Volley", "TimeoutError");
                        else if (error instanceof NoConnectionError)
                            Log.e("Volley", "NoConnectionError");
                        else if (error instanceof AuthFailureError)
                            Log.e("Volley", "AuthFailureError");
                        else if (error instanceof ServerError)
                            Log.e("Volley", "ServerError");
                        else if (error instanceof NetworkError)
                            Log.e("Volley", "NetworkError");
                        else if (error instanceof ParseError)
                            Log.e("Volley", "ParseError");
                    }
                }) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> param = new HashMap<>();
                param.put("Type",type);

                Log.d("ppppppp999", param.toString());
                return param;
            }
        };
        // Hands the request to the application-wide queue helper along with a tag string; nothing
        // waits for it here.
        MyApplication.getInstance().addToRequestQueue(stringRequest, "gffg");
    }


    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before super keeps its window from leaking when the
        // activity is destroyed mid-request.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_recipe_list);
        noDataView = (TextView) findViewById(R.id.nodata);
        titleView = (TextView) findViewById(R.id.tvTitle);
        recipeList = (RecyclerView) findViewById(R.id.rv_myrecipe);
        searchIcon = (ImageView) findViewById(R.id.ivsearch);
        searchView = (SearchView)findViewById(R.id.etSearch);
        backButton= (ImageView) findViewById(R.id.ivBack);
        // Both fields read the same extra; typeExtra is sent to the server, while typeCode picks
        // the title.
        typeExtra = getIntent().getStringExtra("type");
        typeCode = getIntent().getStringExtra("type");

        // Codes 1 to 16 each map to a fixed title; any other code keeps the layout's title but is
        // still sent to the server.
        if(typeCode.equalsIgnoreCase("1")){
            titleView.setText("Weight loss recipes");
        }
        else if(typeCode.equalsIgnoreCase("2")){
            titleView.setText("Recipes for diabetes");
        }
        else if(typeCode.equalsIgnoreCase("3")){
            titleView.setText("Recipes for cholesterol control");
        }
        else if(typeCode.equalsIgnoreCase("4")){
            titleView.setText("Thyroid friendly recipes");
        }
        else if(typeCode.equalsIgnoreCase("5")){
            titleView.setText("PCOD/PCOS friendly recipes");
        }
        else if(typeCode.equalsIgnoreCase("6")){
            titleView.setText("High Protein Recipess");
        }
        else if(typeCode.equalsIgnoreCase("7")){
            titleView.setText("High fiber recipes");
        }
        else if(typeCode.equalsIgnoreCase("8")){
            titleView.setText("Low carb recipes");
        }
        else if(typeCode.equalsIgnoreCase("9")){
            titleView.setText("100 kcal recipes");
        }
        else if(typeCode.equalsIgnoreCase("10")){
            titleView.setText("200 kCal recipes");
        }
        else if(typeCode.equalsIgnoreCase("11")){
            titleView.setText("300 kCal recipes");
        }
        else if(typeCode.equalsIgnoreCase("12")){
            titleView.setText("400 kcal recipes");
        }
        else if(typeCode.equalsIgnoreCase("13")){
            titleView.setText("Zero oil recipes");
        }
        else if(typeCode.equalsIgnoreCase("14")){
            titleView.setText("Keto recipes");
        }
        else if(typeCode.equalsIgnoreCase("15")){
            titleView.setText("Kids recipes");
        }
        else if(typeCode.equalsIgnoreCase("16")){
            titleView.setText("Cheat meal recipes");
        }
        getList(typeExtra);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon only reveals the search box; nothing in this class hides it again.
                searchView.setVisibility(View.VISIBLE);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView, since filtering already
                // happens on each text change below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // the adapter only exists once the list has loaded
                if (adapter != null) {
                    adapter.filter(newText);
                }
                return false;
            }
        });


    }

    /**
     * Works from two lists: heroList is the activity's list and holds the rows on screen, and
     * arraylist is a snapshot of every row, taken at construction and used as the source for
     * filtering.
     */
    public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.MyViewHolder> {
        public Context act;

        public List<PortionData> heroList;
        public List<PortionData> arraylist;
        public RecipeAdapter(Context act, List<PortionData> contacts) {
            this.act = act;
            this.heroList = contacts;
            arraylist = new ArrayList<PortionData>();
            arraylist.addAll(heroList);


        }

        /**
         * Rebuilds heroList from the snapshot. An empty query restores every row; otherwise it
         * keeps the rows whose food name contains the query, ignoring case in the device locale.
         * With "Oats Upma" and "Moong Chilla", typing "UPMA" becomes "upma" and keeps only the
         * first.
         */
        public void filter(String text) {
            text = text.toLowerCase(Locale.getDefault());
            heroList.clear();
            if (text.length() == 0) {
                heroList.addAll(arraylist);
            }
            else {
                for (PortionData q : arraylist) {
                    if (q.getFoodname().toLowerCase(Locale.getDefault()).contains(text)) {
                        heroList.add(q);
                    }
                }
            }
            // Notifies through the activity's adapter field, which points to this same adapter
            // once getList has assigned it.
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return heroList.size();
        }


        @Override
        public void onBindViewHolder(final RecipeAdapter.MyViewHolder holder, final int position) {
            // Position indexes the current filtered list, not the full snapshot.
            final PortionData userData1 = heroList.get(position);
            holder.txt_nthinstallment.setText(userData1.getFoodname());
            holder.shortd.setText(userData1.getCreatedOn());
            String  imageUrl = userData1.getPortion();
            // An empty file name shows the bundled placeholder image; otherwise the name is
            // appended to the server's image folder path. Passing the activity to Glide ties each
            // load to the activity's lifecycle.
            if (imageUrl.isEmpty()){
                Glide
                        .with(NewRecipeListActivity.this)
                        .load(R.drawable.noimg)
                        .into(holder.recipe_image_view);
            }
            else {
                Glide
                        .with(NewRecipeListActivity.this)
                        .load("http://images.example/Admin/NurientRichFood/" + imageUrl)
                        .into(holder.recipe_image_view);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recipe Id is passed to NewRecipeActivity as the "str" extra.
                    String value = userData1.getId();
                    Intent i = new Intent(NewRecipeListActivity.this, NewRecipeActivity.class).putExtra("str",value);
                    startActivity(i);

                }
            });

        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_newrecipe, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Only the image, title and short description views are looked up, so the other fields
         * stay null and binding code must not touch them.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_nthinstallment,energy,shortd,tvweigth;
            public ImageView recipe_image_view,delete;


            public MyViewHolder(View view) {
                super(view);
                recipe_image_view = (ImageView) view.findViewById(R.id.recipe_image_view);
                txt_nthinstallment = (TextView) view.findViewById(R.id.txt_nthinstallment);
                shortd= (TextView) view.findViewById(R.id.shortd);
            }
        }


    }
}
