/*
 * Lists ingredients with their name and quantity. The adapter never changes the list. It reports
 * taps to the listener, which does the work: the delete icon sends the position with "DELETE", and
 * the row body sends it with "Linear". Because the listener may remove items, the handlers read
 * the position at click time rather than at bind time.
 */
package com.drabetro.dietkundli.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Model.Indegrient_Model;
import com.drabetro.dietkundli.R;

import java.util.List;

public class Indegrient_Adapter extends RecyclerView.Adapter<Indegrient_Adapter.MyViewHolder> {

    public Context context;
    public List<Indegrient_Model> list;
    public onclick1 lisner;

    public interface onclick1 {
        void action (int position, String type);
    }


    public Indegrient_Adapter(Context context, List<Indegrient_Model> list, onclick1 onclick1){
        this.context = context;
        this.list = list;
        this.lisner = onclick1;

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size, so removals by the listener only appear after a
        // notify call.
        return list.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final Indegrient_Model model =list.get(position);
        model.getId();


        holder.tvIndegrient.setText(model.getInde_name());
        // The value from getKgs is shown unchanged with a " gms" suffix. For example, 250 becomes
        // "250 gms".
        holder.tvQuantity.setText(model.getKgs() + " " + "gms");



        // click listener
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at click time. The type strings must match
                // exactly what the listener compares against.
                int pos = holder.getAdapterPosition();
                // During a removal animation the holder reports NO_POSITION (-1), so the tap is
                // dropped instead of sending -1 to the listener.
                if (pos == RecyclerView.NO_POSITION) return;
                lisner.action(pos,"DELETE");
            }
        });

        holder.ingredientsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same click-time position and guard as the delete icon, so the body and
                // the icon always report the same index.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                lisner.action(pos,"Linear");
            }
        });


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from indegrient_row2, which must contain the four ids the holder
        // looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indegrient_row2, parent,false);

        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvQuantity,tvIndegrient;
        public LinearLayout ingredientsLayout;
        public ImageView deleteIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvQuantity = (TextView) itemView.findViewById(R.id.tvQuantity);
            tvIndegrient = (TextView) itemView.findViewById(R.id.tvIndegrient);
            deleteIcon =(ImageView) itemView.findViewById(R.id.ivDelete);
            ingredientsLayout =(LinearLayout) itemView.findViewById(R.id.llIndegrients);

        }
    }

}
