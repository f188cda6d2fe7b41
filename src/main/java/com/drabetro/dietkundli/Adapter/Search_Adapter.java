/*
 * Shows food search results from a list of Add_Nutritional_Detail, each row giving one line of
 * styled names and a thumbnail. Binding builds an HTML string with the food name in bold, followed
 * by each regional name, the scientific name and the revise value, each in its own colour, and
 * turns it into styled text with Html.fromHtml. The image is loaded with Glide from a remote
 * folder by file name, or from a bundled placeholder drawable when the name is empty. A tap on the
 * text reports the row position to the listener with the tag "data".
 */
package com.drabetro.dietkundli.Adapter;

import app.support.util.helper.ErrorLogger;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabetro.dietkundli.Model.Add_Nutritional_Detail;
import com.drabetro.dietkundli.R;

import java.util.List;

public class Search_Adapter extends RecyclerView.Adapter<Search_Adapter.MyViewHolder> {


    public onclick1 lisner;
    public Context context;
    public List<Add_Nutritional_Detail> list;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSearch;
        public ImageView image;
        public MyViewHolder(View view) {
            super(view);
            tvSearch = (TextView) view.findViewById(R.id.tvSearch);
            image=(ImageView)view.findViewById(R.id.img);
        }
    }

    public Search_Adapter(Context context, List<Add_Nutritional_Detail> moviesList, onclick1 listener) {
        this.context = context;
        this.list = moviesList;
        this.lisner = listener;
    }


    public interface onclick1 {
        void action(int pos, String type);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ErrorLogger.inflate(parent, R.layout.search_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Add_Nutritional_Detail product = list.get(position);

        // Each value after the food name sits in its own font tag with a leading space, so an
        // empty value leaves only a space in the line. Values are inserted as they are, so any
        // markup characters inside them are read as HTML by fromHtml.
        String s=  "<B>"+product.getFoodName()+"</B>"+"<font color=#1976d2>"+" "+product.getHindi()+"</font>"+
                "<font color=#e65100>"+" "+product.getMarathi()+"</font>"+"<font color=#043B67>"+" "+product.getGujrati()+"</font>"+
                "<font color=#388e3c> "+product.getBengali()+"</font>"+
                " <font color=#8F8106> "+product.getKannada()+"</font>"+"<font color=#6C2712> "+product.getOriya()+"</font>"+ "" +
                "<font color=#D160E4> "+product.getTamil()+"</font>"+"<font color=#004c40> "+product.getTelgu()+"</font>"+
                "<font color=#9C27B0> "+product.getMalyalm()+"</font>"+"<font color=#E91E63> "+product.getScientific()+"</font>"
                +"<font color=#005cb2> "+product.getRevise()+"</font>";
        Spanned p = Html.fromHtml(s);

        holder.tvSearch.setText(p);


        String img = product.getFimg();
        Log.d("tetetetete","http://nutrition-host.example/Admin/FoodStuff/"+img);
        // An empty file name selects the bundled noimg drawable; the name must be non-null since
        // equalsIgnoreCase is called on it. centerCrop scales the picture to fill the ImageView
        // and crops the overflow.
        if (img.equalsIgnoreCase("")){
            Glide.with(context).load(Integer.valueOf(R.drawable.noimg)).centerCrop().into(holder.image);
        }else {
            // The file name is appended to the fixed remote folder path to form the image address.
            Glide.with(context).load("http://nutrition-host.example/Admin/FoodStuff/"+img).centerCrop().into(holder.image);
        }
        holder.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text view carries the click handler, so taps on the image are not
                // reported.
                lisner.action(position,"data");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
