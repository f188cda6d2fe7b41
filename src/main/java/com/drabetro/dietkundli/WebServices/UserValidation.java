/*
 * Runs the OTP check as an AsyncTask: onPreExecute blocks the screen with a dialog, doInBackground
 * posts the stored id and the typed OTP through FormPost, and onPostExecute reads the JSON reply
 * on the UI thread. Success changes "isValidate" from the "0" that Register_insert wrote to "1".
 */
package com.drabetro.dietkundli.WebServices;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.Home;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the OTP typed for the stored user id. On success it saves the user's login row, marks the
 * user validated, opens Home and finishes the current activity; otherwise it shows the error.
 */
public class UserValidation extends AsyncTask<String, String, String> {

    public Context context;
    public String otp;
    public ProgressDialog progressDialog;

    /**
     * The context must be an Activity, because onPostExecute finishes it.
     */
    public UserValidation(AppCompatActivity context, String otp) {
        this.context = context;
        this.otp = otp;
    }

    public String requestValidation() {
        // The id comes from shared preferences at send time, the one Register_insert saved; the
        // OTP is sent as typed.
        return FormPost.post(context.getResources().getString(R.string.UserValidation),
                new Uri.Builder()
                        .appendQueryParameter("ID", SharePrefs.getSharePrefStringValue("id"))
                        .appendQueryParameter("OTP", otp));
    }

    @Override
    public String doInBackground(String... strings) {
        return requestValidation();
    }

    @Override
    public void onPostExecute(String result) {
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only the exact lowercase "success" passes; a missing "message" throws and reaches
            // the catch.
            if (jsonObject.get("message").equals("success")) {
                // The reply carries the user's login row: saved as LoginApiclass saves it.
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // Each row overwrites the four values, so the last row wins, and the row's "id"
                // replaces the one used for the request.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject row = dataArray.getJSONObject(i);
                    SharePrefs.savesharePrefStringValue("username", row.getString("username"));
                    SharePrefs.savesharePrefStringValue("email", row.getString("emailid"));
                    SharePrefs.savesharePrefStringValue("name", row.getString("Name"));
                    SharePrefs.savesharePrefStringValue("id", row.getString("id"));
                }
                // Written only on success, after the row is saved; a failed check does not touch
                // it.
                SharePrefs.savesharePrefStringValue("isValidate", "1");
                TastyToast.makeText(context, "OTP Verified Successfully", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                context.startActivity(new Intent(context, Home.class));
                ((Activity) context).finish();
            } else if (jsonObject.optString("status").equals("0")) {
                TastyToast.makeText(context, "Invalid OTP", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            } else {
                // Any other non-success reply shows the server's own message.
                TastyToast.makeText(context, jsonObject.get("message").toString(), TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        } catch (JSONException e) {
            // FormPost's "unsuccessful" and "exception" replies are not JSON and end here.
            e.printStackTrace();
            TastyToast.makeText(context, "Unable to verify OTP, please try again", TastyToast.LENGTH_LONG, TastyToast.ERROR);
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
