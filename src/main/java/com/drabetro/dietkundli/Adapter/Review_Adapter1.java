/*
 * Shows Review_Model items as rows of the review_row1 layout, each with a name, a quantity in
 * grams and up to six member columns, each pairing a member name with a measure.
 * onCreateViewHolder inflates the row and looks up all its views once; onBindViewHolder fills
 * every name and measure view, then hides each pair whose member name is empty and shows it
 * otherwise. A row therefore lists only the members that have a name, while the layout always
 * holds six slots.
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

public class Review_Adapter1 extends RecyclerView.Adapter<Review_Adapter1.MyViewHolder> {


    public ArrayList<Review_Model> list = new ArrayList<>();
    public List<Review_Model> arraylist;
    public onclick1 lisner;
    public Context context;
    public Review_Adapter1(Context context, ArrayList<Review_Model> moviesList, onclick1 listener) {
        this.context = context;
        this.list = moviesList;
        this.lisner = listener;
    }

    public interface onclick1 {
        void action(int pos, String type);

    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * measure1 to measure6 are bound to the tvMem views and hold the measure text from getM1
         * to getM6; the matching member names go into mem1 to mem6.
         */
        public TextView tvItem, tvQuantity,measure1,measure2,measure3,measure4,measure5,measure6;
        public LinearLayout layoutIngredients;
        public TextView mem1,mem2,mem3,mem4,mem5,mem6;
        public TextView tvSubmit;

        public MyViewHolder(View view) {
            super(view);
            tvItem = (TextView) view.findViewById(R.id.tvItem);
            tvQuantity = (TextView) view.findViewById(R.id.tvQuantity);
            measure1 = (TextView) view.findViewById(R.id.tvMem1);
            measure2 = (TextView) view.findViewById(R.id.tvMem2);
            measure3 = (TextView) view.findViewById(R.id.tvMem3);
            measure4 = (TextView) view.findViewById(R.id.tvMem4);
            measure5 = (TextView) view.findViewById(R.id.tvMem5);
            measure6 = (TextView) view.findViewById(R.id.tvMem6);
            mem1 = (TextView) view.findViewById(R.id.mem1);
            mem2 = (TextView) view.findViewById(R.id.mem2);
            mem3 = (TextView) view.findViewById(R.id.mem3);
            mem4 = (TextView) view.findViewById(R.id.mem4);
            mem5 = (TextView) view.findViewById(R.id.mem5);
            mem6 = (TextView) view.findViewById(R.id.mem6);
            layoutIngredients = (LinearLayout) view.findViewById(R.id.llIndegrients);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ErrorLogger.inflate(parent, R.layout.review_row1, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Review_Model product = list.get(position);
        holder.tvItem.setText(product.getName());
        // Quantity gets a space and the gms suffix, so 200 reads "200 gms".
        holder.tvQuantity.setText(product.getQuantity()+" "+"gms");

        holder.measure1.setText(product.getM1());
        holder.measure2.setText(product.getM2());
        holder.measure3.setText(product.getM3());
        holder.measure4.setText(product.getM4());
        holder.measure5.setText(product.getM5());
        holder.measure6.setText(product.getM6());

        holder.mem1.setText(product.getMem1Name());
        holder.mem2.setText(product.getMem2Name());
        holder.mem3.setText(product.getMem3Name());
        holder.mem4.setText(product.getMem4Name());
        holder.mem5.setText(product.getMem5Name());
        holder.mem6.setText(product.getMem6Name());


        // The visibility checks below test these member names, not the measures; each name must be
        // non-null because equalsIgnoreCase is called on it.
        String qty1=product.getMem1Name();
        String qty2=product.getMem2Name();
        String qty3=product.getMem3Name();
        String qty4=product.getMem4Name();
        String qty5=product.getMem5Name();
        String qty6=product.getMem6Name();

        // An empty name sets both views of the pair to GONE so they take no space. The else branch
        // must set VISIBLE again, because RecyclerView reuses holders and a slot hidden for an
        // earlier row would otherwise stay hidden. For example, names "A", "B" and four empty
        // names show two pairs and hide four.
        if (qty1.equalsIgnoreCase("")) {
            holder.measure1.setVisibility(View.GONE);
            holder.mem1.setVisibility(View.GONE);
        } else {
            holder.measure1.setVisibility(View.VISIBLE);
            holder.mem1.setVisibility(View.VISIBLE);
        }
        if (qty2.equalsIgnoreCase("")) {
            holder.measure2.setVisibility(View.GONE);
            holder.mem2.setVisibility(View.GONE);
        } else {
            holder.measure2.setVisibility(View.VISIBLE);
            holder.mem2.setVisibility(View.VISIBLE);
        }
        if (qty3.equalsIgnoreCase("")) {
            holder.measure3.setVisibility(View.GONE);
            holder.mem3.setVisibility(View.GONE);
        } else {
            holder.measure3.setVisibility(View.VISIBLE);
            holder.mem3.setVisibility(View.VISIBLE);
        }
        if (qty4.equalsIgnoreCase("")) {
            holder.measure4.setVisibility(View.GONE);
            holder.mem4.setVisibility(View.GONE);
        } else {
            holder.measure4.setVisibility(View.VISIBLE);
            holder.mem4.setVisibility(View.VISIBLE);
        }
        if (qty5.equalsIgnoreCase("")) {
            holder.measure5.setVisibility(View.GONE);
            holder.mem5.setVisibility(View.GONE);
        } else {
            holder.measure5.setVisibility(View.VISIBLE);
            holder.mem5.setVisibility(View.VISIBLE);
        }
        // The sixth slot follows the same rule as the first five, so each slot is decided on its
        // own and an empty name in the middle leaves a gap only there.
        if (qty6.equalsIgnoreCase("")) {
            holder.measure6.setVisibility(View.GONE);
            holder.mem6.setVisibility(View.GONE);
        } else {
            holder.measure6.setVisibility(View.VISIBLE);
            holder.mem6.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
