/*
 * Runs registration as an AsyncTask: the constructor copies the form values, doInBackground posts
 * them through FormPost, and onPostExecute parses the reply on the UI thread. ResendOTP and
 * UserValidation later read the saved "id" to address the new user, so it has to be stored before
 * the OTP screen opens.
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
import com.drabetro.dietkundli.UI.OPT;
import com.sdsmdg.tastytoast.TastyToast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs up a new user. On success it stores the new user id as not yet validated, opens the OTP
 * screen and finishes the current activity; otherwise it shows the server's message.
 */
public class Register_insert extends AsyncTask<String, String, String> {

    public Context context;
    public String name, address, age, mobileNo, email, height, weight, password, gender;
    public ProgressDialog progressDialog;

    /**
     * The confirmation is checked by the form and not sent. The context must be an Activity,
     * because onPostExecute finishes it.
     */
    public Register_insert(AppCompatActivity context, String name, String address, String age, String mobileNo,
                           String email, String height, String weight, String password,
                           String confirmPassword, String gender) {
        this.context = context;
        this.name = name;
        this.address = address;
        this.age = age;
        this.mobileNo = mobileNo;
        this.email = email;
        this.height = height;
        this.weight = weight;
        this.password = password;
        this.gender = gender;
    }

    /**
     * Uri.Builder percent-encodes each value, so a name such as "A B" travels as "A%20B" in the
     * body that FormPost writes.
     */
    public String requestRegister() {
        return FormPost.post(context.getResources().getString(R.string.Register_insert),
                new Uri.Builder()
                        .appendQueryParameter("Name", name)
                        .appendQueryParameter("Address", address)
                        .appendQueryParameter("Age", age)
                        .appendQueryParameter("MobileNo", mobileNo)
                        .appendQueryParameter("EmailID", email)
                        .appendQueryParameter("Height", height)
                        .appendQueryParameter("Weight", weight)
                        .appendQueryParameter("Password", password)
                        .appendQueryParameter("Gender", gender));
    }

    @Override
    public String doInBackground(String... strings) {
        return requestRegister();
    }

    @Override
    public void onPostExecute(String result) {
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // get throws JSONException when "message" is missing, and equals is case-sensitive, so
            // only the exact lowercase "success" counts; "Success" goes to the else branch and is
            // toasted.
            if (jsonObject.get("message").equals("success")) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // Each row overwrites "id", so with two rows the second row's id is kept; an empty
                // array leaves the stored "id" unchanged while the sign-up is still treated as
                // done.
                for (int i = 0; i < dataArray.length(); i++) {
                    SharePrefs.savesharePrefStringValue("id", dataArray.getJSONObject(i).getString("id"));
                }
                // A new user has to confirm the OTP before Home opens.
                SharePrefs.savesharePrefStringValue("isValidate", "0");
                TastyToast.makeText(context, "Registered Successfully", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                // The OTP screen is started before this activity finishes, so back from it does
                // not return to the filled form.
                context.startActivity(new Intent(context, OPT.class));
                ((Activity) context).finish();
            } else {
                // Any non-success message, whatever its case, is shown to the user as it came.
                TastyToast.makeText(context, jsonObject.get("message").toString(), TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        } catch (JSONException e) {
            // Also reached when FormPost returns "unsuccessful" or "exception", since neither
            // parses as JSON.
            e.printStackTrace();
            TastyToast.makeText(context, "Registration failed, please try again", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before the request; onPostExecute dismisses it first on every
        // path.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loadingMessage));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
