/*
 * Posts an image path and a recipe id to a server as a form-encoded request, and tells the user
 * only about failure, through a toast. uploadRecipeImage runs on the background thread through
 * doInBackground and returns the response body, "unsuccessful" or "exception". onPostExecute
 * parses that string on the UI thread. No progress dialog is shown, and any error while sending
 * the request returns at once instead of going on to read a response.
 */
package com.drabetro.dietkundli.WebServices;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;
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

public class AddRecipeImage extends AsyncTask<String, String, String> {

    public Context context;
    public String recipeId, imagePath;
    public HttpURLConnection connection;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    public URL url = null;

    /**
     * Arguments come in the order image path then recipe id, the reverse of the field order, so
     * callers must not swap them.
     */
    public AddRecipeImage(AppCompatActivity context, String imagePath, String recipeId) {
        this.context = context;
        this.recipeId = recipeId;
        this.imagePath = imagePath;
    }

    /**
     * Returns "exception" for a malformed URL resource, for any failure while writing the request
     * and for a failure reading the response. A non-200 status gives "unsuccessful".
     */
    public String uploadRecipeImage() {
        try {
            url = new URL(context.getResources().getString(R.string.AddRecipeImage));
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

            // String.valueOf turns a null path into the text "null", so the request is still sent.
            // The recipe id goes under the key "RecepiID" exactly as written.
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("Path", String.valueOf(imagePath))
                    .appendQueryParameter("RecepiID", recipeId);
            // Values are percent-encoded and joined as key=value pairs with '&', forming the
            // request body.
            String query = builder.build().getEncodedQuery();

            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

            writer.write(query);
            writer.flush();
            writer.close();
            connection.connect();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "exception";
        } catch (ProtocolException e) {
            e.printStackTrace();
            return "exception";
        } catch (IOException e) {
            e.printStackTrace();
            return "exception";
        }

        try {
            // Only status 200 leads to reading the body; every other code returns "unsuccessful"
            // without touching the stream.
            int response_code = connection.getResponseCode();

            // Check if successful connection made
            if (response_code == HttpURLConnection.HTTP_OK) {

                // Read data sent from server
                InputStream input = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder result = new StringBuilder();
                String line;


                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }

                // Return result sent from server
                return result.toString();
            } else {
                return "unsuccessful";
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after both returns and after a read failure, so the connection is released each
            // time.
            connection.disconnect();
        }
        return "exception";
    }

    @Override
    public String doInBackground(String... strings) {
        // The execute() arguments are ignored; the path and id come from the constructor.
        return uploadRecipeImage();
    }

    /**
     * Non-JSON results such as "unsuccessful" or "exception" throw on parsing, so they are
     * logged and shown as failed.
     */
    @Override
    public void onPostExecute(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            Log.d("ppppppuuuu11", result);

            // get returns the raw value, and equals matches only the exact string "success". A
            // missing "message" key throws into the catch. Success is only logged, with no toast.
            if (jsonObject.get("message").equals("success")) {
                Log.d("ppppppuuuu", "sucess");
            } else {
                TastyToast.makeText(context, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            TastyToast.makeText(context, "Failed", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }
}
