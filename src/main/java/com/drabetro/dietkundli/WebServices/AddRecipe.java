/*
 * Sends a recipe title, sharing count and food item for the stored user id to a server as a
 * form-encoded POST. It then turns the JSON reply into a list of per-nutrient recipe details and
 * opens Calculation_Receipe with it. As an AsyncTask, onPreExecute shows a blocking progress
 * dialog on the UI thread, doInBackground runs requestRecipe off it, and onPostExecute dismisses
 * the dialog and parses the reply string. requestRecipe reports failure only through the strings
 * "unsuccessful" and "exception", which fail JSON parsing and so never lead to navigation. Each
 * parsed reply overwrites the static recipe fields and the "recipe_id" preference.
 */
package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.Recipe_Details;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.Calculation_Receipe;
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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddRecipe extends AsyncTask<String,String,String> {

    // defining variables
    public Context context;
    /**
     * Request inputs are set once by the constructor and sent unchanged as form fields.
     * sharingPeople and foodItem travel as plain strings, so no number check happens here.
     */
    public String sharingPeople,foodItem,recipeTitle;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so onPostExecute depends on the task
     * having been started through execute rather than called directly.
     */
    public ProgressDialog progressDialog;
    /**
     * Held as a field so the finally block in requestRecipe can disconnect it after the response
     * is read.
     */
    public HttpURLConnection connection;
    /**
     * Timeouts are in milliseconds: 10 seconds to connect and 15 seconds between reads. Exceeding
     * either raises an IOException (SocketTimeoutException), which requestRecipe catches.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    public URL url=null;
    /**
     * Points at the element built in the latest loop pass; after parsing it refers to the last
     * entry of recipeList.
     */
    public Recipe_Details recipeDetails;
    /**
     * Rebuilt as a new list on every onPostExecute, so entries never carry over between runs.
     */
    public ArrayList<Recipe_Details> recipeList;
    /**
     * Static, so these hold the values from the most recent reply that reached them. They are
     * shared by every instance and can be read without one. A parse that fails before they are
     * assigned leaves the earlier values in place.
     */
    public static String RecipeName, SharingPeople, recipe_id;


    // constructor
    public AddRecipe(AppCompatActivity context, String recipeTitle, String sharingPeople, String foodItem) {
        // The activity is kept as a plain Context and used for resources, the dialog, toasts and
        // startActivity. startActivity needs no new-task flag here because the context is an
        // activity.
        this.context=context;
        this.recipeTitle=recipeTitle;
        this.sharingPeople=sharingPeople;
        this.foodItem=foodItem;
    }


    /**
     * Blocking network call meant for the background thread. It returns the whole response body on
     * HTTP 200 and "unsuccessful" for any other status code. It returns "exception" when the URL
     * resource is malformed or reading the response fails.
     */
    public String requestRecipe() {
        try {
            // The endpoint comes from a string resource, so the server address can change without
            // touching this code.
            url = new URL(context.getResources().getString(R.string.AddRecipe));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "exception";
        }

        try {
            // The user id saved in shared preferences under "id" is sent as the ID field. It is
            // read on every call, so a later login changes what is sent.
            String user_id = SharePrefs.getSharePrefStringValue("id");
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // appendQueryParameter percent-encodes each value, and getEncodedQuery joins the pairs
            // with '&' into a form-encoded body. For example, the title "Dal Tadka" is sent as
            // RecipeName=Dal%20Tadka. The field names, including "SharingPeolple", must match what
            // the server reads.
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("ID", user_id)
                    .appendQueryParameter("RecipeName", recipeTitle)
                    .appendQueryParameter("SharingPeolple", sharingPeople)
                    .appendQueryParameter("FoodItem", foodItem);
            Log.d("rrrrrrr444", builder.toString());
            String query = builder.build().getEncodedQuery();

            OutputStream os = connection.getOutputStream();
            // The body is written as UTF-8 so non-ASCII titles reach the server as encoded bytes.
            // Closing the writer closes the output stream and ends the request body.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

            writer.write(query);
            writer.flush();
            writer.close();
            // getOutputStream has already opened the connection, so this connect call is ignored;
            // the request goes out before the response code is read below.
            connection.connect();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // getResponseCode waits for the server's status line. Only 200 counts as success, so
            // other 2xx codes such as 201 also return "unsuccessful".
            int response_code = connection.getResponseCode();

            // Check if successful connection made
            if (response_code == HttpURLConnection.HTTP_OK) {

                // Read data sent from server
                InputStream input = connection.getInputStream();
                // No charset is given, so the platform default is used, which is UTF-8 on Android.
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder result = new StringBuilder();
                String line;


                // readLine drops line terminators, so a reply split across lines is joined with no
                // separators. The JSON stays parseable because whitespace between tokens is not
                // significant.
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
            // Runs on every exit from the try, including both returns, so the connection is
            // released whatever the outcome.
            connection.disconnect();
        }
        // Reached only when reading the response threw an IOException.
        return "exception";
    }

    @Override
    public String doInBackground(String... strings) {
        // The execute() arguments are ignored; all inputs come from the constructor.
        return requestRecipe();
    }

    @Override
    public void onPostExecute(String result) {
        // Dismissed first so the dialog closes on every path, including the parse failures below.
        progressDialog.dismiss();
        TastyToast.makeText(context, "Recipe Generated successfully!! ", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);

        recipeList = new ArrayList<>();

        try {
            // The strings "unsuccessful" and "exception" are not JSON, so they throw here and jump
            // straight to the catch, which only logs.
            JSONObject jsonObject = new JSONObject(result);
            Log.d("jArray", String.valueOf(jsonObject));
            // getString coerces numbers to text, so a numeric RecipeID of 42 becomes "42". A
            // missing key throws and aborts the whole parse before the message is checked.
            RecipeName = jsonObject.getString("RecipeName");
            SharingPeople = jsonObject.getString("SharingPeople");
            recipe_id = jsonObject.getString("RecipeID");

            // Persists the new recipe id in shared preferences so it can be read after this task
            // ends.
            SharePrefs.savesharePrefStringValue("recipe_id", recipe_id);

            String message = jsonObject.getString("message");
            // The comparison is case-insensitive, so "Success" or "SUCCESS" also pass. Any other
            // message shows the error toast and stays on the current screen.
            if (message.equalsIgnoreCase("success")) {
                JSONArray jsonArray = null;
                try {
                    // A reply without a "data" array shows the error toast and returns before
                    // navigation.
                    jsonArray = jsonObject.getJSONArray("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                    TastyToast.makeText(context, "Something is wrong Please try Again", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    return;
                }

                // An empty array yields an empty list, and Calculation_Receipe is still opened
                // with it.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject object = jsonArray.getJSONObject(i);
                    // A fresh object per element keeps entries independent; reusing one would make
                    // every entry hold the last element's values.
                    recipeDetails = new Recipe_Details();

                    // geting values
                    String Calcium = object.getString("Calcium");
                    // Every key is required: a missing nutrient or _ShowStatus key throws
                    // JSONException. That abandons the whole list and skips navigation, leaving
                    // only a log entry.
                    String CarboHydrates = object.getString("CarboHydrates");
                    String CaroteneVitA = object.getString("CaroteneVitA");
                    String Cr = object.getString("Cr");
                    String Cu = object.getString("Cu");
                    String Diatery_Fiber = object.getString("Diatery_Fiber");
                    String Energy = object.getString("Energy");
                    String Fat = object.getString("Fat");
                    String FolicAcidVitB2 = object.getString("FolicAcidVitB2");
                    String Histidine = object.getString("Histidine");
                    String Iron = object.getString("Iron");
                    String Isolucine = object.getString("Isolucine");
                    String Leucine = object.getString("Leucine");
                    String Lysine = object.getString("Lysine");
                    String Methionine_Cystine = object.getString("Methionine_Cystine");
                    String Mg = object.getString("Mg");
                    String Mn = object.getString("Mn");
                    String Mo = object.getString("Mo");
                    String NiacinVitB3 = object.getString("NiacinVitB3");
                    String Omega3 = object.getString("Omega3");
                    String Omega6 = object.getString("Omega6");
                    String Phenylalanine_Tyrosine = object.getString("Phenylalanine_Tyrosine");
                    String Phosphorus = object.getString("Phosphorus");
                    String Protein = object.getString("Protein");
                    String RiboFlayinVitB2 = object.getString("RiboFlayinVitB2");
                    String Salenium = object.getString("Salenium");
                    String ThiamineVitB1 = object.getString("ThiamineVitB1");
                    String Threonine = object.getString("Threonine");
                    String Tryptophan = object.getString("Tryptophan");
                    String Valine = object.getString("Valine");
                    String VitaminB12 = object.getString("VitaminB12");
                    String VitaminB6 = object.getString("VitaminB6");
                    String VitaminC = object.getString("VitaminC");
                    String VitaminD = object.getString("VitaminD");
                    String VitaminE = object.getString("VitaminE");
                    String VitaminK = object.getString("VitaminK");
                    String Zn = object.getString("Zn");

                    // Show-status values are read as strings and passed on without interpretation.
                    String Calcium_ShowStatus = object.getString("Calcium_ShowStatus");
                    Log.d("popotyty", Calcium_ShowStatus);

                    String CarboHydrates_ShowStatus = object.getString("CarboHydrates_ShowStatus");
                    String CaroteneVitA_ShowStatus = object.getString("CaroteneVitA_ShowStatus");
                    String Cr_ShowStatus = object.getString("Cr_ShowStatus");
                    String Cu_ShowStatus = object.getString("Cu_ShowStatus");
                    String Diatery_Fiber_ShowStatus = object.getString("Diatery_Fiber_ShowStatus");
                    String Energy_ShowStatus = object.getString("Energy_ShowStatus");
                    String Fat_ShowStatus = object.getString("Fat_ShowStatus");
                    String FolicAcidVitB2_ShowStatus = object.getString("FolicAcidVitB2_ShowStatus");
                    String Histidine_ShowStatus = object.getString("Histidine_ShowStatus");
                    String Iron_ShowStatus = object.getString("Iron_ShowStatus");
                    String Isolucine_ShowStatus = object.getString("Isolucine_ShowStatus");
                    String Leucine_ShowStatus = object.getString("Leucine_ShowStatus");
                    String Lysine_ShowStatus = object.getString("Lysine_ShowStatus");
                    String Methionine_Cystine_ShowStatus = object.getString("Methionine_Cystine_ShowStatus");
                    String Mg_ShowStatus = object.getString("Mg_ShowStatus");
                    String Mn_ShowStatus = object.getString("Mn_ShowStatus");
                    String Mo_ShowStatus = object.getString("Mo_ShowStatus");
                    String NiacinVitB3_ShowStatus = object.getString("NiacinVitB3_ShowStatus");
                    String Omega3_ShowStatus = object.getString("Omega3_ShowStatus");
                    String Omega6_ShowStatus = object.getString("Omega6_ShowStatus");
                    String Phenylalanine_Tyrosine_ShowStatus = object.getString("Phenylalanine_Tyrosine_ShowStatus");
                    String Phosphorus_ShowStatus = object.getString("Phosphorus_ShowStatus");
                    String Protein_ShowStatus = object.getString("Protein_ShowStatus");
                    String RiboFlayinVitB2_ShowStatus = object.getString("RiboFlayinVitB2_ShowStatus");
                    String Salenium_ShowStatus = object.getString("Salenium_ShowStatus");
                    String ThiamineVitB1_ShowStatus = object.getString("ThiamineVitB1_ShowStatus");
                    String Threonine_ShowStatus = object.getString("Threonine_ShowStatus");
                    String Tryptophan_ShowStatus = object.getString("Tryptophan_ShowStatus");
                    String Valine_ShowStatus = object.getString("Valine_ShowStatus");
                    String VitaminB12_ShowStatus = object.getString("VitaminB12_ShowStatus");
                    String VitaminB6_ShowStatus = object.getString("VitaminB6_ShowStatus");
                    String VitaminC_ShowStatus = object.getString("VitaminC_ShowStatus");
                    String VitaminD_ShowStatus = object.getString("VitaminD_ShowStatus");
                    String VitaminE_ShowStatus = object.getString("VitaminE_ShowStatus");
                    String VitaminK_ShowStatus = object.getString("VitaminK_ShowStatus");
                    String Zn_ShowStatus = object.getString("Zn_ShowStatus");

                    // setting values
                    recipeDetails.setCalcium(Calcium);
                    recipeDetails.setCarboHydrates(CarboHydrates);
                    recipeDetails.setCaroteneVitA(CaroteneVitA);
                    recipeDetails.setLeucine(Leucine);
                    recipeDetails.setCr(Cr);
                    // Recipe name and sharing count come from the top level of the reply, so every
                    // element carries the same two values.
                    recipeDetails.setRecipeName(RecipeName);

                    recipeDetails.setSharingPeople(SharingPeople);
                    recipeDetails.setCu(Cu);
                    recipeDetails.setDiatery_Fiber(Diatery_Fiber);
                    recipeDetails.setEnergy(Energy);
                    recipeDetails.setFat(Fat);
                    recipeDetails.setFolicAcidVitB2(FolicAcidVitB2);
                    recipeDetails.setHistidine(Histidine);
                    recipeDetails.setIron(Iron);
                    recipeDetails.setIsolucine(Isolucine);
                    recipeDetails.setLysine(Lysine);
                    recipeDetails.setMethionine_Cystine(Methionine_Cystine);
                    recipeDetails.setMg(Mg);
                    recipeDetails.setMn(Mn);
                    recipeDetails.setMo(Mo);
                    recipeDetails.setNiacinVitB3(NiacinVitB3);
                    recipeDetails.setOmega3(Omega3);
                    recipeDetails.setOmega6(Omega6);
                    recipeDetails.setPhenylalanine_Tyrosine(Phenylalanine_Tyrosine);
                    recipeDetails.setPhosphorus(Phosphorus);
                    recipeDetails.setProtein(Protein);
                    recipeDetails.setRiboFlayinVitB2(RiboFlayinVitB2);
                    recipeDetails.setSalenium(Salenium);
                    recipeDetails.setThiamineVitB1(ThiamineVitB1);
                    recipeDetails.setThreonine(Threonine);
                    recipeDetails.setTryptophan(Tryptophan);
                    recipeDetails.setValine(Valine);
                    recipeDetails.setVitaminB12(VitaminB12);
                    recipeDetails.setVitaminB6(VitaminB6);
                    recipeDetails.setVitaminC(VitaminC);
                    recipeDetails.setVitaminD(VitaminD);
                    recipeDetails.setVitaminE(VitaminE);
                    recipeDetails.setVitaminK(VitaminK);
                    recipeDetails.setZn(Zn);


                    // Show-status values go into the setters whose names end in 1, paired by
                    // nutrient; for example, Iron_ShowStatus goes into setIron1.
                    recipeDetails.setCalcium1(Calcium_ShowStatus);
                    recipeDetails.setCarboHydrates1(CarboHydrates_ShowStatus);
                    recipeDetails.setCaroteneVitA1(CaroteneVitA_ShowStatus);
                    recipeDetails.setLeucine1(Leucine_ShowStatus);
                    recipeDetails.setCr1(Cr_ShowStatus);
                    recipeDetails.setCu1(Cu_ShowStatus);
                    recipeDetails.setDiatery_Fiber1(Diatery_Fiber_ShowStatus);
                    recipeDetails.setEnergy1(Energy_ShowStatus);
                    recipeDetails.setFat1(Fat_ShowStatus);
                    recipeDetails.setFolicAcidVitB21(FolicAcidVitB2_ShowStatus);
                    recipeDetails.setHistidine1(Histidine_ShowStatus);
                    recipeDetails.setIron1(Iron_ShowStatus);
                    recipeDetails.setIsolucine1(Isolucine_ShowStatus);
                    recipeDetails.setLysine1(Lysine_ShowStatus);
                    recipeDetails.setMethionine_Cystine1(Methionine_Cystine_ShowStatus);
                    recipeDetails.setMg1(Mg_ShowStatus);
                    recipeDetails.setMn1(Mn_ShowStatus);
                    recipeDetails.setMo1(Mo_ShowStatus);
                    recipeDetails.setNiacinVitB31(NiacinVitB3_ShowStatus);
                    recipeDetails.setOmega31(Omega3_ShowStatus);
                    recipeDetails.setOmega61(Omega6_ShowStatus);
                    recipeDetails.setPhenylalanine_Tyrosine1(Phenylalanine_Tyrosine_ShowStatus);
                    recipeDetails.setPhosphorus1(Phosphorus_ShowStatus);
                    recipeDetails.setProtein1(Protein_ShowStatus);
                    recipeDetails.setRiboFlayinVitB21(RiboFlayinVitB2_ShowStatus);
                    recipeDetails.setSalenium1(Salenium_ShowStatus);
                    recipeDetails.setThiamineVitB11(ThiamineVitB1_ShowStatus);
                    recipeDetails.setThreonine1(Threonine_ShowStatus);
                    recipeDetails.setTryptophan1(Tryptophan_ShowStatus);
                    recipeDetails.setValine1(Valine_ShowStatus);
                    recipeDetails.setVitaminB121(VitaminB12_ShowStatus);
                    recipeDetails.setVitaminB61(VitaminB6_ShowStatus);
                    recipeDetails.setVitaminC1(VitaminC_ShowStatus);
                    recipeDetails.setVitaminD1(VitaminD_ShowStatus);
                    recipeDetails.setVitaminE1(VitaminE_ShowStatus);
                    recipeDetails.setVitaminK1(VitaminK_ShowStatus);
                    recipeDetails.setZn1(Zn_ShowStatus);


                    // Added only after all of its fields are set, so an element that throws midway
                    // never enters the list.
                    recipeList.add(recipeDetails);
                }

                // Reached only when every element parsed. The receiving activity must read the
                // Bundle extra "BUNDLE" and then its serializable entry "ARRAYLIST".
                Intent intent = new Intent(context, Calculation_Receipe.class);
                Bundle args = new Bundle();
                // putSerializable stores the ArrayList through Java serialization when the intent
                // is parcelled, so Recipe_Details must stay Serializable for the launch to work.
                args.putSerializable("ARRAYLIST", recipeList);
                intent.putExtra("BUNDLE", args);
                context.startActivity(intent);
            } else {
                TastyToast.makeText(context, "Something is wrong Please try Again", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        } catch (JSONException e) {
            // Parse errors are only logged; on this path the user sees no error toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts; the dialog needs the activity held
        // in context.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        // Not cancelable, so the back button cannot close the dialog while the request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
