/*
 * Shows the detail rows of one recipe, passed in by the screen that launched it. onCreate reads a
 * Serializable ArrayList of Recipe_Details stored under "ARRAYLIST" in the "BUNDLE" extra. findid
 * then hands that list to a Calculate_Recipe_Adapter in a vertical RecyclerView and sets the title
 * from the static GetRecipeDetails.RecipeName1. The share button sends the static
 * GetRecipeDetails.recipe_list to ShareImg in the same bundle format, and the home button clears
 * the task and opens Home. mActivity, context and recipe_items must all be set before findid runs.
 */
package com.drabetro.dietkundli.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Adapter.Calculate_Recipe_Adapter;
import com.drabetro.dietkundli.Model.Recipe_Details;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.WebServices.GetRecipeDetails;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RecipeDetails extends AppCompatActivity implements View.OnClickListener {

    public RelativeLayout mainLayout;
    /**
     * Set in onCreate before findid runs, because findid passes this reference to the adapter.
     */
    public ArrayList<Recipe_Details> recipe_items;
    public RecyclerView recyclerView;
    public Calculate_Recipe_Adapter mAdapter2;
    public AppCompatActivity mActivity;
    public Bundle args;
    public TextView txt_titel;
    public Context context;
    public ImageView mBack, mshare, home;

    /**
     * Builds the layout manager and adapter from mActivity and recipe_items, so it must be called
     * only after onCreate has assigned both.
     */
    private void findid() {
        mBack = (ImageView) findViewById(R.id.ivBack);
        mshare = (ImageView) findViewById(R.id.ivShare);
        home=(ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        txt_titel = (TextView) findViewById(R.id.tvTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter2 = new Calculate_Recipe_Adapter(mActivity, recipe_items);
        recyclerView.setAdapter(mAdapter2);
        mAdapter2.notifyDataSetChanged();

        mshare.setOnClickListener(this);
        mBack.setOnClickListener(this);

        Recipe_Details recipe_item = new Recipe_Details();
        // The title is read from a static field of GetRecipeDetails, not from the Intent, so it
        // shows whatever that class last stored.
        txt_titel.setText(GetRecipeDetails.RecipeName1);
    }

    //Capture Screen
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        // Draws v onto a new ARGB_8888 bitmap at 4 bytes per pixel, so 1080×1920 takes 1080×1920×4
        // = 8,294,400 bytes. The view should already be laid out, and anything outside
        // width×height is clipped.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    public void fn_share(String fileName) {

        File file = new File("/mnt/" + fileName);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        Uri phoneuri = Uri.fromFile(file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, phoneuri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.ivShare:

                // Repackages the static GetRecipeDetails.recipe_list under the same "BUNDLE" and
                // "ARRAYLIST" keys that this screen reads in onCreate.
                Intent intent = new Intent(context, ShareImg.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ARRAYLIST", GetRecipeDetails.recipe_list);
                intent.putExtra("BUNDLE", bundle);
                context.startActivity(intent);

                break;
            case R.id.home:
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Home becomes the
                // only activity, and finish then ends this screen.
                startActivity(new Intent(mActivity, Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_details);
        context = this;

        mActivity = this;
        // getBundleExtra returns null when the extra is absent, and the next line would then
        // throw. Callers must therefore supply "BUNDLE" containing an "ARRAYLIST" entry.
        args = getIntent().getBundleExtra("BUNDLE");

        recipe_items = (ArrayList<Recipe_Details>) args.getSerializable("ARRAYLIST");
        Log.d("details",String.valueOf(recipe_items));
        Log.d("BUNDLE",String.valueOf(args));

        findid();


    }

    //Save Bitmap to a fixed file
    public void saveBitmap(Bitmap bitmap) {
        // Each call overwrites the same file. If the Testing directory does not exist,
        // FileOutputStream throws FileNotFoundException, which is only logged. PNG is lossless, so
        // the quality value 100 has no effect.
        File imagePath = new File("/sdcard/Testing/testing.jpg");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Log.e("ImageSave", "Saveimage");
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }
}
