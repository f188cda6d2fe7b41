package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to send a new OTP to the stored user id and shows the outcome.
 */
public class ResendOTP extends AsyncTask<String, String, String> {

    public Context context;
    public HttpURLConnection connection;
    public URL url = null;
    public ProgressDialog progressDialog;

    // Time out duration 10 seconds
    public static final int CONNECTION_TIMEOUT = 10000;

    // read time 15 secs
    public static final int READ_TIMEOUT = 15000;

    public ResendOTP(AppCompatActivity context) {
        this.context = context;
    }

    public String requestResend() {
        try {
            url = new URL(context.getResources().getString(R.string.ResendOTP));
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
                    .appendQueryParameter("ID", SharePrefs.getSharePrefStringValue("id"));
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
        return requestResend();
    }

    @Override
    public void onPostExecute(String result) {
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.get("message").equals("success")) {
                TastyToast.makeText(context, "OTP sent", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
            } else {
                TastyToast.makeText(context, jsonObject.get("message").toString(), TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
