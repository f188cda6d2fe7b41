/*
 * Shows a set of staple-food category tiles for one family member and sends each tile to its own
 * category fragment. onCreateView reads KEY and FAMILYID from the fragment arguments and copies
 * them into one shared Bundle. finfid binds the views, makes this fragment the click handler and
 * marks each category whose static flag on its category fragment is true. onClick then does one of
 * four things: swaps a category fragment into frame_memeber on the back stack, goes home, pops
 * back, or opens the diet review and clears every flag so the next pass starts unmarked.
 */
package com.drabetro.dietkundli.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drabetro.dietkundli.Database.DbHelper;
import com.drabetro.dietkundli.R;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.Review_DietKundli;

/**
 * Implements View.OnClickListener itself, so one onClick switch handles the home icon, the back
 * icon, the generate text and all eight category tiles.
 */
public class Add_Monthly_Staples extends Fragment implements View.OnClickListener{
    public LinearLayout lin_grains,lin_pulse,lin_dairy_oils,lin_fruits,lin_nuts,lin_spices,lin_vegitable,lin_meal_food;
    public TextView grainsText,meatText,vegetablesText,spicesText,nutsText,fruitsText,dairyText,pulsesText,generateDietText;
    public ImageView ivMenu,home,img_grains,img_pulse,img_dairy_oils,img_fruits,img_nuts,img_spices,vegistable,img_meal_food;
    public DbHelper db;
    /**
     * Both stay null when the fragment was created without arguments, and in that case null is
     * passed on unchanged to the category fragments and the review screen.
     */
    public String memberKey,familyId;
    /**
     * One Bundle instance is handed to whichever category fragment is opened, so every category
     * receives the same KEY and FAMILYID values.
     */
    public Bundle argumentsBundle;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DbHelper(getActivity());
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot uses the container only for layout parameters; the
        // fragment manager attaches the returned view itself.
        View view=inflater.inflate(R.layout.fragment_add_monthly_staples,container,false);
        // Binding runs on every view creation. A replace with addToBackStack tears this view down
        // and rebuilds it when the user comes back, so the visited markers are read again after
        // each category visit.
        finfid(view);
        if (  getArguments() != null)
        {
            memberKey = getArguments().getString("KEY");
            familyId = getArguments().getString("FAMILYID");
        }

        // Built after the arguments are read so that it carries those values; each view creation
        // replaces it with a fresh Bundle.
        argumentsBundle = new Bundle();
        argumentsBundle.putString("KEY", memberKey);
        argumentsBundle.putString("FAMILYID", familyId);

        return view;
    }
    private void finfid(View view) {
        lin_grains=(LinearLayout)view.findViewById(R.id.lin_grains);
        lin_pulse=(LinearLayout)view.findViewById(R.id.lin_pulse);
        lin_dairy_oils=(LinearLayout)view.findViewById(R.id.lin_dairy_oils);
        lin_fruits=(LinearLayout)view.findViewById(R.id.lin_fruits);
        lin_nuts=(LinearLayout)view.findViewById(R.id.lin_nuts);
        lin_spices=(LinearLayout)view.findViewById(R.id.lin_spices);
        lin_vegitable=(LinearLayout)view.findViewById(R.id.lin_vegitable);
        lin_meal_food=(LinearLayout)view.findViewById(R.id.lin_meal_food);
        ivMenu=(ImageView)view.findViewById(R.id.ivMenu);
        home=(ImageView)view.findViewById(R.id.home);
        home.setOnClickListener(this);

        grainsText=(TextView)view.findViewById(R.id.tvGrains);
        generateDietText=(TextView)view.findViewById(R.id.tv_genetate_dite_kundli);
        meatText=(TextView)view.findViewById(R.id.tvMeat);
        vegetablesText=(TextView)view.findViewById(R.id.tvVegetables);
        spicesText=(TextView)view.findViewById(R.id.tvSpices);
        nutsText=(TextView)view.findViewById(R.id.tvNuts);
        fruitsText=(TextView)view.findViewById(R.id.tvFruits);
        dairyText=(TextView)view.findViewById(R.id.tvDairy);
        pulsesText=(TextView)view.findViewById(R.id.tvPulses);

        img_grains=(ImageView)view.findViewById(R.id.img_grains);
        img_pulse=(ImageView)view.findViewById(R.id.img_pulse);
        img_dairy_oils=(ImageView)view.findViewById(R.id.img_dairy_oils);
        img_fruits=(ImageView)view.findViewById(R.id.img_fruits);
        img_nuts=(ImageView)view.findViewById(R.id.img_nuts);
        img_spices=(ImageView)view.findViewById(R.id.img_spices);
        vegistable=(ImageView)view.findViewById(R.id.vegistable);
        img_meal_food=(ImageView)view.findViewById(R.id.img_meal_food);

        ivMenu.setOnClickListener(this);
        lin_grains.setOnClickListener(this);
        lin_pulse.setOnClickListener(this);
        lin_dairy_oils.setOnClickListener(this);
        lin_fruits.setOnClickListener(this);
        lin_nuts.setOnClickListener(this);
        lin_spices.setOnClickListener(this);
        lin_vegitable.setOnClickListener(this);
        lin_meal_food.setOnClickListener(this);
        generateDietText.setOnClickListener(this);

        // Each block below sets a tile to its done state when that category's flag is true. It
        // shows the image, gives the tile a light orange background and draws a tick to the right
        // of the label. A false flag leaves the layout defaults as they are.
        if ( Grains_Frag.isFragmentLoaded ) {
            img_grains.setVisibility(View.VISIBLE);
            lin_grains.setBackgroundColor(getResources().getColor(R.color.light_orange));
            grainsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
            // Only the grains label also has its drawable padding set to zero.
            grainsText.setCompoundDrawablePadding(0);

        }
        if ( Pulse_Frag.isFragmentLoaded_pulse) {
            img_pulse.setVisibility(View.VISIBLE);
            pulsesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
            lin_pulse.setBackgroundColor(getResources().getColor(R.color.light_orange));
        }
        if ( Dairy_Oils.isFragmentLoaded_img_dairy_oils){
            img_dairy_oils.setVisibility(View.VISIBLE);
            dairyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
            lin_dairy_oils.setBackgroundColor(getResources().getColor(R.color.light_orange));
        }
        if ( Fruits.isFragmentLoaded_fruits){
            img_fruits.setVisibility(View.VISIBLE);
            fruitsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
            lin_fruits.setBackgroundColor(getResources().getColor(R.color.light_orange));
        }
        if ( Nuts.isFragmentLoaded_nuts){
            img_nuts.setVisibility(View.VISIBLE);
            nutsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
            lin_nuts.setBackgroundColor(getResources().getColor(R.color.light_orange));
        }
        if ( Spices.isFragmentLoaded_spices){
            img_spices.setVisibility(View.VISIBLE);
            spicesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
            lin_spices.setBackgroundColor(getResources().getColor(R.color.light_orange));
        }
        // The vegetable tile is tied to the Beverages flag here and opens Beverages in onClick, so
        // the tile's marker and its target stay paired.
        if ( Beverages.isFragmentLoaded_vegistable){
            vegistable.setVisibility(View.VISIBLE);
            vegetablesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
            lin_vegitable.setBackgroundColor(getResources().getColor(R.color.light_orange));
        }
        // The meal-food tile puts its tick on meatText, the label bound to tvMeat.
        if ( Meal_Food.ismeal_food){
            img_meal_food.setVisibility(View.VISIBLE);
            meatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick, 0);
            lin_meal_food.setBackgroundColor(getResources().getColor(R.color.light_orange));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.home:
                // NEW_TASK together with CLEAR_TASK empties the current task so Home starts as its
                // only activity. finish() then ends the host activity as well.
                startActivity(new Intent(getActivity(), Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
                break;
            case R.id.ivMenu:
                // Pops the most recent back-stack entry, which returns to the screen that added
                // this fragment.
                getFragmentManager().popBackStack();
                break;

            case R.id.tv_genetate_dite_kundli:
                // Only FAMILYID and a dietid extra go to the review screen; memberKey is not sent.
                startActivity(new Intent(getActivity(), Review_DietKundli.class).putExtra("FAMILYID",familyId).putExtra("dietid",""));

                // reset the "category visited" markers for the next diet
                Beverages.isFragmentLoaded_vegistable=false;
                // The flags are cleared after startActivity, so the ticks already drawn on this
                // view stay until the view is next rebuilt.
                Grains_Frag.isFragmentLoaded=false;
                Spices.isFragmentLoaded_spices=false;
                Pulse_Frag.isFragmentLoaded_pulse=false;
                Fruits.isFragmentLoaded_fruits=false;
                Dairy_Oils.isFragmentLoaded_img_dairy_oils=false;
                Nuts.isFragmentLoaded_nuts=false;
                Meal_Food.ismeal_food=false;
                break;

            // Every category case follows the same steps. It creates the fragment, gives it
            // argumentsBundle and replaces the content of frame_memeber. It then records the
            // transaction on the back stack so the back icon or system back brings this menu back.
            case R.id.lin_grains:
                Fragment fragment = new Grains_Frag();
                fragment.setArguments(argumentsBundle);

                FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
                transaction1.replace(R.id.frame_memeber, fragment);
                // Without this entry, popping from the category screen would have no transaction
                // to reverse, and this menu would not be restored.
                transaction1.addToBackStack(null);
                transaction1.commit();
                break;

            case R.id.lin_pulse:
                Fragment fragment1 = new Pulse_Frag();
                fragment1.setArguments(argumentsBundle);

                FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                transaction2.replace(R.id.frame_memeber, fragment1);
                transaction2.addToBackStack(null);
                transaction2.commit();
                break;

            case R.id.lin_dairy_oils:
                Fragment fragment2 = new Dairy_Oils();
                fragment2.setArguments(argumentsBundle);
                FragmentTransaction transaction3 = getFragmentManager().beginTransaction();
                transaction3.replace(R.id.frame_memeber, fragment2);
                transaction3.addToBackStack(null);
                transaction3.commit();
                break;

            case R.id.lin_fruits:
                Fragment fragment3 = new Fruits();
                fragment3.setArguments(argumentsBundle);

                FragmentTransaction transaction4 = getFragmentManager().beginTransaction();
                transaction4.replace(R.id.frame_memeber, fragment3);
                transaction4.addToBackStack(null);
                transaction4.commit();
                break;

            case R.id.lin_nuts:

                Fragment fragment4 = new Nuts();
                fragment4.setArguments(argumentsBundle);

                FragmentTransaction transaction5 = getFragmentManager().beginTransaction();
                transaction5.replace(R.id.frame_memeber, fragment4);
                transaction5.addToBackStack(null);
                transaction5.commit();
                break;

            case R.id.lin_spices:
                Fragment fragment5 = new Spices();
                fragment5.setArguments(argumentsBundle);
                FragmentTransaction transaction6 = getFragmentManager().beginTransaction();
                transaction6.replace(R.id.frame_memeber, fragment5);
                transaction6.addToBackStack(null);
                transaction6.commit();
                break;

            case R.id.lin_vegitable:
                // The vegetable tile opens Beverages, matching the flag checked in finfid.
                Fragment fragment6 = new Beverages();
                fragment6.setArguments(argumentsBundle);
                FragmentTransaction transaction7 = getFragmentManager().beginTransaction();
                transaction7.replace(R.id.frame_memeber, fragment6);
                transaction7.addToBackStack(null);
                transaction7.commit();
                break;

            case R.id.lin_meal_food:

                Fragment fragment7 = new Meal_Food();
                fragment7.setArguments(argumentsBundle);
                FragmentTransaction transaction8 = getFragmentManager().beginTransaction();
                transaction8.replace(R.id.frame_memeber, fragment7);
                transaction8.addToBackStack(null);
                transaction8.commit();
                break;
        }
    }
}
