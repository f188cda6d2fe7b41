/*
 * Loads the signed-in user's recipes from the server when its view is created, turns each JSON
 * item into a Recipe_Details_myrecipe and hands the list to a new My_RecipeAdapter. The search box
 * stays hidden until Recipes' static search icon is tapped, and each change to its text then goes
 * to the adapter's filter. The recipes list, the adapter and noDataView are shared between
 * onCreateView and the network callbacks, so the request must start only after the views are
 * found.
 */
package com.drabetro.dietkundli.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabetro.dietkundli.Adapter.My_RecipeAdapter;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.Recipe_Details_myrecipe;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.Recipes;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's own saved recipes, shown inside Recipes' flMain with My_RecipeAdapter (which adds
 * its header row, delete, add-to-diet and tap-to-open). It shows Recipes' search icon, which opens
 * a search box that filters the list by name or sharing people.
 */
public class MyRecipe extends Fragment {
    public RecyclerView recyclerView;
    public EditText searchText;
    public TextView noDataView;
    /**
     * The same list object is reused across loads. It is cleared before each successful reply is
     * parsed, and this reference is what each new adapter receives.
     */
    public ArrayList<Recipe_Details_myrecipe> recipes = new ArrayList<>();
    /**
     * Null until the first successful reply, which is why the text watcher checks it before
     * filtering.
     */
    public My_RecipeAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_recipe, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvMyRecipe);
        searchText = (EditText) view.findViewById(R.id.etSearch);
        noDataView = (TextView) view.findViewById(R.id.nodata);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Recipes hides its search icon; this list is what it searches.
        Recipes.iv_search.setVisibility(View.VISIBLE);
        // The click only reveals the box, and nothing in this code hides it again.
        Recipes.iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText.setVisibility(View.VISIBLE);
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the adapter only exists once the list has loaded
                if (adapter != null) {
                    // The whole current text is passed each time, not just the typed change.
                    adapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Runs after the views above are assigned, because its callbacks write to recyclerView and
        // noDataView.
        getRecipes();
        return view;
    }

    /**
     * Posts the user id and builds the adapter from the reply, since the adapter copies the full
     * list for filtering when it is made.
     */
    public void getRecipes() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user waits until a reply or an error arrives; both listeners
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();
        String urlget = getResources().getString(R.string.GetRecipesByUser);
        Log.d("url", urlget);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlget,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("myrecipes", response);
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // equalsIgnoreCase also accepts "Success" or "SUCCESS". A missing
                            // "message" key throws JSONException, so the dialog is already
                            // dismissed but noDataView is left as it was.
                            if (jsonObject.getString("message").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Clearing first keeps a repeated load from doubling the rows.
                                recipes.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Recipe_Details_myrecipe recipe = new Recipe_Details_myrecipe();
                                    // getString throws on any missing key, which abandons the rest
                                    // of the array and skips building the adapter.
                                    recipe.setRecepe_id(object.getString("RecepiID"));
                                    recipe.setRecepe_name(object.getString("ReciepeName"));
                                    recipe.setRecipe_image(object.getString("ReciepeImage"));
                                    recipe.setSharing_people(object.getString("SharingPeolple"));
                                    recipes.add(recipe);
                                }
                                // A new adapter is made on each successful load, and it replaces
                                // the one the text watcher filters.
                                adapter = new My_RecipeAdapter((AppCompatActivity) getActivity(), recipes);
                                recyclerView.setAdapter(adapter);
                            }
                            // This also runs for a non-success reply. Then recipes keeps whatever
                            // an earlier load put in it, so a first load that fails this way shows
                            // the no-data text.
                            noDataView.setVisibility(recipes.size() > 0 ? View.GONE : View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        NetworkResponse response = error.networkResponse;
                        // networkResponse is null when no HTTP reply came back, as with no
                        // connection or a timeout. Then no toast appears, and only the error
                        // itself is logged below.
                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(getActivity(), "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                        Log.e("Volley", String.valueOf(error));
                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                // getParams is called by Volley when it builds the POST body. The user id is read
                // from the "id" preference at that moment.
                param.put("UserID", SharePrefs.getSharePrefStringValue("id"));
                Log.d("ppppppp999", param.toString());
                return param;
            }
        };
        // MyApplication falls back to its default tag only when the tag is empty, so these
        // requests always carry "myrecipes".
        MyApplication.getInstance().addToRequestQueue(stringRequest, "myrecipes");
    }
}
