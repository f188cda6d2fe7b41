/*
 * Shows a recipe list behind a header row at position 0, so adapter position p maps to recipes
 * index p-1. Two lists are kept: recipes is what is displayed, and arraylist is a snapshot of the
 * first contents, which filter uses to rebuild recipes. The shared preference "rec" decides
 * whether each row offers add-to-diet or delete. Add-to-diet chains calls in order: it sets
 * planDate, posts generatePlanId, stores "pid" on success and opens a checkbox dialog. The dialog
 * button saves seven 0/1 flags as "categoryid" and posts UpdateRecepieCategory. Delete calls
 * DeleteReceipe and, on success, starts Recipes again.
 */
package com.drabetro.dietkundli.Adapter;

import support.common.util.outline.ErrorLogger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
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
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.Model.Recipe_Details_myrecipe;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.Recipes;
import com.drabetro.dietkundli.WebServices.DeleteReceipe;
import com.drabetro.dietkundli.WebServices.GetRecipeDetails;
import com.drabetro.dietkundli.helper.CustomViewHolder;
import com.drabetro.dietkundli.helper.CustomViewHolderclass;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class My_RecipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each flag is "1" or "0", matching one dialog checkbox; they stay null until the dialog
     * button is first pressed.
     */
    public String categoryFlag1,categoryFlag2,categoryFlag3,categoryFlag4,categoryFlag5,categoryFlag6,categoryFlag7;
    /**
     * Set to today in yyyy-MM-dd when add-to-diet is tapped and read by getPlanId's request
     * parameters.
     */
    public String planDate;
    /**
     * Assigned when add-to-diet is tapped and read only in getPlanId's success handler, which
     * passes it to Show_Popup.
     */
    public String selectedRecipeId;
    public Context context;
    /**
     * The caller's list itself, not a copy; filter clears and refills it, so the caller sees
     * filtered contents.
     */
    public ArrayList<Recipe_Details_myrecipe> recipes = new ArrayList<>();
    /**
     * Filled once in the constructor, so recipes added to the caller's list later are not seen by
     * filter.
     */
    public List<Recipe_Details_myrecipe> arraylist;
    public final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    public final int TYPE_ITEM = 1;

    /**
     * The snapshot must be taken here, before any filtering, because filter clears recipes before
     * refilling it from arraylist.
     */
    public My_RecipeAdapter(AppCompatActivity context, ArrayList<Recipe_Details_myrecipe> recipes) {
        this.context = context;
        this.recipes = recipes;
        this.arraylist = new ArrayList<Recipe_Details_myrecipe>();
        this.arraylist.addAll(recipes);
    }


    /**
     * Code for Diet Plan
     * */

    public void Show_Popup(String recipeId) {
        // The dialog is built fresh for each call, so every checkbox starts in the state given by
        // the dialog_addplan layout.
        final Dialog itemHistory = new Dialog(context);
        itemHistory.setContentView(R.layout.dilog_addplan);
        CheckBox checkBox1=(CheckBox)itemHistory.findViewById(R.id.checkBox);
        CheckBox checkBox2=(CheckBox)itemHistory.findViewById(R.id.checkBox2);
        CheckBox checkBox3=(CheckBox)itemHistory.findViewById(R.id.checkBox3);
        CheckBox checkBox4=(CheckBox)itemHistory.findViewById(R.id.checkBox4);
        CheckBox checkBox5=(CheckBox)itemHistory.findViewById(R.id.checkBox5);
        CheckBox checkBox6=(CheckBox)itemHistory.findViewById(R.id.checkBox6);
        CheckBox checkBox7=(CheckBox)itemHistory.findViewById(R.id.checkBox7);
        Button btn_yes = itemHistory.findViewById(R.id.button);

        // Each checkbox maps in order to categoryFlag1 through categoryFlag7.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkBox1.isChecked()){
                    categoryFlag1="1";
                }else{
                    categoryFlag1="0";
                }
                if(checkBox2.isChecked()){
                    categoryFlag2="1";
                }else{
                    categoryFlag2="0";
                }
                if(checkBox3.isChecked()){
                    categoryFlag3="1";
                }else{
                    categoryFlag3="0";
                }
                if(checkBox4.isChecked()){
                    categoryFlag4="1";
                }else{
                    categoryFlag4="0";
                }
                if(checkBox5.isChecked()){
                    categoryFlag5="1";
                }else{
                    categoryFlag5="0";
                }
                if(checkBox6.isChecked()){
                    categoryFlag6="1";
                }else{
                    categoryFlag6="0";
                }
                if(checkBox7.isChecked()){
                    categoryFlag7="1";
                }else{
                    categoryFlag7="0";
                }
                Log.d("checkvalue",categoryFlag1+categoryFlag2+categoryFlag3+categoryFlag4+categoryFlag5+categoryFlag6+categoryFlag7);
                // For example, ticking only the first and third boxes stores "1,0,1,0,0,0,0".
                SharePrefs.savesharePrefStringValue("categoryid",categoryFlag1+","+categoryFlag2+","+categoryFlag3+","+categoryFlag4+","+categoryFlag5+","+categoryFlag6+","+categoryFlag7);
                // Must follow the save above, because addCategory's parameters read "categoryid"
                // back from preferences.
                addCategory(recipeId);
                // The dialog closes at once, whatever the result of the request.
                itemHistory.cancel();

            }
        });

        itemHistory.show();
    }

    /**
     * Decodes Base64 text into a bitmap; malformed Base64 throws, which is caught here and returns
     * null.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            // decodeByteArray also returns null when the bytes are not a decodable image.
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * This api is used to add category
     * */
    public void addCategory(String recipeId) {
        // Uses the same request tag resource as getPlanId.
        String tag_string_req = context.getResources().getString(R.string.RecipeID);
        String url = context.getResources().getString(R.string.UpdateRecepieCategory);
        Log.d("url", url);
        @SuppressLint("ResourceType") final StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("UpdateRecepieCategory", response);

                // The reply is parsed but no value is read from it; only invalid JSON is reported,
                // through the stack trace.
                try {
                    new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure shows the same toast, whatever its cause.
                Toast.makeText(context,
                        "Network Error",
                        Toast.LENGTH_LONG).show();

                // networkResponse is null when no HTTP reply came back, as with a timeout or no
                // connection, so the status code is logged only when present.
                NetworkResponse response = error.networkResponse;
                if(response != null) {
                    ErrorLogger.appendAndLog(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                }

                //Handling generic Errors

                if (error instanceof TimeoutError)
                {
                    // Only the first matching branch logs. NoConnectionError is tested before
                    // NetworkError because in Volley it is a subclass of NetworkError, so swapping
                    // the two would log it as NetworkError.
                    Log.e("Volley", "TimeoutError");
                }else if(error instanceof NoConnectionError){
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
             * Request parameters
             * */
        @Override
        public Map<String, String> getParams() {
            // Built when Volley prepares the request body, so the preference values are read then
            // and not when the request is created.
            Map<String, String> params = new HashMap<String, String>();
            // "pid" is written by getPlanId's response, which opens the dialog that leads here.
            params.put("PlanId", SharePrefs.getSharePrefStringValue("pid"));
            params.put("UserId", SharePrefs.getSharePrefStringValue("id"));
            params.put("RecepieId", recipeId);
            // The comma-joined 0/1 string saved by the dialog button, e.g. "1,0,1,0,0,0,0".
            params.put("CategoyList", SharePrefs.getSharePrefStringValue("categoryid"));
            Log.d("ppppppp999", params.toString());
            return params;
        }

        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_string_req);
    }


    /**
     * Code for search and filter functionality
     * */
    public void filter(String charText) {
        // Matching ignores case in the default locale. For example "pa" keeps a recipe whose name
        // or sharing text contains "Pa" or "pa".
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared first, then rebuilt from the snapshot, so repeated filters never stack on one
        // another.
        recipes.clear();
        // An empty query restores every recipe in the snapshot.
        if (charText.length() == 0) {
            recipes.addAll(arraylist);
        } else {
            for (Recipe_Details_myrecipe wp : arraylist) {
                if (wp.getRecepe_name().toLowerCase(Locale.getDefault()).contains(charText) || wp.getSharing_people().toLowerCase(Locale.getDefault()).contains(charText)) {
                    recipes.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra for the header, so an empty list still gives a count of 1.
        return recipes.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }

        return TYPE_ITEM;
    }

    private Recipe_Details_myrecipe getItem(int position) {
        // Shifts past the header: adapter position 1 reads recipes index 0.
        return recipes.get(position - 1);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * This api is used to get PlanId
     * */
    public void getPlanId() {
        // Same request tag as addCategory; the URL comes from the generatePlanId string resource.
        String tag_string_req = context.getResources().getString(R.string.RecipeID);
        String url = context.getResources().getString(R.string.generatePlanId);
        Log.d("url", url);
        @SuppressLint("ResourceType") final StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("generatePlanId", response);

                try {
                    // A missing "status" or "PlanID" throws JSONException, which is caught below,
                    // so no dialog opens.
                    JSONObject json = new JSONObject(response);

                    // status arrives as text and is compared to "true" ignoring case. "pid" is
                    // updated and the add-to-plan dialog opened only then.
                    boolean status = json.getString("status").equalsIgnoreCase("true");
                    if (status == true) {
                        String planId = json.getString("PlanID");
                        SharePrefs.savesharePrefStringValue("pid", planId);
                        Log.d("String1212", planId);
                        // Opens the category dialog for the recipe whose add-to-diet button
                        // started this request.
                        Show_Popup(selectedRecipeId);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context,
                        "Network Error",
                        Toast.LENGTH_LONG).show();

                // As in addCategory, the HTTP status is logged only when a reply with a status
                // exists.
                NetworkResponse response = error.networkResponse;
                if(response != null) {
                    ErrorLogger.appendAndLog(ErrorLogger.newBuilder("Error. HTTP Status Code:"), response.statusCode, "Volley");
                }

                //Handling generic Errors

                if (error instanceof TimeoutError)
                {
                    // The same ordered type checks as in addCategory; NoConnectionError must stay
                    // ahead of NetworkError.
                    Log.e("Volley", "TimeoutError");
                }else if(error instanceof NoConnectionError){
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
             * Request parameters
             * */
            @Override
            public Map<String, String> getParams() {
                // CDate is the yyyy-MM-dd date set by the add-to-diet click just before this
                // request was queued.
                Map<String, String> params = new HashMap<String, String>();
                params.put("UserId", SharePrefs.getSharePrefStringValue("id"));
                params.put("CDate", planDate);
                Log.d("ppppppp999", params.toString());

                return params;
            }

        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // A one-element array lets the delayed Runnable read a value assigned after this
        // declaration, which a plain local could not.
        final String[] imageUrl =new String[1];
        // The header row only gets white text; it has no data or click handling.
        if (holder instanceof CustomViewHolderclass) {
            CustomViewHolderclass VHheader = (CustomViewHolderclass) holder;

            VHheader.txt_nthinstallment.setTextColor(Color.WHITE);
            VHheader.txt_PaidDate.setTextColor(Color.WHITE);


        }

        else if (holder instanceof CustomViewHolder) {
            final CustomViewHolder customHolder = (CustomViewHolder) holder;
            // getItem subtracts one for the header row.
            final Recipe_Details_myrecipe item = getItem(position);

            // When "rec" equals "diet" ignoring case, rows offer add-to-diet and hide delete; any
            // other value does the reverse. Both views are set every time because holders are
            // recycled.
            String rec= SharePrefs.getSharePrefStringValue("rec");
            Log.d("txetxxxxx",rec);

            if (rec.equalsIgnoreCase("diet")){
                customHolder.adddiet.setVisibility(View.VISIBLE);
                customHolder.ivDelete.setVisibility(View.GONE);
            }
            else {
                customHolder.adddiet.setVisibility(View.GONE);
                customHolder.ivDelete.setVisibility(View.VISIBLE);

            }

            customHolder.txt_nthinstallment.setText(item.getRecepe_name());
            customHolder.txt_PaidDate.setText(item.getSharing_people());
            imageUrl[0] =item.getRecipe_image();
            Log.d("resultimg222",imageUrl[0]);

            /**
             * We get Recipe Image Here
             * */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 100 ms after binding, on the thread that bound the row. An empty image
                    // name loads the bundled noimg drawable; any other name is appended to a fixed
                    // base address and loaded with a centre crop.
                    if (imageUrl[0].isEmpty()) {

                        Glide.with(context)
                                .load(R.drawable.noimg)
                                .centerCrop()
                                .into(customHolder.recipe_image_view);

                    } else {
                        Glide.with(context)
                                .load("http://images.example/" + imageUrl[0])
                                .centerCrop()
                                .into(customHolder.recipe_image_view);
                    }
                }
            }, 100);

            customHolder.linear_sub_headers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // The image name is read at click time and passed along with the recipe id.
                   String final_img =item.getRecipe_image();
                    Log.d("final666",final_img);

                    // Runs with plain execute, unlike the deletes in this file, which use the
                    // thread pool. The id comes from recipes at the position captured when the row
                    // was bound.
                    new GetRecipeDetails(context,recipes.get(position-1).getRecepe_id(),final_img).execute();
                    Log.d("lllllll" ,recipes.get(position-1).getRecepe_id());
                }
            });

            customHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("final666777","Deleteddddd");
                    // Deletes by the bound item's id. On "Deleted Successfully" the item is not
                    // removed from recipes here; the rows are refreshed and Recipes is started
                    // with the extra "home" set to "recipe".
                    new DeleteReceipe(context, new StringCallback() {
                        @Override
                        public void getStringCallback(String result) {

                            try {
                                JSONObject json = new JSONObject(result);
                                Log.d("delete", result);
                                String message = json.getString("message");
                                if (message.equalsIgnoreCase("Deleted Successfully")) {
                                    notifyDataSetChanged();
                                    Toast toast = Toast.makeText(context, "Deleted Successfully ! ", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();

                                    Intent intent = new Intent(context, Recipes.class).putExtra("home","recipe");
                                    context.startActivity(intent);
                                    ((Activity) context).overridePendingTransition(R.anim.stay, R.anim.stay);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, item.getRecepe_id()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
            });


            customHolder.adddiet.setOnClickListener(new View.OnClickListener() {
                // java.time needs API level 26, so this handler is marked for that level.
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void onClick(View view) {

                    // Produces a four-digit year, two-digit month and two-digit day joined by
                    // hyphens.
                    DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    LocalDateTime now = LocalDateTime.now();
                    planDate=dtf.format(now);
                    Log.d("stringcount",planDate);
                    // planDate must be set before getPlanId because its request parameters read
                    // it. The dialog opens when the plan id reply has saved "pid".
                    getPlanId();
                    // Read by getPlanId's success handler when it opens the dialog.
                    selectedRecipeId=item.getRecepe_id();
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type comes from getItemViewType: 0 for the header and 1 for every other
        // position.
        if (viewType == TYPE_ITEM) {
            View itemView = ErrorLogger.inflate(parent, R.layout.custom_recipe, parent, false);
            return new CustomViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            // The header is inflated with LayoutInflater directly and given a white background.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_header, parent, false);
            v.setBackgroundColor(Color.WHITE);
            return new CustomViewHolderclass(v);
        }

        // Not reached for the two view types this adapter produces.
        return null;
    }

}
