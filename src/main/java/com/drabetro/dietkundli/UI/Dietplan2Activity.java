/*
 * Shows the second diet-plan layout; its back icon starts a new diet-plan menu screen instead of
 * finishing, so this screen stays beneath it on the back stack.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;

public class Dietplan2Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dietplan2);
        ImageView backButton = (ImageView) findViewById(R.id.ivBack);

        ImageView ivBack = (ImageView)findViewById(R.id.ivBack);
        // No finish() follows, so each back tap stacks another menu screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dietplan2Activity.this, DietPlanActivity.class);
                startActivity(intent);
            }
        });
    }

}
