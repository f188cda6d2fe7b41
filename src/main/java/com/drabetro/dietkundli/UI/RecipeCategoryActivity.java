/*
 * Shows either a server-driven list of recipe categories or a fixed row of video topic buttons,
 * chosen by the "str" extra of the launching Intent. onCreate binds the views, makes one of the
 * two layouts visible, then calls getProductList, which posts to a URL from string resources
 * through the shared Volley queue in MyApplication. On success each JSON "data" entry becomes a
 * ProductData in contactdatalist, which the inner ProductAdapter renders. Tapping a row maps its
 * heading text to a numeric type string kept in selectedType and opens NewRecipeListActivity with
 * it, while each video topic button opens Recipeandvideo11Activity with a fixed topic name.
 */
package com.drabetro.dietkundli.UI;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Model.ProductData;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeCategoryActivity extends AppCompatActivity {

    public ImageView ivBack,home;
    public TextView tittlete,weg,chl,dieb,Inf,pcod,nodata;
    public ListView productlist;
    /**
     * The same list object is handed to ProductAdapter, so the parse step in getProductList and
     * the adapter's getCount and getView both work on this one list.
     */
    public List<ProductData> contactdatalist = new ArrayList<ProductData>();
    public LinearLayout   listll,vidll;
    /**
     * Written only by a row click in ProductAdapter, just before it is sent as the "type" extra;
     * it keeps the last value between clicks.
     */
    public String selectedType;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Views must be bound before the "str" check below, because that check toggles listll and
     * vidll and sets the title.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_category);
        ivBack = findViewById(R.id.ivBack);
        tittlete = findViewById(R.id.tvTitle);
        nodata = findViewById(R.id.nodata);
        weg =  findViewById(R.id.weg);
        chl =  findViewById(R.id.chl);
        dieb =  findViewById(R.id.dieb);
        Inf =  findViewById(R.id.Inf);
        pcod = findViewById(R.id.pcod);
        vidll = findViewById(R.id.vidll);
        productlist = findViewById(R.id.productlist);
        listll = findViewById(R.id.listll);

        // The launching Intent must carry a "str" extra: getStringExtra returns null without it,
        // and calling equalsIgnoreCase on null throws a NullPointerException.
        String getString = getIntent().getStringExtra("str");
        // Only "rec", in any letter case, selects the category list. Any other value, such as the
        // "vid" sent by RecipeVideosActivity, selects the video topic layout.
        if (getString.equalsIgnoreCase("rec")){
            tittlete.setText("Recipe Category");
            listll.setVisibility(View.VISIBLE);
            vidll.setVisibility(View.GONE);

        }else {
            tittlete.setText("Videos");
            vidll.setVisibility(View.VISIBLE);
            listll.setVisibility(View.GONE);
        }

        // The category list is requested in both modes, so the loading dialog also appears when
        // the list layout is hidden.
        getProductList();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecipeCategoryActivity.this.finish();
            }
        });
        // Each topic button opens the same screen and differs only in the "str" value it passes.
        // These values are sent exactly as spelled here, so the receiving screen has to match them
        // letter for letter.
        weg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RecipeCategoryActivity.this, Recipeandvideo11Activity.class).putExtra("str","Weightloss"));
            }
        });
        chl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RecipeCategoryActivity.this, Recipeandvideo11Activity.class).putExtra("str","Cholestrerol"));
            }
        });
        dieb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RecipeCategoryActivity.this, Recipeandvideo11Activity.class).putExtra("str","Diabetes"));
            }
        });
        Inf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RecipeCategoryActivity.this, Recipeandvideo11Activity.class).putExtra("str","Infertility"));
            }
        });
        pcod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RecipeCategoryActivity.this, Recipeandvideo11Activity.class).putExtra("str","PCOD"));
            }
        });

    }
    /**
     * Posts one request and fills the list from the reply. The dialog is shown first and is
     * dismissed in whichever of the two callbacks Volley delivers.
     */
    private void getProductList() {
        final ProgressDialog dialog = new ProgressDialog(this);
        // Because the dialog cannot be cancelled, the user stays blocked until a callback
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loadingMessage));
        dialog.show();
        String url;
        // The endpoint comes from a string resource. The anonymous StringRequest subclass below
        // overrides nothing, so the POST carries no form parameters.
        url = this.getResources().getString(R.string.GetCategoryVisibilityList);
        Log.d("url",url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("members", response);
                dialog.dismiss();
                dialog.cancel();
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    // The list is cleared before parsing, so a repeated response replaces the
                    // earlier entries instead of adding to them.
                    contactdatalist.clear();
                    // The "message" value picks the branch. "success" fills the list, "Failed to
                    // Login" is shown as an empty result, and anything else only shows a toast. If
                    // the key is missing, get throws JSONException, which the catch below prints
                    // and reports with a toast.
                    if(jsonObject.get("message").equals("success")){
                        // getJSONArray throws JSONException when "data" is missing or is not an
                        // array. Control then jumps to the catch, and no adapter is set.
                        JSONArray array = jsonObject.getJSONArray("data");
                        for(int i =0;i<array.length();i++){
                            JSONObject object1 = array.getJSONObject(i);

                            // If either key is missing from an entry, getString throws and the
                            // loop stops. Entries added before it stay in contactdatalist but are
                            // never shown, because setAdapter is skipped.
                            String CategoryName = object1.getString("CategoryName");
                            String CategoryIsShow = object1.getString("CategoryIsShow");
                            Log.d("Valueasdssdds",CategoryName);
                            ProductData productData=new ProductData(CategoryName,CategoryIsShow);
                            contactdatalist.add(productData);
                            Log.d("schdeulaorData",""+contactdatalist.size());
                        }
                        // The adapter gets the application context, which it uses only to inflate
                        // rows. It is given contactdatalist itself, so it reads the same list that
                        // was just filled.
                        ProductAdapter adapter = new ProductAdapter(getApplication(), contactdatalist);
                        productlist.setAdapter(adapter);
                        // An empty "data" array produces an empty list, and the nodata label is
                        // shown in place of rows.
                        if (contactdatalist.size()<=0){
                            nodata.setVisibility(View.VISIBLE);
                        }else{
                            nodata.setVisibility(View.GONE);
                        }
                    }else if(jsonObject.get("message").equals("Failed to Login")){
                        Toast.makeText(RecipeCategoryActivity.this,"No Products Found", Toast.LENGTH_SHORT).show();
                        nodata.setVisibility(View.VISIBLE);

                    }else{
                        // Any other "message" value leaves the list cleared and nodata unchanged.
                        Toast.makeText(RecipeCategoryActivity.this,"Error", Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RecipeCategoryActivity.this,"Error", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                dialog.cancel();
                // networkResponse is null when no HTTP reply arrived, as with a NoConnectionError
                // or a TimeoutError. In that case only the log lines below run and no toast is
                // shown.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                    TastyToast.makeText(RecipeCategoryActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

                // Order matters here: in Volley, NoConnectionError is a subclass of NetworkError,
                // so it has to be tested before NetworkError or it would be logged under the wrong
                // name.
                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                }else if(error instanceof NoConnectionError){
                    Log.e("Volley", "NoConnectionError");
                }else if (error instanceof AuthFailureError) {
                    Log.e("Volley", "AuthFailureError");
                } else if (error instanceof ServerError) {
                    Log.e("Volley", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("Volley", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("Volley", "ParseError");
                }
            }
        }) {

        };
        // Volley delivers both callbacks on the main thread, which is why they can update the
        // views and show toasts directly.
        MyApplication.getInstance().addToRequestQueue(strReq);

    }
    /**
     * BaseAdapter over the list it is given. Row views are recycled, and their child views are
     * cached in a ViewHolder stored in the view's tag.
     */
    public class ProductAdapter extends BaseAdapter {
        public Context act;
        public List<ProductData> heroList;

        /**
         * The list is stored as a reference, so later changes to contactdatalist show up after the
         * adapter is told the data changed.
         */
        public ProductAdapter(Application productswipe, List<ProductData> getProductlist) {

            Log.d("byeeeeee", "adapter");
            heroList = getProductlist;
            act = productswipe;
        }
        @Override
        public int getCount() {
            return heroList.size();
        }

        /**
         * Returns the position itself as an Integer, not the ProductData at that position.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder mViewHolder;
            final ProductData productData = heroList.get(position);
            // A new row is inflated only when there is no view to recycle. The holder saves later
            // binds from calling findViewById again.
            if (view == null) {
                mViewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(act);
                view = inflater.inflate(R.layout.custom_recipecategory, null);
                mViewHolder.heading=(TextView) view.findViewById(R.id.heading);

                mViewHolder.ll=(LinearLayout) view.findViewById(R.id.ll);
                view.setTag(mViewHolder);
            }else {
                mViewHolder = (ViewHolder) view.getTag();
            }

            mViewHolder.heading.setText(productData.getProductHeading());
            Log.d("str11111",productData.getProductHeading());
            // A new listener is attached on every bind and replaces the one from the row's earlier
            // position. This way the click always uses the productData captured for the current
            // position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("byeeeeee", "adapter");
                    String textstr111 = productData.getProductHeading();
                    // The heading text, compared without regard to case, is mapped to a type from
                    // "1" to "16". For example, "keto RECIPES" gives "14". These strings must
                    // match the server's CategoryName values except for case.
                    if(textstr111.equalsIgnoreCase("Weight loss recipes")){
                        selectedType = "1";
                    }else if(textstr111.equalsIgnoreCase("Recipes for diabetes")){
                        selectedType = "2";
                    }else if(textstr111.equalsIgnoreCase("Recipes for cholesterol control")){
                        selectedType = "3";
                    }else if(textstr111.equalsIgnoreCase("Thyroid friendly recipes")){
                        selectedType = "4";
                    }else if(textstr111.equalsIgnoreCase("PCOD/PCOS friendly recipes")){
                        selectedType = "5";
                    }else if(textstr111.equalsIgnoreCase("High Protein Recipess")){
                        selectedType = "6";
                    }else if(textstr111.equalsIgnoreCase("High fiber recipes")){
                        selectedType = "7";
                    }else if(textstr111.equalsIgnoreCase("Low carb recipes")){
                        selectedType = "8";
                    }else if(textstr111.equalsIgnoreCase("100 kcal recipes")){
                        selectedType = "9";
                    }else if(textstr111.equalsIgnoreCase("200 kCal recipes")){
                        selectedType = "10";
                    }else if(textstr111.equalsIgnoreCase("300 kCal recipes")){
                        selectedType = "11";
                    }else if(textstr111.equalsIgnoreCase("400 kcal recipes")){
                        selectedType = "12";
                    }
                    else if(textstr111.equalsIgnoreCase("Zero oil recipes")){
                        selectedType = "13";
                    }else if(textstr111.equalsIgnoreCase("Keto recipes")){
                        selectedType = "14";
                    }else if(textstr111.equalsIgnoreCase("Kids recipes")){
                        selectedType = "15";
                    }else if(textstr111.equalsIgnoreCase("Cheat meal recipes")){
                        selectedType = "16";
                    }else{
                        // A heading that is not in the chain shows an error toast and returns, so
                        // selectedType keeps its earlier value and no screen opens.
                        Toast.makeText(RecipeCategoryActivity.this,"Error", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Log.d("textstr111",selectedType);
                    // act is the application context, but startActivity here belongs to the
                    // enclosing activity, so the Intent starts from an activity and needs no
                    // new-task flag.
                    startActivity(new Intent(act,NewRecipeListActivity.class).putExtra("type",selectedType));

                }
            });

            Log.d("text22424", productData.getProductName() + productData.getProductHeading());
            // Only "0" hides the heading. "1" and any other value, including an empty string, keep
            // it visible. The row itself stays in the list, so its click listener still applies.
            if (productData.getProductName().equalsIgnoreCase("1")) {
                mViewHolder.heading.setVisibility(View.VISIBLE);
            } else if (productData.getProductName().equalsIgnoreCase("0")) {
                mViewHolder.heading.setVisibility(View.GONE);
            } else {
                mViewHolder.heading.setVisibility(View.VISIBLE);
            }

            return view;
        }

    }

    /**
     * Per-row cache of child views, stored as the row view's tag.
     */
    public class ViewHolder {

        public TextView heading;
        public LinearLayout ll;
    }
}
