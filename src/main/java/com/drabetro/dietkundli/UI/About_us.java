/*
 * Static about screen whose only behaviour is the back icon, which closes the activity.
 */
package com.drabetro.dietkundli.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;

public class About_us extends AppCompatActivity {
    public ImageView ivBack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By default onBackPressed already finishes this activity, so the finish() call
                // after it has no further effect unless back handling is overridden.
                onBackPressed();
                finish();
            }
        });
    }
}
