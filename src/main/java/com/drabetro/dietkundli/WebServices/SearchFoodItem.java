package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Interface.GetResultObject;
import com.drabetro.dietkundli.Model.Add_Nutritional_Detail;
import com.drabetro.dietkundli.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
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
    public HttpURLConnection connection;
    public URL url = null;
    public ProgressDialog progressDialog;

    // Time out duration 10 seconds
    public static final int CONNECTION_TIMEOUT = 10000;

    // read time 15 secs
    public static final int READ_TIMEOUT = 15000;

    public SearchFoodItem(AppCompatActivity context, GetResultObject getResultObject) {
        this.context = context;
        this.getResultObject = getResultObject;
    }

    public String requestFoods() {
        try {
            url = new URL(context.getResources().getString(R.string.BASE_URL) + context.getResources().getString(R.string.API_SEARCH_PRODUCTS));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "exception";
        }

        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("FoodItem", "")
                    .appendQueryParameter("CategoryID", "");
            String query = builder.build().getEncodedQuery();

            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(query);
            writer.flush();
            writer.close();
            connection.connect();
        } catch (IOException e) {
            e.printStackTrace();
            return "exception";
        }

        try {
            int response_code = connection.getResponseCode();
            // Only a 200 response has its body read. Any other status returns "unsuccessful".
            if (response_code == HttpURLConnection.HTTP_OK) {
                InputStream input = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                return result.toString();
            } else {
                return "unsuccessful";
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "exception";
        } finally {
            connection.disconnect();
        }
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
        ArrayList<Add_Nutritional_Detail> itemDetails = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.get("message").equals("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    Add_Nutritional_Detail itemDetail = new Add_Nutritional_Detail();
                    itemDetail.setFoodName(jsonobject.getString("FoodName"));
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
            e.printStackTrace();
        }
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
