package com.drabetro.dietkundli.helper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.R;

/**
 * Holds the two column titles of the saved-recipe list's header row (layout recipe_header).
 */
public class CustomViewHolderclass extends RecyclerView.ViewHolder {
    public TextView txt_nthinstallment;
    public TextView txt_PaidDate;

    public CustomViewHolderclass(View itemView) {
        super(itemView);
        txt_nthinstallment = (TextView) itemView.findViewById(R.id.txt_nthinstallment);
        txt_PaidDate = (TextView) itemView.findViewById(R.id.txt_PaidDate);
    }
}
