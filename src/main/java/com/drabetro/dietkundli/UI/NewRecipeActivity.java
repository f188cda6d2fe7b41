/*
 * Fetches and shows one recipe, identified by the "str" intent extra. onCreate binds the views,
 * reads the id and immediately calls getRecipe. getRecipe blocks the screen with a progress dialog
 * and posts the id. When the reply's "message" is "success", it copies the first row's name,
 * ingredients and method into text views and loads the picture with Glide. Any other message shows
 * an error toast. Transport failures are logged, with a toast only when an HTTP status came back.
 */
package com.drabetro.dietkundli.UI;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one recipe: its name, picture, ingredients and method. The recipe id arrives in the "str"
 * extra (from NewRecipeListActivity or a day of a diet plan) and the recipe is fetched by that id.
 */
public class NewRecipeActivity extends AppCompatActivity {
    public ImageView ivBack, recipeImage;
    public TextView titleView, ingredientsView, methodView;
    public String recipeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_recipe);
        findViews();
        // No check is made here, so if the extra is absent, getStringExtra's null is what reaches
        // getRecipe and the "ID" parameter.
        recipeId = getIntent().getStringExtra("str");
        getRecipe(recipeId);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void findViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        recipeImage = (ImageView) findViewById(R.id.recipe_image_view);
        ingredientsView = (TextView) findViewById(R.id.tvIngredients);
        methodView = (TextView) findViewById(R.id.tvMethod);
    }

    /**
     * Posts the recipe id as "ID" and shows the first row of the reply's "data" array.
     */
    private void getRecipe(final String id) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Because the dialog cannot be dismissed by the user, it blocks the screen until one of
        // the two listeners closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String urlget = getResources().getString(R.string.GetRecipeById);
        Log.d("url", urlget);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlget,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("recipe", response);
                        // Dismissing before any parsing means the dialog goes away even when the
                        // JSON below throws.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // equalsIgnoreCase also accepts "Success" or "SUCCESS". If "message"
                            // is missing, getString throws and control ends in the catch, with no
                            // toast shown.
                            if (jsonObject.getString("message").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // When the message is success but "data" has zero rows, the screen
                                // stays blank and no toast is shown. Any rows after the first are
                                // ignored.
                                if (jsonArray.length() > 0) {
                                    JSONObject recipe = jsonArray.getJSONObject(0);
                                    // The keys are looked up exactly as written. getString throws
                                    // on a missing key, so a row without "ReciepeName" leaves the
                                    // ingredients, method and image unset as well.
                                    titleView.setText(recipe.getString("ReciepeName"));
                                    ingredientsView.setText(recipe.getString("Ingredients"));
                                    methodView.setText(recipe.getString("Method"));
                                    // Same image host and folder as the recipe list; an empty
                                    // name shows the bundled placeholder.
                                    String image = recipe.getString("ReciepeImage");
                                    if (image.isEmpty()) {
                                        Glide.with(NewRecipeActivity.this).load(R.drawable.noimg).into(recipeImage);
                                    } else {
                                        // Glide loads asynchronously and ties the load to this
                                        // activity through with(), so the view is filled later and
                                        // the load stops if the screen closes first.
                                        Glide.with(NewRecipeActivity.this)
                                                .load("http://images.example/Admin/NurientRichFood/" + image)
                                                .into(recipeImage);
                                    }
                                }
                            } else {
                                TastyToast.makeText(NewRecipeActivity.this, "No Recipe Found", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
                        NetworkResponse response = error.networkResponse;
                        // With no HTTP reply (timeout or no network), networkResponse is null, so
                        // only the final log line runs and nothing is shown to the user.
                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(NewRecipeActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                        Log.e("Volley", String.valueOf(error));
                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                // id is final so that the anonymous request can read it later, when Volley builds
                // the POST body.
                param.put("ID", id);
                Log.d("ppppppp999", param.toString());
                return param;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest, "recipe");
    }
}
