/*
 * Runs the resend as an AsyncTask: onPreExecute shows a blocking dialog, doInBackground posts the
 * stored id through FormPost, and onPostExecute dismisses the dialog and toasts the result; no
 * stored value changes.
 */
package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to send a new OTP to the stored user id and shows the outcome.
 */
public class ResendOTP extends AsyncTask<String, String, String> {

    public Context context;
    public ProgressDialog progressDialog;

    public ResendOTP(AppCompatActivity context) {
        this.context = context;
    }

    public String requestResend() {
        // The id is read from shared preferences when the request is sent, so Register_insert must
        // have stored it.
        return FormPost.post(context.getResources().getString(R.string.ResendOTP),
                new Uri.Builder()
                        .appendQueryParameter("ID", SharePrefs.getSharePrefStringValue("id")));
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
            // Only the exact lowercase "success" counts; any other message, such as "Success", is
            // shown as a warning.
            if (jsonObject.get("message").equals("success")) {
                TastyToast.makeText(context, "OTP sent", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
            } else {
                TastyToast.makeText(context, jsonObject.get("message").toString(), TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        } catch (JSONException e) {
            // FormPost's "unsuccessful" and "exception" replies are not JSON and end here, as does
            // a reply without "message".
            e.printStackTrace();
            TastyToast.makeText(context, "Unable to send OTP, please try again", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // onPostExecute dismisses this dialog, so execute() must have run onPreExecute first.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loadingMessage));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
