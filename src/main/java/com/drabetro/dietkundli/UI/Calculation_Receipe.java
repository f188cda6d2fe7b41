package com.drabetro.dietkundli.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Adapter.Calculate_Recipe_Adapter;
import com.drabetro.dietkundli.Model.Recipe_Details;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.WebServices.AddRecipe;

import java.util.ArrayList;

/**
 * Nutrition just calculated for a new recipe, as AddRecipe passes it in "BUNDLE"/"ARRAYLIST".
 * The title is AddRecipe.RecipeName: RecipeDetails cannot serve here, because it takes its title
 * (and its share list) from GetRecipeDetails, which holds the last saved recipe opened, not this one.
 */
public class Calculation_Receipe extends AppCompatActivity {
    public ImageView ivBack;
    public TextView titleView;
    public RecyclerView recyclerView;
    public ArrayList<Recipe_Details> recipe_items;
    public Calculate_Recipe_Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_receipe);
        recipe_items = (ArrayList<Recipe_Details>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        findViews();
        titleView.setText(AddRecipe.RecipeName);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void findViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Calculate_Recipe_Adapter(this, recipe_items);
        recyclerView.setAdapter(adapter);
    }
}
