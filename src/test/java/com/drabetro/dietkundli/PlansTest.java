/*
 * Drives the app under Robolectric from login through the diet-plan and meal-plan screens, using
 * AppDriver to click views, follow the activity a screen started, wait on conditions and post to
 * backend routes. Screens are reached by chaining a click with a follow on the same activity, so
 * each click must start the next screen before follow is called. The meal-plan tests first create
 * a user and recipes over the backend, then check what the slot lists show. Rows are read by
 * measuring and laying out each RecyclerView by hand, because its rows exist as children only
 * after layout.
 */
package com.drabetro.dietkundli;

import static com.drabetro.dietkundli.AppDriver.addRecipe;
import static com.drabetro.dietkundli.AppDriver.click;
import static com.drabetro.dietkundli.AppDriver.follow;
import static com.drabetro.dietkundli.AppDriver.newUser;
import static com.drabetro.dietkundli.AppDriver.post;
import static com.drabetro.dietkundli.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.UI.DaydecsActivity;
import com.drabetro.dietkundli.UI.Days1Activity;
import com.drabetro.dietkundli.UI.DiebetiesActivity;
import com.drabetro.dietkundli.UI.DietPlanActivity;
import com.drabetro.dietkundli.UI.Dietplan2Activity;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.MealPlanDetailsActivity;
import com.drabetro.dietkundli.UI.MyMealActivity;
import com.drabetro.dietkundli.UI.MyMealPlanActivity;
import com.drabetro.dietkundli.UI.NewRecipeActivity;
import com.drabetro.dietkundli.UI.Recipes;
import com.drabetro.dietkundli.UI.WeightlossActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


/**
 * The diet plans and meal plans, from the app's start: the weight-loss days and their recipes, the
 * cholesterol and diabetes pages, building, pruning and resetting a meal plan, and the finished plan.
 */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /** The profile fields a plan tester signs up with. */
    private static final String[] PROFILE = {"Address", "Pune", "Age", "30", "Height", "160", "Weight", "60",
        "Gender", "Female"};

    @Test
    public void weightLossPlanShowsEachDayAndOpensItsRecipes() {
        // Signs in with a fixed account, not a fresh user, so this test depends on that login
        // succeeding against the backend.
        DietPlanActivity plans = dietPlans(AppDriver.login("asha", "asha123"));
        click(plans, R.id.tvweight);
        WeightlossActivity weightLoss = follow(plans, WeightlossActivity.class);
        click(weightLoss, R.id.tv1200);
        Days1Activity days = follow(weightLoss, Days1Activity.class);
        assertEquals("1200 kcal Diet Plan", text(days, R.id.tvTitle));

        click(days, R.id.daytxt2);
        DaydecsActivity day2 = day(days);
        assertEquals("Day-2", text(day2, R.id.tvTitle));
        assertEquals("Breakfast - 8:30 AM", text(day2, R.id.linktxt1));
        assertEquals("Vegetable poha (1 katori) with curd", text(day2, R.id.tiptxt1));
        assertEquals("Wheat roti (1), egg bhurji or paneer bhurji (1 katori)", text(day2, R.id.tiptxt5));
        // early morning has no recipe: no link, and a tap opens nothing
        assertEquals(View.GONE, day2.findViewById(R.id.datetxt).getVisibility());
        // Each getNextStartedActivity call removes one recorded start, so this loop empties the
        // queue; the null check after tapping datetxt then sees only what that tap started.
        while (shadowOf(day2).getNextStartedActivity() != null) {
            // Home's permission request and the like
        }
        click(day2, R.id.datetxt);
        // A null result here shows that the tap on the early-morning text started no activity.
        assertNull(shadowOf(day2).getNextStartedActivity());
        click(day2, R.id.datetxt5);
        NewRecipeActivity recipe = follow(day2, NewRecipeActivity.class);
        waitFor("the recipe", () -> text(recipe, R.id.tvTitle).equals("Egg bhurji"));

        // The same Days1Activity is clicked again; day() follows its newest start, so day10 is a
        // new DaydecsActivity, not day2.
        click(days, R.id.daytxt10);
        DaydecsActivity day10 = day(days);
        assertEquals("Ragi dosa (2) with coconut chutney", text(day10, R.id.tiptxt1));
        // On day 10 it is the third slot's link that is hidden, while on day 2 it was the first.
        assertEquals(View.GONE, day10.findViewById(R.id.datetxt3).getVisibility());
        click(day10, R.id.datetxt5);
        NewRecipeActivity dal = follow(day10, NewRecipeActivity.class);
        waitFor("the recipe", () -> text(dal, R.id.tvTitle).equals("Palak dal"));
    }

    @Test
    public void cholesterolAndDiabetesPagesLeadBackToDietPlans() {
        DietPlanActivity plans = dietPlans(AppDriver.login("asha", "asha123"));
        click(plans, R.id.ll_chl);
        Dietplan2Activity cholesterol = follow(plans, Dietplan2Activity.class);
        assertTrue(shows(cholesterol, "Cholesterol Diet Plan"));
        click(cholesterol, R.id.ivBack);
        // opened() requires that the back icon started a DietPlanActivity, not just that the page
        // closed.
        opened(cholesterol, DietPlanActivity.class);

        click(plans, R.id.ll_die);
        DiebetiesActivity diabetes = follow(plans, DiebetiesActivity.class);
        assertTrue(shows(diabetes, "Diabetes Diet Plan"));
        click(diabetes, R.id.ivBack);
        opened(diabetes, DietPlanActivity.class);
        // the back key leaves the diet plans for Home
        plans.onBackPressed();
        opened(plans, Home.class);
        // Together with the check above, this shows that back both started Home and closed the
        // diet plans.
        assertTrue(plans.isFinishing());
    }

    @Test
    public void mealPlanListsAddedRecipesDropsOneAndResets() throws Exception {
        // user[0] is used below as the login name and user[1] as the UserId in backend posts.
        String[] user = newUser("Plan tester", "pw123", PROFILE);
        recipe(user[1], "Poha bowl");
        recipe(user[1], "Dal rice");
        AtomicInteger added = new AtomicInteger();
        // Counts each finished request whose URL ends with /UpdateRecepieCategory. It is
        // registered before any dialog is used, so the wait below can tell when all the
        // add-to-plan submissions are done.
        MyApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith("/UpdateRecepieCategory")) {
                added.incrementAndGet();
            }
        });
        MyMealActivity meal = mealPlanner(user);
        click(meal, R.id.porttxt);
        MealPlanDetailsActivity empty = follow(meal, MealPlanDetailsActivity.class);
        // Before any recipe is added, the plan page shows its no-data view.
        waitFor("no plan yet", () -> empty.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);

        click(meal, R.id.recipetxt);
        Recipes recipes = follow(meal, Recipes.class);
        addToPlan(recipes, "Poha bowl", R.id.checkBox2, R.id.checkBox4);
        // No boxes are ticked here, yet the wait below expects three finished additions, so this
        // call sends a request too.
        addToPlan(recipes, "Dal rice");
        addToPlan(recipes, "Dal rice", R.id.checkBox4);
        waitFor("three additions", () -> added.get() == 3);

        click(meal, R.id.porttxt);
        MealPlanDetailsActivity details = follow(meal, MealPlanDetailsActivity.class);
        // Results load asynchronously, so only lunch is awaited; the other lists are read straight
        // after it fills.
        waitFor("lunch", () -> rows(details, R.id.lll).size() == 2);
        assertEquals(List.of("Poha bowl", "Dal rice"), rows(details, R.id.lll));
        assertEquals(List.of("Poha bowl"), rows(details, R.id.bfll));
        assertEquals(List.of(), rows(details, R.id.emll));
        assertEquals(View.VISIBLE, details.findViewById(R.id.nodata1).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.nodata2).getVisibility());

        // Deleting Dal rice from lunch must leave the breakfast list untouched, as checked two
        // lines below.
        row((RecyclerView) details.findViewById(R.id.lll), R.id.txt, "Dal rice").findViewById(R.id.ivDelete).performClick();
        waitFor("dal rice gone", () -> rows(details, R.id.lll).equals(List.of("Poha bowl")));
        assertEquals(List.of("Poha bowl"), rows(details, R.id.bfll));

        // Resetting hides the scroll view and shows the no-data view in its place.
        click(details, R.id.restll);
        waitFor("the plan reset", () -> details.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.scroll).getVisibility());
        click(details, R.id.ivMenu);
        // Reopening the plan through a fresh MyMealActivity, then asking GetCurrentDatePlan, shows
        // the reset reached the backend and did not just clear the screen.
        MyMealActivity again = follow(details, MyMealActivity.class);
        click(again, R.id.porttxt);
        MealPlanDetailsActivity reopened = follow(again, MealPlanDetailsActivity.class);
        waitFor("no plan", () -> reopened.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals("[]", post("GetCurrentDatePlan", "UserId", user[1]).get("Data").toString());
    }

    @Test
    public void finishedPlanShowsTheSavedSlotsAfterTheEmptySlotWarningAndCountdown() throws Exception {
        String[] user = newUser("Plan tester", "pw123", PROFILE);
        // Builds the plan directly over the backend with today's date, skipping the add-to-plan
        // dialog.
        String planId = post("generatePlanId", "UserId", user[1], "CDate", LocalDate.now().toString()).get("PlanID").getAsString();
        // Seven comma-separated flags: the asserts below show Oats porridge with the second flag
        // set landing in breakfast, and Khichdi with the fourth and seventh set landing in lunch
        // and bedtime.
        add(planId, user[1], recipe(user[1], "Oats porridge"), "0,1,0,0,0,0,0");
        add(planId, user[1], recipe(user[1], "Khichdi"), "0,0,0,1,0,0,1");
        MyMealActivity meal = mealPlanner(user);
        click(meal, R.id.porttxt);
        MealPlanDetailsActivity details = follow(meal, MealPlanDetailsActivity.class);
        // Each of the three filled slots must show exactly one row before going on.
        waitFor("the plan", () -> rows(details, R.id.bfll).size() == 1 && rows(details, R.id.lll).size() == 1
                && rows(details, R.id.btll).size() == 1);

        // No early-morning recipe was added, so making the plan raises this warning first.
        click(details, R.id.makell);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You Didn't Select Any Recipe For Early Morning !!", shadowOf(warning).getMessage().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's work run so the next dialog is showing before it is fetched.
        AppDriver.idle();
        Dialog ads = ShadowDialog.getLatestDialog();
        ads.findViewById(R.id.cbsubmit).performClick();
        // Moves the main looper's clock ahead by 91 seconds and runs every delayed task due in
        // that span, so the dialog's countdown ends without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertFalse(ads.isShowing());
        MyMealPlanActivity finished = follow(details, MyMealPlanActivity.class);
        // Bedtime is awaited as a sign the saved plan has loaded; the other slots are then read at
        // once.
        waitFor("the saved plan", () -> text(finished, R.id.tvBedtime).equals("Khichdi"));
        assertEquals("Oats porridge", text(finished, R.id.tvBreakfast));
        assertEquals("Khichdi", text(finished, R.id.tvLunch));
        // A slot with no saved recipe shows the text "No recipe".
        assertEquals("No recipe", text(finished, R.id.tvEarlyMorning));
    }

    /** Home's diet plan tile. */
    private static DietPlanActivity dietPlans(Home home) {
        click(home, R.id.ll_Dietplan);
        return follow(home, DietPlanActivity.class);
    }

    /** From the app's start to the meal planner (the PCOD tile). */
    private static MyMealActivity mealPlanner(String[] user) {
        // The password must match the "pw123" that both meal-plan tests pass to newUser.
        DietPlanActivity plans = dietPlans(AppDriver.login(user[0], "pw123"));
        click(plans, R.id.ll_pcod);
        return follow(plans, MyMealActivity.class);
    }

    /** Asserts that the screen started this one. */
    private static void opened(Activity from, Class<?> expected) {
        // waitForStarted gives the started intent; only its target class name is compared.
        assertEquals(expected.getName(), AppDriver.waitForStarted(from).getComponent().getClassName());
    }

    private static DaydecsActivity day(Days1Activity days) {
        DaydecsActivity day = follow(days, DaydecsActivity.class);
        // The day's container becomes visible once its meals are shown, so later text reads are
        // not made too early.
        waitFor("the day's meals", () -> day.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        return day;
    }

    /** Ticks the given slots in the add-to-plan dialog of the user's recipe and adds it. */
    private static void addToPlan(Recipes recipes, String name, int... boxes) {
        // The list may not exist yet and its rows arrive asynchronously, so both are checked
        // before the row is used.
        waitFor(name, () -> recipes.findViewById(R.id.rvMyRecipe) != null
                && row((RecyclerView) recipes.findViewById(R.id.rvMyRecipe), R.id.txt_nthinstallment, name) != null);
        Dialog dialog = AppDriver.addToPlanDialog(
                row((RecyclerView) recipes.findViewById(R.id.rvMyRecipe), R.id.txt_nthinstallment, name).findViewById(R.id.adddiet));
        for (int box : boxes) {
            ((CheckBox) dialog.findViewById(box)).setChecked(true);
        }
        dialog.findViewById(R.id.button).performClick();
        // Runs the submission's pending main-thread work before the next addition or wait.
        AppDriver.idle();
    }

    /** The row of the list whose text view shows this text, or null. */
    private static View row(RecyclerView list, int id, String text) {
        // Lays the list out first, since a RecyclerView that was never laid out has no child rows
        // to search.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // The first matching child wins, so with duplicate names the earliest row is returned.
            if (view != null && view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        // A null result is what addToPlan's wait treats as "not loaded yet".
        return null;
    }

    /** The names a meal slot's list shows. */
    private static List<String> rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must hold a TextView with id txt; names come back in child order.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt)).getText().toString());
        }
        return names;
    }

    private static void layout(ViewGroup view) {
        // The width is fixed at 1080 pixels and the height left unbounded, so the list is not
        // limited to the rows that fit a screen.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The height laid out is whatever the measure pass above produced.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether a visible text view of the screen says exactly this. */
    private static boolean shows(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT also matches views whose text contains the query, ignoring case, so
        // exact matches are filtered below.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // isShown also checks ancestors, so a view inside a hidden parent does not count.
        return found.stream().anyMatch(v -> v.isShown() && ((TextView) v).getText().toString().equals(text));
    }

    /** A recipe of the user, made with the recipe calculator's route; its id. */
    private static String recipe(String userId, String name) {
        // Each recipe has the same two ingredients; only the name differs, and addRecipe's return
        // value is passed back as the id.
        return addRecipe(userId, name, "2",
                "[{\"FoodItem\":\"Rice\",\"Weight\":\"100\"},{\"FoodItem\":\"Green gram\",\"Weight\":\"50\"}]");
    }

    private static String add(String plan, String user, String recipe, String flags) {
        // Returns the response's status field; the callers in this class ignore it.
        return post("UpdateRecepieCategory", "PlanId", plan, "UserId", user, "RecepieId", recipe, "CategoyList", flags)
                .get("status").getAsString();
    }
}
