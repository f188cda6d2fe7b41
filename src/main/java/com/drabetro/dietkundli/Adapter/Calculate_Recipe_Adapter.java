/*
 * Shows a list of recipe records in a RecyclerView, one inflated custom_recepi_calculate card per
 * list entry. onCreateViewHolder inflates a card and ViewHolder looks up its text views and the
 * row containers l1 to l37 once. onBindViewHolder then copies the record's nutrient strings into
 * the text views, multiplying Cu, Mo and Cr by 1000 first. It also hides each row whose matching
 * flag getter returns OFF. The list given to the constructor is kept by reference, so item count
 * and binding follow whatever that list holds when the RecyclerView asks, and currentRecipe is
 * adapter-wide state overwritten on every bind.
 */
package com.drabetro.dietkundli.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Model.Recipe_Details;
import com.drabetro.dietkundli.R;

import java.util.ArrayList;

public class Calculate_Recipe_Adapter extends RecyclerView.Adapter<Calculate_Recipe_Adapter.ViewHolder> {
    /**
     * Set from the constructor; onCreateViewHolder inflates with the parent's context instead of
     * this field.
     */
    public Context context;
    /**
     * The empty list from this initializer is replaced in the constructor, so the adapter reads
     * the caller's list; passing null there makes getItemCount throw NullPointerException.
     */
    public ArrayList<Recipe_Details> recipes = new ArrayList<Recipe_Details>();
  /**
   * Holds the record from the most recent onBindViewHolder call, so after binding it points at the
   * last position bound, not at any particular row on screen.
   */
  public Recipe_Details currentRecipe;

    /**
     * Accepts an AppCompatActivity but stores it only as a plain Context; the list is stored
     * without copying, so later changes to it by the caller change what this adapter reports.
     */
    public Calculate_Recipe_Adapter(AppCompatActivity context, ArrayList<Recipe_Details> recipes) {
        this.context = context;
        this.recipes = recipes;
    }

    @Override
    public int getItemCount() {
        // The RecyclerView only sees a changed size after the owner calls one of the adapter's
        // notify methods; with an empty list no cards are created and onBindViewHolder is never
        // called.
        return recipes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // position comes from the RecyclerView and stays below getItemCount, so it is a valid
        // index into recipes as long as the list was not changed without a notify call.
        currentRecipe = recipes.get(position);
        // The stored string is parsed as a double and scaled by 1000, then turned back into text;
        // for example "0.5" becomes 500.0 and shows as "500.0", always with a decimal point.
        // Binary rounding can add trailing digits to some results. A non-numeric string throws
        // NumberFormatException and a null one throws NullPointerException, which stops the whole
        // bind.
        String calculateCU = String.valueOf(Double.valueOf(currentRecipe.getCu()) * 1000);
        String calculateMo = String.valueOf(Double.valueOf(currentRecipe.getMo()) * 1000);
        String calculateCr = String.valueOf(Double.valueOf(currentRecipe.getCr()) * 1000);
        // Every value except Cu, Mo and Cr goes to its view exactly as the record stores it, with
        // no parsing or unit change.
        holder.tvRecipeName.setText(currentRecipe.getRecipeName());
        holder.tvSharingPeople.setText(currentRecipe.getSharingPeople());
        holder.Calcium.setText(currentRecipe.getCalcium());
        holder.CarboHydrates.setText(currentRecipe.getCarboHydrates());
        holder.CaroteneVitA.setText(currentRecipe.getCaroteneVitA());
        // Cr, Cu and Mo show the scaled strings built above rather than the raw getter values.
        holder.Cr.setText(calculateCr);
        holder.Cu.setText(calculateCU);
        holder.Diatery_Fiber.setText(currentRecipe.getDiatery_Fiber());
        holder.Energy.setText(currentRecipe.getEnergy());
        holder.Fat.setText(currentRecipe.getFat());
        holder.FolicAcidVitB2.setText(currentRecipe.getFolicAcidVitB2());
        holder.Histidine.setText(currentRecipe.getHistidine());
        holder.Iron.setText(currentRecipe.getIron());
        holder.Isolucine.setText(currentRecipe.getIsolucine());
        holder.Leucine.setText(currentRecipe.getLeucine());
        holder.Lysine.setText(currentRecipe.getLysine());
        holder.Methionine_Cystine.setText(currentRecipe.getMethionine_Cystine());
        holder.Mg.setText(currentRecipe.getMg());
        holder.Mn.setText(currentRecipe.getMn());
        holder.Mo.setText(calculateMo);
        holder.NiacinVitB3.setText(currentRecipe.getNiacinVitB3());
        holder.Omega3.setText(currentRecipe.getOmega3());
        holder.Omega6.setText(currentRecipe.getOmega6());
        holder.Phenylalanine_Tyrosine.setText(currentRecipe.getPhenylalanine_Tyrosine());
        holder.Phosphorus.setText(currentRecipe.getPhosphorus());
        holder.Protein.setText(currentRecipe.getProtein());
        holder.RiboFlayinVitB2.setText(currentRecipe.getRiboFlayinVitB2());
        holder.Salenium.setText(currentRecipe.getSalenium());
        holder.ThiamineVitB1.setText(currentRecipe.getThiamineVitB1());
        holder.Threonine.setText(currentRecipe.getThreonine());
        holder.Tryptophan.setText(currentRecipe.getTryptophan());
        holder.Valine.setText(currentRecipe.getValine());
        holder.VitaminB12.setText(currentRecipe.getVitaminB12());
        holder.VitaminB6.setText(currentRecipe.getVitaminB6());
        holder.VitaminC.setText(currentRecipe.getVitaminC());
        holder.VitaminD.setText(currentRecipe.getVitaminD());
        holder.VitaminE.setText(currentRecipe.getVitaminE());
        holder.VitaminK.setText(currentRecipe.getVitaminK());
        holder.Zn.setText(currentRecipe.getZn());

        // These three flag values are read only to build the debug log line below; the log joins
        // them with no separator, so "ON", "OFF" and "ON" log as "ONOFFON".
        String Omega31 = currentRecipe.getOmega31();
        String Mg1 = currentRecipe.getMg1();
        String Energy1 = currentRecipe.getEnergy1();
Log.d("fff555555",Energy1+Mg1+Omega31);
        // The flag test ignores case, so "off", "Off" and "OFF" all hide the row; any other text,
        // including an empty string, shows it, and a null flag throws NullPointerException. Both
        // branches set visibility explicitly because holders are recycled: a row hidden for one
        // record would otherwise stay hidden when the same card is bound to another record.
        if (currentRecipe.getEnergy1().equalsIgnoreCase("OFF")) {

            holder.l1.setVisibility(View.GONE);
        } else {
            holder.l1.setVisibility(View.VISIBLE);
        }
        // Each lN container is paired with its flag only by the order of these checks: l1 Energy,
        // l2 Protein, l3 carbohydrates, l4 fat, l5 fibre and so on to l37 Omega6. This order
        // differs from the order the text views are filled in above. Moving or renaming a row in
        // the layout needs the matching check here changed too.
        if (currentRecipe.getProtein1().equalsIgnoreCase("OFF")) {

            holder.l2.setVisibility(View.GONE);
        } else {
            holder.l2.setVisibility(View.VISIBLE);
        }

        if (currentRecipe.getCarboHydrates1().equalsIgnoreCase("OFF")) {

            holder.l3.setVisibility(View.GONE);
        } else {
            holder.l3.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getFat1().equalsIgnoreCase("OFF")) {

            holder.l4.setVisibility(View.GONE);
        } else {
            holder.l4.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getDiatery_Fiber1().equalsIgnoreCase("OFF")) {

            holder.l5.setVisibility(View.GONE);
        } else {
            holder.l5.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getCaroteneVitA1().equalsIgnoreCase("OFF")) {

            holder.l6.setVisibility(View.GONE);
        } else {
            holder.l6.setVisibility(View.VISIBLE);
        }

        if (currentRecipe.getThiamineVitB11().equalsIgnoreCase("OFF")) {

            holder.l7.setVisibility(View.GONE);
        } else {
            holder.l7.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getRiboFlayinVitB21().equalsIgnoreCase("OFF")) {

            holder.l8.setVisibility(View.GONE);
        } else {
            holder.l8.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getNiacinVitB31().equalsIgnoreCase("OFF")) {

            holder.l9.setVisibility(View.GONE);
        } else {
            holder.l9.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getVitaminB61().equalsIgnoreCase("OFF")) {

            holder.l10.setVisibility(View.GONE);
        } else {
            holder.l10.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getFolicAcidVitB21().equalsIgnoreCase("OFF")) {

            holder.l11.setVisibility(View.GONE);
        } else {
            holder.l11.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getVitaminB121().equalsIgnoreCase("OFF")) {

            holder.l12.setVisibility(View.GONE);
        } else {
            holder.l12.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getVitaminC1().equalsIgnoreCase("OFF")) {

            holder.l13.setVisibility(View.GONE);
        } else {
            holder.l13.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getVitaminD1().equalsIgnoreCase("OFF")) {

            holder.l14.setVisibility(View.GONE);
        } else {
            holder.l14.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getVitaminE1().equalsIgnoreCase("OFF")) {

            holder.l15.setVisibility(View.GONE);
        } else {
            holder.l15.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getVitaminK1().equalsIgnoreCase("OFF")) {

            holder.l16.setVisibility(View.GONE);
        } else {
            holder.l16.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getCalcium1().equalsIgnoreCase("OFF")) {

            holder.l17.setVisibility(View.GONE);
        } else {
            holder.l17.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getPhosphorus1().equalsIgnoreCase("OFF")) {

            holder.l18.setVisibility(View.GONE);
        } else {
            holder.l18.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getIron1().equalsIgnoreCase("OFF")) {

            holder.l19.setVisibility(View.GONE);
        } else {
            holder.l19.setVisibility(View.VISIBLE);
        }
        // The Mg flag is read a second time here; the local Mg1 above feeds only the log.
        if (currentRecipe.getMg1().equalsIgnoreCase("OFF")) {

            holder.l20.setVisibility(View.GONE);
        } else {
            holder.l20.setVisibility(View.VISIBLE);
        }
        // Hiding l21, l23 or l25 removes the Cu, Mo or Cr row whatever its scaled value, so a
        // record whose flag is OFF still needs a numeric value there or the parsing at the top
        // throws before this check runs.
        if (currentRecipe.getCu1().equalsIgnoreCase("OFF")) {

            holder.l21.setVisibility(View.GONE);
        } else {
            holder.l21.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getMn1().equalsIgnoreCase("OFF")) {

            holder.l22.setVisibility(View.GONE);
        } else {
            holder.l22.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getMo1().equalsIgnoreCase("OFF")) {

            holder.l23.setVisibility(View.GONE);
        } else {
            holder.l23.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getZn1().equalsIgnoreCase("OFF")) {

            holder.l24.setVisibility(View.GONE);
        } else {
            holder.l24.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getCr1().equalsIgnoreCase("OFF")) {

            holder.l25.setVisibility(View.GONE);
        } else {
            holder.l25.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getSalenium1().equalsIgnoreCase("OFF")) {

            holder.l26.setVisibility(View.GONE);
        } else {
            holder.l26.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getHistidine1().equalsIgnoreCase("OFF")) {

            holder.l27.setVisibility(View.GONE);
        } else {
            holder.l27.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getLysine1().equalsIgnoreCase("OFF")) {

            holder.l28.setVisibility(View.GONE);
        } else {
            holder.l28.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getTryptophan1().equalsIgnoreCase("OFF")) {

            holder.l29.setVisibility(View.GONE);
        } else {
            holder.l29.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getPhenylalanine_Tyrosine1().equalsIgnoreCase("OFF")) {

            holder.l30.setVisibility(View.GONE);
        } else {
            holder.l30.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getMethionine_Cystine1().equalsIgnoreCase("OFF")) {

            holder.l31.setVisibility(View.GONE);
        } else {
            holder.l31.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getThreonine1().equalsIgnoreCase("OFF")) {

            holder.l32.setVisibility(View.GONE);
        } else {
            holder.l32.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getLeucine1().equalsIgnoreCase("OFF")) {

            holder.l33.setVisibility(View.GONE);
        } else {
            holder.l33.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getIsolucine1().equalsIgnoreCase("OFF")) {

            holder.l34.setVisibility(View.GONE);
        } else {
            holder.l34.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getValine1().equalsIgnoreCase("OFF")) {

            holder.l35.setVisibility(View.GONE);
        } else {
            holder.l35.setVisibility(View.VISIBLE);
        }
        // The last two checks cover the omega rows, l36 and l37, and end the one-to-one run of
        // flags over l1 to l37.
        if (currentRecipe.getOmega31().equalsIgnoreCase("OFF")) {

            holder.l36.setVisibility(View.GONE);
        } else {
            holder.l36.setVisibility(View.VISIBLE);
        }
        if (currentRecipe.getOmega61().equalsIgnoreCase("OFF")) {

            holder.l37.setVisibility(View.GONE);
        } else {
            holder.l37.setVisibility(View.VISIBLE);
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the card gets layout parameters from the RecyclerView, and
        // attachToRoot is false because the RecyclerView adds the view itself.
        View LayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_recepi_calculate, parent, false);
        // Each call builds a fresh holder; the RecyclerView then reuses it for many positions
        // through onBindViewHolder.
        return new ViewHolder(LayoutView);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * All of these are filled once in the constructor. Each id must exist in
         * custom_recepi_calculate, because findViewById returns null for a missing id and the
         * first setText on that field in onBindViewHolder would throw.
         */
        public TextView tvRecipeName, tvSharingPeople,Calcium,      CarboHydrates,      CaroteneVitA,      Cr,      Cu,      Diatery_Fiber,      Energy,      Fat,      FolicAcidVitB2,      Histidine,      Iron,      Isolucine,      Leucine,      Lysine,      Methionine_Cystine,      Mg,      Mn,      Mo,      NiacinVitB3,      Omega3,      Omega6,      Phenylalanine_Tyrosine,      Phosphorus,      Protein,      RiboFlayinVitB2,      Salenium,      ThiamineVitB1,      Threonine,      Tryptophan,      Valine,      VitaminB12,      VitaminB6,      VitaminC,      VitaminD,      VitaminE,      VitaminK,      Zn;

        /**
         * Row containers numbered by their position in the visibility checks of onBindViewHolder,
         * not by nutrient name; see the mapping there.
         */
        public LinearLayout l1;
        public LinearLayout l2;
        public LinearLayout l3;
        public LinearLayout l4;
        public LinearLayout l5;
        public LinearLayout l6;
        public LinearLayout l7;
        public LinearLayout l8;
        public LinearLayout l9;
        public LinearLayout l10;
        public LinearLayout l11;
        public LinearLayout l12;
        public LinearLayout l13;
        public LinearLayout l14;
        public LinearLayout l15;
        public LinearLayout l16;
        public LinearLayout l17;
        public LinearLayout l18;
        public LinearLayout l19;
        public LinearLayout l20;
        public LinearLayout l21;
        public LinearLayout l22;
        public LinearLayout l23;
        public LinearLayout l24;
        public LinearLayout l25;
        public LinearLayout l26;
        public LinearLayout l27;
        public LinearLayout l28;
        public LinearLayout l29;
        public LinearLayout l30;
        public LinearLayout l31;
        public LinearLayout l32;
        public LinearLayout l33;
        public LinearLayout l34;
        public LinearLayout l35;
        public LinearLayout l36;
        public LinearLayout l37;

        /**
         * Looking the views up once here means binding reuses the stored references instead of
         * searching the view tree on every scroll.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            // Each cast throws ClassCastException if the layout gives that id to a view that is
            // not a TextView.
            tvRecipeName = (TextView) itemView.findViewById(R.id.tvRecipeName);
            tvSharingPeople = (TextView) itemView.findViewById(R.id.tvSharingPeople);
            Calcium      = (TextView) itemView.findViewById(R.id.Calcium);
            CarboHydrates      = (TextView) itemView.findViewById(R.id.CarboHydrates);
            CaroteneVitA      = (TextView) itemView.findViewById(R.id.CaroteneVitA);
            Cr      = (TextView) itemView.findViewById(R.id.Cr);
            Cu      = (TextView) itemView.findViewById(R.id.Cu);
            Diatery_Fiber      = (TextView) itemView.findViewById(R.id.Diatery_Fiber);
            Energy      = (TextView) itemView.findViewById(R.id.Energy);
            Fat      = (TextView) itemView.findViewById(R.id.Fat);
            FolicAcidVitB2     = (TextView) itemView.findViewById(R.id.FolicAcidVitB2);
            Histidine     = (TextView) itemView.findViewById(R.id.Histidine);
            Iron     = (TextView) itemView.findViewById(R.id.Iron);
            Isolucine     = (TextView) itemView.findViewById(R.id.Isolucine);
            Leucine      = (TextView) itemView.findViewById(R.id.Leucine);
            Lysine      = (TextView) itemView.findViewById(R.id.Lysine);
            Methionine_Cystine      = (TextView) itemView.findViewById(R.id.Methionine_Cystine);
            Mg      = (TextView) itemView.findViewById(R.id.Mg);
            Mn      = (TextView) itemView.findViewById(R.id.Mn);
            Mo      = (TextView) itemView.findViewById(R.id.Mo);
            NiacinVitB3      = (TextView) itemView.findViewById(R.id.NiacinVitB3);
            Omega3       = (TextView) itemView.findViewById(R.id.Omega3);
            Omega6       = (TextView) itemView.findViewById(R.id.Omega6);
            Phenylalanine_Tyrosine       = (TextView) itemView.findViewById(R.id.Phenylalanine_Tyrosine);
            Phosphorus      = (TextView) itemView.findViewById(R.id.Phosphorus);
            Protein      = (TextView) itemView.findViewById(R.id.Protein);
            RiboFlayinVitB2      = (TextView) itemView.findViewById(R.id.RiboFlayinVitB2);
            Salenium      = (TextView) itemView.findViewById(R.id.Salenium);
            ThiamineVitB1      = (TextView) itemView.findViewById(R.id.ThiamineVitB1);
            Threonine      = (TextView) itemView.findViewById(R.id.Threonine);
            Tryptophan      = (TextView) itemView.findViewById(R.id.Tryptophan);
            Valine      = (TextView) itemView.findViewById(R.id.Valine);
            VitaminB12      = (TextView) itemView.findViewById(R.id.VitaminB12);
            VitaminB6      = (TextView) itemView.findViewById(R.id.VitaminB6);
            VitaminC     = (TextView) itemView.findViewById(R.id.VitaminC);
            VitaminD      = (TextView) itemView.findViewById(R.id.VitaminD);
            VitaminE      = (TextView) itemView.findViewById(R.id.VitaminE);
            VitaminK      = (TextView) itemView.findViewById(R.id.VitaminK);
            Zn      = (TextView) itemView.findViewById(R.id.Zn);



            // Same lookups for the hideable rows; an id that is missing or not a LinearLayout
            // fails here or at the first setVisibility call in onBindViewHolder.
            l1 = (LinearLayout) itemView.findViewById(R.id.l1);
            l2 = (LinearLayout) itemView.findViewById(R.id.l2);
            l3 = (LinearLayout) itemView.findViewById(R.id.l3);
            l4 = (LinearLayout) itemView.findViewById(R.id.l4);
            l5 = (LinearLayout) itemView.findViewById(R.id.l5);
            l6 = (LinearLayout) itemView.findViewById(R.id.l6);
            l7 = (LinearLayout) itemView.findViewById(R.id.l7);
            l8 = (LinearLayout) itemView.findViewById(R.id.l8);
            l9 = (LinearLayout) itemView.findViewById(R.id.l9);
            l10 = (LinearLayout) itemView.findViewById(R.id.l10);
            l11 = (LinearLayout) itemView.findViewById(R.id.l11);
            l12 = (LinearLayout) itemView.findViewById(R.id.l12);
            l13 = (LinearLayout) itemView.findViewById(R.id.l13);
            l14 = (LinearLayout) itemView.findViewById(R.id.l14);
            l15 = (LinearLayout) itemView.findViewById(R.id.l15);
            l16 = (LinearLayout) itemView.findViewById(R.id.l16);
            l17 = (LinearLayout) itemView.findViewById(R.id.l17);
            l18 = (LinearLayout) itemView.findViewById(R.id.l18);
            l19 = (LinearLayout) itemView.findViewById(R.id.l19);
            l20 = (LinearLayout) itemView.findViewById(R.id.l20);
            l21 = (LinearLayout) itemView.findViewById(R.id.l21);
            l22 = (LinearLayout) itemView.findViewById(R.id.l22);
            l23 = (LinearLayout) itemView.findViewById(R.id.l23);
            l24 = (LinearLayout) itemView.findViewById(R.id.l24);
            l25 = (LinearLayout) itemView.findViewById(R.id.l25);
            l26 = (LinearLayout) itemView.findViewById(R.id.l26);
            l27 = (LinearLayout) itemView.findViewById(R.id.l27);
            l28 = (LinearLayout) itemView.findViewById(R.id.l28);
            l29 = (LinearLayout) itemView.findViewById(R.id.l29);
            l30 = (LinearLayout) itemView.findViewById(R.id.l30);
            l31 = (LinearLayout) itemView.findViewById(R.id.l31);
            l32 = (LinearLayout) itemView.findViewById(R.id.l32);
            l33 = (LinearLayout) itemView.findViewById(R.id.l33);
            l34 = (LinearLayout) itemView.findViewById(R.id.l34);
            l35 = (LinearLayout) itemView.findViewById(R.id.l35);
            l36 = (LinearLayout) itemView.findViewById(R.id.l36);
            l37 = (LinearLayout) itemView.findViewById(R.id.l37);
        }
    }
}
