/*
 * Runs the catalogue load as an AsyncTask: onPreExecute blocks the screen with a dialog,
 * doInBackground posts the search form through FormPost, and onPostExecute builds one
 * Add_Nutritional_Detail per row of "data" before calling getResult once.
 */
package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Interface.GetResultObject;
import com.drabetro.dietkundli.Model.Add_Nutritional_Detail;
import com.drabetro.dietkundli.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the whole food catalogue (the food search with an empty text and category) and hands the
 * foods to the callback as an ArrayList of Add_Nutritional_Detail on the UI thread.
 */
public class SearchFoodItem extends AsyncTask<String, String, String> {

    public Context context;
    public GetResultObject getResultObject;
    public ProgressDialog progressDialog;

    public SearchFoodItem(AppCompatActivity context, GetResultObject getResultObject) {
        this.context = context;
        this.getResultObject = getResultObject;
    }

    public String requestFoods() {
        // The address is BASE_URL followed by API_SEARCH_PRODUCTS; both empty parameters still go
        // in the body, as "FoodItem=&CategoryID=".
        return FormPost.post(context.getResources().getString(R.string.BASE_URL) + context.getResources().getString(R.string.API_SEARCH_PRODUCTS),
                new Uri.Builder()
                        .appendQueryParameter("FoodItem", "")
                        .appendQueryParameter("CategoryID", ""));
    }

    @Override
    public String doInBackground(String... strings) {
        return requestFoods();
    }

    /**
     * Reads the same keys as the food search; a reply other than "success" hands over an empty
     * list.
     */
    @Override
    public void onPostExecute(String result) {
        progressDialog.dismiss();
        // Created outside the try so the callback always receives a list, never null, even when
        // the reply cannot be parsed.
        ArrayList<Add_Nutritional_Detail> itemDetails = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.get("message").equals("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // If a row lacks any of these keys, getString throws and the loop stops; rows read
                // before it stay in the list, so a failure on the third row hands over two foods.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    Add_Nutritional_Detail itemDetail = new Add_Nutritional_Detail();
                    itemDetail.setFoodName(jsonobject.getString("FoodName"));
                    // The row's "id" is stored as the food id; the other keys map one to one onto
                    // setters of the same name, except "FoodImage", which goes to setFimg.
                    itemDetail.setFoodID(jsonobject.getString("id"));
                    itemDetail.setHindi(jsonobject.getString("Hindi"));
                    itemDetail.setMarathi(jsonobject.getString("Marathi"));
                    itemDetail.setGujrati(jsonobject.getString("Gujrati"));
                    itemDetail.setBengali(jsonobject.getString("Bengali"));
                    itemDetail.setKannada(jsonobject.getString("Kannada"));
                    itemDetail.setOriya(jsonobject.getString("Oriya"));
                    itemDetail.setTamil(jsonobject.getString("Tamil"));
                    itemDetail.setTelgu(jsonobject.getString("Telgu"));
                    itemDetail.setMalyalm(jsonobject.getString("Malyalm"));
                    itemDetail.setScientific(jsonobject.getString("Scientific"));
                    itemDetail.setRevise(jsonobject.getString("Revise"));
                    itemDetail.setFimg(jsonobject.getString("FoodImage"));
                    itemDetails.add(itemDetail);
                }
            }
        } catch (JSONException e) {
            // A non-JSON reply, such as FormPost's "unsuccessful" or "exception", is only logged
            // here.
            e.printStackTrace();
        }
        // Runs on every path, so getResult is called exactly once per task.
        getResultObject.getResult(itemDetails);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loadingMessage));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
