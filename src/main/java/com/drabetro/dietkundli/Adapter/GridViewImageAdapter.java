/*
 * Shows a grid of gallery images named by a string array. Each image is loaded with Glide from a
 * fixed remote gallery path joined with its file name. Taps go to a GalleryInterface with the
 * tapped view and its adapter position.
 */
package com.drabetro.dietkundli.Adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabetro.dietkundli.Interface.GalleryInterface;
import com.drabetro.dietkundli.R;

public class GridViewImageAdapter extends RecyclerView.Adapter<GridViewImageAdapter.MyViewHolder> {


    public Context context;
    public String list1[];
    public GalleryInterface onclick12;

    public GridViewImageAdapter(Context context, String list1[], GalleryInterface onclick1){
        this.context = context;
        this.list1 = list1;
        this.onclick12=onclick1;
    }
    @Override
    public int getItemCount() {
        // The row count is the array length, so the array must not be null.
        return list1.length;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        final String imageName=list1[i];
        Log.d("testinggg", imageName);
        // String.valueOf on an array logs its type and identity hash, not its contents.
        Log.d("testinggg", String.valueOf(list1));

        // The load runs 100 ms after binding, on a Handler tied to the binding thread's looper.
        // The image view stays empty until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The URL is the base path plus the raw file name, with no encoding.
                Glide.with(context).load("http://gallery-host.example/Admin/Gallery/"+imageName)
                        .fitCenter().into(holder.productImage);
            }   }, 100);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_galleryrow,parent,false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView productImage ;
        public MyViewHolder(View view){
            super(view);
            productImage = (ImageView)view.findViewById(R.id.productimg);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and that value is passed on unchecked.
            onclick12.onClick(v, getAdapterPosition());
        }
    }
}
