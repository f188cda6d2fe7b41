/*
 * Logs a user in with a username and password, stores profile fields from the reply and routes to
 * the next screen. onPreExecute shows a progress dialog, doInBackground posts the credentials
 * through performLogin, and onPostExecute parses the JSON reply. On "success", each entry of
 * "data" is saved to SharePrefs, and its "isValidate" value opens the OPT screen ("0") or Home
 * ("1") and finishes the current activity. Other messages become warning toasts. The "username"
 * saved here is the key GetRecipeDetails reads.
 */
package com.drabetro.dietkundli.WebServices;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.UserInfo;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.OPT;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginApiclass extends AsyncTask {
    /**
     * After onPostExecute, holds the "isValidate" of the last entry processed.
     */
    public String validateStatus;
    public String username,password;
    public Context context;
    public ProgressDialog progressDialog;
    public HttpURLConnection connection;
    public URL url = null;
    public static final int READ_TIMEOUT = 15000;
    public static final int CONNECTION_TIMEOUT = 10000;
    /**
     * Takes an AppCompatActivity, so the later cast of context to Activity for finish always
     * holds.
     */
    public LoginApiclass(AppCompatActivity context, String username, String password) {
        this.context=context;
        this.username=username;
        this.password=password;
    }
    /**
     * Returns the raw body on HTTP 200, "unsuccessful" for any other status, and "exception" for a
     * malformed URL or a failure while reading the response. Exceptions while setting up and
     * writing are only logged, and execution then continues.
     */
    public String performLogin() {
        try
        {
            // The endpoint address comes from the string resource R.string.Login.
            url=new URL(context.getResources().getString(R.string.Login));
        }
        catch(MalformedURLException e)
        {
            e.printStackTrace();
            return "exception";
        }
        try
        {
         String deviceid= Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
         connection=(HttpURLConnection)url.openConnection();
         connection.setReadTimeout(READ_TIMEOUT);
         connection.setConnectTimeout(CONNECTION_TIMEOUT);
         connection.setRequestMethod("POST");
         connection.setDoInput(true);
         connection.setDoOutput(true);
         // Three percent-encoded form fields are sent; for example, Username "ann" and Password
         // "p&1" give "Username=ann&Password=p%261&Deviceid=...". Deviceid is the value saved
         // under "gmckey" in SharePrefs.
         Uri.Builder builder=new Uri.Builder().appendQueryParameter("Username",username)
         .appendQueryParameter("Password",password).appendQueryParameter("Deviceid", SharePrefs.getSharePrefStringValue("gmckey"));
         String query=builder.build().getEncodedQuery();
         OutputStream outputStream=connection.getOutputStream();
         BufferedWriter bufferedWriter=new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));
         bufferedWriter.write(query);
         bufferedWriter.flush();
         bufferedWriter.close();
         connection.connect();
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (ProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        try
        {
            // If the request has not been sent yet, this sends it, then blocks until the status or
            // the read timeout.
            int responsecode=connection.getResponseCode();
            if(responsecode==HttpURLConnection.HTTP_OK)
            {
                InputStream inputStream=connection.getInputStream();
                BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder result=new StringBuilder();
                String line;
                while((line=bufferedReader.readLine())!=null)
                {
                    result.append(line);
                }
                return result.toString();
            }
            else
            {
                return "unsuccessful";
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally {
            // Releases the connection on every exit from this try.
            connection.disconnect();
        }
        return "exception";
    }
    @Override
    public Object doInBackground(Object[] objects) {
        return performLogin();
    }
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    @Override
    public void onPostExecute(Object o) {
        progressDialog.dismiss();
        // Logs the full raw reply before any parsing.
        Log.d("loginresult",o.toString());
        try {
            JSONObject jsonObject=new JSONObject(o.toString());
            // An exact, case-sensitive match. A missing "message" throws JSONException and ends in
            // the "Failed to Login" toast.
            if (jsonObject.get("message").equals("success")) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // Every entry writes the same SharePrefs keys, so the last entry's values remain,
                // and each entry can start a screen.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObjectdata = dataArray.getJSONObject(i);
                    // Only emailid, username, isValidate and id go into UserInfo, and Name is read
                    // straight from the JSON. All five keys must exist, or JSONException aborts
                    // the loop.
                    UserInfo userInfo = new UserInfo();
                    userInfo.setEmailid(jsonObjectdata.getString("emailid"));
                    userInfo.setUsername(jsonObjectdata.getString("username"));
                    userInfo.setIsValidate(jsonObjectdata.getString("isValidate"));
                    userInfo.setId(jsonObjectdata.getString("id"));
                    String Name = jsonObjectdata.getString("Name");

                    String email = userInfo.getEmailid();
                    String Username = userInfo.getUsername();
                    String Referral_id = userInfo.getReferral_id();
                    String Gender = userInfo.getGender();
                    String Name1 = userInfo.getName();
                    String Id = userInfo.getId();

                    validateStatus = userInfo.getIsValidate();
                    SharePrefs.savesharePrefStringValue("username",Username);
                    SharePrefs.savesharePrefStringValue("email",email);
                    SharePrefs.savesharePrefStringValue("name",Name);
                    SharePrefs.savesharePrefStringValue("id",Id);
                    SharePrefs.savesharePrefStringValue("isValidate",validateStatus);
                    // "0" and "1" are the only handled values. Any other value still saves the
                    // preferences but leaves the user on the current screen with no toast.
                    if(validateStatus.equalsIgnoreCase("0")){
                        // The current activity is finished after the next one starts, so pressing
                        // Back does not return to it.
                        context.startActivity(new Intent(context, OPT.class));
                        TastyToast.makeText(context, "Enter OTP First", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                        ((Activity)context).finish();
                    }else if(validateStatus.equalsIgnoreCase("1")){
                        context.startActivity(new Intent(context, Home.class));
                        TastyToast.makeText(context, "Login Successfully ", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                        ((Activity)context).finish();
                    }
                }
            }else if (jsonObject.get("message").equals("User is blocked")) {
                TastyToast.makeText(context, "User is blocked", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }else if (jsonObject.get("message").equals("Invalid Credentials")) {
                TastyToast.makeText(context, "Invalid Credentials", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }else if (jsonObject.get("message").equals("Failed to Login")) {
                TastyToast.makeText(context, "Failed to Login", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }else {
                // toString is needed because get returns Object, and the message may not be a
                // string.
                TastyToast.makeText(context,jsonObject.get("message").toString() , TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Also reached for the "unsuccessful" and "exception" results, since neither is valid
            // JSON.
            TastyToast.makeText(context, "Failed to Login", TastyToast.LENGTH_LONG, TastyToast.WARNING);
        }
    }
}
