/*
 * Lists member names in rows of the memlistitem layout, one row for each Members_Model in the
 * ArrayList passed to the constructor. Binding only sets the name text, and no click handling is
 * attached.
 */
package com.drabetro.dietkundli.Adapter;

import app.common.view.util.ErrorLogger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Model.Members_Model;
import com.drabetro.dietkundli.R;

import java.util.ArrayList;
import java.util.List;

public class memListAdapter extends RecyclerView.Adapter<memListAdapter.MyViewHolder> {

    /**
     * The empty initial list is replaced by the constructor argument, so a null argument makes
     * getItemCount throw.
     */
    public ArrayList<Members_Model> list = new ArrayList<>();
    public List<Members_Model> arraylist=null;

    public Context context;

    public Review_Adapter1.onclick1 lisner;

    public memListAdapter(Context context, ArrayList<Members_Model> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onclick1 {
        void action(int positon, String type);
    }


    @Override
    public memListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = ErrorLogger.inflate(parent, R.layout.memlistitem, parent, false);
        return new memListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Members_Model model =list.get(position);

        // The name goes into the mem1 view found by the holder.
        holder.memberName.setText(model.getName());

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only memberName is looked up in the constructor; the other TextViews stay null.
         */
        public TextView  memberName, tvItem, tvQuantity, tvSubmit, extraLabel2,extraLabel3,extraLabel4,extraLabel5,extraLabel6;


        public MyViewHolder(View view) {
            super(view);
            memberName = (TextView) view.findViewById(R.id.mem1);



        }
    }
}
