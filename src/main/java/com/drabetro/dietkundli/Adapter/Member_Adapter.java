/*
 * Lists family members with name, age, sharing percentage, weight and height, plus an avatar
 * chosen from gender, age and pregnancy flag. The delete icon sends the member id through
 * DeleteFamilyMember on AsyncTask's thread pool. A successful reply removes that model from the
 * list and refreshes every row. A tap on the row goes to the callback with the bind-time position
 * and "MAIN".
 */
package com.drabetro.dietkundli.Adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Interface.StringCallback;
import com.drabetro.dietkundli.Model.Members_Model;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.WebServices.DeleteFamilyMember;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Member_Adapter extends RecyclerView.Adapter<Member_Adapter.MyViewHolder>{

    public Context context;
    public List<Members_Model> list;
    public onclick1 onclick12;

    public interface onclick1 {
        void action (int position, String type);
    }


    public Member_Adapter(Context context, List<Members_Model> list, onclick1 onclick1){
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


        final Members_Model model =list.get(position);
        holder.tvName.setText(model.getName());
        holder.tvAge.setText("Age - " + model.getAge());
        // The sharing value is shown as a percentage label. For example, 40 becomes "40% Sharing".
        holder.tvShare.setText(model.getSharing_pattern() + "% Sharing");
        holder.tvWeigth.setText("Weight - " + model.getWeight());
        holder.tvHeight.setText("Height - " + model.getHeight());

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is removed locally only on a "Success" message, ignoring case. The toast
                // appears after every response and reports whether the member was removed.
                new DeleteFamilyMember(context, new StringCallback() {
                    @Override
                    public void getStringCallback(String result) {
                        boolean removed = false;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String success = jsonObject.getString("message");
                            if (success.equalsIgnoreCase("Success")){
                                // Removes the bound object rather than an index, so position
                                // shifts after binding do not change which entry goes. If the
                                // object is already gone, the list stays unchanged.
                                list.remove(model);
                                removed = true;
                                notifyDataSetChanged();
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Toast toast = Toast.makeText(context, removed ? "Member Removed" : "Member not removed", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                },list.get(position).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one fixed at bind time, paired with the type "MAIN".
                onclick12.action(position,"MAIN");
            }
        });

        // pick the avatar by gender and age
        Double age = Double.valueOf(model.getAge());
        // The image is cleared first because holders are recycled. An age or gender that matches
        // no band then shows nothing instead of the previous member's avatar.
        holder.ivImage.setImageDrawable(null);
        // Gender is compared ignoring case. Any value other than MALE or FEMALE leaves the image
        // empty. The age string must parse as a number, or Double.valueOf throws during binding.
        if (model.getGender().equalsIgnoreCase("MALE")){
            // The bands are inclusive whole-number ranges. Ages between bands, such as 8.5 or
            // 18.5, and males under 2 match no branch, so ivImage is left empty.
            if (age>=2 && age<=8){
                holder.ivImage.setImageResource(R.drawable.smallboy);
            }else if (age>=9 && age<=13){
                holder.ivImage.setImageResource(R.drawable.smallbo1);
            }else if (age>=14 && age<=18){
                holder.ivImage.setImageResource(R.drawable.boy);
            }else if (age>=19 && age<=50){
                holder.ivImage.setImageResource(R.drawable.man);
            }else if (age>50){
                holder.ivImage.setImageResource(R.drawable.oldman);
            }
        }else if (model.getGender().equalsIgnoreCase("FEMALE")){
            // Female bands start at 1, where male bands start at 2. From 19 to 50 the avatar also
            // depends on is_preg: a 30-year-old with "True" gets prewoman, one with "False" gets
            // woman, and any other value leaves the image empty.
            if (age>=1 && age <=8){
                holder.ivImage.setImageResource(R.drawable.smallgirls);
            }  else if (age >=9 && age<=13){
                holder.ivImage.setImageResource(R.drawable.girl);
            } else if (age >= 14 && age <=18){
                holder.ivImage.setImageResource(R.drawable.girl1);
            } else if (age >= 19 && age <=50 && model.getIs_preg().equalsIgnoreCase("False")){
                holder.ivImage.setImageResource(R.drawable.woman);
            } else if (age >= 19 && age <=50 && model.getIs_preg().equalsIgnoreCase("True")){
                holder.ivImage.setImageResource(R.drawable.prewoman);
            } else if (age >50){
                holder.ivImage.setImageResource(R.drawable.oldwomen);
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from custom_member_row, which must contain all eight ids that the
        // holder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_member_row, parent,false);

        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName,tvShare,tvAge,tvWeigth,tvHeight;
        public ImageView ivDelete, ivImage;
        public LinearLayout mainLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvShare = (TextView) itemView.findViewById(R.id.tvShare);
            tvAge = (TextView) itemView.findViewById(R.id.tvAge);
            tvWeigth = (TextView) itemView.findViewById(R.id.tvWeigth);
            tvHeight = (TextView) itemView.findViewById(R.id.tvHeight);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.llMain);

        }
    }

}
