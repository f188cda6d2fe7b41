/*
 * Shows a fixed menu of sixteen food lists and opens the detail screen for the chosen one. The
 * labels fill a plain ArrayAdapter. A tap maps the row position back to the code at the same index
 * of CODES and sends that code as the "str" extra. Nothing is loaded from the network here.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;

/**
 * "Meal Planner" menu of nutrient-rich food lists. Each row opens Foodrich2Activity with the
 * "str" code that screen knows; "other" gets its constipation list.
 */
public class NutrientRichFoodActivity extends AppCompatActivity {
    public ImageView ivBack;
    public ListView nutrientList;

    /**
     * Codes as Foodrich2Activity compares them, in the same order as the labels below.
     */
    public static final String[] CODES = {"pro", "vita", "folic", "vitc", "vitd", "iron", "mg", "cal",
            "pot", "sel", "low", "zn", "Omega3", "vite", "die", "other"};
    /**
     * LABELS and CODES are paired by index, so both must keep the same length and order. A label
     * added without a code would make its row throw ArrayIndexOutOfBoundsException, and reordering
     * only one array would send the wrong code.
     */
    public static final String[] LABELS = {"Protein Rich Foods", "Vitamin A rich foods",
            "Folic Acid rich foods", "Vitamin C rich foods", "Vitamin D rich foods", "Iron rich foods",
            "Magnesium rich foods", "Calcium rich foods", "Potassium rich food", "Selenium rich foods",
            "Low sodium foods for high bp", "Zinc rich foods", "Omega 3 rich foods",
            "Vitamin E rich foods", "Diabetes foods with low free sugar", "Foods for constipation"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrient_rich_food);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        nutrientList = (ListView) findViewById(R.id.lvNutrients);

        nutrientList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, LABELS));
        nutrientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the row's index in the adapter, which is also its index in
                // LABELS. For example, tapping the sixth row, "Iron rich foods" (position 5),
                // sends "iron".
                startActivity(new Intent(NutrientRichFoodActivity.this, Foodrich2Activity.class)
                        .putExtra("str", CODES[position]));
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
