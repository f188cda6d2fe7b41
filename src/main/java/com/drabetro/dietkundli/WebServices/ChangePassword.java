/*
 * Sends the stored user id with the old and new passwords to a server. On success it moves the
 * user to the Login screen and closes the current activity. onPreExecute shows a non-cancelable
 * progress dialog, doInBackground runs requestPasswordChange off the UI thread, and onPostExecute
 * dismisses the dialog and acts on the JSON reply. Network failures come back as "unsuccessful" or
 * "exception", which fail JSON parsing and end in the error toast.
 */
package com.drabetro.dietkundli.WebServices;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.Login;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends AsyncTask<String,String,String> {

    //declare variables

    public Context context;
    public String newPassword, currentPassword;
    public HttpURLConnection connection;
    public URL url=null;
    public ProgressDialog progressDialog;

    // Time out duration 10 seconds
    public static final int CONNECTION_TIMEOUT = 10000;

    // read time 15 secs
    public static final int READ_TIMEOUT = 15000;

    /**
     * An activity is required because onPostExecute casts context to Activity to finish it after a
     * successful change.
     */
    public ChangePassword(AppCompatActivity context,String currentPassword,  String newPassword, String token) {
        this.context=context;
        this.currentPassword=currentPassword;
        this.newPassword=newPassword;

    }

// function to interact with API
    public String requestPasswordChange()
    {
        try {
            // The endpoint address comes from a string resource; a malformed value returns
            // "exception" before any network work.
            url = new URL(context.getResources().getString(R.string.ChangePassword));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "exception";
        }

        try {

            // The user id is read from shared preferences under "id" at call time and sent as the
            // ID field.
            String user_id= SharePrefs.getSharePrefStringValue("id");
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // Values are percent-encoded, so passwords containing & or = arrive intact; for
            // example, "a&b" is sent as OldPassword=a%26b.
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("ID",user_id)
                    .appendQueryParameter("OldPassword", currentPassword)
                    .appendQueryParameter("Password", newPassword);
            String query = builder.build().getEncodedQuery();

            OutputStream os = connection.getOutputStream();
            // Written as UTF-8; closing the writer also closes the stream and ends the request
            // body.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

            writer.write(query);
            writer.flush();
            writer.close();
            connection.connect();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            int response_code = connection.getResponseCode();
            // Only status 200 reads the body; any other code returns "unsuccessful".
            if (response_code == HttpURLConnection.HTTP_OK) {
                InputStream input = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder result = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                return (result.toString());
            } else {
                return ("unsuccessful");
            }

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Releases the connection after both returns and after a read failure.
            connection.disconnect();
        }
        return "exception";
    }


    @Override
    public String doInBackground(String... strings) {
        return requestPasswordChange();
    }

    @Override
    public void onPostExecute(String result) {
        // Dismissed before parsing so the dialog closes whichever branch follows.
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // "success" is checked first. Only when it does not match is "status" read, and a
            // missing "status" key ends in the catch with an error toast.
            if(jsonObject.get("message").equals("success")){
                Log.d("iiiii22",jsonObject.get("message").toString());
                TastyToast.makeText(context, "Password Successfully Change", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                // Login is started with the extra "type" set to "test". finish() then removes this
                // screen, so pressing back does not return to it.
                context.startActivity(new Intent(context, Login.class).putExtra("type","test"));
                ((Activity)context).finish();

            }else if(jsonObject.get("status").equals("0"))
            {
                // Shown only when status is the string "0"; get returns the raw value, so a
                // numeric 0 does not match. Any other non-success reply closes the dialog with no
                // message.
                TastyToast.makeText(context, "Please enter valid old password", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(context, "Unable to change password, please try again", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the request starts; onPostExecute later dismisses this same
        // instance.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
