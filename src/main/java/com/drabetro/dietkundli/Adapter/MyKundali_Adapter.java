/*
 * Binds kundali records to rows that show the family name and a reformatted date, each with a
 * delete icon. Tapping a row reports its position to the owner through onclick1 with the action
 * "MAIN". Tapping the delete icon runs DeleteDrabeTro on a thread pool with that record's id. On a
 * "Deleted Successfully" reply it removes the record from the list it shares with the caller,
 * refreshes the rows, starts MyKundalis again and shows a centred toast.
 */
package com.drabetro.dietkundli.Adapter;

import support.common.util.outline.ErrorLogger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.Model.MyKundali_Model;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.MyKundalis;
import com.drabetro.dietkundli.WebServices.DeleteDrabeTro;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyKundali_Adapter extends RecyclerView.Adapter<MyKundali_Adapter.MyViewHolder> {
    /**
     * Held by reference, so removals made in the delete callback also change the caller's list.
     */
    public List<MyKundali_Model> list;
    public Context context;
    public onclick1 onclick12;
    public static Dialog dialog;


    public MyKundali_Adapter(Context context, List<MyKundali_Model> list, MyKundali_Adapter.onclick1 onclick1) {
        this.context=context;
        this.list = list;
        onclick12=onclick1;
    }


    /**
     * Receives the bound position and an action string; this adapter only ever sends "MAIN".
     */
    public interface onclick1{
        public void action(int position,String action);
    }
    /**
     * Converting the date into display format
     * */

    public String convertdate(String dateStr) throws ParseException {
        String dateString = dateStr;
        // Input must be two-digit day, month, four-digit year and a 12-hour time, separated as
        // shown; any other shape makes parse throw ParseException to the caller.
        SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        Date dateObj = originalFormat.parse(dateString);

        // Keeps day, abbreviated month name and year and drops the time; the month name follows
        // the default locale.
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy");
        dateString= targetFormat.format(dateObj);
        return dateString;
    }

    @Override
    public int getItemCount() {
        // Every list entry is a row; there is no header row.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvmember;
        public LinearLayout layout;
        public ImageView deleteIcon;

        public MyViewHolder(View view) {
            super(view);
            tvmember = (TextView) view.findViewById(R.id.tvmember);
            layout = (LinearLayout) view.findViewById(R.id.llMember);
            deleteIcon=(ImageView)view.findViewById(R.id.ivDelete);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final MyKundali_Model model = list.get(position);
        String dateString=model.getDate();
        Log.d("jkhhjhjg",model.getDate());

        // Set on every bind because holders are recycled; in this adapter the icon is always
        // shown.
        holder.deleteIcon.setVisibility(View.VISIBLE);
        // If the date cannot be parsed, the stack trace is printed and the row text is not set on
        // this bind.
        try {
            holder.tvmember.setText(model.getFamilyName()+" Family for "+convertdate(dateString));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time.
                onclick12.action(position,"MAIN");

            }
        });

        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The delete request runs off the main thread; the callback receives the raw reply
                // text.
                new DeleteDrabeTro(context, new StringCallback() {
                    @Override
                    public void getStringCallback(String result) {

                        try {
                            JSONObject json = new JSONObject(result);
                            Log.d("delete", result);
                            String message = json.getString("message");
                            // Only this message, compared ignoring case, changes the list; other
                            // messages do nothing, and a reply that is not JSON or lacks "message"
                            // is caught below.
                            if (message.equalsIgnoreCase("Deleted Successfully")) {


                                // Removes by object equality, so only the first entry equal to the
                                // bound model is dropped.
                                list.remove(model);
                                notifyDataSetChanged();
                                // Assumes context is an Activity, because the cast on the next
                                // line needs it for the transition.
                                Intent intent = new Intent(context, MyKundalis.class);
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.stay, R.anim.stay);
                                Toast toast = Toast.makeText(context, "Deleted Successfully ! ", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, list.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
            });

        }

    @Override
    public MyKundali_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout with attachToRoot false, so RecyclerView adds the view itself.
        View itemView = ErrorLogger.inflate(parent, R.layout.custom_showkundali_row, parent, false);
        MyKundali_Adapter.MyViewHolder viewHolder = new MyKundali_Adapter.MyViewHolder(itemView);
        return viewHolder;
    }
}
