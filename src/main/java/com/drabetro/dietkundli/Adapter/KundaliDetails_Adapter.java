/*
 * Fills one RecyclerView row per ShowKundali_Models item with a nutrient report. For each nutrient
 * the row shows an actual amount, an RDA line and a status icon, and the nutrient's card is hidden
 * when its flag reads "OFF". onCreateViewHolder inflates the row layout, and ViewHolder looks up
 * every text, icon and card view once. onBindViewHolder then copies the model's string values into
 * those views. image() turns an actual value, an RDA and a per-nutrient ceiling into a drawable
 * id, leaving the parsed numbers in instance fields that onBindViewHolder reads right after each
 * call to decide whether that icon blinks.
 */
package com.drabetro.dietkundli.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Model.ShowKundali_Models;
import com.drabetro.dietkundli.R;

import java.util.ArrayList;

/**
 * The scratch fields below belong to the adapter, not to a row. This works because RecyclerView
 * calls onBindViewHolder for one row at a time, and each value is read right after the image()
 * call that wrote it. Any change that reads them later, or from another thread, would see another
 * nutrient's numbers.
 */
public class KundaliDetails_Adapter extends RecyclerView.Adapter<KundaliDetails_Adapter.ViewHolder> {

    /**
     * Used only to load the blink animation in onBindViewHolder; the constructor stores the
     * activity it is given.
     */
    public Context context;
    /**
     * The constructor replaces this empty list with the caller's list object itself, not a copy.
     * Later changes the caller makes to that list show up here, though RecyclerView redraws only
     * after it is notified.
     */
    public ArrayList<ShowKundali_Models> items = new ArrayList<>();
    /**
     * Model of the row being bound; it is reassigned at the start of each onBindViewHolder and
     * means nothing outside that call.
     */
    public ShowKundali_Models currentModel;
    /**
     * Last actual value parsed by image(); onBindViewHolder compares it against rdaValue and
     * maxValue straight after each image() call to choose blinking.
     */
    public double actualValue;
    /**
     * Ceiling from the last image() call, taken from the int literal that onBindViewHolder passes
     * for each nutrient, for example 3000 for calcium.
     */
    public double maxValue;
    /**
     * RDA from the last image() call, parsed from the model's RDA string; an actual value below it
     * counts as low.
     */
    public double rdaValue;
    /**
     * Split point between the normal and very_good icons, recomputed in every image() call; the 0
     * initializer is never read, because the first call sets it before comparing.
     */
    public double thresholdValue = 0;
    /**
     * Drawable id from the last image() call. It is set only inside the if/else chain, so when no
     * branch matches (every comparison is false once a parsed value is NaN) image() returns the id
     * left by the previous call, or 0 before any call.
     */
    public int imageResId = 0;



    /**
     * Takes an AppCompatActivity but keeps it as a plain Context. items must not be null, since
     * getItemCount calls size() on it.
     */
    public KundaliDetails_Adapter(AppCompatActivity context, ArrayList<ShowKundali_Models> items) {
        this.context = context;
        this.items = items;

    }

    /**
     * One row per model in items; with an empty list there are no rows and onBindViewHolder is
     * never called.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sorts one nutrient into one of four icons and records the parsed numbers in the shared
     * fields. actual and rda must be numeric strings: Double.valueOf throws NumberFormatException
     * on other text and NullPointerException on null. The order of the tests matters, because low
     * is checked before very_high, so a value below RDA is low even when it is also above
     * max_value.
     */
    public int image(String actual, String rda, int max_value){

        // Logs the raw strings before parsing, so a bad value appears in logcat just ahead of any
        // NumberFormatException.
        Log.d("hhhhttt4444",actual+" "+rda);
        actualValue = Double.valueOf(actual);
        // The int ceiling widens to double here, so all comparisons below are made in double.
        maxValue = Double.valueOf(max_value);
        rdaValue = Double.valueOf(rda);
        // When the ceiling is above RDA, the threshold sits 30% of the way from RDA to the
        // ceiling. Example: RDA 1000 and ceiling 3000 give (3000 - 1000) * 0.3 + 1000 = 1600.
        if(maxValue>rdaValue){
            thresholdValue = (maxValue - rdaValue)*0.3 + rdaValue;
        }
        else {
            // When the ceiling is not above RDA, the 30% formula would land at or below RDA, so
            // twice the RDA is taken instead; for example RDA 50 and ceiling 40 give 100.
            thresholdValue = rdaValue * 2.0;
        }

        // With RDA 1000, ceiling 3000 and threshold 1600, an actual of 800 gives low, 1200 gives
        // normal, 2000 gives very_good and 3500 gives very_high. With RDA 50 and ceiling 40, 45
        // gives low and anything from 50 up gives very_high.
        if (actualValue < rdaValue) {
            imageResId = R.drawable.low;
        } else if (actualValue > maxValue) {
            // Reached only when actual is at least RDA; anything above the ceiling is very_high
            // whatever the threshold is.
            imageResId = R.drawable.very_high;
        } else if (actualValue <= thresholdValue) {
            // Covers RDA up to the threshold inclusive, so with threshold 1600 an actual of
            // exactly 1600 still gives normal.
            imageResId = R.drawable.normal;
        } else if (actualValue > thresholdValue) {
            // Above the threshold but not over the ceiling; in the 1000/3000 example this covers
            // values just above 1600 up to 3000.
            imageResId = R.drawable.very_good;
        }
        // The caller passes this straight to setImageResource, so every branch must name a
        // drawable.
        return imageResId;
    }

    /**
     * Binds one model in three passes: card visibility from the flag strings, text for the actual
     * and RDA labels, then the icons with their blinking through image(). Every numeric getter
     * used here must return parseable text. Float.parseFloat, Double.parseDouble and image() throw
     * on null or non-numeric input, and that fails the bind of the whole row.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Stored in a field rather than a local, so after the call returns it still points at the
        // most recently bound row.
        currentModel = items.get(position);

        // Debug log of three flags. String concatenation prints a null flag as the text null, but
        // the equalsIgnoreCase calls below would throw on it.
        Log.d("fff555555",currentModel.getOmega61()+currentModel.getIsolucine1()+currentModel.getOmega31());

        // The flag is compared ignoring case, so "off", "Off" and "OFF" all hide the card, and any
        // other text shows it. Both branches set visibility because a recycled holder keeps
        // whatever visibility its previous row left.
        if(currentModel.getEnergy1().equalsIgnoreCase("OFF")){
            holder.l1.setVisibility(View.GONE);
        }
        else{
            holder.l1.setVisibility(View.VISIBLE);
        }
        // Card numbers follow the order of these checks, not the alphabetical order used for the
        // text and icon views further down, so l2 pairs with getProtein1() and l3 with
        // getCarboHydrates1().
        if(currentModel.getProtein1().equalsIgnoreCase("OFF")){
            holder.l2.setVisibility(View.GONE);
        }
        else{
            holder.l2.setVisibility(View.VISIBLE);
        }
        if(currentModel.getCarboHydrates1().equalsIgnoreCase("OFF")){
            holder.l3.setVisibility(View.GONE);
        }
        else{
            holder.l3.setVisibility(View.VISIBLE);
        }
        if(currentModel.getFat1().equalsIgnoreCase("OFF")){
            holder.l4.setVisibility(View.GONE);
        }
        else{
            holder.l4.setVisibility(View.VISIBLE);
        }
        if(currentModel.getDiatery_Fiber1().equalsIgnoreCase("OFF")){
            holder.l5.setVisibility(View.GONE);
        }
        else{
            holder.l5.setVisibility(View.VISIBLE);
        }
        if(currentModel.getCaroteneVitA1().equalsIgnoreCase("OFF")){
            holder.l6.setVisibility(View.GONE);
        }
        else{
            holder.l6.setVisibility(View.VISIBLE);
        }
        if(currentModel.getThiamineVitB11().equalsIgnoreCase("OFF")){
            holder.l7.setVisibility(View.GONE);
        }
        else{
            holder.l7.setVisibility(View.VISIBLE);
        }
        if(currentModel.getRiboFlayinVitB21().equalsIgnoreCase("OFF")){
            holder.l8.setVisibility(View.GONE);
        }
        else{
            holder.l8.setVisibility(View.VISIBLE);
        }
        if(currentModel.getNiacinVitB31().equalsIgnoreCase("OFF")){
            holder.l9.setVisibility(View.GONE);
        }
        else{
            holder.l9.setVisibility(View.VISIBLE);
        }
        if(currentModel.getVitaminB61().equalsIgnoreCase("OFF")){
            holder.l10.setVisibility(View.GONE);
        }
        else{
            holder.l10.setVisibility(View.VISIBLE);
        }
        if(currentModel.getFolicAcidVitB21().equalsIgnoreCase("OFF")){
            holder.l11.setVisibility(View.GONE);
        }
        else{
            holder.l11.setVisibility(View.VISIBLE);
        }
        if(currentModel.getVitaminB121().equalsIgnoreCase("OFF")){
            holder.l12.setVisibility(View.GONE);
        }
        else{
            holder.l12.setVisibility(View.VISIBLE);
        }
        if(currentModel.getVitaminC1().equalsIgnoreCase("OFF")){
            holder.l13.setVisibility(View.GONE);
        }
        else{
            holder.l13.setVisibility(View.VISIBLE);
        }
        if(currentModel.getVitaminD1().equalsIgnoreCase("OFF")){
            holder.l14.setVisibility(View.GONE);
        }
        else{
            holder.l14.setVisibility(View.VISIBLE);
        }
        if(currentModel.getVitaminE1().equalsIgnoreCase("OFF")){
            holder.l15.setVisibility(View.GONE);
        }
        else{
            holder.l15.setVisibility(View.VISIBLE);
        }
        if(currentModel.getVitaminK1().equalsIgnoreCase("OFF")){
            holder.l16.setVisibility(View.GONE);
        }
        else {
            holder.l16.setVisibility(View.VISIBLE);
        }

        // Cards l17 to l26 go with the getCalcium1() through getSalenium1() flags, in the order
        // written here.
        if(currentModel.getCalcium1().equalsIgnoreCase("OFF")){
            holder.l17.setVisibility(View.GONE);
        }
        else{
            holder.l17.setVisibility(View.VISIBLE);
        }
        if(currentModel.getPhosphorus1().equalsIgnoreCase("OFF")){
            holder.l18.setVisibility(View.GONE);
        }
        else{
            holder.l18.setVisibility(View.VISIBLE);
        }
        if(currentModel.getIron1().equalsIgnoreCase("OFF")){
            holder.l19.setVisibility(View.GONE);
        }
        else{
            holder.l19.setVisibility(View.VISIBLE);
        }
        if(currentModel.getMg1().equalsIgnoreCase("OFF")){
            holder.l20.setVisibility(View.GONE);
        }
        else{
            holder.l20.setVisibility(View.VISIBLE);
        }
        if(currentModel.getCu1().equalsIgnoreCase("OFF")){
            holder.l21.setVisibility(View.GONE);
        }
        else{
            holder.l21.setVisibility(View.VISIBLE);
        }
        if(currentModel.getMn1().equalsIgnoreCase("OFF")){
            holder.l22.setVisibility(View.GONE);
        }
        else{
            holder.l22.setVisibility(View.VISIBLE);
        }
        if(currentModel.getMo1().equalsIgnoreCase("OFF")){
            holder.l23.setVisibility(View.GONE);
        }
        else{
            holder.l23.setVisibility(View.VISIBLE);
        }
        if(currentModel.getZn1().equalsIgnoreCase("OFF")){
            holder.l24.setVisibility(View.GONE);
        }
        else{
            holder.l24.setVisibility(View.VISIBLE);
        }
        if(currentModel.getCr1().equalsIgnoreCase("OFF")){
            holder.l25.setVisibility(View.GONE);
        }
        else{
            holder.l25.setVisibility(View.VISIBLE);
        }
        if(currentModel.getSalenium1().equalsIgnoreCase("OFF")){
            holder.l26.setVisibility(View.GONE);
        }
        else {
            holder.l26.setVisibility(View.VISIBLE);
        }

        // Cards l27 to l37 go with the getHistidine1() through getOmega61() flags. Nothing else
        // links a flag to its card, so reordering cards in the layout means changing these pairs.
        if(currentModel.getHistidine1().equalsIgnoreCase("OFF")){
            holder.l27.setVisibility(View.GONE);
        }
        else{
            holder.l27.setVisibility(View.VISIBLE);
        }
        if(currentModel.getLysine1().equalsIgnoreCase("OFF")){
            holder.l28.setVisibility(View.GONE);
        }
        else{
            holder.l28.setVisibility(View.VISIBLE);
        }
        if(currentModel.getTryptophan1().equalsIgnoreCase("OFF")){
            holder.l29.setVisibility(View.GONE);
        }
        else{
            holder.l29.setVisibility(View.VISIBLE);
        }
        if(currentModel.getPhenylalanine_Tyrosine1().equalsIgnoreCase("OFF")){
            holder.l30.setVisibility(View.GONE);
        }
        else {
            holder.l30.setVisibility(View.VISIBLE);
        }
        if(currentModel.getMethionine_Cystine1().equalsIgnoreCase("OFF")){
            holder.l31.setVisibility(View.GONE);
        }
        else{
            holder.l31.setVisibility(View.VISIBLE);
        }
        if(currentModel.getThreonine1().equalsIgnoreCase("OFF")){
            holder.l32.setVisibility(View.GONE);
        }
        else{
            holder.l32.setVisibility(View.VISIBLE);
        }
        if(currentModel.getLeucine1().equalsIgnoreCase("OFF")){
            holder.l33.setVisibility(View.GONE);
        }
        else{
            holder.l33.setVisibility(View.VISIBLE);
        }
        if(currentModel.getIsolucine1().equalsIgnoreCase("OFF")){
            holder.l34.setVisibility(View.GONE);
        }
        else{
            holder.l34.setVisibility(View.VISIBLE);
        }
        if(currentModel.getValine1().equalsIgnoreCase("OFF")){
            holder.l35.setVisibility(View.GONE);
        }
        else {
            holder.l35.setVisibility(View.VISIBLE);
        }
        if(currentModel.getOmega31().equalsIgnoreCase("OFF")){
            holder.l36.setVisibility(View.GONE);
        }
        else {
            holder.l36.setVisibility(View.VISIBLE);
        }
        // Last flag, paired with card l37; the ViewHolder must declare and look up a card for
        // every flag checked here.
        if(currentModel.getOmega61().equalsIgnoreCase("OFF")){
            holder.l37.setVisibility(View.GONE);
        }
        else {
            holder.l37.setVisibility(View.VISIBLE);
        }



        // Text pass. Each actual label is the model's string as given, wrapped in "Actual -" and a
        // unit; only Cr, Cu, Mo and VitaminK are parsed first.
        holder.Calcium.setText("Actual -" + currentModel.getCalcium() + " mg");
        // Units live only in these literal strings; they play no part in the icon pass, which
        // compares the bare numbers.
        holder.CarboHydrates.setText("Actual -" + currentModel.getCarboHydrates() + " gm ");
        holder.CaroteneVitA.setText("Actual -" + currentModel.getCaroteneVitA() + "µg");
        // Cr is multiplied by 1000 before display, so the stored amount is shown 1000 times larger
        // next to a µg unit; "0.5" becomes 500.0. As a float, the result prints in float form with
        // a decimal point.
        float newcr = Float.parseFloat(currentModel.getCr())*1000;
        holder.Cr.setText("Actual -"+ newcr +" µg");
        // Cu gets the same times-1000 scaling as Cr; the icon pass repeats it in double so the
        // icon is judged on the same scaled number.
        float newcu = Float.parseFloat(currentModel.getCu())*1000;
        holder.Cu.setText("Actual -"+newcu+"µg");
        holder.Diatery_Fiber.setText("Actual -" + currentModel.getDiatery_Fiber() + " gm ");
        holder.Energy.setText("Actual -" + currentModel.getEnergy()+"KCal");
        holder.Fat.setText("Actual -" + currentModel.getFat() + " gm");
        holder.FolicAcidVitB2.setText("Actual -" + currentModel.getFolicAcidVitB2() + " µg");
        holder.Histidine.setText("Actual -" + currentModel.getHistidine() + " gm");
        holder.Iron.setText("Actual -" + currentModel.getIron() + " mg");
        holder.Isolucine.setText("Actual -" + currentModel.getIsolucine() + " mg/g ");
        holder.Leucine.setText("Actual -" + currentModel.getLeucine() + " mg/g ");
        holder.Lysine.setText("Actual -"+currentModel.getLysine()+" mcg " );
        holder.Methionine_Cystine.setText("Actual -" + currentModel.getMethionine_Cystine() + " mg ");
        holder.Mg.setText("Actual -" + currentModel.getMg() + " mg");
        holder.Mn.setText("Actual -" + currentModel.getMn() + " mg");
        // Mo is scaled by 1000 in the same way, and scaled again in double for its icon further
        // down.
        float newmo = Float.parseFloat(currentModel.getMo())*1000;
        holder.Mo.setText("Actual -"+ newmo +" µg");
        holder.NiacinVitB3.setText("Actual -" + currentModel.getNiacinVitB3() + "mg");
        holder.Omega3.setText("Actual -" + currentModel.getOmega3() + " mg");
        holder.Omega6.setText("Actual -" + currentModel.getOmega6() + " mg");
        holder.Phenylalanine_Tyrosine.setText("Actual -" + currentModel.getPhenylalanine_Tyrosine() + " mg");
        holder.Phosphorus.setText("Actual -" + currentModel.getPhosphorus() + " mg");
        holder.Protein.setText("Actual -" + currentModel.getProtein() + " gm");
        holder.RiboFlayinVitB2.setText("Actual -" + currentModel.getRiboFlayinVitB2() + " mg");
        holder.Salenium.setText("Actual -" + currentModel.getSalenium()+"µg");
        holder.ThiamineVitB1.setText("Actual -" + currentModel.getThiamineVitB1() + " mg ");
        holder.Threonine.setText("Actual -" + currentModel.getThreonine() + " mg");
        holder.Tryptophan.setText("Actual -" + currentModel.getTryptophan() + " gm");
        holder.Valine.setText("Actual -" + currentModel.getValine() + " mg/g");
        holder.VitaminB12.setText("Actual -" + currentModel.getVitaminB12() + " µg");
        holder.VitaminB6.setText("Actual -" + currentModel.getVitaminB6() + " mg");
        holder.VitaminC.setText("Actual -" + currentModel.getVitaminC() + " mg");
        holder.VitaminD.setText("Actual -" + currentModel.getVitaminD() + " µg");
        holder.VitaminE.setText("Actual -" + currentModel.getVitaminE() + " mg");
        // Multiplying by 1 leaves the number as it is but prints it in float form, so "12" shows
        // as 12.0; the icon pass judges VitaminK on the unparsed string.
        float newvitk = Float.parseFloat(currentModel.getVitaminK())*1;
        holder.VitaminK.setText("Actual -"+ newvitk +"µg");
        holder.Zn.setText("Actual -" + currentModel.getZn() + " mg");

        // RDA labels print the model's RDA strings unscaled; the ceilings used for the icons do
        // not appear in any label.
        holder.Calcium_rda.setText("Range - (RDA:" + currentModel.getCalciumRDA() + " mg - ");
        holder.CarboHydrates_rda.setText("Range - (RDA:" + currentModel.getCarboHydratesRDA() + " gm - ");
        holder.CaroteneVitA_rda.setText("Range - (RDA:" + currentModel.getCaroteneVitARDA() + " µg - ");
        // Unlike the actual values, the Cr, Cu and Mo RDA strings are not scaled here or in the
        // icon pass, so image() compares the scaled actual against this raw RDA.
        holder.Cr_rda.setText("Range - (RDA:" + currentModel.getCrRDA() + " µg - ");
        holder.Cu_rda.setText("Range - (RDA:" + currentModel.getCuRDA() + " µg - ");
        holder.Diatery_Fiber_rda.setText("Range - (RDA:" + currentModel.getDiatery_FiberRDA() + " gm - ");
        holder.Energy_rda.setText("Range - (RDA:" + currentModel.getEnergyRDA() + " KCal - ");
        holder.Fat_rda.setText("Range - (RDA:" + currentModel.getFatRDA() + " gm - ");
        holder.FolicAcidVitB2_rda.setText("Range - (RDA:" + currentModel.getFolicAcidVitB2RDA() + " µg - ");
        holder.Histidine_rda.setText("Range - (RDA:" + currentModel.getHistidineRDA() + " gm -");
        holder.Iron_rda.setText("Range - (RDA:" + currentModel.getIronRDA() + " mg - ");
        holder.Isolucine_rda.setText("Range - (RDA:" + currentModel.getIsolucineRDA() + " mg/g - ");
        holder.Leucine_rda.setText("Range - (RDA:" + currentModel.getLeucineRDA() + " mg/g - ");
        holder.Lysine_rda.setText("Range - (RDA:" + currentModel.getLysineRDA()  + " mcg - ");
        holder.Methionine_Cystine_rda.setText("Range - (RDA:" + currentModel.getMethionine_CystineRDA() + " mg - ");
        holder.Mg_rda.setText("Range - (RDA:" + currentModel.getMgRDA() + " mg - ");
        holder.Mn_rda.setText("Range - (RDA:" + currentModel.getMnRDA() + " mg - ");
        holder.Mo_rda.setText("Range - (RDA:" + currentModel.getMoRDA() + " µg - ");
        holder.NiacinVitB3_rda.setText("Range - (RDA:" + currentModel.getNiacinVitB3RDA() + " mg - ");
        holder.Omega3_rda.setText("Range - (RDA:" + currentModel.getOmega3RDA() + " mg - ");
        holder.Omega6_rda.setText("Range - (RDA:" + currentModel.getOmega6RDA() + "mg - ");
        holder.Phenylalanine_Tyrosine_rda.setText("Range - (RDA:" + currentModel.getPhenylalanine_TyrosineRDA() + " mg - ");
        holder.Phosphorus_rda.setText("Range - (RDA:" + currentModel.getPhosphorusRDA() + " mg - ");
        holder.Protein_rda.setText("Range - (RDA:" + currentModel.getProteinRDA() + " gm - ");
        holder.RiboFlayinVitB2_rda.setText("Range - (RDA:" + currentModel.getRiboFlayinVitB2RDA() + " mg - ");
        holder.Salenium_rda.setText("Range - (RDA:" + currentModel.getSaleniumRDA()+ " µg - ");
        holder.ThiamineVitB1_rda.setText("Range - (RDA:" + currentModel.getThiamineVitB1RDA() + " mg - ");
        holder.Threonine_rda.setText("Range - (RDA:" + currentModel.getThreonineRDA() + " mg -");
        holder.Tryptophan_rda.setText("Range - (RDA:" + currentModel.getTryptophanRDA() + " gm -");
        holder.Valine_rda.setText("Range - (RDA:" + currentModel.getValineRDA() + " mg/g - ");
        holder.VitaminB12_rda.setText("Range - (RDA:" + currentModel.getVitaminB12RDA() + " µg - ");
        holder.VitaminB6_rda.setText("Range - (RDA:" + currentModel.getVitaminB6RDA() + " mg - ");
        holder.VitaminC_rda.setText("Range - (RDA:" + currentModel.getVitaminCRDA() + " mg - ");
        holder.VitaminD_rda.setText("Range - (RDA:" + currentModel.getVitaminDRDA() + " µg - ");
        holder.VitaminE_rda.setText("Range - (RDA:" + currentModel.getVitaminERDA() + " mg - ");
        holder.VitaminK_rda.setText("Range - (RDA:" + currentModel.getVitaminKRDA() + " µg - ");
        holder.Zn_rda.setText("Range - (RDA:" + currentModel.getZnRDA() + " mg - ");


        // Clears any blink left on these icons by the row this holder showed before. The checks
        // below only start animations and never stop one, so without this a recycled row would
        // keep blinking for a value that is now in range.
        for (ImageView iv : new ImageView[]{holder.ivCalcium, holder.ivCarboHydrates, holder.ivCaroteneVitA, holder.ivCr,
                holder.ivCu, holder.ivDiatery_Fiber, holder.ivEnergy, holder.ivFat, holder.ivFolicAcidVitB2, holder.ivHistidine,
                holder.ivIron, holder.ivIsolucine, holder.ivLeucine, holder.ivLysine, holder.ivMethionine_Cystine, holder.ivMg,
                holder.ivMn, holder.ivMo, holder.ivNiacinVitB3, holder.ivOmega3, holder.ivOmega6, holder.ivPhenylalanine_Tyrosine,
                holder.ivPhosphorus, holder.ivProtein, holder.ivRiboFlayinVitB2, holder.ivSalenium, holder.ivThiamineVitB1,
                holder.ivThreonine, holder.ivTryptophan, holder.ivValine, holder.ivVitaminB12, holder.ivVitaminB6,
                holder.ivVitaminC, holder.ivVitaminD, holder.ivVitaminE, holder.ivVitaminK, holder.ivZn}) {
            iv.clearAnimation();
        }
        // Icon pass. image() fills actualValue, rdaValue and maxValue, and the two ifs that follow
        // read them before the next image() call overwrites them. Calcium uses a ceiling of 3000,
        // so with RDA 1000 an actual of 800 or 3500 blinks, while 1200 or 2000 does not.
        holder.ivCalcium.setImageResource(image(currentModel.getCalcium(), currentModel.getCalciumRDA(), 3000));
        // Blinking covers exactly the low and very_high results of image(); normal and very_good
        // icons stay still.
        if(actualValue < rdaValue ){
            holder.ivCalcium.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        // If both tests pass, which needs the ceiling to be below the RDA, the second setAnimation
        // replaces the first with the same animation.
        if(actualValue > maxValue ){
            holder.ivCalcium.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        // Each nutrient repeats the same steps with its own ceiling literal. image() holds no
        // ceilings of its own, so changing one means editing the int passed here.
        holder.ivCarboHydrates.setImageResource(image(currentModel.getCarboHydrates(), currentModel.getCarboHydratesRDA(), 400));
        if(actualValue < rdaValue ){
            holder.ivCarboHydrates.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivCarboHydrates.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivCaroteneVitA.setImageResource(image(currentModel.getCaroteneVitA(), currentModel.getCaroteneVitARDA(), 3000));
        if(actualValue < rdaValue ){
            holder.ivCaroteneVitA.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivCaroteneVitA.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        // Cr is scaled by 1000 in double and handed to image() as a string, which parses it again;
        // "0.5" becomes "500.0" and is judged against a ceiling of 1000.
        String newcr1 = String.valueOf(Double.parseDouble(currentModel.getCr())*1000);
        holder.ivCr.setImageResource(image(newcr1, currentModel.getCrRDA(), 1000));
        Log.d("hhhhh",newcr1);
        if(actualValue < rdaValue ){
            holder.ivCr.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivCr.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        // Cu uses the same scaled-string route, with a ceiling of 10000.
        String newcu1 = String.valueOf(Double.parseDouble(currentModel.getCu())*1000);
        holder.ivCu.setImageResource(image(newcu1, currentModel.getCuRDA(), 10000));
        if(actualValue < rdaValue ){
            holder.ivCu.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivCu.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivDiatery_Fiber.setImageResource(image(currentModel.getDiatery_Fiber(), currentModel.getDiatery_FiberRDA(), 100));
        if(actualValue < rdaValue ){
            holder.ivDiatery_Fiber.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivDiatery_Fiber.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        // Energy uses a ceiling of 5000. With an RDA of 2000, for example, the threshold is (5000
        // - 2000) * 0.3 + 2000 = 2900, so 2500 shows normal and 3000 shows very_good.
        holder.ivEnergy.setImageResource(image(currentModel.getEnergy(), currentModel.getEnergyRDA(), 5000));
        if(actualValue < rdaValue ){
            holder.ivEnergy.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivEnergy.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        // Fat uses a ceiling of 60. With an RDA of 50 the threshold is (60 - 50) * 0.3 + 50 = 53,
        // so 52 shows normal and 55 very_good, and neither blinks.
        holder.ivFat.setImageResource(image(currentModel.getFat(), currentModel.getFatRDA(), 60));
        if(actualValue < rdaValue ){
            holder.ivFat.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivFat.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivFolicAcidVitB2.setImageResource(image(currentModel.getFolicAcidVitB2(), currentModel.getFolicAcidVitB2RDA(), 35));
        if(actualValue < rdaValue ){
            holder.ivFolicAcidVitB2.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivFolicAcidVitB2.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivHistidine.setImageResource(image(currentModel.getHistidine(), currentModel.getHistidineRDA(), 30));
        if(actualValue < rdaValue ){
            holder.ivHistidine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivHistidine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivIron.setImageResource(image(currentModel.getIron(), currentModel.getIronRDA(), 40));
        if(actualValue < rdaValue ){
            holder.ivIron.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivIron.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivIsolucine.setImageResource(image(currentModel.getIsolucine(), currentModel.getIsolucineRDA(), 40));
        if(actualValue < rdaValue ){
            holder.ivIsolucine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue){
            holder.ivIsolucine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivLeucine.setImageResource(image(currentModel.getLeucine(), currentModel.getLeucineRDA(), 60));
        if(actualValue < rdaValue ){
            holder.ivLeucine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivLeucine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivLysine.setImageResource(image(currentModel.getLysine(), currentModel.getLysineRDA(), 50));
        if(actualValue < rdaValue ){
            holder.ivLysine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivLysine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivMethionine_Cystine.setImageResource(image(currentModel.getMethionine_Cystine(), currentModel.getMethionine_CystineRDA(), 30));
        if(actualValue < rdaValue ){
            holder.ivMethionine_Cystine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivMethionine_Cystine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivMg.setImageResource(image(currentModel.getMg(), currentModel.getMgRDA(), 500));
        if(actualValue < rdaValue ){
            holder.ivMg.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivMg.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivMn.setImageResource(image(currentModel.getMn(), currentModel.getMnRDA(), 10));
        if(actualValue < rdaValue ){
            holder.ivMn.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivMn.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        // Mo is scaled like Cr and Cu before classification, with a ceiling of 2000.
        String newmo1 = String.valueOf(Double.parseDouble(currentModel.getMo())*1000);
        holder.ivMo.setImageResource(image(newmo1, currentModel.getMoRDA(), 2000));
        if(actualValue < rdaValue ){
            holder.ivMo.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivMo.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivNiacinVitB3.setImageResource(image(currentModel.getNiacinVitB3(), currentModel.getNiacinVitB3RDA(), 100));
        if(actualValue < rdaValue ){
            holder.ivNiacinVitB3.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivNiacinVitB3.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivOmega3.setImageResource(image(currentModel.getOmega3(), currentModel.getOmega3RDA(), 3000));
        if(actualValue < rdaValue ){
            holder.ivOmega3.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivOmega3.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivOmega6.setImageResource(image(currentModel.getOmega6(), currentModel.getOmega6RDA(), 15000));
        if(actualValue < rdaValue ){
            holder.ivOmega6.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivOmega6.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivPhenylalanine_Tyrosine.setImageResource(image(currentModel.getPhenylalanine_Tyrosine(), currentModel.getPhenylalanine_TyrosineRDA(), 40));
        if(actualValue < rdaValue ){
            holder.ivPhenylalanine_Tyrosine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivPhenylalanine_Tyrosine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivPhosphorus.setImageResource(image(currentModel.getPhosphorus(), currentModel.getPhosphorusRDA(), 4000));
        if(actualValue < rdaValue ){
            holder.ivPhosphorus.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivPhosphorus.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivProtein.setImageResource(image(currentModel.getProtein(), currentModel.getProteinRDA(), 1000));
        if(actualValue < rdaValue ){
            holder.ivProtein.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivProtein.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivRiboFlayinVitB2.setImageResource(image(currentModel.getRiboFlayinVitB2(), currentModel.getRiboFlayinVitB2RDA(), 35));
        if(actualValue < rdaValue ){
            holder.ivRiboFlayinVitB2.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivRiboFlayinVitB2.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivSalenium.setImageResource(image(currentModel.getSalenium(), currentModel.getSaleniumRDA(), 400));
        if(actualValue < rdaValue ){
            holder.ivSalenium.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivSalenium.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivThiamineVitB1.setImageResource(image(currentModel.getThiamineVitB1(), currentModel.getThiamineVitB1RDA(), 35));
        if(actualValue < rdaValue ){
            holder.ivThiamineVitB1.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivThiamineVitB1.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        // Tryptophan's ceiling is 6. Whenever its RDA string is 6 or more, image() takes the
        // doubled-RDA branch, and any actual above 6 that is not below RDA gets very_high and
        // blinks.
        holder.ivTryptophan.setImageResource(image(currentModel.getTryptophan(), currentModel.getTryptophanRDA(), 6));
        if(actualValue < rdaValue ){
            holder.ivTryptophan.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivTryptophan.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivValine.setImageResource(image(currentModel.getValine(), currentModel.getValineRDA(), 40));
        if(actualValue < rdaValue ){
            holder.ivValine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivValine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }

        // Threonine is handled after Valine, out of the alphabetical order of the other icons. The
        // order does not matter as long as each image() call stays paired with its own two checks.
        holder.ivThreonine.setImageResource(image(currentModel.getThreonine(), currentModel.getThreonineRDA(), 20));
        if(actualValue < rdaValue ){
            holder.ivThreonine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivThreonine.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }

        holder.ivVitaminB12.setImageResource(image(currentModel.getVitaminB12(), currentModel.getVitaminB12RDA(),25));
        if(actualValue < rdaValue ){
            holder.ivVitaminB12.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivVitaminB12.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivVitaminB6.setImageResource(image(currentModel.getVitaminB6(), currentModel.getVitaminB6RDA(), 25));
        if(actualValue < rdaValue ){
            holder.ivVitaminB6.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivVitaminB6.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }

        holder.ivVitaminC.setImageResource(image(currentModel.getVitaminC(), currentModel.getVitaminCRDA(), 2000));
        if(actualValue < rdaValue ){
            holder.ivVitaminC.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivVitaminC.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivVitaminD.setImageResource(image(currentModel.getVitaminD(), currentModel.getVitaminDRDA(),100));
        if(actualValue < rdaValue ){
            holder.ivVitaminD.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivVitaminD.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        holder.ivVitaminE.setImageResource(image(currentModel.getVitaminE(), currentModel.getVitaminERDA(), 1000));
        if(actualValue < rdaValue ){
            holder.ivVitaminE.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivVitaminE.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        // VitaminK's icon gets the unparsed model string, so the number judged here is the same
        // one shown in the text pass, where it was only multiplied by 1.
        holder.ivVitaminK.setImageResource(image(currentModel.getVitaminK(), currentModel.getVitaminKRDA(), 200));
        if(actualValue < rdaValue ){
            holder.ivVitaminK.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivVitaminK.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        // Zn is the last icon; the shared fields keep its numbers after the bind returns.
        holder.ivZn.setImageResource(image(currentModel.getZn(), currentModel.getZnRDA(),40));
        if(actualValue < rdaValue ){
            holder.ivZn.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
        if(actualValue > maxValue ){
            holder.ivZn.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fastblink));
        }
    }

    /**
     * Uses one row layout for every view type. parent is passed so the inflated view gets the
     * right layout parameters, and attachToRoot is false because RecyclerView adds the view
     * itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_nutrients_value, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches every view the bind touches, so onBindViewHolder does not search the row's view tree
     * on each bind. As a non-static inner class, each holder also holds a reference to its
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Two labels per nutrient: the bare name takes the actual amount and the _rda one takes
         * the RDA line.
         */
        public TextView Calcium, CarboHydrates, CaroteneVitA, Cr, Cu, Diatery_Fiber, Energy, Fat, FolicAcidVitB2, Histidine, Iron, Isolucine,
                Leucine, Lysine, Methionine_Cystine, Mg, Mn, Mo, NiacinVitB3, Omega3, Omega6, Phenylalanine_Tyrosine, Phosphorus,
                Protein, RiboFlayinVitB2, Salenium, ThiamineVitB1, Threonine, Tryptophan, Valine, VitaminB12, VitaminB6, VitaminC,
                VitaminD,VitaminE, VitaminK, Zn, Calcium_rda, CarboHydrates_rda, CaroteneVitA_rda, Cr_rda, Cu_rda, Diatery_Fiber_rda, Energy_rda,
                Fat_rda, FolicAcidVitB2_rda, Histidine_rda, Iron_rda, Isolucine_rda, Leucine_rda, Lysine_rda, Methionine_Cystine_rda,
                Mg_rda, Mn_rda, Mo_rda, NiacinVitB3_rda, Omega3_rda, Omega6_rda, Phenylalanine_Tyrosine_rda, Phosphorus_rda,
                Protein_rda, RiboFlayinVitB2_rda, Salenium_rda, ThiamineVitB1_rda, Threonine_rda, Tryptophan_rda, Valine_rda,
                VitaminB12_rda, VitaminB6_rda, VitaminC_rda, VitaminD_rda, VitaminE_rda, VitaminK_rda, Zn_rda;

        /**
         * Status icons, one per nutrient, set and animated in the icon pass of onBindViewHolder.
         */
        public ImageView ivCalcium, ivCarboHydrates, ivCaroteneVitA, ivCr, ivCu, ivDiatery_Fiber, ivEnergy, ivFat, ivFolicAcidVitB2,
                ivHistidine, ivIron, ivIsolucine, ivLeucine, ivLysine, ivMethionine_Cystine, ivMg, ivMn, ivMo, ivNiacinVitB3,
                ivOmega3, ivOmega6, ivPhenylalanine_Tyrosine, ivPhosphorus, ivProtein, ivRiboFlayinVitB2, ivSalenium,
                ivThiamineVitB1, ivThreonine, ivTryptophan, ivValine, ivVitaminB12, ivVitaminB6, ivVitaminC, ivVitaminD,
                ivVitaminE, ivVitaminK, ivZn;

        /**
         * Cards shown or hidden by the flag strings; their numbers follow the order of the
         * visibility checks, with l1 paired with getEnergy1() and l37 with getOmega61().
         */
        public CardView l1, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12, l13, l14, l15, l16, l17, l18, l19,
                l20, l21, l22, l23, l24, l25, l26, l27, l28, l29, l30, l31, l32, l33, l34, l35, l36, l37;

        /**
         * Every id looked up here must exist in custom_nutrients_value. findViewById returns null
         * for an id the row does not contain, and the bind would then throw the first time it uses
         * that field.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Actual-amount labels, written in the text pass with a unit suffix.
            Calcium = itemView.findViewById(R.id.Calcium);
            CarboHydrates = itemView.findViewById(R.id.CarboHydrates);
            CaroteneVitA = itemView.findViewById(R.id.CaroteneVitA);
            Cr = itemView.findViewById(R.id.Cr);
            Cu = itemView.findViewById(R.id.Cu);
            Diatery_Fiber = itemView.findViewById(R.id.Diatery_Fiber);
            Energy = itemView.findViewById(R.id.Energy);
            Fat = itemView.findViewById(R.id.Fat);
            FolicAcidVitB2 = itemView.findViewById(R.id.FolicAcidVitB2);
            Histidine = itemView.findViewById(R.id.Histidine);
            Iron = itemView.findViewById(R.id.Iron);
            Isolucine = itemView.findViewById(R.id.Isolucine);
            Leucine = itemView.findViewById(R.id.Leucine);
            Lysine = itemView.findViewById(R.id.Lysine);
            Methionine_Cystine = itemView.findViewById(R.id.Methionine_Cystine);
            Mg = itemView.findViewById(R.id.Mg);
            Mn = itemView.findViewById(R.id.Mn);
            Mo = itemView.findViewById(R.id.Mo);
            NiacinVitB3 = itemView.findViewById(R.id.NiacinVitB3);
            Omega3 = itemView.findViewById(R.id.Omega3);
            Omega6 = itemView.findViewById(R.id.Omega6);
            Phenylalanine_Tyrosine = itemView.findViewById(R.id.Phenylalanine_Tyrosine);
            Phosphorus = itemView.findViewById(R.id.Phosphorus);
            Protein = itemView.findViewById(R.id.Protein);
            RiboFlayinVitB2 = itemView.findViewById(R.id.RiboFlayinVitB2);
            Salenium = itemView.findViewById(R.id.Salenium);
            ThiamineVitB1 = itemView.findViewById(R.id.ThiamineVitB1);
            Threonine = itemView.findViewById(R.id.Threonine);
            Tryptophan = itemView.findViewById(R.id.Tryptophan);
            Valine = itemView.findViewById(R.id.Valine);
            VitaminB12 = itemView.findViewById(R.id.VitaminB12);
            VitaminB6 = itemView.findViewById(R.id.VitaminB6);
            VitaminC = itemView.findViewById(R.id.VitaminC);
            VitaminD = itemView.findViewById(R.id.VitaminD);
            VitaminE = itemView.findViewById(R.id.VitaminE);
            VitaminK = itemView.findViewById(R.id.VitaminK);
            Zn = itemView.findViewById(R.id.Zn);

            // RDA labels, named like the labels above with an _rda suffix.
            Calcium_rda = itemView.findViewById(R.id.Calcium_rda);
            CarboHydrates_rda = itemView.findViewById(R.id.CarboHydrates_rda);
            CaroteneVitA_rda = itemView.findViewById(R.id.CaroteneVitA_rda);
            Cr_rda = itemView.findViewById(R.id.Cr_rda);
            Cu_rda = itemView.findViewById(R.id.Cu_rda);
            Diatery_Fiber_rda = itemView.findViewById(R.id.Diatery_Fiber_rda);
            Energy_rda = itemView.findViewById(R.id.Energy_rda);
            Fat_rda = itemView.findViewById(R.id.Fat_rda);
            FolicAcidVitB2_rda = itemView.findViewById(R.id.FolicAcidVitB2_rda);
            Histidine_rda = itemView.findViewById(R.id.Histidine_rda);
            Iron_rda = itemView.findViewById(R.id.Iron_rda);
            Isolucine_rda = itemView.findViewById(R.id.Isolucine_rda);
            Leucine_rda = itemView.findViewById(R.id.Leucine_rda);
            Lysine_rda = itemView.findViewById(R.id.Lysine_rda);
            Methionine_Cystine_rda = itemView.findViewById(R.id.Methionine_Cystine_rda);
            Mg_rda = itemView.findViewById(R.id.Mg_rda);
            Mn_rda = itemView.findViewById(R.id.Mn_rda);
            Mo_rda = itemView.findViewById(R.id.Mo_rda);
            NiacinVitB3_rda = itemView.findViewById(R.id.NiacinVitB3_rda);
            Omega3_rda = itemView.findViewById(R.id.Omega3_rda);
            Omega6_rda = itemView.findViewById(R.id.Omega6_rda);
            Phenylalanine_Tyrosine_rda = itemView.findViewById(R.id.Phenylalanine_Tyrosine_rda);
            Phosphorus_rda = itemView.findViewById(R.id.Phosphorus_rda);
            Protein_rda = itemView.findViewById(R.id.Protein_rda);
            RiboFlayinVitB2_rda = itemView.findViewById(R.id.RiboFlayinVitB2_rda);
            Salenium_rda = itemView.findViewById(R.id.Salenium_rda);
            ThiamineVitB1_rda = itemView.findViewById(R.id.ThiamineVitB1_rda);
            Threonine_rda = itemView.findViewById(R.id.Threonine_rda);
            Tryptophan_rda = itemView.findViewById(R.id.Tryptophan_rda);
            Valine_rda = itemView.findViewById(R.id.Valine_rda);
            VitaminB12_rda = itemView.findViewById(R.id.VitaminB12_rda);
            VitaminB6_rda = itemView.findViewById(R.id.VitaminB6_rda);
            VitaminC_rda = itemView.findViewById(R.id.VitaminC_rda);
            VitaminD_rda = itemView.findViewById(R.id.VitaminD_rda);
            VitaminE_rda = itemView.findViewById(R.id.VitaminE_rda);
            VitaminK_rda = itemView.findViewById(R.id.VitaminK_rda);
            Zn_rda = itemView.findViewById(R.id.Zn_rda);

            // Icons. The array in onBindViewHolder that clears animations has to list each of
            // these, or a recycled row could keep a blink from an earlier bind.
            ivCalcium = itemView.findViewById(R.id.ivCalcium);
            ivCarboHydrates = itemView.findViewById(R.id.ivCarboHydrates);
            ivCaroteneVitA = itemView.findViewById(R.id.ivCaroteneVitA);
            ivCr = itemView.findViewById(R.id.ivCr);
            ivCu = itemView.findViewById(R.id.ivCu);
            ivDiatery_Fiber = itemView.findViewById(R.id.ivDiatery_Fiber);
            ivEnergy = itemView.findViewById(R.id.ivEnergy);
            ivFat = itemView.findViewById(R.id.ivFat);
            ivFolicAcidVitB2 = itemView.findViewById(R.id.ivFolicAcidVitB2);
            ivHistidine = itemView.findViewById(R.id.ivHistidine);
            ivIron = itemView.findViewById(R.id.ivIron);
            ivIsolucine = itemView.findViewById(R.id.ivIsolucine);
            ivLeucine = itemView.findViewById(R.id.ivLeucine);
            ivLysine = itemView.findViewById(R.id.ivLysine);
            ivMethionine_Cystine = itemView.findViewById(R.id.ivMethionine_Cystine);
            ivMg = itemView.findViewById(R.id.ivMg);
            ivMn = itemView.findViewById(R.id.ivMn);
            ivMo = itemView.findViewById(R.id.ivMo);
            ivNiacinVitB3 = itemView.findViewById(R.id.ivNiacinVitB3);
            ivOmega3 = itemView.findViewById(R.id.ivOmega3);
            ivOmega6 = itemView.findViewById(R.id.ivOmega6);
            ivPhenylalanine_Tyrosine = itemView.findViewById(R.id.ivPhenylalanine_Tyrosine);
            ivPhosphorus = itemView.findViewById(R.id.ivPhosphorus);
            ivProtein = itemView.findViewById(R.id.ivProtein);
            ivRiboFlayinVitB2 = itemView.findViewById(R.id.ivRiboFlayinVitB2);
            ivSalenium = itemView.findViewById(R.id.ivSalenium);
            ivPhosphorus = itemView.findViewById(R.id.ivPhosphorus);
            ivThiamineVitB1 = itemView.findViewById(R.id.ivThiamineVitB1);
            ivThreonine = itemView.findViewById(R.id.ivThreonine);
            ivTryptophan = itemView.findViewById(R.id.ivTryptophan);
            ivValine = itemView.findViewById(R.id.ivValine);
            ivVitaminB12 = itemView.findViewById(R.id.ivVitaminB12);
            ivVitaminB6 = itemView.findViewById(R.id.ivVitaminB6);
            ivVitaminC = itemView.findViewById(R.id.ivVitaminC);
            ivVitaminD = itemView.findViewById(R.id.ivVitaminD);
            ivVitaminE = itemView.findViewById(R.id.ivVitaminE);
            ivVitaminK = itemView.findViewById(R.id.ivVitaminK);
            ivZn = itemView.findViewById(R.id.ivZn);

            // Cards, with ids running l1 to l37 in the same numbering as the fields and the
            // visibility checks.
            l1 = itemView.findViewById(R.id.l1);
            l2 = itemView.findViewById(R.id.l2);
            l3 = itemView.findViewById(R.id.l3);
            l4 = itemView.findViewById(R.id.l4);
            l5 = itemView.findViewById(R.id.l5);
            l6 = itemView.findViewById(R.id.l6);
            l7 = itemView.findViewById(R.id.l7);
            l8 = itemView.findViewById(R.id.l8);
            l9 = itemView.findViewById(R.id.l9);
            l10 = itemView.findViewById(R.id.l10);
            l11 = itemView.findViewById(R.id.l11);
            l12 = itemView.findViewById(R.id.l12);
            l13 = itemView.findViewById(R.id.l13);
            l14 = itemView.findViewById(R.id.l14);
            l15 = itemView.findViewById(R.id.l15);
            l16 = itemView.findViewById(R.id.l16);
            l17 = itemView.findViewById(R.id.l17);
            l18 = itemView.findViewById(R.id.l18);
            l19 = itemView.findViewById(R.id.l19);
            l20 = itemView.findViewById(R.id.l20);
            l21 = itemView.findViewById(R.id.l21);
            l22 = itemView.findViewById(R.id.l22);
            l23 = itemView.findViewById(R.id.l23);
            l24 = itemView.findViewById(R.id.l24);
            l25 = itemView.findViewById(R.id.l25);
            l26 = itemView.findViewById(R.id.l26);
            l27 = itemView.findViewById(R.id.l27);
            l28 = itemView.findViewById(R.id.l28);
            l29 = itemView.findViewById(R.id.l29);
            l30 = itemView.findViewById(R.id.l30);
            l31 = itemView.findViewById(R.id.l31);
            l32 = itemView.findViewById(R.id.l32);
            l33 = itemView.findViewById(R.id.l33);
            l34 = itemView.findViewById(R.id.l34);
            l35 = itemView.findViewById(R.id.l35);
            l36 = itemView.findViewById(R.id.l36);
            l37 = itemView.findViewById(R.id.l37);

        }
    }
}
