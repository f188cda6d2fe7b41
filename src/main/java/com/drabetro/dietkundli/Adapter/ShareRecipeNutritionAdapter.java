/*
 * Shows a nutrition breakdown for each Recipe_Details item in the custom_recepi_calculate layout:
 * the recipe name, the sharing people value and dozens of nutrient values, each followed by its
 * unit. onCreateViewHolder inflates the layout and the ViewHolder looks up every nutrient view by
 * a matching id; onBindViewHolder then fills them from the recipe at that position. Most values
 * are printed as given with a fixed suffix such as mg, gm, µg, KCal or mg/g. Copper, molybdenum
 * and chromium are first multiplied by 1000 and then printed with the µg suffix.
 */
package com.drabetro.dietkundli.Adapter;

import app.support.util.helper.ErrorLogger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Model.Recipe_Details;
import com.drabetro.dietkundli.R;

import java.util.ArrayList;

public class ShareRecipeNutritionAdapter extends RecyclerView.Adapter<ShareRecipeNutritionAdapter.ViewHolder> {

    public Context context;

    public ArrayList<Recipe_Details> recipes=new ArrayList<>();
    /**
     * Overwritten at the start of every bind, so it holds whichever row was bound last, which
     * depends on scrolling rather than on any selection.
     */
    public Recipe_Details currentRecipe;

    /**
     * Takes an AppCompatActivity but keeps it only as a Context; the recipe list reference is
     * kept, so the caller's later changes appear after a notify call.
     */
    public ShareRecipeNutritionAdapter(AppCompatActivity context, ArrayList<Recipe_Details> recipes) {
        this.context = context;
        this.recipes = recipes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ErrorLogger.inflate(parent, R.layout.custom_recepi_calculate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the recipe for this row; position must be within the list, which getItemCount
        // guarantees for calls made by RecyclerView.
        currentRecipe =  recipes.get(position);

        // copper, molybdenum and chromium are shown in micrograms
        Double s = Double.valueOf(currentRecipe.getCu());
        // Example: a stored 0.05 becomes 50.0, and String.valueOf keeps the decimal point, so the
        // view later shows "50.0 µg".
        Double cu= s * 1000;
        String Cu= String.valueOf(cu);

        // Molybdenum goes through the same times-1000 step, so 0.002 is shown as "2.0 µg".
        Double mo = Double.valueOf(currentRecipe.getMo());
        Double Mo_original= mo * 1000;
        String Mo_mod= String.valueOf(Mo_original);

        // Chromium follows the same rule as copper and molybdenum.
        Double cr=Double.valueOf(currentRecipe.getCr());
        Double Cr_original= cr * 1000;
        String Cr_mod= String.valueOf(Cr_original);

        holder.tvRecipeName.setText(currentRecipe.getRecipeName());
        holder.tvSharingPeople.setText(currentRecipe.getSharingPeople());
        // The leading empty string makes concatenation turn the getter's value into text; the
        // following lines repeat this pattern, each with its own unit, some with a trailing space.
        holder.Calcium.setText(""+currentRecipe.getCalcium()+" mg");
        holder.CarboHydrates.setText(""+currentRecipe.getCarboHydrates()+" gm ");
        holder.CaroteneVitA.setText(""+currentRecipe.getCaroteneVitA()+" µg");
        // Chromium and copper use the converted strings built above, not the raw getter values.
        holder.Cr.setText(Cr_mod+" µg");
        holder.Cu.setText(Cu+" µg");
        holder.Diatery_Fiber.setText(""+currentRecipe.getDiatery_Fiber()+" gm ");
        holder.Energy.setText(""+currentRecipe.getEnergy()+" KCal");
        holder.Fat.setText(""+currentRecipe.getFat()+" gm");
        holder.FolicAcidVitB2.setText(""+currentRecipe.getFolicAcidVitB2()+" µg");
        holder.Histidine.setText(""+currentRecipe.getHistidine()+" mg/g");
        holder.Iron.setText(""+currentRecipe.getIron()+" mg");
        holder.Isolucine.setText(""+currentRecipe.getIsolucine()+" mg/g ");
        holder.Leucine.setText(""+currentRecipe.getLeucine()+" mg/g ");
        holder.Lysine.setText(""+currentRecipe.getLysine()+" mg/g ");
        holder.Methionine_Cystine.setText(""+currentRecipe.getMethionine_Cystine()+" mg/g ");
        holder.Mg.setText(""+currentRecipe.getMg()+" mg");
        holder.Mn.setText(""+currentRecipe.getMn()+" mg");
        // Molybdenum likewise shows its converted string rather than the stored figure.
        holder.Mo.setText(Mo_mod+" µg");
        holder.NiacinVitB3.setText(""+currentRecipe.getNiacinVitB3()+" mg");
        holder.Omega3.setText(""+currentRecipe.getOmega3()+" mg");
        holder.Omega6.setText(""+currentRecipe.getOmega6()+" mg");
        holder.Phenylalanine_Tyrosine.setText(""+currentRecipe.getPhenylalanine_Tyrosine()+" mg/g");
        holder.Phosphorus.setText(""+currentRecipe.getPhosphorus()+" mg");
        holder.Protein.setText(""+currentRecipe.getProtein()+" gm");
        holder.RiboFlayinVitB2.setText(""+currentRecipe.getRiboFlayinVitB2()+" mg");
        holder.Salenium.setText(""+currentRecipe.getSalenium()+" µg");
        holder.ThiamineVitB1.setText(""+currentRecipe.getThiamineVitB1()+" mg ");
        holder.Threonine.setText(""+currentRecipe.getThreonine()+" mg/g");
        holder.Tryptophan.setText(""+currentRecipe.getTryptophan()+" mg/g");
        holder.Valine.setText(""+currentRecipe.getValine()+" mg/g");
        holder.VitaminB12.setText(""+currentRecipe.getVitaminB12()+" µg");
        holder.VitaminB6.setText(""+currentRecipe.getVitaminB6()+" mg");
        holder.VitaminC.setText(""+currentRecipe.getVitaminC()+" mg");
        holder.VitaminD.setText(""+currentRecipe.getVitaminD()+" µg");
        holder.VitaminE.setText(""+currentRecipe.getVitaminE()+" mg");
        holder.VitaminK.setText(""+currentRecipe.getVitaminK()+" µg");
        holder.Zn.setText(""+currentRecipe.getZn()+" mg");
    }

    @Override
    public int getItemCount() {
        // One row per recipe; an empty list shows nothing.
        return recipes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Each field is bound to the view whose id has the same name in the layout, which is how
         * onBindViewHolder pairs each nutrient with its text view.
         */
        public TextView tvRecipeName,tvSharingPeople, Calcium,CarboHydrates,CaroteneVitA,Cr,Cu,Diatery_Fiber,Energy,Fat,FolicAcidVitB2,Histidine,Iron,Isolucine,Leucine,Lysine,Methionine_Cystine,Mg,Mn,Mo,NiacinVitB3,Omega3,Omega6,Phenylalanine_Tyrosine,Phosphorus,Protein,RiboFlayinVitB2,Salenium,ThiamineVitB1,Threonine,Tryptophan,Valine,VitaminB12,VitaminB6,VitaminC,VitaminD,VitaminE,VitaminK,Zn;
        public ViewHolder(View itemView) {
            super(itemView);

            tvRecipeName=itemView.findViewById(R.id.tvRecipeName);
            tvSharingPeople=itemView.findViewById(R.id.tvSharingPeople);
            Calcium=itemView.findViewById(R.id.Calcium);
            CarboHydrates=itemView.findViewById(R.id.CarboHydrates);
            CaroteneVitA=itemView.findViewById(R.id.CaroteneVitA);
            Cr=itemView.findViewById(R.id.Cr);
            Cu=itemView.findViewById(R.id.Cu);
            Diatery_Fiber=itemView.findViewById(R.id.Diatery_Fiber);
            Energy=itemView.findViewById(R.id.Energy);
            Fat=itemView.findViewById(R.id.Fat);
            FolicAcidVitB2=itemView.findViewById(R.id.FolicAcidVitB2);
            Histidine=itemView.findViewById(R.id.Histidine);
            Iron=itemView.findViewById(R.id.Iron);
            Isolucine=itemView.findViewById(R.id.Isolucine);
            Leucine=itemView.findViewById(R.id.Leucine);
            Lysine=itemView.findViewById(R.id.Lysine);
            Methionine_Cystine=itemView.findViewById(R.id.Methionine_Cystine);
            Mg=itemView.findViewById(R.id.Mg);
            Mn=itemView.findViewById(R.id.Mn);
            Mo=itemView.findViewById(R.id.Mo);
            NiacinVitB3=itemView.findViewById(R.id.NiacinVitB3);
            Omega3=itemView.findViewById(R.id.Omega3);
            Omega6=itemView.findViewById(R.id.Omega6);
            Phenylalanine_Tyrosine=itemView.findViewById(R.id.Phenylalanine_Tyrosine);
            Phosphorus=itemView.findViewById(R.id.Phosphorus);
            Protein=itemView.findViewById(R.id.Protein);
            RiboFlayinVitB2=itemView.findViewById(R.id.RiboFlayinVitB2);
            Salenium=itemView.findViewById(R.id.Salenium);
            ThiamineVitB1=itemView.findViewById(R.id.ThiamineVitB1);
            Threonine=itemView.findViewById(R.id.Threonine);
            Tryptophan=itemView.findViewById(R.id.Tryptophan);
            Valine=itemView.findViewById(R.id.Valine);
            VitaminB12=itemView.findViewById(R.id.VitaminB12);
            VitaminB6=itemView.findViewById(R.id.VitaminB6);
            VitaminC=itemView.findViewById(R.id.VitaminC);
            VitaminD=itemView.findViewById(R.id.VitaminD);
            VitaminE=itemView.findViewById(R.id.VitaminE);
            VitaminK=itemView.findViewById(R.id.VitaminK);
            Zn=itemView.findViewById(R.id.Zn);
        }
    }
}
