/*
 * Shows the activity_diebeties layout and wires only its back icon: a tap starts a new
 * DietPlanActivity without finishing this screen, so this screen stays on the back stack beneath
 * it.
 */
package com.drabetro.dietkundli.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.R;

public class DiebetiesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diebeties);

        ImageView ivBack = findViewById(R.id.ivBack);

        ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DiebetiesActivity.this, DietPlanActivity.class);
                startActivity(i);
            }
        });
    }
}
