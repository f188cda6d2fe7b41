package com.drabetro.dietkundli.WebServices;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabetro.dietkundli.Adapter.Family_Adapter;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.DrabeTro;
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
 * Renames one family. On success it closes the adapter's edit dialog and opens DrabeTro again, as
 * the family delete does; otherwise it shows the server's message.
 */
public class EditFamilyName_proper extends AsyncTask<String, String, String> {

    public Context context;
    public String newFamilyName, familyId;
    public HttpURLConnection connection;
    public URL url = null;
    public ProgressDialog progressDialog;

    // Time out duration 10 seconds
    public static final int CONNECTION_TIMEOUT = 10000;

    // read time 15 secs
    public static final int READ_TIMEOUT = 15000;

    /**
     * The context must be an Activity, because onPostExecute sets its transition.
     */
    public EditFamilyName_proper(Context context, String newFamilyName, String familyId) {
        this.context = context;
        this.newFamilyName = newFamilyName;
        this.familyId = familyId;
    }

    public String requestRename() {
        try {
            url = new URL(context.getResources().getString(R.string.EditFamilyName_proper));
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
                    .appendQueryParameter("ID", familyId)
                    .appendQueryParameter("Name", newFamilyName);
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
        return requestRename();
    }

    @Override
    public void onPostExecute(String result) {
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("message").equalsIgnoreCase("success")) {
                Family_Adapter.dialog.dismiss();
                context.startActivity(new Intent(context, DrabeTro.class));
                ((Activity) context).overridePendingTransition(R.anim.stay, R.anim.stay);
            } else {
                TastyToast.makeText(context, jsonObject.getString("message"), TastyToast.LENGTH_LONG, TastyToast.WARNING);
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
