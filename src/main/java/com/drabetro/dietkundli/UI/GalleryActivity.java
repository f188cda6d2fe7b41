/*
 * Gallery screen that POSTs to one of two endpoints (stories or nutrition, taken from string
 * resources into requestUrl), parses the JSON reply into ProductData items and shows them both in
 * a grid and in a horizontal strip. Both adapters are handed the activity's contactdatalist1 as
 * their heroList and each copies it into its own arraylist at construction, so filtering rewrites
 * the shared list from that copy. Search text filters through the grid adapter, which notifies
 * both views. Tapping a grid image opens a dialog with the full image, and two icons swap between
 * the main layout and the list layout.
 */
package com.drabetro.dietkundli.UI;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.drabetro.dietkundli.Model.ProductData;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.Utils;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity {

    public String[] contactdatalist;
    public ImageView ivBack,ivsearch,galleryIcon,ivBack1;
    public GridView productGrid;
    public RecyclerView productRecycler;
    public TextView noDataText,storiesTab,nutritionTab;
    /**
     * Passed as heroList to both adapters, so an adapter clearing or filtering its heroList
     * changes this same list.
     */
    public List<ProductData> contactdatalist1 =new ArrayList<>();
    public LinearLayout mainLayout,listLayout,loadingLayout;
    public RelativeLayout toolbar;
    public AlertDialog imageDialog;
    public SearchView searchView;

    /**
     * Both adapters are rebuilt on each successful response and stay null until the first one; the
     * search listener and the failure branch check for that.
     */
    public PortionAdapter1 portionAdapter;
    public ProductAdapter productAdapter;
    /**
     * startIndex is only read as the loop start in PortionAdapter1.onBindViewHolder and is never
     * assigned, so it stays 0.
     */
    public int counter,startIndex;
    /**
     * Read by getProductList when it builds a request; the tab handlers overwrite it before
     * refreshing, so the new endpoint is used.
     */
    public String requestUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ivBack =  findViewById(R.id.ivBack);
        noDataText =  findViewById(R.id.nodata);
        storiesTab =  findViewById(R.id.succ);
        nutritionTab =  findViewById(R.id.Nutr);
        productGrid = findViewById(R.id.productlist);
        productRecycler = findViewById(R.id.productlist1);
        ivsearch = findViewById(R.id.ivsearch);
        mainLayout = findViewById(R.id.l);
        listLayout = findViewById(R.id.ll);
        galleryIcon = findViewById(R.id.gal);
        toolbar =  findViewById(R.id.toolbar);
        ivBack1 = findViewById(R.id.ivBack1);
        searchView = findViewById(R.id.etSearch);
        loadingLayout =  findViewById(R.id.llll);

        Random rnd = new Random();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GalleryActivity.this, Home.class);
                startActivity(intent);
            }
        });
        // Switching to the list layout also hides the search box and toolbar; ivBack1 restores the
        // toolbar and main layout but leaves the search box hidden until the search icon is tapped
        // again.
        galleryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                galleryIcon.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
        });

        ivBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                galleryIcon.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
            }
        });

        ivsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchView.setVisibility(View.VISIBLE);

            }
        });

        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.fastblink);
        galleryIcon.setAnimation(startAnimation);

        // Hides the loading layout after a fixed 5 seconds, independent of when the request
        // finishes.
        CountDownTimer countDownTimer = new CountDownTimer(1000 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long progress = (millisUntilFinished / 1000);
                counter++;
            }

            @Override
            public void onFinish() {

                loadingLayout.setVisibility(View.GONE);
            }
        }.start();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // Each text change filters the grid adapter's list; returning false leaves the
            // SearchView's default handling in place.
            @Override
            public boolean onQueryTextChange(String newText) {
                if (productAdapter != null) {
                    productAdapter.filter(newText);
                }
                return false;
            }
        });
        // Stories is the starting tab; requestUrl must be set before getProductList, which reads
        // it.
        requestUrl = getResources().getString(R.string.GetAllGalleryStories);

        getProductList();

        Utils utils = new Utils(this);

        Log.d("url", requestUrl);
           nutritionTab.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                // The selected tab turns gray and the other orange; the URL is swapped before the
                // reload so the request targets the new endpoint.
                nutritionTab.setBackgroundResource(R.color.gray);
                storiesTab.setBackgroundResource(R.color.text_orange);
                requestUrl = getResources().getString(R.string.GetAllGalleryNutritions);
                GalleryActivity.refreshProductList(GalleryActivity.this);
               }
           });
        storiesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nutritionTab.setBackgroundResource(R.color.text_orange);
                storiesTab.setBackgroundResource(R.color.gray);
                requestUrl = getResources().getString(R.string.GetAllGalleryStories);
                GalleryActivity.refreshProductList(GalleryActivity.this);
            }
        });

    }


    /**
     * Forwards to the private getProductList on the given activity.
     */
    public static void refreshProductList(GalleryActivity productDescriptionActivity) {
        productDescriptionActivity.getProductList();
    }

    /**
     * Shows a non-cancelable progress dialog, POSTs to requestUrl without body parameters through
     * the application's shared Volley queue, and dismisses the dialog in both the response and
     * error paths, so it cannot be left open.
     */
    private void getProductList() {

        final ProgressDialog progressDialog1 = new ProgressDialog(this);
        progressDialog1.setCancelable(false);
        progressDialog1.setMessage(getResources().getString(R.string.loadingMessage));
        progressDialog1.show();

        String urlName = getResources().getString(R.string.KEY_GET_FAMILY_MEMBERS);
        // The URL is captured now, so a tab change while this request is in flight does not alter
        // where it was sent.
        final String url = requestUrl;
        Log.d("url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,  url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("members",response);
                        progressDialog1.dismiss();
                        progressDialog1.cancel();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply's "message" is compared as an Object with "Success" and
                            // "Failed to Login"; any other value shows an error toast, and a
                            // missing key throws JSONException, which is printed and leaves the
                            // lists as they were.
                            Object flag = jsonObject.get("message");
                            if(flag.equals("Success")){
                                JSONArray userDetails = jsonObject
                                        .getJSONArray("data");
                                // Cleared before refilling so switching tabs replaces the items
                                // instead of appending to them.
                                contactdatalist1.clear();
                                for (int i = 0; i < userDetails.length(); i++) {
                                    JSONObject innerIndex = userDetails.getJSONObject(i);
                                    // JSON keys land in locals as the code reads them: Id into
                                    // productName, Description into productId, Name into
                                    // productimage, Nutritionimage into productLink and CreatedOn
                                    // into productwebUrl; the order they are passed to ProductData
                                    // decides what its getters return.
                                    String productName =  innerIndex.getString("Id");
                                    String productId =  innerIndex.getString("Description");
                                    String productimage =  innerIndex.getString("Name");
                                    String productLink =  innerIndex.getString("Nutritionimage");
                                    String productwebUrl =  innerIndex.getString("CreatedOn");
                                    String measurementValue = "";
                                    String rank = "";
                                    String productTotalScore = "";
                                    String energyValue = "";
                                    Log.d("Valueasdssdds", measurementValue);
                                    ProductData productData = new ProductData(productName,productId,productLink,productimage,productwebUrl,rank,
                                            measurementValue,productTotalScore, energyValue);
                                    contactdatalist1.add(productData);
                                }
                                // A new layout manager and new adapters are created on every
                                // success, so each adapter's arraylist copy, the base for
                                // filtering, matches the latest data.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GalleryActivity.this,
                                        LinearLayoutManager.HORIZONTAL, false);
                                productRecycler.setLayoutManager(linearLayoutManager);
                                portionAdapter = new PortionAdapter1(getApplication(), contactdatalist1);
                                productRecycler.setAdapter(portionAdapter);
                                productAdapter = new ProductAdapter(getApplication(), contactdatalist1);
                                productGrid.setAdapter(productAdapter);
                                noDataText.setVisibility(View.GONE);

                            }
                            else if(flag.equals("Failed to Login")){
                                // Treated as an empty result: the shared list and both adapters'
                                // copies are cleared. Checking only productAdapter is enough,
                                // because portionAdapter is always assigned just before it in the
                                // success branch.
                                Toast.makeText(GalleryActivity.this, "No Products Found", Toast.LENGTH_SHORT).show();
                                contactdatalist1.clear();
                                if (productAdapter != null) {
                                    productAdapter.arraylist.clear();
                                    productAdapter.notifyDataSetChanged();
                                    portionAdapter.arraylist.clear();
                                    portionAdapter.notifyDataSetChanged();
                                }
                                noDataText.setVisibility(View.VISIBLE);
                            }
                            else {
                                Toast.makeText(GalleryActivity.this, "Error", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        progressDialog1.dismiss();
                        progressDialog1.cancel();
                        // An HTTP status is logged and the toast shown only when a response
                        // reached the client; a timeout or a missing connection carries none, so
                        // those errors are only logged by type.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            Log.e("Volley", "Error. HTTP Status Code:"+networkResponse.statusCode);
                            TastyToast.makeText(GalleryActivity.this, "Network Error", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }

                        if (error instanceof TimeoutError) {
                            Log.e("Volley", "TimeoutError");
                        }else if (error instanceof NoConnectionError) {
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
        };
        // Volley delivers onResponse and onErrorResponse on the main thread, so the views and the
        // dialog can be touched there directly.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Builds a dialog with one image view and queues the image load 100 ms later on this thread's
     * looper, after the dialog is shown; the file name is appended to the gallery base path.
     */
    public void dialog_imageview(final String imageName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater1 = getLayoutInflater();
        View view = inflater1.inflate(R.layout.dilog_imageview, null);
        builder.setView(view);
        final ImageView image = view.findViewById(R.id.ivImage_dialog);
        RelativeLayout linearLayout = view.findViewById(R.id.llLinear);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(GalleryActivity.this)
                        .load("http://app.example/Admin/Gallery/"+ imageName)
                        .fitCenter().into(image);
            }
        }, 100);

        imageDialog = builder.create();
        imageDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity before Home is started, so the gallery does not stay on the
        // back stack.
        super.onBackPressed();
        startActivity(new Intent(GalleryActivity.this,Home.class));
    }

    /**
     * Grid adapter: heroList is the shared list being shown and arraylist the full copy taken in
     * the constructor, which filter rebuilds from.
     */
    public class ProductAdapter extends BaseAdapter {
        public Context act;
        public List<ProductData> heroList;
        public List<ProductData> arraylist =new ArrayList<>();


        public ProductAdapter(Application productActivity, List<ProductData> heroList) {
            Log.d("byeeeeee","adapter");

            this.heroList = heroList;
            this.act = productActivity;
            boolean[] itemChecked = new boolean[heroList.size()];
            arraylist.addAll(heroList);
        }

        /**
         * Lower-cases the query with the default locale and rebuilds heroList from arraylist: an
         * empty query restores every item, otherwise items whose getProductLink contains it are
         * kept, so "Fruit" keeps a link "Summer-Fruits". Both adapters are notified because they
         * show the same list.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            heroList.clear();
            if (charText.length() == 0) {
                heroList.addAll(arraylist);
            } else {
                for (ProductData wp : arraylist) {
                    if (wp.getProductLink().toLowerCase(Locale.getDefault()).contains(charText)) {
                        heroList.add(wp);
                    }
                }
            }
            productAdapter.notifyDataSetChanged();
            portionAdapter.notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return heroList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position itself, not the ProductData.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView( int position, View view, ViewGroup parent) {
            final ProductData product = heroList.get(position);
            ViewHolder viewHolder;
                // A row view is inflated once and its holder stored in the tag; recycled views
                // reuse the holder, and in the grid only productImage is visible.
                if (view == null) {
                    viewHolder = new ViewHolder();
                    view = LayoutInflater.from(act).inflate(R.layout.custom_galleryrow, null);

                    viewHolder.thumbnailImage=(ImageView)view.findViewById(R.id.productimg1);
                    viewHolder.productImage=(ImageView)view.findViewById(R.id.productimg);

                    viewHolder.thumbnailImage.setVisibility(View.GONE);
                    viewHolder.productImage.setVisibility(View.VISIBLE);
                    view.setTag(viewHolder);
                } else {
                    viewHolder=(ViewHolder)view.getTag();
                }

            Log.d("dgfsdgdfg",product.getProductImage());

            final String imagevalue = product.getProductImage();
            // The listener is set again on every bind so it captures the product now at this
            // position; an empty file name opens no dialog.
            viewHolder.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String image = product.getProductImage();

                    if(!image.equalsIgnoreCase("")) {
                        dialog_imageview(image);

                    }
                }
            });

            // An empty file name shows the bundled recipe_icon; otherwise the image is loaded from
            // the gallery base path.
            if(imagevalue.isEmpty()){

                Glide.with(act).load( R.drawable.recipe_icon).into(viewHolder.productImage);
            }
            else {
                Glide.with(act).load("http://app.example/Admin/Gallery/" + imagevalue).into(viewHolder.productImage);

            }



            return view;
        }

    }
    /**
     * Caches the two image views of custom_galleryrow for the grid adapter.
     */
    public class ViewHolder {

        public ImageView thumbnailImage;
        public ImageView productImage;
    }
    /**
     * Horizontal strip adapter over the same row layout, showing productimg1 and hiding
     * productimg, the opposite of the grid.
     */
    public class PortionAdapter1 extends RecyclerView.Adapter<PortionAdapter1.MyViewHolder> {

        public Context act;
        public List<ProductData> heroList;
        public List<ProductData> arraylist =new ArrayList<>();



        public PortionAdapter1(Context productActivity, List<ProductData> heroList) {
            this.act = productActivity;
            this.heroList = heroList;

            arraylist.addAll(heroList);
        }

        /**
         * Uses the same matching rule as ProductAdapter.filter but notifies only the grid adapter.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            heroList.clear();
            if (charText.length() == 0) {
                heroList.addAll(arraylist);
            } else {
                for (ProductData wp : arraylist) {
                    if (wp.getProductLink().toLowerCase(Locale.getDefault()).contains(charText)) {
                        heroList.add(wp);
                    }
                }
            }
            productAdapter.notifyDataSetChanged();
        }

        @Override
        public PortionAdapter1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_galleryrow, parent, false);

            return new PortionAdapter1.MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView productimg1,productimg;
            public TextView tvingre,energy,tvportion,tvweigth;
            public MyViewHolder(View view) {
                super(view);
                productimg1=(ImageView)view.findViewById(R.id.productimg1);
                productimg=(ImageView)view.findViewById(R.id.productimg);
                productimg.setVisibility(View.GONE);
                productimg1.setVisibility(View.VISIBLE);

            }
        }
        @Override
        public void onBindViewHolder(PortionAdapter1.MyViewHolder holder, int position) {
            final ProductData product = heroList.get(position);
            for (int i = startIndex; i < heroList.size(); i++) {
                String imageLink = product.getProductImage();

                // An empty file name shows the bundled noimg drawable; otherwise the image is
                // loaded from the gallery base path into productimg1.
                if(imageLink.isEmpty()){

                    Glide.with(act).load( R.drawable.noimg).into(holder.productimg1);
                }
                else {
                    Glide.with(act).load("http://app.example/Admin/Gallery/" + imageLink).into(holder.productimg1);

                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so a filter applied through the grid changes how many items
            // the strip shows once it is notified.
            return heroList.size();
        }

    }

}
