/*
 * Binds a list of chat messages to rows that each hold both a sender panel and a receiver panel,
 * and shows one panel per message. Every row is inflated from one layout. onBindViewHolder
 * compares the message's sender ID with the "id" value read through SharePrefs to choose the
 * panel, then fills that panel's text and date.
 */
package com.drabetro.dietkundli.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Model.Chat_Model;
import com.drabetro.dietkundli.R;

import java.util.List;

public class Chat_Adapter extends RecyclerView.Adapter<Chat_Adapter.MyViewHolder>{

    public Context context;
    public static Dialog dialog;
    public List<Chat_Model> list;
    public onclick1 onclick12;
    public static final String SENDER = "sender";
    public static final String RECEIVER = "receiver";
    /**
     * Callback shape for row actions: the adapter position plus a type string.
     */
    public interface onclick1 {
        void action (int position, String type);
    }


    /**
     * The list is kept by reference, so later changes to it are only shown after a notify call on
     * this adapter.
     */
    public Chat_Adapter(Context context, List<Chat_Model> list, onclick1 onclick1){
        this.context = context;
        this.list = list;
        this.onclick12 = onclick1;

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the list must not be null.
        return list.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        Chat_Model model =list.get(position);


        // own messages go on the sender side, messages from id "1" on the receiver side
        if (model.getSenderID().equalsIgnoreCase(SharePrefs.getSharePrefStringValue("id"))) {
            // Both panels' visibility is set on every bind because holders are recycled. Without
            // this, a reused row would keep the panel chosen for the previous message.
            holder.receiverLayout.setVisibility(View.GONE);
            holder.senderLayout.setVisibility(View.VISIBLE);
            holder.tvSender.setText(model.getMessage());
            holder.tvSenderdate.setText(model.getCreatedOn());

        } else if (model.getSenderID().equalsIgnoreCase("1")) {
            // A sender ID that matches neither the stored id nor "1" enters no branch, so the
            // holder's views stay as the last binding left them.
            holder.senderLayout.setVisibility(View.GONE);
            holder.receiverLayout.setVisibility(View.VISIBLE);
            holder.tvReceiver.setText(model.getMessage());
            holder.tvReceiverdate.setText(model.getCreatedOn());
        }
        // A new listener replaces the old one on each bind. It only writes a debug log.
        holder.senderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("text1111","jordan");
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType, so that layout must contain both
        // llSender and llReceiver with their text views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_chat_receiver, parent,false);

        return new Chat_Adapter.MyViewHolder(view);
    }

    /**
     * Looks up the six views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvSender,tvSenderdate,tvReceiver,tvReceiverdate;
        public LinearLayout senderLayout,receiverLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvSender = (TextView) itemView.findViewById(R.id.tvSender);
            tvReceiver = (TextView) itemView.findViewById(R.id.tvReceiver);
            senderLayout = (LinearLayout) itemView.findViewById(R.id.llSender);
            receiverLayout = (LinearLayout) itemView.findViewById(R.id.llReceiver);
            tvSenderdate = (TextView) itemView.findViewById(R.id.tvSenderdate);
            tvReceiverdate = (TextView) itemView.findViewById(R.id.tvReceiverdate);

        }
    }

}
