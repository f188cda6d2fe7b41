/*
 * Shows a list of Review_Model items as rows of the review_row layout, each giving an item name
 * and its quantity in grams. RecyclerView calls onCreateViewHolder to inflate a row and look up
 * its views once, then onBindViewHolder to fill that row from the list entry at the given
 * position. A tap on the row's ingredient layout is passed back through the onclick1 listener with
 * the row position and the tag "Linear".
 */
package com.drabetro.dietkundli.Adapter;

import app.support.util.helper.ErrorLogger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Model.Review_Model;
import com.drabetro.dietkundli.R;

import java.util.ArrayList;
import java.util.List;

public class Review_Adapter extends RecyclerView.Adapter<Review_Adapter.MyViewHolder> {


    public ArrayList<Review_Model> list = new ArrayList<>();
    public List<Review_Model> arraylist;
    public onclick1 lisner;
    public Context context;
    public Review_Adapter(Context context, ArrayList<Review_Model> moviesList, onclick1 listener) {
        this.context = context;
        // Keeps the caller's list object itself, so later changes the caller makes to it appear
        // once the adapter is notified.
        this.list = moviesList;
        this.lisner = listener;
    }

    public interface onclick1 {
        void action(int pos, String type);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvItem, tvQuantity;
        public LinearLayout layoutIngredients;

        public MyViewHolder(View view) {
            super(view);
            tvItem = (TextView) view.findViewById(R.id.tvItem);
            tvQuantity = (TextView) view.findViewById(R.id.tvQuantity);
            layoutIngredients = (LinearLayout) view.findViewById(R.id.llIndegrients);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ErrorLogger.inflate(parent, R.layout.review_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Review_Model product = list.get(position);
        holder.tvItem.setText(product.getName());
        // The quantity is joined with a space and the gms suffix, so a quantity of 150 reads "150
        // gms".
        holder.tvQuantity.setText(product.getQuantity()+" "+"gms");

        holder.layoutIngredients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this holder was bound at, held by the final parameter
                // captured in the click handler.
                lisner.action(position,"Linear");
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
