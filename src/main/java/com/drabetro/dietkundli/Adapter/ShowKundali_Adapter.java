/*
 * Lists members from ShowKundali_Models as rows of the custom_showkundali_row layout, each showing
 * a member name. onBindViewHolder sets the name and hides the row's member layout when the name is
 * empty, showing it otherwise. Tapping a visible member layout calls the onclick1 listener with
 * the row position and the tag "MAIN".
 */
package com.drabetro.dietkundli.Adapter;

import app.support.util.helper.ErrorLogger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Model.ShowKundali_Models;
import com.drabetro.dietkundli.R;

import java.util.List;

public class ShowKundali_Adapter extends RecyclerView.Adapter<ShowKundali_Adapter.MyViewHolder> {


    public onclick1 onclick12;
    public Context context;
    public List<ShowKundali_Models> list;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvmember;
        public LinearLayout layoutMember;
        public MyViewHolder(View view) {
            super(view);
            tvmember = (TextView) view.findViewById(R.id.tvmember);
            layoutMember = (LinearLayout) view.findViewById(R.id.llMember);
        }
    }

    public ShowKundali_Adapter(Context context, List<ShowKundali_Models> moviesList, onclick1 listener) {
        this.context = context;
        this.list = moviesList;
        this.onclick12 = listener;
    }


    public interface onclick1 {
        void action(int pos, String type);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ErrorLogger.inflate(parent, R.layout.custom_showkundali_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ShowKundali_Models product = list.get(position);
        holder.tvmember.setText(product.getMemberName());
        // The name must be non-null because equalsIgnoreCase is called on it. The else branch
        // restores VISIBLE on a reused holder that an empty-named row hid before. A layout set to
        // GONE takes no space and receives no taps, yet the item still counts toward getItemCount.
        if (product.getMemberName().equalsIgnoreCase("")) {
            holder.layoutMember.setVisibility(View.GONE);
        } else {
            holder.layoutMember.setVisibility(View.VISIBLE);
        }

        holder.layoutMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this holder was bound, together with the fixed
                // tag "MAIN".
                onclick12.action(position,"MAIN");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including those whose empty names hide their member layout.
        return list.size();
    }
}
