/*
 * Fetches per-member daily nutrient figures, each paired with an RDA value and a show-status
 * string, and lists them in a RecyclerView. On creation the screen queues two POST requests on the
 * application's shared Volley queue. One fetches the member data. The other sends a status of
 * "true" for the diet id stored in shared preferences. The fetch callback turns each element of
 * the reply's "data" array into a ShowKundali_Models object and appends it to allMembers, which
 * backs the adapter. It also adds the object to one slot list chosen by its array index, and
 * tapping a row passes that slot list to Kundali_Members_Details. The KEY, DIETID and FAMILYID
 * intent extras, read once in onCreate, decide which id is fetched and whether the ingredient link
 * is shown.
 */
package com.drabetro.dietkundli.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabetro.dietkundli.Adapter.ShowKundali_Adapter;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.ShowKundali_Models;
import com.drabetro.dietkundli.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for its four header controls, so a single onClick
 * dispatches on the view id.
 */
public class ShowKundali extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ImageView menuButton,homeButton,chatButton;
    public TextView ingredientButton;
    public ShowKundali_Adapter adapter;
    /**
     * Both context and activity are set to this in onCreate, so the anonymous callbacks can refer
     * to the activity without writing ShowKundali.this.
     */
    public Context context;
    public AppCompatActivity activity;
    /**
     * These are copied from the intent extras in onCreate. dietId and familyId are passed
     * unchanged to ShowIndegrient.
     */
    public String mode,dietId,familyId;
    /**
     * There are six slot lists, one for each array index from 0 to 5, and each receives at most
     * one model per fetch. The details screen is therefore handed a list of one member. A member
     * at index 6 or later goes only into allMembers and has no slot list.
     */
    public List<ShowKundali_Models> slotOneMembers=new ArrayList<>();
    public List<ShowKundali_Models> slotTwoMembers=new ArrayList<>();
    public List<ShowKundali_Models> slotThreeMembers=new ArrayList<>();
    public List<ShowKundali_Models> slotFourMembers=new ArrayList<>();
    public List<ShowKundali_Models> slotFiveMembers=new ArrayList<>();
    public List<ShowKundali_Models> slotSixMembers=new ArrayList<>();
    /**
     * The adapter is given this same list instance in onCreate, and getdata appends to it in place
     * before calling notifyDataSetChanged. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    public List<ShowKundali_Models> allMembers=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showkundali);

        activity = this;
        context = this;
        recyclerView=findViewById(R.id.rcvKundali);
        menuButton= (ImageView) findViewById(R.id.ivMenu);
        homeButton= (ImageView) findViewById(R.id.ivHome);
        menuButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        chatButton= (ImageView) findViewById(R.id.ivchat);
        chatButton.setOnClickListener(this);
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.fastblink);
        chatButton.setAnimation(startAnimation);
        ingredientButton=findViewById(R.id.showindegrient);
        ingredientButton.setOnClickListener(this);

        // KEY selects the data source below. DIETID and FAMILYID are kept for the ingredient
        // screen.
        mode=getIntent().getStringExtra("KEY");
        dietId=getIntent().getStringExtra("DIETID");
        familyId=getIntent().getStringExtra("FAMILYID");
        Log.d("string1212121",mode);
        // NORMAL fetches with the drabetro_id saved in shared preferences and hides the ingredient
        // link. HISTORY fetches with the DIETID extra and shows the link. The comparison ignores
        // case, so "history" also matches. Any other value starts no fetch and leaves the link at
        // its layout visibility.
        if(mode.equalsIgnoreCase("NORMAL")){
            getdata(SharePrefs.getSharePrefStringValue("drabetro_id"));
            ingredientButton.setVisibility(View.GONE);
        }else if(mode.equalsIgnoreCase("HISTORY")){
            getdata(dietId);
            ingredientButton.setVisibility(View.VISIBLE);
        }

        // This runs in every mode, right after the fetch is queued, and always uses the stored
        // drabetro_id rather than dietId. The two requests run at the same time, and this code
        // does not fix the order in which their replies arrive.
        DeactiveDrabeTro();

        // The adapter is built after both requests are queued. This works because Volley delivers
        // responses on the main thread, which stays busy in onCreate until the adapter is set, so
        // notifyDataSetChanged in the callback never runs before the adapter exists.
        adapter=new ShowKundali_Adapter(this, allMembers, new ShowKundali_Adapter.onclick1() {
            @Override
            public void action(int pos, String id) {
                Intent intent=new Intent(context,Kundali_Members_Details.class);
                Bundle args=new Bundle();
                if(pos==0){
                    // The cast succeeds because each slot field is initialised with an ArrayList,
                    // which implements Serializable.
                    args.putSerializable("ARRAYLIST",(Serializable)slotOneMembers);
                }
                if(pos==1){
                    args.putSerializable("ARRAYLIST",(Serializable)slotTwoMembers);
                }
                if(pos==2){
                    args.putSerializable("ARRAYLIST",(Serializable)slotThreeMembers);
                }
                if(pos==3){
                    args.putSerializable("ARRAYLIST",(Serializable)slotFourMembers);
                }
                if(pos==4){
                    args.putSerializable("ARRAYLIST",(Serializable)slotFiveMembers);
                }
                if(pos==5){
                    args.putSerializable("ARRAYLIST",(Serializable)slotSixMembers);
                }
                // The list is nested inside a Bundle under the BUNDLE extra, so the receiving
                // screen must read BUNDLE first and then ARRAYLIST from it.
                intent.putExtra("BUNDLE",args);
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Posts id as DietKID and fills allMembers and the slot lists from the reply. Results are
     * appended, not replaced, so a second call without clearing the lists would duplicate rows and
     * give slot lists a second entry.
     */
    private void getdata(String id) {
        // The dialog cannot be cancelled by the user and stays up until one of this request's two
        // callbacks dismisses it. DeactiveDrabeTro shows its own dialog at the same time.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();

        String tag_json_obj = getResources().getString(R.string.KEY_ShowDrabeTroDailyNutritionWithRDA);
        // The endpoint is the base URL string resource joined directly to the path resource. The
        // tag is another string resource that is handed to the queue together with the request.
        String url = getResources().getString(R.string.BASE_URL)+getResources().getString(R.string.API_ShowDrabeTroDailyNutritionWithRDA);
        Log.d("url",url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("daa122",response);
                // The dialog is dismissed before parsing, so it closes even if the reply turns out
                // to be malformed.
                pDialog.dismiss();
                pDialog.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only an exact, case-sensitive "success" leads to parsing "data". "Failed to
                    // Login" shows a toast, and any other message is ignored without notice. A
                    // missing message key throws JSONException, which is caught below.
                    if(jsonObject.get("message").equals("success")) {
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        // Each array element becomes one model, and every value is copied as a
                        // string with no numeric conversion. getString throws if a key is missing,
                        // which ends the loop at that element: members parsed before it stay in
                        // the lists, and later ones are skipped. An empty array adds nothing.
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject  jsonObject1= jsonArray.getJSONObject(i);
                            new ShowKundali_Models();
                            ShowKundali_Models models=new ShowKundali_Models();
                            // getString also turns JSON numbers into text, so a value of 12.5 is
                            // stored as "12.5".
                            models.setMemberName(jsonObject1.getString("MemberName"));
                            // These locals hold the intake values for 37 nutrients, read here and
                            // passed to the matching setters below.
                            String calcium=jsonObject1.getString("Calcium");
                            String carboHydrates= jsonObject1.getString("CarboHydrates");
                            String caroteneVitA= jsonObject1.getString("CaroteneVitA");
                            String cr= jsonObject1.getString("Cr");
                            Log.d("fgdgdfgf",cr);
                            String cu= jsonObject1.getString("Cu");
                            String diatery_Fiber= jsonObject1.getString("Diatery_Fiber");
                            String energy= jsonObject1.getString("Energy");
                            String fat= jsonObject1.getString("Fat");
                            String folicAcidVitB2= jsonObject1.getString("FolicAcidVitB2");
                            String histidine= jsonObject1.getString("Histidine");
                            String iron= jsonObject1.getString("Iron");
                            String isolucine= jsonObject1.getString("Isolucine");
                            String leucine= jsonObject1.getString("Leucine");
                            String lysine= jsonObject1.getString("Lysine");
                            String methionine_Cystine= jsonObject1.getString("Methionine_Cystine");
                            String mg= jsonObject1.getString("Mg");
                            String mn= jsonObject1.getString("Mn");
                            String mo= jsonObject1.getString("Mo");
                            String niacinVitB3= jsonObject1.getString("NiacinVitB3");
                            String omega3= jsonObject1.getString("Omega3");
                            String omega6= jsonObject1.getString("Omega6");
                            String phenylalanine_Tyrosine= jsonObject1.getString("Phenylalanine_Tyrosine");
                            String phosphorus= jsonObject1.getString("Phosphorus");
                            String protein= jsonObject1.getString("Protein");
                            String riboFlayinVitB2= jsonObject1.getString("RiboFlayinVitB2");
                            String salenium= jsonObject1.getString("Salenium");
                            String thiamineVitB1= jsonObject1.getString("ThiamineVitB1");
                            String threonine= jsonObject1.getString("Threonine");
                            String tryptophan= jsonObject1.getString("Tryptophan");
                            String valine= jsonObject1.getString("Valine");
                            String vitaminB12= jsonObject1.getString("VitaminB12");
                            String vitaminB6= jsonObject1.getString("VitaminB6");
                            String vitaminC= jsonObject1.getString("VitaminC");
                            String vitaminD= jsonObject1.getString("VitaminD");
                            String vitaminE= jsonObject1.getString("VitaminE");
                            String vitaminK= jsonObject1.getString("VitaminK");
                            String zn= jsonObject1.getString("Zn");

                            models.setCalcium(calcium);
                            models.setCarboHydrates(carboHydrates);
                            models.setCaroteneVitA(caroteneVitA);
                            models.setLeucine(leucine);
                            models.setCr(cr);
                            models.setCu(cu);
                            models.setDiatery_Fiber(diatery_Fiber);
                            models.setEnergy(energy);
                            models.setFat(fat);
                            models.setFolicAcidVitB2(folicAcidVitB2);
                            models.setHistidine(histidine);
                            models.setIron(iron);
                            models.setIsolucine(isolucine);
                            models.setLysine(lysine);
                            models.setMethionine_Cystine(methionine_Cystine);
                            models.setMg(mg);
                            models.setMn(mn);
                            models.setMo(mo);
                            models.setNiacinVitB3(niacinVitB3);
                            models.setOmega3(omega3);
                            models.setOmega6(omega6);
                            models.setPhenylalanine_Tyrosine(phenylalanine_Tyrosine);
                            models.setPhosphorus(phosphorus);
                            models.setProtein(protein);
                            models.setRiboFlayinVitB2(riboFlayinVitB2);
                            models.setSalenium(salenium);
                            models.setThiamineVitB1(thiamineVitB1);
                            models.setThreonine(threonine);
                            models.setTryptophan(tryptophan);
                            models.setValine(valine);
                            models.setVitaminB12(vitaminB12);
                            models.setVitaminB6(vitaminB6);
                            models.setVitaminC(vitaminC);
                            models.setVitaminD(vitaminD);
                            models.setVitaminE(vitaminE);
                            models.setVitaminK(vitaminK);
                            models.setZn(zn);

                            // The RDA figure for each of the same 37 nutrients, keyed by the
                            // nutrient name followed by "RDA", goes straight into the model.
                            models.setCalciumRDA(jsonObject1.getString("CalciumRDA"));
                            models.setCarboHydratesRDA(jsonObject1.getString("CarboHydratesRDA"));
                            models.setCaroteneVitARDA(jsonObject1.getString("CaroteneVitARDA"));
                            models.setCrRDA(jsonObject1.getString("CrRDA"));
                            models.setCuRDA(jsonObject1.getString("CuRDA"));
                            models.setDiatery_FiberRDA(jsonObject1.getString("Diatery_FiberRDA"));
                            models.setEnergyRDA(jsonObject1.getString("EnergyRDA"));
                            models.setFatRDA(jsonObject1.getString("FatRDA"));
                            models.setFolicAcidVitB2RDA(jsonObject1.getString("FolicAcidVitB2RDA"));
                            models.setHistidineRDA(jsonObject1.getString("HistidineRDA"));
                            models.setIronRDA(jsonObject1.getString("IronRDA"));
                            models.setIsolucineRDA(jsonObject1.getString("IsolucineRDA"));
                            models.setLeucineRDA(jsonObject1.getString("LeucineRDA"));
                            models.setLysineRDA(jsonObject1.getString("LysineRDA"));
                            models.setMethionine_CystineRDA(jsonObject1.getString("Methionine_CystineRDA"));
                            models.setMgRDA(jsonObject1.getString("MgRDA"));
                            models.setMnRDA(jsonObject1.getString("MnRDA"));
                            models.setMoRDA(jsonObject1.getString("MoRDA"));
                            models.setNiacinVitB3RDA(jsonObject1.getString("NiacinVitB3RDA"));
                            models.setOmega3RDA(jsonObject1.getString("Omega3RDA"));
                            models.setOmega6RDA(jsonObject1.getString("Omega6RDA"));
                            models.setPhenylalanine_TyrosineRDA(jsonObject1.getString("Phenylalanine_TyrosineRDA"));
                            models.setPhosphorusRDA(jsonObject1.getString("PhosphorusRDA"));
                            models.setProteinRDA(jsonObject1.getString("ProteinRDA"));
                            models.setRiboFlayinVitB2RDA(jsonObject1.getString("RiboFlayinVitB2RDA"));
                            models.setSaleniumRDA(jsonObject1.getString("SaleniumRDA"));
                            models.setThiamineVitB1RDA(jsonObject1.getString("ThiamineVitB1RDA"));
                            models.setThreonineRDA(jsonObject1.getString("ThreonineRDA"));
                            models.setTryptophanRDA(jsonObject1.getString("TryptophanRDA"));
                            models.setValineRDA(jsonObject1.getString("ValineRDA"));
                            models.setVitaminB12RDA(jsonObject1.getString("VitaminB12RDA"));
                            models.setVitaminB6RDA(jsonObject1.getString("VitaminB6RDA"));
                            models.setVitaminCRDA(jsonObject1.getString("VitaminCRDA"));
                            models.setVitaminDRDA(jsonObject1.getString("VitaminDRDA"));
                            models.setVitaminERDA(jsonObject1.getString("VitaminERDA"));
                            models.setVitaminKRDA(jsonObject1.getString("VitaminKRDA"));
                            models.setZnRDA(jsonObject1.getString("ZnRDA"));

                            // These are the show-status strings for the 37 nutrients, under keys
                            // ending in "_ShowStatus", and they are stored through the setters
                            // ending in 1. This method stores them without reading their values.
                            String calcium1=jsonObject1.getString("Calcium_ShowStatus");
                            String carboHydrates1= jsonObject1.getString("CarboHydrates_ShowStatus");
                            String caroteneVitA1= jsonObject1.getString("CaroteneVitA_ShowStatus");
                            String cr1= jsonObject1.getString("Cr_ShowStatus");
                            String cu1= jsonObject1.getString("Cu_ShowStatus");
                            String diatery_Fiber1= jsonObject1.getString("Diatery_Fiber_ShowStatus");
                            String energy1= jsonObject1.getString("Energy_ShowStatus");
                            String fat1= jsonObject1.getString("Fat_ShowStatus");
                            String folicAcidVitB21= jsonObject1.getString("FolicAcidVitB2_ShowStatus");
                            String histidine1= jsonObject1.getString("Histidine_ShowStatus");
                            String iron1= jsonObject1.getString("Iron_ShowStatus");
                            String isolucine1= jsonObject1.getString("Isolucine_ShowStatus");
                            String leucine1= jsonObject1.getString("Leucine_ShowStatus");
                            String lysine1= jsonObject1.getString("Lysine_ShowStatus");
                            String methionine_Cystine1= jsonObject1.getString("Methionine_Cystine_ShowStatus");
                            String mg1= jsonObject1.getString("Mg_ShowStatus");
                            String mn1= jsonObject1.getString("Mn_ShowStatus");
                            String mo1= jsonObject1.getString("Mo_ShowStatus");
                            String niacinVitB31= jsonObject1.getString("NiacinVitB3_ShowStatus");
                            String omega31= jsonObject1.getString("Omega3_ShowStatus");
                            String omega61= jsonObject1.getString("Omega6_ShowStatus");
                            String phenylalanine_Tyrosine1= jsonObject1.getString("Phenylalanine_Tyrosine_ShowStatus");
                            String phosphorus1= jsonObject1.getString("Phosphorus_ShowStatus");
                            String protein1= jsonObject1.getString("Protein_ShowStatus");
                            String riboFlayinVitB21= jsonObject1.getString("RiboFlayinVitB2_ShowStatus");
                            String salenium1= jsonObject1.getString("Salenium_ShowStatus");
                            String thiamineVitB11= jsonObject1.getString("ThiamineVitB1_ShowStatus");
                            String threonine1= jsonObject1.getString("Threonine_ShowStatus");
                            String tryptophan1= jsonObject1.getString("Tryptophan_ShowStatus");
                            String valine1= jsonObject1.getString("Valine_ShowStatus");
                            String vitaminB121= jsonObject1.getString("VitaminB12_ShowStatus");
                            String vitaminB61= jsonObject1.getString("VitaminB6_ShowStatus");
                            String vitaminC1= jsonObject1.getString("VitaminC_ShowStatus");
                            String vitaminD1= jsonObject1.getString("VitaminD_ShowStatus");
                            String vitaminE1= jsonObject1.getString("VitaminE_ShowStatus");
                            String vitaminK1= jsonObject1.getString("VitaminK_ShowStatus");
                            String zn1= jsonObject1.getString("Zn_ShowStatus");

                            models.setCalcium1(calcium1);
                            models.setCarboHydrates1(carboHydrates1);
                            models.setCaroteneVitA1(caroteneVitA1);
                            models.setLeucine1(leucine1);
                            models.setCr1(cr1);
                            models.setCu1(cu1);
                            models.setDiatery_Fiber1(diatery_Fiber1);
                            models.setEnergy1(energy1);
                            models.setFat1(fat1);
                            models.setFolicAcidVitB21(folicAcidVitB21);
                            models.setHistidine1(histidine1);
                            models.setIron1(iron1);
                            models.setIsolucine1(isolucine1);
                            models.setLysine1(lysine1);
                            models.setMethionine_Cystine1(methionine_Cystine1);
                            models.setMg1(mg1);
                            models.setMn1(mn1);
                            models.setMo1(mo1);
                            models.setNiacinVitB31(niacinVitB31);
                            models.setOmega31(omega31);
                            models.setOmega61(omega61);
                            models.setPhenylalanine_Tyrosine1(phenylalanine_Tyrosine1);
                            models.setPhosphorus1(phosphorus1);
                            models.setProtein1(protein1);
                            models.setRiboFlayinVitB21(riboFlayinVitB21);
                            models.setSalenium1(salenium1);
                            models.setThiamineVitB11(thiamineVitB11);
                            models.setThreonine1(threonine1);
                            models.setTryptophan1(tryptophan1);
                            models.setValine1(valine1);
                            models.setVitaminB121(vitaminB121);
                            models.setVitaminB61(vitaminB61);
                            models.setVitaminC1(vitaminC1);
                            models.setVitaminD1(vitaminD1);
                            models.setVitaminE1(vitaminE1);
                            models.setVitaminK1(vitaminK1);
                            models.setZn1(zn1);
                            // The index i picks one slot list: 0 goes to slotOneMembers and 5 goes
                            // to slotSixMembers. The same model object is shared by that slot list
                            // and allMembers. The click handler's pos-to-slot mapping lines up
                            // with the tapped member only while rows follow allMembers order.
                            if(i==0)slotOneMembers.add(models);
                            if(i==1)slotTwoMembers.add(models);
                            if(i==2)slotThreeMembers.add(models);
                            if(i==3)slotFourMembers.add(models);
                            if(i==4)slotFiveMembers.add(models);
                            if(i==5)slotSixMembers.add(models);
                            allMembers.add(models);
                            Log.d("ooooo",allMembers.toString());
                        }
                    }
                    else {
                        if(jsonObject.get("message").equals("Failed to Login")) {
                            Toast.makeText(ShowKundali.this, "Invalid Login Details", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so the list still refreshes after a parse
                // failure and shows whatever members were added before it.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // hide the progress dialog
                pDialog.dismiss();
                pDialog.cancel();
                // networkResponse is null when no HTTP reply arrived, for example on a timeout or
                // with no connection, so the status code is logged only when the server answered.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);

                }

                // Errors are only logged, so the user sees no message and the list stays empty.
                // NoConnectionError is tested before NetworkError because in Volley it is a
                // subclass of NetworkError; checking NetworkError first would hide it.
                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                }else if(error instanceof NoConnectionError){
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof com.android.volley.ParseError) {
                    Log.e("Volley", "ParseError");
                } }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("DietKID", id);
                params.put("MemberID", "");
                Log.d("pppppp555",params.toString());

                return params;
            }

        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Posts the drabetro_id from shared preferences as DietK_ID with Status "true". The reply is
     * checked only for a login failure, and errors are logged the same way as in getdata.
     */
    public void  DeactiveDrabeTro() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loadingMessage));
        pDialog.show();

        String tag_json_obj = getResources().getString(R.string.KEY_DEACTIVE_DRABETRO);
        String url = getResources().getString(R.string.BASE_URL)+getResources().getString(R.string.API_DEACTIVE_DRABETRO);
        Log.d("url",url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                pDialog.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The toast appears only when the message is exactly "Failed to Login". The
                    // deactivation success message, or any other message, leaves nothing visible
                    // on screen.
                    if(!jsonObject.get("message").equals("Diet Kundali Deactivated Successfully")
                            && jsonObject.get("message").equals("Failed to Login")) {
                        Toast.makeText(activity, "Invalid Login Details", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // hide the progress dialog
                pDialog.dismiss();
                pDialog.cancel();
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + networkResponse.statusCode);

                }

                // As in getdata, the error is only logged, and NoConnectionError is tested before
                // its superclass NetworkError.
                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                }else if(error instanceof NoConnectionError){
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof com.android.volley.ParseError) {
                    Log.e("Volley", "ParseError");
                } }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // The preference is read when Volley builds the request body, not when
                // DeactiveDrabeTro is called.
                params.put("DietK_ID", SharePrefs.getSharePrefStringValue("drabetro_id"));
                params.put("Status", "true");

                return params;
            }

        };

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(strReq, tag_json_obj);
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the four views registered with this listener in onCreate.
        switch (v.getId()){
            case R.id.ivMenu:
                // The menu icon only closes this screen and returns to whatever activity lies
                // below it in the task.
                finish();
                break;
            case R.id.ivHome:
                Intent i=new Intent(this, Home.class);
                // NEW_TASK combined with CLEAR_TASK clears the whole task, this activity included,
                // so Home becomes the only screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                break;
            case R.id.ivchat:
                // The chat icon clears the task in the same way and opens AskForQuestion on its
                // own.
                startActivity(new Intent(this,AskForQuestion.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            case R.id.showindegrient:
                // This always sends HISTORY mode together with the dietId and familyId this screen
                // received. The link is visible only when this screen itself was opened in HISTORY
                // mode.
                startActivity(new Intent(this,ShowIndegrient.class)
                        .putExtra("KEY","HISTORY")
                        .putExtra("DIETID",dietId)
                        .putExtra("FAMILYID",familyId));
                break;
        }

    }
    @Override
    public void onBackPressed() {
        // The back key is intercepted and super is not called, so the screen stays open until the
        // user picks Yes.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Yes clears the task into Home and also finishes this activity.
                                startActivity(new Intent(ShowKundali.this,Home.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            // No only closes the dialog. setCancelable(false) means neither the
                            // back key nor an outside touch can dismiss it, so the user must
                            // choose one of the two buttons.
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        })
                .setTitle("Exit").setIcon(R.mipmap.ic_launcher).setCancelable(false).show();
    }

}
