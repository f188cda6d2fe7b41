package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;

/**
 * Menu of the weight-loss diet plans (900, 1200 and 1500 kcal). Each opens Days1Activity with the
 * plan in the "str1" extra; the back icon opens DietPlanActivity, as on the sibling plan screens.
 */
public class WeightlossActivity extends AppCompatActivity {
    public ImageView ivBack;
    public TextView plan900, plan1200, plan1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weightloss);
        findViews();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WeightlossActivity.this, DietPlanActivity.class));
            }
        });
        plan900.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlan("900kcal");
            }
        });
        plan1200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlan("1200kcal");
            }
        });
        plan1500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlan("1500kcal");
            }
        });
    }

    private void findViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        plan900 = (TextView) findViewById(R.id.tv900);
        plan1200 = (TextView) findViewById(R.id.tv1200);
        plan1500 = (TextView) findViewById(R.id.tv1500);
    }

    /**
     * Days1Activity reads the plan under "str1" (not "str") and fails without it.
     */
    private void openPlan(String plan) {
        startActivity(new Intent(WeightlossActivity.this, Days1Activity.class).putExtra("str1", plan));
    }
}
