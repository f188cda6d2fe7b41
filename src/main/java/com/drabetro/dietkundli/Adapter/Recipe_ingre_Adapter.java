/*
 * Shows each ingredient's name and quantity in a row and passes taps back to the owner through
 * onclick1. A row tap sends "MAIN" and a delete-icon tap sends "DELETE". Both read the holder's
 * position at click time, so the owner receives the row's current index. The adapter never changes
 * the list itself; any removal must be done by the owner, which holds the same list, and the owner
 * must notify the adapter.
 */
package com.drabetro.dietkundli.Adapter;

import support.common.util.outline.ErrorLogger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Model.Indegrient_Model;
import com.drabetro.dietkundli.R;

import java.util.List;

public class Recipe_ingre_Adapter extends RecyclerView.Adapter<Recipe_ingre_Adapter.MyViewHolder> {
    /**
     * Held by reference; the owner's changes show after it notifies the adapter.
     */
    public List<Indegrient_Model> list;
    public Context context;
    public onclick1 onclick12;

    public Recipe_ingre_Adapter(Context context, List<Indegrient_Model> list, Recipe_ingre_Adapter.onclick1 onclick1) {
        this.context = context;
        this.list = list;
        onclick12 = onclick1;
    }




    /**
     * action is either "MAIN" or "DELETE", with the row's current adapter position.
     */
    public interface onclick1 {
        public void action(int position, String action);
    }

    @Override
    public int getItemCount() {
        // One row per ingredient, with no header.
        return  list.size() ;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvingre,tvingrequan;
        public LinearLayout layout;
        public ImageView deleteIcon;

        public MyViewHolder(View view) {
            super(view);
            tvingre = (TextView) view.findViewById(R.id.tvingre);
            tvingrequan = (TextView) view.findViewById(R.id.tvingrequan);
            layout = (LinearLayout) view.findViewById(R.id.llMember);
            deleteIcon = (ImageView) view.findViewById(R.id.ivDelete);
        }
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Indegrient_Model model = list.get(position);
        model.getInde_name();
        // Both text views are set on every bind because holders are recycled.
        holder.tvingre.setText(model.getInde_name());
        holder.tvingrequan.setText(model.getKgs());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the row's current adapter position at click time.
                int current = holder.getAdapterPosition();
                // NO_POSITION means the row is no longer tied to an adapter item, for example
                // after removal, so the tap is ignored and the owner never receives -1.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                onclick12.action(current, "MAIN");

            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same click-time lookup as the row tap, so a delete targets the row's current
                // index even after earlier removals.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                onclick12.action(current, "DELETE");
            }
        });
    }

    @Override
    public Recipe_ingre_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the ingredient row layout with attachToRoot false, so RecyclerView adds the
        // view itself.
        View itemView = ErrorLogger.inflate(parent, R.layout.custom_recipe_ingre_row, parent, false);
        Recipe_ingre_Adapter.MyViewHolder viewHolder = new Recipe_ingre_Adapter.MyViewHolder(itemView);
        return viewHolder;
    }
}
