/*
 * Reads a serialized member list from the launching intent, falls back to an empty list, and hands
 * it to KundaliDetails_Adapter. The first entry's member name becomes the screen title.
 */
package com.drabetro.dietkundli.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Adapter.KundaliDetails_Adapter;
import com.drabetro.dietkundli.Model.ShowKundali_Models;
import com.drabetro.dietkundli.R;

import java.util.ArrayList;

/**
 * One family member's daily nutrient values against the RDA, from the list ShowKundali passes in
 * "BUNDLE"/"ARRAYLIST". ShowKundali sends no list for rows past the sixth; then nothing is shown.
 */
public class Kundali_Members_Details extends AppCompatActivity {
    public ImageView ivBack;
    public TextView titleView;
    public RecyclerView recyclerView;
    public ArrayList<ShowKundali_Models> members;
    public KundaliDetails_Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kundali_members_details);

        // The intent must carry a "BUNDLE" extra. The null check below only covers a bundle that
        // lacks "ARRAYLIST".
        members = (ArrayList<ShowKundali_Models>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        if (members == null) {
            members = new ArrayList<>();
        }

        // findViews builds the adapter from members, so it must run after members is set.
        findViews();
        // With an empty list, the title keeps the layout's own text.
        if (members.size() > 0) {
            titleView.setText(members.get(0).getMemberName());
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
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KundaliDetails_Adapter(this, members);
        recyclerView.setAdapter(adapter);
    }
}
