/*
 * Fetches the nutrient details of one recipe by its id and opens the recipe detail screen with
 * them. onPreExecute shows a non-cancelable progress dialog, doInBackground POSTs the id through
 * fetchRecipeDetails, and onPostExecute parses the JSON reply into a list of Recipe_Details
 * objects, one per element of its "data" array. The recipe name, serving count and list are kept
 * in static fields, so every instance shares them and each run overwrites them. The list, id,
 * name, image URL and serving count are handed to the RecipeDetails screen in an Intent. A
 * non-success reply, a parse failure or a missing key ends in an error toast and no screen change.
 */
package com.drabetro.dietkundli.WebServices;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.Recipe_Details;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.RecipeDetails;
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

public class GetRecipeDetails extends AsyncTask {
    public Context context;
    public String recipeId;
    /**
     * Not sent to the server; it is only passed through to the next screen as the "image" extra.
     */
    public String imageUrl;
    /**
     * Static, so other classes can read it after a run. It holds the "RecipeName" of the last
     * successful reply and stays null until one arrives.
     */
    public static String RecipeName1 ;
    /**
     * Filled from "SharingPeople" at the same point as RecipeName1, and also sent onward as the
     * "serving" extra.
     */
    public static String SharingPeople ;
    public ProgressDialog progressDialog;
    public HttpURLConnection connection;
    public URL url = null;
    public static final int READ_TIMEOUT = 15000;
    public static final int CONNECTION_TIMEOUT = 10000;
    /**
     * Reassigned to a fresh object for each array element, so every list entry is a distinct
     * instance even though this one field is reused.
     */
    public Recipe_Details recipeDetails;
    /**
     * Replaced with a new empty list at the start of each onPostExecute. A failed parse therefore
     * leaves it empty or partly filled, never holding the previous recipe's entries.
     */
    public static ArrayList<Recipe_Details> recipe_list;
    /**
     * Only stores its arguments. The network work starts when the task is executed, and the
     * context must be able to show a dialog and start an activity.
     */
    public GetRecipeDetails(Context context, String recipeId,String imageURl) {
        this.context = context;
        this.recipeId=recipeId;
        this.imageUrl=imageURl;
    }

    /**
     * Returns the raw body on HTTP 200, "unsuccessful" for any other status, and "exception" for a
     * malformed URL or a failure while reading the response. Exceptions during setup and writing
     * are only logged, and execution then continues to the response step.
     */
    public String fetchRecipeDetails() {
        try
        {
            // The endpoint address comes from the string resource R.string.RecipeID.
            url=new URL(context.getResources().getString(R.string.RecipeID));
        }
        catch(MalformedURLException e)
        {
            e.printStackTrace();
            return "exception";
        }
        try
        {
            String username= SharePrefs.getSharePrefStringValue("username");
            connection=(HttpURLConnection)url.openConnection();
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setConnectTimeout(CONNECTION_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // The only field sent is RecipeID. For example, id "42" gives the POST body
            // "RecipeID=42", with special characters percent-encoded.
            Uri.Builder builder=new Uri.Builder().appendQueryParameter("RecipeID",recipeId);

            Log.d("svgdsvfgsdfsd",builder.toString());
            String query=builder.build().getEncodedQuery();
            OutputStream outputStream=connection.getOutputStream();
            BufferedWriter bufferedWriter=new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));
            bufferedWriter.write(query);
            bufferedWriter.flush();
            // Closing the writer closes the output stream, which ends the request body.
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
            // If the request has not been sent yet, this sends it, then blocks until the status
            // arrives or the 15 s read timeout expires.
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
                    // Logs the whole accumulated text after each line, so a body spread over many
                    // lines is logged repeatedly in growing pieces.
                    Log.d("result55" , result.toString());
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
            // Runs on every exit from this try, including the successful return.
            connection.disconnect();
        }
        return "exception";
    }
    @Override
    public Object doInBackground(Object[] objects) {
        return fetchRecipeDetails();
    }
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Non-cancelable, so the user cannot dismiss it while the request is in flight. Only
        // onPostExecute closes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    @Override
    public void onPostExecute(Object o) {
        progressDialog.dismiss();
        recipe_list = new ArrayList<>();
        try {
            // Despite its name, this is a JSON object, expected to look like {"message":...,
            // "RecipeName":..., "SharingPeople":..., "data":[{...}]}. The "unsuccessful" and
            // "exception" results fail to parse here and go to the catch.
            JSONObject jArray=new JSONObject(o.toString());

            Log.d( "jArray", String.valueOf(jArray));

            // getString throws if "message" is missing. The comparison ignores case, so "Success"
            // also counts.
            if (jArray.getString("message").equalsIgnoreCase("success")){
                // Read once per reply, before the loop, and copied into every list entry.
                RecipeName1 = jArray.getString("RecipeName");
                SharingPeople = jArray.getString("SharingPeople");
                JSONArray dataArray = jArray.getJSONArray("data");
                // An empty "data" array gives an empty list, and the detail screen is still
                // opened.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);

                    recipeDetails = new Recipe_Details();


                    // Every element must carry every key: getString throws JSONException on a
                    // missing one, which aborts the whole parse with no screen opened. getString
                    // also turns numbers into text, so 12.5 becomes "12.5".
                    String Calcium=object.getString("Calcium");
                    String CarboHydrates=object.getString("CarboHydrates");
                    String CaroteneVitA=object.getString("CaroteneVitA");
                    String Cr=object.getString("Cr");
                    String Cu=object.getString("Cu");
                    String Diatery_Fiber=object.getString("Diatery_Fiber");
                    String Energy=object.getString("Energy");
                    String Fat=object.getString("Fat");
                    String FolicAcidVitB2=object.getString("FolicAcidVitB2");
                    String Histidine=object.getString("Histidine");
                    String Iron=object.getString("Iron");
                    String Isolucine=object.getString("Isolucine");
                    String Leucine=object.getString("Leucine");
                    String Lysine=object.getString("Lysine");
                    String Methionine_Cystine=object.getString("Methionine_Cystine");
                    String Mg=object.getString("Mg");
                    String Mn=object.getString("Mn");
                    String Mo=object.getString("Mo");
                    String NiacinVitB3=object.getString("NiacinVitB3");
                    String Omega3=object.getString("Omega3");
                    String Omega6=object.getString("Omega6");
                    String Phenylalanine_Tyrosine=object.getString("Phenylalanine_Tyrosine");
                    String Phosphorus=object.getString("Phosphorus");
                    String Protein=object.getString("Protein");
                    String RiboFlayinVitB2=object.getString("RiboFlayinVitB2");
                    String Salenium=object.getString("Salenium");
                    String ThiamineVitB1=object.getString("ThiamineVitB1");
                    String Threonine=object.getString("Threonine");
                    String Tryptophan=object.getString("Tryptophan");
                    String Valine=object.getString("Valine");
                    String VitaminB12=object.getString("VitaminB12");
                    String VitaminB6=object.getString("VitaminB6");
                    String VitaminC=object.getString("VitaminC");
                    String VitaminD=object.getString("VitaminD");
                    String VitaminE=object.getString("VitaminE");
                    String VitaminK=object.getString("VitaminK");
                    String Zn=object.getString("Zn");
                    // Each *_ShowStatus key pairs with the nutrient of the same name. Its value is
                    // stored through the setter with a trailing 1; for example, Calcium_ShowStatus
                    // goes to setCalcium1.
                    String Calcium1=object.getString("Calcium_ShowStatus");
                    Log.d("popotyty",Calcium1);
                    String CarboHydrates1=object.getString("CarboHydrates_ShowStatus");
                    String CaroteneVitA1=object.getString("CaroteneVitA_ShowStatus");
                    String Cr1=object.getString("Cr_ShowStatus");
                    String Cu1=object.getString("Cu_ShowStatus");
                    String Diatery_Fiber1=object.getString("Diatery_Fiber_ShowStatus");
                    String Energy1=object.getString("Energy_ShowStatus");
                    String Fat1=object.getString("Fat_ShowStatus");
                    String FolicAcidVitB21=object.getString("FolicAcidVitB2_ShowStatus");
                    String Histidine1=object.getString("Histidine_ShowStatus");
                    String Iron1=object.getString("Iron_ShowStatus");
                    String Isolucine1=object.getString("Isolucine_ShowStatus");
                    String Leucine1=object.getString("Leucine_ShowStatus");
                    String Lysine1=object.getString("Lysine_ShowStatus");
                    String Methionine_Cystine1=object.getString("Methionine_Cystine_ShowStatus");
                    String Mg1=object.getString("Mg_ShowStatus");
                    String Mn1=object.getString("Mn_ShowStatus");
                    String Mo1=object.getString("Mo_ShowStatus");
                    String NiacinVitB31=object.getString("NiacinVitB3_ShowStatus");
                    String Omega31=object.getString("Omega3_ShowStatus");
                    String Omega61=object.getString("Omega6_ShowStatus");
                    String Phenylalanine_Tyrosine1=object.getString("Phenylalanine_Tyrosine_ShowStatus");
                    String Phosphorus1=object.getString("Phosphorus_ShowStatus");
                    String Protein1=object.getString("Protein_ShowStatus");
                    String RiboFlayinVitB21=object.getString("RiboFlayinVitB2_ShowStatus");
                    String Salenium1=object.getString("Salenium_ShowStatus");
                    String ThiamineVitB11=object.getString("ThiamineVitB1_ShowStatus");
                    String Threonine1=object.getString("Threonine_ShowStatus");
                    String Tryptophan1=object.getString("Tryptophan_ShowStatus");
                    String Valine1=object.getString("Valine_ShowStatus");
                    String VitaminB121=object.getString("VitaminB12_ShowStatus");
                    String VitaminB61=object.getString("VitaminB6_ShowStatus");
                    String VitaminC1=object.getString("VitaminC_ShowStatus");
                    String VitaminD1=object.getString("VitaminD_ShowStatus");
                    String VitaminE1=object.getString("VitaminE_ShowStatus");
                    String VitaminK1=object.getString("VitaminK_ShowStatus");
                    String Zn1=object.getString("Zn_ShowStatus");

                    recipeDetails.setCalcium(Calcium);
                    // Saved again for every element with the same values. After the loop,
                    // SharePrefs hold this recipe's id and name, unless "data" was empty, in which
                    // case nothing is saved.
                    SharePrefs.savesharePrefStringValue("recipe_id",recipeId);
                    SharePrefs.savesharePrefStringValue("recipe_name",RecipeName1);
                    recipeDetails.setCarboHydrates(CarboHydrates);
                    recipeDetails.setCaroteneVitA(CaroteneVitA);
                    recipeDetails.setLeucine(Leucine);
                    recipeDetails.setCr(Cr);
                    recipeDetails.setRecipeName(RecipeName1);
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

                    // Mirrors the block above for the show-status values, one setter per nutrient,
                    // in the same pairing as the reads.
                    recipeDetails.setCalcium1(Calcium1);
                    recipeDetails.setCarboHydrates1(CarboHydrates1);
                    recipeDetails.setCaroteneVitA1(CaroteneVitA1);
                    recipeDetails.setLeucine1(Leucine1);
                    recipeDetails.setCr1(Cr1);
                    recipeDetails.setCu1(Cu1);
                    recipeDetails.setDiatery_Fiber1(Diatery_Fiber1);
                    recipeDetails.setEnergy1(Energy1);
                    recipeDetails.setFat1(Fat1);
                    recipeDetails.setFolicAcidVitB21(FolicAcidVitB21);
                    recipeDetails.setHistidine1(Histidine1);
                    recipeDetails.setIron1(Iron1);
                    recipeDetails.setIsolucine1(Isolucine1);
                    recipeDetails.setLysine1(Lysine1);
                    recipeDetails.setMethionine_Cystine1(Methionine_Cystine1);
                    recipeDetails.setMg1(Mg1);
                    recipeDetails.setMn1(Mn1);
                    recipeDetails.setMo1(Mo1);
                    recipeDetails.setNiacinVitB31(NiacinVitB31);
                    recipeDetails.setOmega31(Omega31);
                    recipeDetails.setOmega61(Omega61);
                    recipeDetails.setPhenylalanine_Tyrosine1(Phenylalanine_Tyrosine1);
                    recipeDetails.setPhosphorus1(Phosphorus1);
                    recipeDetails.setProtein1(Protein1);
                    recipeDetails.setRiboFlayinVitB21(RiboFlayinVitB21);
                    recipeDetails.setSalenium1(Salenium1);
                    recipeDetails.setThiamineVitB11(ThiamineVitB11);
                    recipeDetails.setThreonine1(Threonine1);
                    recipeDetails.setTryptophan1(Tryptophan1);
                    recipeDetails.setValine1(Valine1);
                    recipeDetails.setVitaminB121(VitaminB121);
                    recipeDetails.setVitaminB61(VitaminB61);
                    recipeDetails.setVitaminC1(VitaminC1);
                    recipeDetails.setVitaminD1(VitaminD1);
                    recipeDetails.setVitaminE1(VitaminE1);
                    recipeDetails.setVitaminK1(VitaminK1);
                    recipeDetails.setZn1(Zn1);

                    // Entries keep the order of the "data" array.
                    recipe_list.add(recipeDetails);
                }
                // Started straight from the given context with no FLAG_ACTIVITY_NEW_TASK, so that
                // context is expected to be an Activity.
                Intent intent = new Intent(context, RecipeDetails.class);
                Bundle args = new Bundle();
                // The list goes in as a Serializable under "ARRAYLIST" inside a Bundle, which is
                // stored as the "BUNDLE" extra. The receiver must unwrap both levels.
                args.putSerializable("ARRAYLIST",recipe_list);
                intent.putExtra("BUNDLE",args);
                // The id and image come from the constructor, while the name and serving count
                // come from the server reply.
                intent.putExtra("id",recipeId);
                intent.putExtra("name",RecipeName1);
                intent.putExtra("image",imageUrl);
                intent.putExtra("serving",SharingPeople);
                context.startActivity(intent);
            }else {
                // Any "message" other than success, compared case-insensitively, ends here with
                // nothing opened.
                TastyToast.makeText(context, "Something is wrong Please try Again", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Also reached for malformed bodies, missing keys, and the "unsuccessful" and
            // "exception" results.
            TastyToast.makeText(context, "Something is wrong Please try Again", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }
}
