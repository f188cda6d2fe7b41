/*
 * Fills a static guide screen with a title, an image and numbered step text, chosen once from the
 * "img" extra when the activity is created. No network call or saved state is involved, and the
 * back arrow only finishes the activity.
 */
package com.drabetro.dietkundli.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;

/**
 * Step-by-step guide, chosen by the "img" extra: "cal" (from CalculateActivity) explains how to
 * calculate a recipe's nutrition, "make" (from MakeActivity) how to make a diet kundali.
 */
public class StepActivity extends AppCompatActivity {
    public ImageView ivBack, stepImage;
    public TextView titleView, stepsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        // Runs before the branch below, because both branches write into the views bound here.
        findViews();

        String img = getIntent().getStringExtra("img");
        // Calling equalsIgnoreCase on the literal makes the check null-safe. A missing extra, or
        // any value other than "cal" in some letter case, falls through to the else branch. For
        // example, "CAL" shows the calculation guide, while null or "make" shows the kundali
        // guide.
        if ("cal".equalsIgnoreCase(img)) {
            titleView.setText("How to calculate a recipe's nutrition");
            stepImage.setImageResource(R.drawable.recipe_icon);
            // Each guide is one string joined with "\n", so every numbered step appears on its own
            // line within a single TextView.
            stepsView.setText("1. Tap \"Calculate recipe\".\n"
                    + "2. Enter the recipe name and the number of people sharing it.\n"
                    + "3. Add each ingredient: search the food item and enter its weight in grams.\n"
                    + "4. Submit the recipe.\n"
                    + "5. The recipe's nutrient values are shown, and the recipe is kept under My Recipes.");
        } else {
            titleView.setText("How to make a diet kundali");
            // The kundali guide is the default, so any caller that does not pass "cal" gets this
            // image and text.
            stepImage.setImageResource(R.drawable.diet_logo);
            stepsView.setText("1. Tap \"Make Diet Kundli\" and add or choose a family.\n"
                    + "2. Add each family member: name, relationship, age, gender, height and weight.\n"
                    + "3. Give each member's share of the food in percent (at least 2 members, 100 in total).\n"
                    + "4. Enter the monthly staples of each category: cereal & grains, pulses & legumes, dairy & oils, "
                    + "fruits, nuts & seeds, spices & sugars, vegetables, meat.\n"
                    + "5. Tap \"Generate Diet Kundli\", review the staples and generate the kundali.\n"
                    + "6. See each member's daily nutrients against the RDA. Saved kundalis are under My Kundalis.");
        }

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
        stepImage = (ImageView) findViewById(R.id.ivStep);
        stepsView = (TextView) findViewById(R.id.tvSteps);
    }
}
