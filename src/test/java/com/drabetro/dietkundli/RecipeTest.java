package com.drabetro.dietkundli;

import static com.drabetro.dietkundli.AppDriver.click;
import static com.drabetro.dietkundli.AppDriver.follow;
import static com.drabetro.dietkundli.AppDriver.idle;
import static com.drabetro.dietkundli.AppDriver.toast;
import static com.drabetro.dietkundli.AppDriver.type;
import static com.drabetro.dietkundli.AppDriver.waitFor;
import static com.drabetro.dietkundli.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.UI.CalculateActivity;
import com.drabetro.dietkundli.UI.CalculateNutraiValue;
import com.drabetro.dietkundli.UI.Calculation_Receipe;
import com.drabetro.dietkundli.UI.Home;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The recipe jobs of issue 9, from the app's start against the stand-in backend: the nutrition
 * calculator, the user's own recipes, sharing a recipe and the recipe menus; then the server's
 * computing rule.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    @Test
    public void calculatesTwoRecipesPerServing() {
        CalculateNutraiValue calc = calculator(AppDriver.login("ravi", "ravi123"));

        // the form's own checks: no name, no count, no ingredient
        click(calc, R.id.tv_bank_submit);
        assertEquals("Enter Receipe Name", calc.recipeNameEditText.getError().toString());
        type(calc, R.id.et_receipe_name, "Khichdi");
        click(calc, R.id.tv_bank_submit);
        assertEquals("Enter Number Of sharing_People ", calc.sharingEditText.getError().toString());
        type(calc, R.id.et_sharing, "2");
        click(calc, R.id.tv_bank_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.adtxt).performClick();
        assertEquals("Please add Ingredients", toast());

        addIngredient(calc, "ric", "Rice", "200");
        addIngredient(calc, "green", "Green gram", "100");
        addIngredient(calc, "sug", "Sugar", "5");
        assertEquals("Sugar", rowText(calc.ingredientRecyclerView, 2, R.id.tvingre));
        calc.ingredientRecyclerView.getChildAt(2).findViewById(R.id.ivDelete).performClick();
        idle();
        assertEquals(2, calc.inde_list.size());

        // the 90 s countdown path
        click(calc, R.id.tv_bank_submit);
        Dialog ads = ShadowDialog.getLatestDialog();
        ads.findViewById(R.id.cbsubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("60", ((TextView) ads.findViewById(R.id.counttime)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Calculation_Receipe result = follow(calc, Calculation_Receipe.class);
        assertEquals("Khichdi", result.titleView.getText().toString());
        // by hand: (356 x 200/100 + 313 x 100/100) / 2 kcal, (7.9 x 2 + 22.5 x 1) / 2 g
        assertEquals("512.5", rowText(result.recyclerView, 0, R.id.Energy));
        assertEquals("19.15", rowText(result.recyclerView, 0, R.id.Protein));
    }

    /** Home's Nutrients value tile, then the menu's calculate tile. */
    private static CalculateNutraiValue calculator(Home home) {
        click(home, R.id.llNutrientsValue);
        CalculateActivity menu = follow(home, CalculateActivity.class);
        click(menu, R.id.calrecipe);
        CalculateNutraiValue calc = follow(menu, CalculateNutraiValue.class);
        waitFor("the food catalogue", () -> !calc.foodDetailList.isEmpty());
        return calc;
    }

    /** The + button, the food search, a picked food and its grams. */
    private static void addIngredient(CalculateNutraiValue calc, String typed, String food, String grams) {
        click(calc, R.id.fbAdd_text);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.etSearch)).setText(typed);
        RecyclerView results = search.findViewById(R.id.rcvSearch);
        waitFor("a search row for " + food, () -> {
            results.measure(0, 0);
            results.layout(0, 0, 1000, 2000);
            return results.getChildCount() > 0;
        });
        View row = results.getChildAt(0).findViewById(R.id.tvSearch);
        assertTrue(((TextView) row).getText().toString().startsWith(food + " "));
        row.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertEquals(food, ((TextView) editor.findViewById(R.id.autoCompleteTextView)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_ingderigemt)).setText(grams);
        editor.findViewById(R.id.tvSave).performClick();
        idle();
        layout(calc.ingredientRecyclerView);
    }

    private static void layout(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
    }

    private static String rowText(RecyclerView list, int row, int id) {
        layout(list);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
