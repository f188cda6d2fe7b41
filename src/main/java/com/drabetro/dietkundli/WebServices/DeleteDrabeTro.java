/*
 * Asks a server to delete one record, identified by srno, for the user id stored in shared
 * preferences. The raw reply string goes to a StringCallback. onPreExecute shows a progress
 * dialog, doInBackground calls requestDelete off the UI thread, and onPostExecute dismisses the
 * dialog and then invokes the callback on the UI thread. The callback receives either the server
 * body or a fixed failure string and must decide success itself.
 */
package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.drabetro.dietkundli.Constants.SharePrefs;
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

public class DeleteDrabeTro extends AsyncTask<String, String, String> {

    public HttpURLConnection httpURLConnection;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    public String srno;
    public ProgressDialog pd = null;
    public URL url = null;
    public Context context;
    /**
     * Receives the result exactly as requestDelete returned it, after the dialog is gone.
     */
    public StringCallback stringCallback;

    /**
     * The context must be able to host a dialog, such as an Activity, because onPreExecute builds
     * a ProgressDialog from it.
     */
    public DeleteDrabeTro(Context context, StringCallback callback, String srno) {
        this.context = context;
        this.srno = srno;
        this.stringCallback = callback;
    }


    /**
     * Every path returns a value: the body on 200 and "unsuccessful" on other codes. A malformed
     * URL or a read failure gives "exception", and a failure while sending gives the separate
     * string in the first catch.
     */
    public String requestDelete() {
        try {
            url = new URL(context.getResources().getString(R.string.DeleteDietKundaliforUser));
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

            // srno is sent as DietK_ID and the stored "id" preference as UserId, both
            // percent-encoded into the form body.
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("DietK_ID", srno)
                    .appendQueryParameter("UserId", SharePrefs.getSharePrefStringValue("id"));


            String query = builder.build().getEncodedQuery();

            OutputStream os = httpURLConnection.getOutputStream();
            // Written as UTF-8; closing the writer ends the request body before the response is
            // read.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

            writer.write(query);
            writer.flush();
            writer.close();
            httpURLConnection.connect();
        } catch (IOException e) {
            e.printStackTrace();
            return "exceptin";
        }

        try {
            int response_code = httpURLConnection.getResponseCode();

            // Check if successful connection made
            if (response_code == HttpURLConnection.HTTP_OK) {

                // Read data sent from server
                InputStream input = httpURLConnection.getInputStream();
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
            // Runs after the returns in both the try and the catch, closing the connection.
            httpURLConnection.disconnect();
        }
    }


    @Override
    public String doInBackground(String... strings) {
        return requestDelete();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        pd.dismiss();
        // Called after dismissing the dialog, so the callback may show its own UI; the string is
        // passed on unparsed.
        stringCallback.getStringCallback(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(context);
        pd.setMessage("Please Wait");
        pd.setCancelable(false);
        pd.show();
    }
}
