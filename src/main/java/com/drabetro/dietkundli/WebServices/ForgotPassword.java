/*
 * Sends a password-reset request for one username to a server endpoint and tells the user how it
 * went. As an AsyncTask, onPreExecute shows a blocking progress dialog on the UI thread,
 * doInBackground runs the HTTP POST on a worker thread through sendForgotPasswordRequest, and
 * onPostExecute dismisses the dialog and parses the returned text as JSON to pick a toast. Network
 * failures come back as the plain strings "exception" or "unsuccessful". These are not JSON, so
 * they end in the generic error toast.
 */
package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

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

public class ForgotPassword extends AsyncTask {
    public String username;
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Set by sendForgotPasswordRequest for each request, so one instance serves a single execute,
     * which is all AsyncTask permits anyway.
     */
    public HttpURLConnection connection;
    public URL url = null;
    /**
     * Both timeouts are in milliseconds: up to 15 s waiting for data and 10 s to establish the
     * connection.
     */
    public static final int READ_TIMEOUT = 15000;
    public static final int CONNECTION_TIMEOUT = 10000;
    public ForgotPassword(AppCompatActivity context, String username) {
        this.context=context;
        this.username=username;
    }

    /**
     * Returns the raw response body on HTTP 200, "unsuccessful" for any other status, and
     * "exception" when the URL resource is malformed or any write or read step throws. It runs on
     * the worker thread, so it must not touch views.
     */
    public String sendForgotPasswordRequest() {
        try
        {
            // The endpoint address is read from the string resource R.string.ForgotPassword.
            url=new URL(context.getResources().getString(R.string.ForgotPassword));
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
            // The body is form-encoded. For example, username "ann lee" gives the query
            // "username=ann%20lee", which is written as the POST body.
            Uri.Builder builder=new Uri.Builder().appendQueryParameter("username",username);
            String query=builder.build().getEncodedQuery();
            OutputStream outputStream=connection.getOutputStream();
            BufferedWriter bufferedWriter=new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));
            bufferedWriter.write(query);
            bufferedWriter.flush();
            // Closing the writer also closes the connection's output stream, which completes the
            // request body before the response is asked for.
            bufferedWriter.close();
            connection.connect();
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
            return "exception";
        }
        catch (ProtocolException e)
        {
            e.printStackTrace();
            return "exception";
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return "exception";
        }
        try
        {
            // If the request has not been sent yet, getResponseCode sends it, then blocks until
            // the status arrives or the read timeout expires.
            int responsecode=connection.getResponseCode();
            if(responsecode==HttpURLConnection.HTTP_OK)
            {
                InputStream inputStream=connection.getInputStream();
                BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder result=new StringBuilder();
                String line;
                // Lines are joined without their line breaks. JSON parsing is unaffected because
                // line breaks are only whitespace between tokens.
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
            // Runs on every exit from this try, including after the body has been returned, so the
            // connection is always released.
            connection.disconnect();
        }
        return "exception";
    }
    @Override
    public Object doInBackground(Object[] objects) {
        return sendForgotPasswordRequest();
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
        // Dismissed first so the dialog goes away whichever branch follows, including the JSON
        // error path.
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            // get throws JSONException when the "message" key is absent, which lands in the catch.
            // equals matches only the exact, case-sensitive string "success".
            if (jsonObject.get("message").equals("success")) {
                TastyToast.makeText(context, "Message Send Successfully To Registered Mobile No", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                // Closes the dialog held in Login's static alertDialog field, which must already
                // be set when this runs.
                Login.alertDialog.dismiss();
            }
            else if (jsonObject.get("status").equals("0")) {
                TastyToast.makeText(context, "Please Enter Right Username", TastyToast.LENGTH_LONG, TastyToast.ERROR);

        }
            } catch (JSONException e) {
            e.printStackTrace();
            // Also reached for the "exception" and "unsuccessful" results, since neither parses as
            // a JSON object.
            TastyToast.makeText(context, "Something went wrong, please try again", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }

    }
}
