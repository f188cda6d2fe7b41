/*
 * Shows the dietician's recommended products in a list and opens a product's link when its row is
 * tapped. The products list is shared by the activity and its ProductAdapter. getProducts refills
 * it from the server reply and notifies the adapter, the adapter reads it to draw rows, and the
 * click handler reads it by position to find the link. After each parsed reply, the no-data label
 * is shown or hidden depending on whether the list ended up empty.
 */
package com.drabetro.dietkundli.UI;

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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the products recommended by the dietician. A row that has a link opens it in the browser.
 * Answering the list request also marks the products read for this user, which clears Home's
 * product badge.
 */
public class Product extends AppCompatActivity {
    public ImageView ivBack;
    public ListView productList;
    public TextView noDataView;
    /**
     * Created at declaration, so the adapter and the click handler never see null, even before the
     * reply arrives. In the shown code it is changed in place and never replaced, because the
     * adapter holds this same reference.
     */
    public List<JSONObject> products = new ArrayList<>();
    public ProductAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        findViews();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // optString returns an empty string for a missing "Link", so tapping such a row
                // does nothing.
                String link = products.get(position).optString("Link");
                if (!link.isEmpty()) {
                    try {
                        // If no installed app can handle the VIEW intent, startActivity throws
                        // ActivityNotFoundException. The catch below only logs it, so the activity
                        // keeps running.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("products", "No app can open " + link, e);
                    }
                }
            }
        });
        getProducts();
    }

    private void findViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        noDataView = (TextView) findViewById(R.id.nodata);
        productList = (ListView) findViewById(R.id.lvProducts);
        // The adapter gets the same list object, so the later clear and add calls on products
        // become visible once notifyDataSetChanged runs.
        adapter = new ProductAdapter(this, products);
        productList.setAdapter(adapter);
    }

    /**
     * Posts the user id and keeps each row of "data" as it came.
     */
    private void getProducts() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String urlget = getResources().getString(R.string.GetAllProducts);
        Log.d("url", urlget);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlget,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("products", response);
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("message").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Clearing first makes a repeated load replace the rows instead of
                                // appending duplicates of the earlier ones.
                                products.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    products.add(jsonArray.getJSONObject(i));
                                }
                                // Without this call, the ListView would keep drawing the old row
                                // count even though the list it reads has changed.
                                adapter.notifyDataSetChanged();
                            }
                            // This runs on every parsed reply, including one whose message is not
                            // success. In that case products keeps its earlier contents, so with
                            // zero rows the no-data text becomes visible. If parsing throws first,
                            // the label keeps its previous visibility.
                            noDataView.setVisibility(products.size() > 0 ? View.GONE : View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        NetworkResponse response = error.networkResponse;
                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(Product.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                        Log.e("Volley", String.valueOf(error));
                    }
                }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                // The preference value is read when Volley builds the body, not when the request
                // is created.
                param.put("UserID", SharePrefs.getSharePrefStringValue("id"));
                Log.d("ppppppp999", param.toString());
                return param;
            }
        };
        MyApplication.getInstance().addToRequestQueue(stringRequest, "products");
    }

    /**
     * One row per product: its name and description.
     */
    public class ProductAdapter extends BaseAdapter {
        public Context act;
        public List<JSONObject> heroList;

        public ProductAdapter(Context act, List<JSONObject> heroList) {
            this.act = act;
            this.heroList = heroList;
        }

        @Override
        public int getCount() {
            return heroList.size();
        }

        @Override
        public Object getItem(int position) {
            return heroList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView passes back a row that has scrolled out of view as convertView. Inflating
            // only when it is null avoids building a new layout per row, and both text fields are
            // rewritten each time so a reused row shows no stale product.
            if (convertView == null) {
                convertView = LayoutInflater.from(act).inflate(R.layout.custom_product_row, parent, false);
            }
            // The row text uses optString, so a product missing "Name" or "Description" shows an
            // empty field instead of throwing inside getView.
            JSONObject product = heroList.get(position);
            ((TextView) convertView.findViewById(R.id.tvName)).setText(product.optString("Name"));
            ((TextView) convertView.findViewById(R.id.tvDescription)).setText(product.optString("Description"));
            return convertView;
        }
    }
}
