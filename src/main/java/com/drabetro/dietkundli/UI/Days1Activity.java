/*
 * Shows the day list for one calorie plan and routes each tap to a day detail screen. The plan key
 * arrives as the "str1" extra and is kept in str1, where it picks the title. It is then forwarded
 * unchanged as the "type" extra whenever one of the ten day rows is tapped, together with a
 * "Day-N" label in "str". The back icon starts WeightlossActivity as a new screen rather than
 * finishing this one.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;

public class Days1Activity extends AppCompatActivity {

    /**
     * Ten clickable rows, one per plan day; row daytxtN always launches the detail screen with the
     * label "Day-N".
     */
    public LinearLayout daytxt1, daytxt2, daytxt3, daytxt4, daytxt5, daytxt6, daytxt7, daytxt8, daytxt9, daytxt10;
    /**
     * Plan key read from the launching intent in onCreate. Every row listener reads this field
     * again at click time, so all ten rows forward the same value.
     */
    public String str1;

    public TextView tvTitle;
    public ImageView ivBack;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_days1);

        tvTitle = findViewById(R.id.tvTitle);

        daytxt1 = findViewById(R.id.daytxt1);
        daytxt2 = findViewById(R.id.daytxt2);
        daytxt3 = findViewById(R.id.daytxt3);
        daytxt4 = findViewById(R.id.daytxt4);
        daytxt5 = findViewById(R.id.daytxt5);
        daytxt6 = findViewById(R.id.daytxt6);
        daytxt7 = findViewById(R.id.daytxt7);
        daytxt8 = findViewById(R.id.daytxt8);
        daytxt9 = findViewById(R.id.daytxt9);
        daytxt10 = findViewById(R.id.daytxt10);

        ivBack = findViewById(R.id.ivBack);


        Intent i = getIntent();
        // The launching intent must carry a "str1" extra: getStringExtra returns null when it is
        // absent, and the equalsIgnoreCase call below would then throw.
        str1 = i.getStringExtra("str1");

        // Matching ignores case, so "1200KCAL" also gives the 1200 title. Any key other than the
        // two checked, including "1500kcal" or an unrelated string, falls through to the 1500
        // title.
        if (str1.equalsIgnoreCase("900kcal")) {
            tvTitle.setText("900 kcal Diet Plan");
        } else if (str1.equalsIgnoreCase("1200kcal")) {
            tvTitle.setText("1200 kcal Diet Plan");
        } else {
            tvTitle.setText("1500 kcal Diet Plan");
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts a fresh WeightlossActivity without calling finish(), so this screen
                // stays on the back stack beneath it.
                Intent i = new Intent(Days1Activity.this, WeightlossActivity.class);

                startActivity(i);
            }
        });


        daytxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping the first row on a plan opened with "900kcal" sends str =
                // "Day-1" and type = "900kcal" to DaydecsActivity. The other nine listeners differ
                // only in the day number.
                Intent intent = new Intent(Days1Activity.this, DaydecsActivity.class).putExtra("str", "Day-1").putExtra("type", str1);
                startActivity(intent);
            }
        });
        daytxt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Days1Activity.this, DaydecsActivity.class).putExtra("str", "Day-2").putExtra("type", str1);
                startActivity(intent);
            }
        });
        daytxt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Days1Activity.this, DaydecsActivity.class).putExtra("str", "Day-3").putExtra("type", str1);
                startActivity(intent);
            }
        });
        daytxt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Days1Activity.this, DaydecsActivity.class).putExtra("str", "Day-4").putExtra("type", str1);
                startActivity(intent);
            }
        });
        daytxt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Days1Activity.this, DaydecsActivity.class).putExtra("str", "Day-5").putExtra("type", str1);
                startActivity(intent);
            }
        });
        daytxt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Days1Activity.this, DaydecsActivity.class).putExtra("str", "Day-6").putExtra("type", str1);
                startActivity(intent);
            }
        });
        daytxt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Days1Activity.this, DaydecsActivity.class).putExtra("str", "Day-7").putExtra("type", str1);
                startActivity(intent);
            }
        });
        daytxt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Days1Activity.this, DaydecsActivity.class).putExtra("str", "Day-8").putExtra("type", str1);
                startActivity(intent);
            }
        });
        daytxt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Days1Activity.this, DaydecsActivity.class).putExtra("str", "Day-9").putExtra("type", str1);
                startActivity(intent);
            }
        });
        daytxt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Days1Activity.this, DaydecsActivity.class).putExtra("str", "Day-10").putExtra("type", str1);
                startActivity(intent);
            }
        });

    }

}
