package com.drabetro.dietkundli.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.R;

/**
 * Holds the views of one saved-recipe row (layout custom_recipe): name, sharing count, image,
 * the add-to-diet and delete icons, and the clickable row body.
 */
public class CustomViewHolder extends RecyclerView.ViewHolder {
    public ImageView adddiet;
    public ImageView ivDelete;
    public TextView txt_nthinstallment;
    public TextView txt_PaidDate;
    public ImageView recipe_image_view;
    public LinearLayout linear_sub_headers;

    public CustomViewHolder(View itemView) {
        super(itemView);
        adddiet = (ImageView) itemView.findViewById(R.id.adddiet);
        ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        txt_nthinstallment = (TextView) itemView.findViewById(R.id.txt_nthinstallment);
        txt_PaidDate = (TextView) itemView.findViewById(R.id.txt_PaidDate);
        recipe_image_view = (ImageView) itemView.findViewById(R.id.recipe_image_view);
        linear_sub_headers = (LinearLayout) itemView.findViewById(R.id.linear_sub_headers);
    }
}
