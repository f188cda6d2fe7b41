/*
 * Lists family titles with edit, delete and open actions, and runs each server call as a
 * web-service task on AsyncTask's thread pool. Edit first sends the row's id and title through
 * EditFamilyName. It reads familyId and familyName from a "success" response, then opens a dialog
 * prefilled with that name, whose Save sends the typed text through EditFamilyName_proper. Delete
 * sends the row id through DeleteFamilyName and, on "Success", removes the row and starts the
 * DrabeTro activity. A tap on the row reports its position and "MAIN" to the callback.
 */
package com.drabetro.dietkundli.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.Model.Family_Model;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.DrabeTro;
import com.drabetro.dietkundli.WebServices.DeleteFamilyName;
import com.drabetro.dietkundli.WebServices.EditFamilyName;
import com.drabetro.dietkundli.WebServices.EditFamilyName_proper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Family_Adapter extends RecyclerView.Adapter<Family_Adapter.MyViewHolder>{

    public Context context;
    /**
     * Shared by all rows and overwritten by each edit response, so the dialog shows whatever the
     * latest response held.
     */
    public String familyName,familyId;
    /**
     * Static, so every instance and row shares one reference. Each edit response replaces it, and
     * Cancel dismisses whichever dialog was assigned last.
     */
    public static Dialog dialog;
    public List<Family_Model> list;
    public onclick1 onclick12;

    public interface onclick1 {
        void action (int position, String type);
    }


    public Family_Adapter(Context context, List<Family_Model> list, onclick1 onclick1){
        this.context = context;
        this.list = list;
        this.onclick12 = onclick1;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final Family_Model model =list.get(position);
        model.getFamilyTitle();
        holder.tvFamilyTitle.setText(model.getFamilyTitle());

        holder.ic_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The edit response must be JSON with a "message" key. Only "success", in any
                // case, goes on to the dialog. Any other message, or a parse error, shows nothing.
                new EditFamilyName(context, new StringCallback() {
                    @Override
                    public void getStringCallback(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String message = jsonObject.getString("message");
                            if (message.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // Each pass overwrites the pair, so the last array element wins.
                                // With an empty array, the dialog shows whatever name an earlier
                                // response left, or null on the first edit.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject pkg = jsonArray.getJSONObject(i);
                                    familyId = pkg.getString("id");
                                    familyName = pkg.getString("Name");


                                }
                                dialog=new Dialog(context);
                                // The dialog window is made transparent so only the area drawn by
                                // the edit_family layout is visible.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog.setContentView(R.layout.edit_family);


                                final EditText text =(EditText)dialog.findViewById(R.id.etFamilyTitle);
                                text.setEnabled(true);
                                text.setText(familyName);
                                TextView save =(TextView)dialog.findViewById(R.id.tvSave);
                                TextView cancel =(TextView)dialog.findViewById(R.id.tvCancel);


                                dialog.show();


                                save.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // The text is sent exactly as typed, including an empty
                                        // string. This handler does not dismiss the dialog, so it
                                        // stays open after Save.
                                        String modelname = text.getText().toString();
                                        new EditFamilyName_proper(context,modelname,list.get(position).getId()).execute();


                                    }
                                });

                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },list.get(position).getId(),list.get(position).getFamilyTitle()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }


        });

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position fixed at bind time together with the type "MAIN".
                onclick12.action(position,"MAIN");

            }
        });


        Log.d("listsize", String.valueOf(list.size()));
       // The delete icon is shown only when the list has two or more families. For example, a list
       // of one hides it. The check runs on every bind, so the rows rebound after
       // notifyDataSetChanged pick up the new size.
       if(list.size()<=1)
       {
           holder.delete.setVisibility(View.GONE);
       }else
       {
           holder.delete.setVisibility(View.VISIBLE);
       }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DeleteFamilyName(context, new StringCallback() {
                    @Override
                    public void getStringCallback(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Log.d("delete",result);
                            String success = jsonObject.getString("message");
                            if (success.equalsIgnoreCase("Success")){
                                // Removes the entry by its bind-time index, refreshes every row,
                                // then starts DrabeTro. The cast below requires the context to be
                                // an Activity.
                                list.remove(position);
                                notifyDataSetChanged();
                                Intent intent=new Intent(context, DrabeTro.class);
                                context.startActivity(intent);
                                ((Activity) (context)).overridePendingTransition(R.anim.stay,R.anim.stay);


                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The toast is shown after every response, whatever the message, including
                        // when parsing fails.
                        Toast toast = Toast.makeText(context, "Family Removed", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                },list.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclick12.action(position,"MAIN");
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from custom_familytitle_row, which must contain the four ids looked
        // up by the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_familytitle_row, parent,false);

        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFamilyTitle;
        public ImageView ic_Edit,delete;
        public LinearLayout mainLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvFamilyTitle = (TextView) itemView.findViewById(R.id.tvFamilyTitle);
            ic_Edit = (ImageView) itemView.findViewById(R.id.ic_Edit);
            mainLayout =(LinearLayout) itemView.findViewById(R.id.llMain);
            delete = (ImageView) itemView.findViewById(R.id.ivDelete);

        }
    }

}
