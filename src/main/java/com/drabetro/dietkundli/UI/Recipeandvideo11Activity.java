/*
 * Shows a grid of links, each with a description and an image, for a category passed in the "str"
 * extra. onCreate sets the title from that value, and getProductList then posts the category to
 * the server through the shared Volley queue while a non-cancelable progress dialog is shown. On a
 * "Success" message, each element of "data" becomes a PortionData appended to contactdatalist, and
 * a new PortionAdapter is bound to the grid. PortionAdapter fills ViewHolder-backed rows; tapping
 * a row's link opens it in a browser, and the row image comes from a gallery path or a bundled
 * icon.
 */
package com.drabetro.dietkundli.UI;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Model.PortionData;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recipeandvideo11Activity extends AppCompatActivity {

    public ImageView ivBack,home;

    public TextView titleView;
    public GridView productGrid;
    /**
     * Only the success branch of getProductList fills this list, and it only appends, so each
     * successful response adds its items after any already present before the adapter is rebuilt.
     */
    public List<PortionData> contactdatalist = new ArrayList<>();

    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipeandvideo11);

        ivBack = (ImageView) findViewById(R.id.ivBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        productGrid = (GridView) findViewById(R.id.productlist);

        // The raw category string is both displayed and sent as the "Type" parameter. If the extra
        // is absent, getStringExtra returns null and the equalsIgnoreCase call below throws a
        // NullPointerException.
        String productType = getIntent().getStringExtra("str");

        // Two keys get display titles that differ from the key. For example, "pcod" matches
        // case-insensitively and shows "PCOD/PCOS", while any other value is shown as passed. The
        // server still receives the raw value, not the display title.
        if (productType.equalsIgnoreCase("Cholestrerol")){

            titleView.setText("Cholesterol");
        }
        else if (productType.equalsIgnoreCase("PCOD")){

            titleView.setText("PCOD/PCOS");
        }
        else {
            titleView.setText(productType);
        }


        getProductList(productType);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Reads the list it is given in place rather than a copy, so getCount always reports that
     * list's current size.
     */
    public class PortionAdapter extends BaseAdapter {

        public List<PortionData> heroList;
        public Context act;

        public PortionAdapter( Application applicationContext, List<PortionData> heroList) {

            Log.d("byeeeeee", "adapter");

            this.heroList = heroList;

            this.act = applicationContext;

            boolean[] itemChecked = new boolean[heroList.size()];
        }

        @Override
        public int getCount() {
            return heroList.size();
        }

        @Override
        public Object getItem(int location) {
            // Returns the position boxed as an Integer, not the PortionData, so code that needs
            // the item must index heroList itself.
            return location;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;

            final PortionData item = heroList.get(position);
            // Rows are recycled. A row is inflated and its views cached in a ViewHolder tag only
            // when convertView is null; otherwise the cached holder is reused, so every view below
            // is reset on each call to keep another position's data from showing.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(act);
                view = inflater.inflate(R.layout.custom_recipeandvideorow, null);

                holder.linkView = (TextView) view.findViewById(R.id.link);
                holder.descriptionView = (TextView) view.findViewById(R.id.desc);
                holder.imageView = view.findViewById(R.id.img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Log.d("dgfsdgdfg", item.getFoodname());

            // The PortionData "foodname" slot carries the server Description and the "portion"
            // slot carries the Link, matching the constructor order used in getProductList.
            holder.descriptionView.setText(item.getFoodname());
            holder.linkView.setText(item.getPortion());


            // A new listener is attached on every bind and replaces the one left on a recycled
            // row, so a tap always opens the current item's link.
            holder.linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String url = item.getPortion();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Needed because act is the application context passed to the adapter, and a
                    // non-activity context cannot start an activity without a new task.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setPackage("com.android.chrome");
                    try {
                        act.startActivity(i);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome browser presumably not installed so allow user to choose instead
                        i.setPackage(null);
                        act.startActivity(i);
                    }
                }
            });

            // The "createdOn" slot holds the file name from the server's "image" field. An empty
            // name loads the bundled recipe icon; otherwise the name is appended to the gallery
            // base path.
            String imgString = item.getCreatedOn();

            if (imgString.isEmpty()){

                Glide.with(act).load(R.drawable.recipe_icon).into(holder.imageView);
            }
            else {
                String url = "http://gallery-host.example/Admin/Gallery/" + imgString;

                Glide.with(act).load(url).into(holder.imageView);
            }


            return view;
        }
    }

    public class ViewHolder {
        public TextView linkView, descriptionView;
        public ImageView imageView;
    }

    /**
     * The dialog is dismissed in both the success and the error listener, so every outcome of the
     * request closes it.
     */
    private void getProductList(final String type) {

        final ProgressDialog uploadProgress = new ProgressDialog(this);
        uploadProgress.setCancelable(false);
        uploadProgress.setMessage(getResources().getString(R.string.loadingMessage));
        uploadProgress.show();
        getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String URL = getResources().getString(R.string.GetLinksTypewiseDetail);
        Log.d("url", URL);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("members", response);

                uploadProgress.dismiss();
                uploadProgress.cancel();

                try {

                    JSONObject jsonObject = new JSONObject(response.toString());

                    // "Success" builds the grid. "Failed to Login" is treated as an empty result
                    // and shows "No Products Found", and any other message shows a generic error.
                    if (jsonObject.get("message").equals("Success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject licenceObj = jsonArray.getJSONObject(i);

                            // Each element needs the keys Id, Link, Description and image. A
                            // missing key makes getString throw JSONException, which jumps to the
                            // catch: the remaining elements are skipped, and any already appended
                            // stay in contactdatalist with no adapter set.
                            String id = licenceObj.getString("Id");
                            String link = licenceObj.getString("Link");
                            String desc = licenceObj.getString("Description");
                            String img = licenceObj.getString("image");

                            Log.d("Valueasdssdds", id);

                            // The adapter never reads the fifth constructor argument, the empty
                            // string.
                            PortionData sc = new PortionData(id, link, desc, img, "");
                            contactdatalist.add(sc);

                            Log.d("schdeulaorData", "" + contactdatalist.size());

                        }


                        // The adapter is built after the loop, so the grid is bound once per
                        // response with the complete list.
                        PortionAdapter adapter = new PortionAdapter(getApplication(), contactdatalist);
                        productGrid.setAdapter(adapter);


                    } else if (jsonObject.get("message").equals("Failed to Login")) {

                        Toast.makeText(Recipeandvideo11Activity.this, "No Products Found", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(Recipeandvideo11Activity.this, "Error", Toast.LENGTH_SHORT).show();
                    }


                } catch (
                        JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Recipeandvideo11Activity.this, "Error", Toast.LENGTH_SHORT).show();
                }

            }

        }, new Response.ErrorListener()

        {
            @Override
            public void onErrorResponse(VolleyError error) {

                uploadProgress.dismiss();
                uploadProgress.cancel();

                // networkResponse is present only when the server answered with a status, and only
                // then is the toast shown. Every other failure is just logged by its type below.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                    TastyToast.makeText(Recipeandvideo11Activity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }

                // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested
                // before NetworkError to be logged under its own name.
                if (error instanceof TimeoutError) {
                    Log.e("Volley", "TimeoutError");
                } else if (error instanceof NoConnectionError) {
                    Log.e("Volley", "NoConnectionError");
                } else if (error instanceof AuthFailureError) {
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
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("Type", type);

                Log.d("ppppppp999", params.toString());
                return params;
            }
        };
        // The request goes into the application-wide queue from MyApplication. Volley delivers
        // both listeners on the main thread, which is why they can touch the dialog and the grid
        // directly.
        MyApplication.getInstance().addToRequestQueue(stringRequest);

    }
}
