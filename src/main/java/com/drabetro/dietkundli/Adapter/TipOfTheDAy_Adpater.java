/*
 * Binds a list of Tip_Model items into rows of the custom_tipoftheday layout. Each row shows the
 * tip text, its creation date and an image loaded with Glide. Each row has a collapsed view and an
 * expanded view that holds the full, scrollable text: tapping the tip expands it, and the ok
 * button collapses it again. The adapter's expandedTips set outlives recycled holders, so
 * onBindViewHolder reapplies the stored state every time a holder is reused.
 */
package com.drabetro.dietkundli.Adapter;

import app.common.view.util.ErrorLogger;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabetro.dietkundli.Model.Tip_Model;
import com.drabetro.dietkundli.R;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class TipOfTheDAy_Adpater extends RecyclerView.Adapter<TipOfTheDAy_Adpater.MyViewHolder> {

    public List<Tip_Model> list;
public Context context;
public onclick1 onclick12;
    /**
     * Membership is by object reference, not equals. Two tips with equal content therefore expand
     * independently, and a list refilled with fresh Tip_Model objects shows every row collapsed.
     */
    private final Set<Tip_Model> expandedTips = Collections.newSetFromMap(new IdentityHashMap<Tip_Model, Boolean>());

    /**
     * The caller's list is stored by reference, and getItemCount and binding read it directly.
     */
    public TipOfTheDAy_Adpater(Context context, List<Tip_Model> list,onclick1 onclick12) {
        this.context = context;
        this.list = list;
        this.onclick12=onclick12;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onclick1{
        void action(int positon,String type);
    }
    @Override
    public TipOfTheDAy_Adpater.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = ErrorLogger.inflate(parent, R.layout.custom_tipoftheday, parent, false);
        return new TipOfTheDAy_Adpater.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Tip_Model model =list.get(position);


        holder.tip.setText(model.getTip());
        holder.tipdate.setText(model.getCreatedOn());
        holder.tiptxt.setText(model.getTip());

        // The 100-line cap plus ScrollingMovementMethod lets drags scroll the full text inside the
        // expanded view, with a scrollbar showing where it is.
        holder.tiptxt.setMaxLines(100);
        holder.tiptxt.setVerticalScrollBarEnabled(true);
        holder.tiptxt.setMovementMethod(new ScrollingMovementMethod());

        // Keep the parent from intercepting drags while the text itself can scroll
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                TextView tv = (TextView) v;
                int lineCount = tv.getLineCount();
                int lineHeight = tv.getLineHeight();
                // Compares the full text height with the visible height. For example, 12 lines of
                // 40 px give 480 px, and against a 300 px view that means the text can scroll.
                boolean canBeScrolled = (lineCount * lineHeight) > v.getHeight();

                // Only a move over scrollable text stops the list from taking the drag. Down, up,
                // cancel, or text that fits all hand interception back to the parent.
                if (event.getAction() == MotionEvent.ACTION_MOVE && canBeScrolled) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the TextView itself, so its movement method
                // still performs the scroll.
                return false;
            }
        };
        holder.tiptxt.setOnTouchListener(touchListener);


        // The image URL is the BASE_URL string resource, then admin/tipimage/, then the model's
        // image name. The launcher icon shows until the load finishes.
        Glide.with(context)
                .load(context.getResources().getString(R.string.BASE_URL)+"admin/tipimage/"+model.getTipImage()).placeholder(R.mipmap.ic_launcher).into(holder.tipImage);


        // The expanded or collapsed state is kept per tip in the adapter and applied on every bind.
        boolean expanded = expandedTips.contains(model);
        holder.expandedLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.collapsedLayout.setVisibility(expanded ? View.GONE : View.VISIBLE);
        // The listener captures this row's model and holder. Adding to expandedTips before
        // changing visibility keeps the row expanded after it scrolls away and is rebound.
        holder.tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandedTips.add(model);
                holder.expandedLayout.setVisibility(View.VISIBLE);
                holder.collapsedLayout.setVisibility(View.GONE);
            }
        });
        // Removing the model from the set makes later binds of this tip start collapsed.
        holder.okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandedTips.remove(model);
                holder.expandedLayout.setVisibility(View.GONE);
                holder.collapsedLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * tip is the short text in the collapsed layout (ll1). tiptxt and okbtn belong to the expanded
     * layout (ll2).
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tip,tipdate,tiptxt,okbtn;
        public ImageView tipImage;
        public LinearLayout collapsedLayout;
        public RelativeLayout expandedLayout;

        public MyViewHolder(View view) {
            super(view);
            tip = (TextView) view.findViewById(R.id.tip);
            tipdate = (TextView) view.findViewById(R.id.tip1);
            tipImage = (ImageView) view.findViewById(R.id.ivtip);
            collapsedLayout = (LinearLayout) view.findViewById(R.id.ll1);
            expandedLayout = (RelativeLayout) view.findViewById(R.id.ll2);
            tiptxt = (TextView) view.findViewById(R.id.tiptxt);
            okbtn = (TextView) view.findViewById(R.id.okbtn);
        }

    }
}
