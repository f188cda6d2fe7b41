package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabetro.dietkundli.Interface.StringCallback;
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

/**
 * Deletes one monthly staple row and passes the raw reply ("message" "Deleted Successfully" or
 * "Ingredient ID Does not exists") to the callback.
 */
public class DeleteMonthlyIngredient extends AsyncTask<String, String, String> {

    public HttpURLConnection httpURLConnection;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    public String ingredientId;
    public ProgressDialog pd = null;
    public URL url = null;
    public Context context;
    public StringCallback stringCallback;

    /**
     * ingredientId is sent as "Ing_ID".
     */
    public DeleteMonthlyIngredient(Context context, StringCallback callback, String ingredientId) {
        this.context = context;
        this.ingredientId = ingredientId;
        this.stringCallback = callback;
    }

    public String requestDelete() {
        try {
            url = new URL(context.getResources().getString(R.string.DeleteMonthlyIngredient));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "exception";
        }

        try {
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setReadTimeout(READ_TIMEOUT);
            httpURLConnection.setConnectTimeout(CONNECTION_TIMEOUT);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);

            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("Ing_ID", ingredientId);
            String query = builder.build().getEncodedQuery();

            OutputStream os = httpURLConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(query);
            writer.flush();
            writer.close();
            httpURLConnection.connect();
        } catch (IOException e) {
            e.printStackTrace();
            return "exception";
        }

        try {
            int response_code = httpURLConnection.getResponseCode();
            if (response_code == HttpURLConnection.HTTP_OK) {
                InputStream input = httpURLConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                return result.toString();
            } else {
                // Any status other than 200 reaches the callback as "unsuccessful".
                return "unsuccessful";
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "exception";
        } finally {
            httpURLConnection.disconnect();
        }
    }

    @Override
    public String doInBackground(String... strings) {
        return requestDelete();
    }

    /**
     * The callback gets the raw reply on the UI thread after the dialog closes.
     */
    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        pd.dismiss();
        stringCallback.getStringCallback(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(context);
        pd.setMessage(context.getResources().getString(R.string.loadingMessage));
        pd.setCancelable(false);
        pd.show();
    }
}
