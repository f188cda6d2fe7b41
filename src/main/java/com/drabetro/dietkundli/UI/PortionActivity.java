/*
 * Loads a table of food portion measures from a service and shows each record in a grid row with
 * its food name, portion and weight. onCreate marks the window secure, binds the views and calls
 * getProductList, which posts to the service while a non-cancelable progress dialog shows. On a
 * Success reply each JSON record becomes a PortionData in contactdatalist, and a new
 * PortionAdapter over that same list is set on the grid. The no-data text appears for an empty
 * result, for the server's "Failed to Login" message, or for an unreadable reply.
 */
package com.drabetro.dietkundli.UI;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.Model.PortionData;
import com.drabetro.dietkundli.R;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortionActivity extends AppCompatActivity {
    public ImageView ivBack,home;
    public TextView noDataView;
    /**
     * Shared by reference with PortionAdapter; each successful load appends to it.
     */
    public List<PortionData> contactdatalist = new ArrayList<>();
    public GridView productGrid;

    /**
     * Starts one asynchronous request; its callbacks run later and are the only code that closes
     * the dialog.
     */
    private void getProductList() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog.show();
        String url_key = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        String urlget = getResources().getString(R.string.PortionMeasureService);
        Log.d("url",urlget);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,urlget,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members", response);
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(response);


                            // The reply must carry the message "Success"; a missing message or
                            // data key throws JSONException, which the catch below handles.
                            if (jsonObject.get("message").equals("Success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject explrObject = jsonArray.getJSONObject(i);
                                    String Id = explrObject.getString("Id");
                                    String Portion = explrObject.getString("Portion");
                                    String Foodname = explrObject.getString("Foodname");
                                    String CreatedOn = explrObject.getString("CreatedOn");
                                    String Weight = explrObject.getString("Weight");
                                    Log.d("Valueasdssdds", Id);


                                    // Unlike the recipe list, each PortionData slot here holds the
                                    // field of the same name, Weight included.
                                    PortionData userData = new PortionData(Id,Portion,Foodname,CreatedOn,Weight);
                                    contactdatalist.add(userData);

                                    Log.d("schdeulaorData", "" + contactdatalist.size());
                                }
                                // The adapter is built after the loop, so the grid sees every row
                                // when it is first laid out.
                                PortionAdapter  adapter = new PortionAdapter(getApplication(), contactdatalist);
                                productGrid.setAdapter(adapter);

                                // The only way this test is true is an empty data array, since a
                                // list size cannot be negative.
                                if (contactdatalist.size() <= 0) {
                                    noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    noDataView.setVisibility(View.GONE);
                                }

                            } else if (jsonObject.get("message").equals("Failed to Login")) {
                                Toast.makeText(PortionActivity.this, "No Products Found", Toast.LENGTH_SHORT).show();
                                noDataView.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(PortionActivity.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PortionActivity.this, "Error", Toast.LENGTH_SHORT).show();
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // showing error message when server is not responding or you have no internet connections
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        NetworkResponse response = error.networkResponse;
                        // Only HTTP-level failures carry a networkResponse and get the toast; the
                        // other failures are just logged by type below.
                        if (response != null) {
                            Log.e("Volley", "Error. HTTP Status Code:" + response.statusCode);
                            TastyToast.makeText(PortionActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                        // NoConnectionError extends NetworkError, so the order of these checks
                        // decides which name is logged.
                        if (error instanceof TimeoutError)
                            Log.e("Volley", "TimeoutError");
                        else if (error instanceof NoConnectionError)
                            Log.e("Volley", "NoConnectionError");
                        else if (error instanceof AuthFailureError)
                            Log.e("Volley", "AuthFailureError");
                        else if (error instanceof ServerError)
                            Log.e("Volley", "ServerError");
                        else if (error instanceof NetworkError)
                            Log.e("Volley", "NetworkError");
                        else if (error instanceof ParseError)
                            Log.e("Volley", "ParseError");
                    }
                }) {
        };
        // The request subclass above overrides nothing, so the POST goes out with no form
        // parameters, and no tag is given here.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }


    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so the back key behaves exactly like the
        // on-screen back arrow.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this screen's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_portion);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        noDataView = (TextView) findViewById(R.id.nodata);
        productGrid = (GridView) findViewById(R.id.productlist);
        getProductList();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }
    /**
     * Grid adapter over the activity's list; it recycles rows through a ViewHolder stored as each
     * row view's tag.
     */
    public class PortionAdapter extends BaseAdapter {

        public Context act;

        public List<PortionData> heroList;

        /**
         * Takes an Application context, which getView also uses to inflate the rows.
         */
        public PortionAdapter(Application act, List<PortionData> contacts) {
            Log.d("byeeeeee", "adapter");
            this.heroList = contacts;
            this.act = act;
            boolean[] checked = new boolean[contacts.size()];
        }

        @Override
        public int getCount() {
            return heroList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed as an Integer, not the PortionData; a caller that
            // needs the record must index heroList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            final PortionData userData = heroList.get(position);


            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(act);
                convertView = inflater.inflate(R.layout.custom_portionrow, null);

                viewHolder.ingredientText = (TextView) convertView.findViewById(R.id.tvingre);
                viewHolder.portionText = (TextView) convertView.findViewById(R.id.tvportion);
                viewHolder.weightText = (TextView) convertView.findViewById(R.id.tvweigth);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Log.d("dgfsdgdfg", userData.getFoodname());

            viewHolder.ingredientText.setText(userData.getFoodname());
            viewHolder.portionText.setText(userData.getPortion());
            viewHolder.weightText.setText(userData.getWeight());

            return convertView;
        }


    }

    /**
     * Holds the three text views of one grid row so a recycled row skips repeated lookups.
     */
    public class ViewHolder {
        public TextView portionText;
        public TextView ingredientText;
        public TextView weightText;
    }


}
