/*
 * Drives the app's recipe screens end to end from a logged-in Home, with the backend answering
 * each request. Every test starts from a fresh or existing account, walks menus with the AppDriver
 * helpers (`click`, then `follow` to take the started activity), and checks what the screens show
 * against values computed by hand. The calculator test traces form checks, two submit paths and a
 * server refusal. Other tests cover the saved-recipe list (filter, open, delete), sharing with
 * add-to-plan, the two menus and the web page. The private helpers lay out RecyclerViews so their
 * rows exist as children before rows are read or tapped.
 */
package com.drabetro.dietkundli;

import static com.drabetro.dietkundli.AppDriver.addRecipe;
import static com.drabetro.dietkundli.AppDriver.click;
import static com.drabetro.dietkundli.AppDriver.follow;
import static com.drabetro.dietkundli.AppDriver.idle;
import static com.drabetro.dietkundli.AppDriver.cells;
import static com.drabetro.dietkundli.AppDriver.layout;
import static com.drabetro.dietkundli.AppDriver.loginWithStorage;
import static com.drabetro.dietkundli.AppDriver.newUser;
import static com.drabetro.dietkundli.AppDriver.polling;
import static com.drabetro.dietkundli.AppDriver.post;
import static com.drabetro.dietkundli.AppDriver.toast;
import static com.drabetro.dietkundli.AppDriver.type;
import static com.drabetro.dietkundli.AppDriver.waitFor;
import static com.drabetro.dietkundli.AppDriver.waitForStarted;
import static com.drabetro.dietkundli.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static backend.Backend.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Fragments.MyRecipe;
import com.drabetro.dietkundli.UI.CalculateActivity;
import com.drabetro.dietkundli.UI.CalculateNutraiValue;
import com.drabetro.dietkundli.UI.Calculation_Receipe;
import com.drabetro.dietkundli.UI.DietPlanActivity;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.MakeActivity;
import com.drabetro.dietkundli.UI.MyKundalis;
import com.drabetro.dietkundli.UI.MyMealActivity;
import com.drabetro.dietkundli.UI.PortionActivity;
import com.drabetro.dietkundli.UI.RecipeDetails;
import com.drabetro.dietkundli.UI.RecipeWeb;
import com.drabetro.dietkundli.UI.Recipes;
import com.drabetro.dietkundli.UI.ShareImg;
import com.drabetro.dietkundli.UI.StepActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.RecipeApi;

/**
 * The recipe jobs from the app's start against the stand-in backend: calculator (and its
 * refused recipe), my recipes, sharing, the menus with the portion table, and others' recipes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    /**
     * One password for every account the tests create with `newUser`, so logins can repeat it.
     */
    private static final String PASSWORD = "pass123";
    /**
     * The saved ingredient list for the khichdi recipe, as the JSON string `addRecipe` sends: food
     * names with gram weights, the same 200 g rice and 100 g green gram that the calculator test
     * enters by hand.
     */
    private static final String KHICHDI = "[{\"FoodItem\":\"Rice\",\"Weight\":\"200\"},"
            + "{\"FoodItem\":\"Green gram\",\"Weight\":\"100\"}]";
    /**
     * The banana shake's ingredients in the same JSON shape: 300 g milk, 100 g banana and 10 g
     * sugar, matching the calculator's second recipe.
     */
    private static final String SHAKE = "[{\"FoodItem\":\"Milk\",\"Weight\":\"300\"},"
            + "{\"FoodItem\":\"Banana\",\"Weight\":\"100\"},{\"FoodItem\":\"Sugar\",\"Weight\":\"10\"}]";

    /**
     * Each submit below reuses the same calculator screen, so later paths overwrite the name and
     * count fields rather than opening a new form.
     */
    @Test
    public void calculatesTwoRecipesPerServing() {
        // `calculator` returns only after the food catalogue has loaded, so the ingredient
        // searches below have data to match.
        CalculateNutraiValue calc = calculator(polling(loginWithStorage(newUser("Cook", PASSWORD)[0], PASSWORD)));

        // the form's own checks: no name, no count, no ingredient
        click(calc, R.id.tv_bank_submit);
        // With both fields empty, only the name error is checked here; the count error comes after
        // a name is typed.
        assertEquals("Enter Receipe Name", calc.recipeNameEditText.getError().toString());
        type(calc, R.id.et_receipe_name, "Khichdi");
        click(calc, R.id.tv_bank_submit);
        assertEquals("Enter Number Of sharing_People ", calc.sharingEditText.getError().toString());
        type(calc, R.id.et_sharing, "2");
        click(calc, R.id.tv_bank_submit);
        // With name and count filled, submit opens a dialog; its `adtxt` option goes on without
        // the countdown, and with no ingredients that gives the toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.adtxt).performClick();
        assertEquals("Please add Ingredients", toast());

        addIngredient(calc, "rice", "Rice", "200");
        addIngredient(calc, "green", "Green gram", "100");
        addIngredient(calc, "sug", "Sugar", "5");
        // Rows are in the order added, so the third row (index 2) is the sugar that is deleted
        // next, leaving the two khichdi ingredients in `inde_list`.
        assertEquals("Sugar", rowText(calc.ingredientRecyclerView, 2, R.id.tvingre));
        calc.ingredientRecyclerView.getChildAt(2).findViewById(R.id.ivDelete).performClick();
        idle();
        assertEquals(2, calc.inde_list.size());

        // the 90 s countdown path
        click(calc, R.id.tv_bank_submit);
        Dialog ads = ShadowDialog.getLatestDialog();
        // `cbsubmit` starts the dialog's countdown. After 30 s of main-looper time the counter
        // reads 60, so it counts down from 90.
        ads.findViewById(R.id.cbsubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("60", ((TextView) ads.findViewById(R.id.counttime)).getText().toString());
        // 61 more seconds brings the total to 91, past the 90 s count, so the result screen must
        // have been started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Calculation_Receipe result = follow(calc, Calculation_Receipe.class);
        assertEquals("Khichdi", result.titleView.getText().toString());
        // by hand: (356 x 200/100 + 313 x 100/100) / 2 kcal; (7.9 x 2 + 22.5 x 1) / 2 g
        assertEquals("512.5", rowText(result.recyclerView, 0, R.id.Energy));
        // 15.8 + 22.5 = 38.3 g, and 38.3 / 2 = 19.15 g.
        assertEquals("19.15", rowText(result.recyclerView, 0, R.id.Protein));

        // the no-ad path (no rewarded video ever loads)
        type(calc, R.id.et_receipe_name, "Banana shake");
        type(calc, R.id.et_sharing, "2");
        addIngredient(calc, "milk", "Milk", "300");
        addIngredient(calc, "bana", "Banana", "100");
        addIngredient(calc, "sug", "Sugar", "10");
        click(calc, R.id.tv_bank_submit);
        // The `adtxt` choice skips the countdown, so the result is started without any looper time
        // passing.
        ShadowDialog.getLatestDialog().findViewById(R.id.adtxt).performClick();
        result = follow(calc, Calculation_Receipe.class);
        assertEquals("Banana shake", result.titleView.getText().toString());
        // (72 x 3 + 100 x 1 + 398 x 0.1) / 2 kcal; (118 x 3 + 8 x 1 + 12 x 0.1) / 2 mg
        assertEquals("177.9", rowText(result.recyclerView, 0, R.id.Energy));
        // 354 + 8 + 1.2 = 363.2 mg, and 363.2 / 2 = 181.6.
        assertEquals("181.6", rowText(result.recyclerView, 0, R.id.Calcium));

        // a count of nobody passes the form's own check, but the server refuses the recipe: a toast, no result
        type(calc, R.id.et_receipe_name, "Khichdi");
        // A sharing count of zero is accepted by the form, so the request reaches the server.
        type(calc, R.id.et_sharing, "0");
        addIngredient(calc, "rice", "Rice", "200");
        click(calc, R.id.tv_bank_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.adtxt).performClick();
        waitForToast("Something is wrong Please try Again");
        // `getNextStartedActivity` removes each intent it returns, so this loop drains every
        // activity started since the last `follow` and checks that none is the result screen.
        for (Intent next; (next = shadowOf(calc).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getComponent()).contains("Calculation_Receipe"));
        }
    }

    /**
     * Two recipes are saved straight through the backend, so the list's contents are known before
     * the app fetches them.
     */
    @Test
    public void myRecipesListFilterOpenAndDelete() {
        String[] user = newUser("Cook", PASSWORD);
        String userId = user[1];
        addRecipe(userId, "Khichdi", "2", KHICHDI);
        addRecipe(userId, "Banana shake", "2", SHAKE);
        Recipes recipes = nutrientsMenu(polling(loginWithStorage(user[0], PASSWORD)), R.id.recipetxt, Recipes.class);
        // Three rows: a header row at index 0, then the two recipes in the order they were saved.
        RecyclerView list = recipeList(recipes, 3);
        assertEquals("Recipe Name", rowText(list, 0, R.id.txt_nthinstallment));
        assertEquals("Khichdi", rowText(list, 1, R.id.txt_nthinstallment));
        assertEquals("Banana shake", rowText(list, 2, R.id.txt_nthinstallment));
        // The second column shows the sharing count given to `addRecipe`.
        assertEquals("2", rowText(list, 2, R.id.txt_PaidDate));

        // the search icon filters by name; a text that matches nothing leaves the header alone
        click(recipes, R.id.iv_search);
        EditText search = recipes.findViewById(R.id.etSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Upper-case "SHAKE" still matches "Banana shake", so the filter ignores case; the header
        // stays as row 0, giving 2 rows.
        search.setText("SHAKE");
        assertEquals(2, rows(list));
        assertEquals("Banana shake", rowText(list, 1, R.id.txt_nthinstallment));
        search.setText("pizza");
        assertEquals(1, rows(list));
        // Clearing the search brings back every recipe.
        search.setText("");
        assertEquals(3, rows(list));

        // a tap opens the recipe's nutrients
        list.getChildAt(1).findViewById(R.id.linear_sub_headers).performClick();
        RecipeDetails details = follow(recipes, RecipeDetails.class);
        assertEquals("Khichdi", details.txt_titel.getText().toString());
        // The details screen works out the same per-person energy as the calculator did for the
        // same ingredients and count, 512.5 kcal.
        assertEquals("512.5", rowText(details.recyclerView, 0, R.id.Energy));

        // delete
        list.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        waitForToast("Deleted Successfully ! ");
        // After a delete the app starts a new Recipes screen, which reloads from the server and
        // shows only the other recipe after the header.
        Recipes again = follow(recipes, Recipes.class);
        RecyclerView left = recipeList(again, 2);
        assertEquals("Banana shake", rowText(left, 1, R.id.txt_nthinstallment));
        // the old list still shows the deleted row: a second delete is refused, and no success is claimed
        ShadowToast.reset();
        list.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closing marks the reply as handled; only after that is the absence of
        // the success toast meaningful.
        waitFor("the second delete's reply", () -> !loading.isShowing());
        assertFalse(ShadowToast.showedToast("Deleted Successfully ! "));
    }

    /**
     * `addRecipe` returns each recipe's server id. The khichdi id is used to read back its image
     * name, and the shake id to match the plan entry.
     */
    @Test
    public void shareImgSharesAndAddsToTheMealPlan() {
        String[] user = newUser("Cook", PASSWORD);
        String userId = user[1];
        String khichdi = addRecipe(userId, "Khichdi", "2", KHICHDI);
        String shake = addRecipe(userId, "Banana shake", "2", SHAKE);
        // from the meal plan menu ("rec" = "diet"): rows offer add-to-diet instead of delete
        Home home = polling(loginWithStorage(user[0], PASSWORD));
        click(home, R.id.ll_Dietplan);
        DietPlanActivity plans = follow(home, DietPlanActivity.class);
        click(plans, R.id.ll_pcod);
        MyMealActivity meals = follow(plans, MyMealActivity.class);
        click(meals, R.id.recipetxt);
        Recipes recipes = follow(meals, Recipes.class);
        RecyclerView list = recipeList(recipes, 3);
        // The add-to-diet mode is set by the route taken, not by the recipes, so the same two
        // recipes show a different icon than in the calculate menu.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ivDelete).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.adddiet).getVisibility());

        ShareImg share = shareImg(recipes, list, 1);
        assertEquals("Khichdi", ((TextView) share.findViewById(R.id.repname)).getText().toString());
        // The share screen shows per-person values with units: the same 512.5 kcal as above.
        assertEquals("512.5 KCal", share.Energy.getText().toString());
        assertEquals("650.0 \u00B5g", share.Cu.getText().toString());
        // Ingredient rows are read through the adapter, so they need no layout. Row 0 is the first
        // ingredient saved (rice) and row 1 the green gram with its 100 g.
        assertEquals("Rice", ingredient(share, 0, R.id.tvItem));
        assertEquals("100 gm", ingredient(share, 1, R.id.tvQuantity));
        // Sharing takes a screenshot, starts a chooser and uploads the image name to the recipe on
        // the server; the checks below cover each of these.
        share.shareButton.performClick();
        // the buttons hidden for the screenshot are back for the return from the chooser
        assertEquals(View.VISIBLE, share.shareButton.getVisibility());
        assertEquals(View.VISIBLE, share.ivmealplan.getVisibility());
        Intent chooser = waitForStarted(share);
        // The chooser wraps the real send intent as its `EXTRA_INTENT` extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The screenshot is shared through a content URI from the app's provider, not a file path.
        assertEquals("content://com.drabetro.dietkundli.provider/external_files/screenshot.png",
                String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        // The image name reaches the server after the chooser is started, so it is polled for.
        waitFor("the recipe's image name", () -> "screenshot.png".equals(
                text(RecipeApi.recipe(khichdi), "ReciepeImage")));

        // the second recipe to breakfast and lunch of today's plan
        share = shareImg(recipes, list, 2);
        // Calcium carries two spaces before its unit, unlike the energy field; the assertion keeps
        // that exact text.
        assertEquals("181.6  mg", share.Calcium.getText().toString());
        // no meal time ticked: the server's refusal is said, not a success
        AppDriver.addToPlanDialog(share.ivmealplan).findViewById(R.id.button).performClick();
        waitForToast("Select a meal time");
        // A fresh dialog is opened, since the first one was used up by the refused save.
        Dialog slots = AppDriver.addToPlanDialog(share.ivmealplan);
        ((CheckBox) slots.findViewById(R.id.checkBox2)).setChecked(true);
        ((CheckBox) slots.findViewById(R.id.checkBox4)).setChecked(true);
        // The ticked boxes `checkBox2` and `checkBox4` land in the plan's breakfast and lunch
        // lists, as the assertions below show.
        slots.findViewById(R.id.button).performClick();
        waitForToast("Recipe Added Successfully To Your Meal Plan.");
        // The plan id for the empty date is fetched first, then that plan's details.
        JsonObject plan = post("PlanIdDetail", "UserId", userId, "PlanId",
                text(post("generatePlanId", "UserId", userId, "CDate", ""), "PlanID"));
        assertEquals("Banana shake", text(plan.getAsJsonArray("DataBreakfast").get(0).getAsJsonObject(), "RecipeName"));
        assertEquals(shake, text(plan.getAsJsonArray("DataLunch").get(0).getAsJsonObject(), "RecipeID"));
        // The unticked meal stays empty, so only the two chosen slots were filled.
        assertEquals(0, plan.getAsJsonArray("DataDinner").size());
    }

    @Test
    public void calculateMenuOpensItsScreens() {
        // An existing account is used, whose portion table has three entries.
        Home home = polling(loginWithStorage("asha", "asha123"));
        click(home, R.id.llNutrientsValue);
        CalculateActivity menu = follow(home, CalculateActivity.class);
        click(menu, R.id.septtxt);
        StepActivity steps = follow(menu, StepActivity.class);
        assertEquals("How to calculate a recipe's nutrition", steps.titleView.getText().toString());
        // Every screen below is opened from the same menu activity, which stays current because
        // `follow` only reads the started intent.
        click(menu, R.id.porttxt);
        PortionActivity portions = follow(menu, PortionActivity.class);
        waitFor("the portion sizes", () -> portions.productGrid.getCount() == 3);
        // The grid is laid out so `cells` can read its item views.
        layout(portions.productGrid);
        // Each cell is read as food, measure and weight joined by " | ".
        assertEquals(Arrays.asList("Cooked dal | 1 katori | 150 g", "Wheat roti | 1 medium | 40 g", "Milk | 1 cup | 150 ml"),
                cells(portions.productGrid));
        click(menu, R.id.recipetxt);
        Recipes recipes = follow(menu, Recipes.class);
        // The Recipes screen from this menu hosts the saved-recipe fragment in `flMain`.
        assertTrue(recipes.getSupportFragmentManager().findFragmentById(R.id.flMain) instanceof MyRecipe);
        click(menu, R.id.calrecipe);
        follow(menu, CalculateNutraiValue.class);
    }

    /**
     * A new user is created so the kundali list is empty and the toast at the end is shown.
     */
    @Test
    public void makeMenuOpensItsOtherScreens() {
        Home home = polling(loginWithStorage(newUser("Cook", PASSWORD)[0], PASSWORD));
        click(home, R.id.tvDietKundli);
        MakeActivity menu = follow(home, MakeActivity.class);
        click(menu, R.id.septtxt);
        StepActivity steps = follow(menu, StepActivity.class);
        assertEquals("How to make a diet kundali", steps.titleView.getText().toString());
        click(menu, R.id.recptxt);
        PortionActivity portions = follow(menu, PortionActivity.class);
        waitFor("the portion sizes", () -> portions.productGrid.getCount() == 3);
        layout(portions.productGrid);
        click(menu, R.id.charttxt);
        follow(menu, MyKundalis.class);
        // A new account has no kundalis, so the list screen says so with a toast.
        waitForToast("Not Any Kundali Created!");
    }

    @Test
    public void recipesOfOthersShowTheWebPage() {
        Recipes recipes = nutrientsMenu(polling(loginWithStorage("asha", "asha123")), R.id.recipetxt, Recipes.class);
        click(recipes, R.id.ll_Recipe_posted_other);
        RecipeWeb web = follow(recipes, RecipeWeb.class);
        // When online, the web view is visible and the message view is hidden.
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertEquals(View.GONE, web.messageView.getVisibility());
        // The screen loads one fixed page of recipes posted by others.
        assertEquals("http://recipes.example/", shadowOf(web.webView).getLastLoadedUrl());

        // offline: the no-internet notice instead of the page
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        click(recipes, R.id.ll_Recipe_posted_other);
        web = follow(recipes, RecipeWeb.class);
        assertEquals(View.VISIBLE, web.nointernet.getVisibility());
        assertEquals(View.GONE, web.webView.getVisibility());
    }

    /** Home polls on a timer thread that only some tiles stop; its replies must not reach the next test. */
    @After
    public void stopHomePolling() {
        // Runs after every test, pass or fail, so a test that never left Home still stops its
        // polls.
        AppDriver.stopHomePolls();
    }

    /** Home's Nutrients value tile, then one of the menu's tiles. */
    private static <T extends Activity> T nutrientsMenu(Home home, int tile, Class<T> screen) {
        // Both taps go through `follow`, which returns the activity the previous screen started,
        // so the menu must open before its tile is clicked.
        click(home, R.id.llNutrientsValue);
        CalculateActivity menu = follow(home, CalculateActivity.class);
        click(menu, tile);
        return follow(menu, screen);
    }

    private static CalculateNutraiValue calculator(Home home) {
        // Opens the calculator from the nutrients menu.
        CalculateNutraiValue calc = nutrientsMenu(home, R.id.calrecipe, CalculateNutraiValue.class);
        // The catalogue arrives from the server; ingredient searches depend on it being loaded.
        waitFor("the food catalogue", () -> !calc.foodDetailList.isEmpty());
        return calc;
    }

    /** The + button, the food search, a picked food and its grams. */
    private static void addIngredient(CalculateNutraiValue calc, String typed, String food, String grams) {
        click(calc, R.id.fbAdd_text);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.etSearch)).setText(typed);
        RecyclerView results = search.findViewById(R.id.rcvSearch);
        // the list keeps the last search's rows until this one's reply
        waitFor("a search row for " + food, () -> rows(results) == 1
                && rowText(results, 0, R.id.tvSearch).startsWith(food + " "));
        results.getChildAt(0).findViewById(R.id.tvSearch).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertEquals(food, ((TextView) editor.findViewById(R.id.autoCompleteTextView)).getText().toString());
        EditText weight = editor.findViewById(R.id.et_ingderigemt);
        // The first save, with no weight, must set the "Enter gm" error. Only then is the weight
        // typed and saved again.
        editor.findViewById(R.id.tvSave).performClick();
        assertEquals("Enter gm", weight.getError().toString());
        weight.setText(grams);
        editor.findViewById(R.id.tvSave).performClick();
        // Lets the save's posted updates run, so the new row is in the calculator's list on
        // return.
        idle();
    }

    /** MyRecipe's list once it holds this many rows (the header included). */
    private static RecyclerView recipeList(Recipes recipes, int count) {
        RecyclerView list = recipes.findViewById(R.id.rvMyRecipe);
        // `rows` lays out the list on each poll, so rows that arrive late become children and are
        // counted.
        waitFor(count + " recipe rows", () -> rows(list) == count);
        return list;
    }

    /** A tap on a recipe row, then the nutrients screen's share icon. */
    private static ShareImg shareImg(Recipes recipes, RecyclerView list, int row) {
        // `linear_sub_headers` is the row's tap target that opens the details screen.
        list.getChildAt(row).findViewById(R.id.linear_sub_headers).performClick();
        RecipeDetails details = follow(recipes, RecipeDetails.class);
        click(details, R.id.ivShare);
        ShareImg share = follow(details, ShareImg.class);
        ListView lines = share.findViewById(R.id.recipeinglist);
        // The ingredient list counts more than one line and the energy ends in its unit only once
        // the recipe's data has loaded.
        waitFor("the ingredients and nutrients", () -> lines.getCount() > 1
                && share.Energy.getText().toString().endsWith("KCal"));
        return share;
    }

    private static String ingredient(ShareImg share, int row, int id) {
        ListView lines = share.findViewById(R.id.recipeinglist);
        // `getView` with no view to reuse builds a fresh row, so any position can be read whether
        // or not it is on screen.
        View view = lines.getAdapter().getView(row, null, lines);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns how many rows the list shows, after the pending main-thread work has run.
     */
    private static int rows(RecyclerView list) {
        idle();
        // An exact 1000 × 6000 px layout is tall enough that every row of these short lists
        // becomes a child, so `getChildCount` equals the row count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 6000);
        return list.getChildCount();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // Lays the list out first so the child at `row` exists and is current.
        rows(list);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
