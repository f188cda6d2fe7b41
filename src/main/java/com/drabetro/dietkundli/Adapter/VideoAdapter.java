/*
 * Shows VideoModel items as rows of custom_videolist_row, each with the video name and a thumbnail
 * that Glide loads from the model's URL. The owner passes in the list and a callback when it
 * builds the adapter. Tapping a row calls that callback with the position the row was bound at and
 * the type MAIN, so the owner can look the item up in its own list.
 */
package com.drabetro.dietkundli.Adapter;

import app.common.view.util.ErrorLogger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabetro.dietkundli.Model.VideoModel;
import com.drabetro.dietkundli.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    public List<VideoModel> list;
public Context context;
public onclick1 onclick12;

    public VideoAdapter(Context context, List<VideoModel> list,onclick1 onclick12) {
        this.context = context;
        this.list = list;
        this.onclick12=onclick12;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback for row taps. This adapter passes only the type MAIN.
     */
    public interface onclick1{
        void action(int positon,String type);
    }
    @Override
    public VideoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = ErrorLogger.inflate(parent, R.layout.custom_videolist_row, parent, false);
        return new VideoAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final VideoModel model =list.get(position);
        holder.tvmember.setText(model.getVideoName());
        // The model's URL is handed to Glide unchanged, with no placeholder.
        Glide.with(context).load(model.getURL()).into(holder.videoImage);
        holder.memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onclick12 is called without a null check, so the constructor must receive a
                // callback.
                onclick12.action(position,"MAIN");
            }
        });
    }

    /**
     * llMember is the whole tappable row; ivImage holds the thumbnail.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvmember;
        public LinearLayout memberLayout;
        public ImageView videoImage;
        public MyViewHolder(View view) {
            super(view);
            tvmember = (TextView) view.findViewById(R.id.tvmember);
            memberLayout = (LinearLayout) view.findViewById(R.id.llMember);
            videoImage=(ImageView) view.findViewById(R.id.ivImage);
        }

    }
}
