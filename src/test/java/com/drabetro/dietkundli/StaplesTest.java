/*
 * Walks the monthly-staples flow as a user would: a new account with a two-member family is
 * created through the backend, then the test logs in and taps through to the hub fragment inside
 * `DrabeTro1`. `category` runs the same script on each of the eight category fragments: local rows
 * before the first Save, upload on Save, then edits sent straight to the server once it holds
 * rows. `hub()` fills the shared fields `familyId`, `kundali` and `screen` that later helpers
 * read, so it must run first in each test. Helpers lay out lists at a fixed size, wait for
 * progress dialogs to close, and read rows as plain strings.
 */
package com.drabetro.dietkundli;

import static com.drabetro.dietkundli.AppDriver.newUser;
import static com.drabetro.dietkundli.AppDriver.post;
import static com.drabetro.dietkundli.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Fragments.Add_Monthly_Staples;
import com.drabetro.dietkundli.Fragments.Beverages;
import com.drabetro.dietkundli.Fragments.Dairy_Oils;
import com.drabetro.dietkundli.Fragments.Fruits;
import com.drabetro.dietkundli.Fragments.Grains_Frag;
import com.drabetro.dietkundli.Fragments.Meal_Food;
import com.drabetro.dietkundli.Fragments.Nuts;
import com.drabetro.dietkundli.Fragments.Pulse_Frag;
import com.drabetro.dietkundli.Fragments.Spices;
import com.drabetro.dietkundli.UI.DrabeTro;
import com.drabetro.dietkundli.UI.DrabeTro1;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.MakeActivity;
import com.drabetro.dietkundli.UI.Review_DietKundli;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.StaplesApi;

/**
 * The monthly staples: from Login through Home, the Diet Kundli tile, a family and its
 * sharing pattern to Add_Monthly_Staples; each category screen with its foods, search, drag, and
 * add, edit and delete first in the local store and then on the server; Save on to the review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class StaplesTest {

    /**
     * Server id of the family created by `hub()`; the fragments get it as `FAMILYID` and the
     * review intent must carry it back.
     */
    private String familyId;
    /**
     * The kundali id read from shared preferences after the sharing dialog; used to query its rows
     * on the server.
     */
    private String kundali;
    /**
     * The activity hosting the hub and category fragments; `current` looks them up in its manager,
     * and the review intent is started from it.
     */
    private DrabeTro1 screen;

    /** The tiles' visited marks are static; a fresh start has none. */
    @Before
    public void freshStart() {
        // These flags survive between tests in one JVM. Cleared, each hub tile's tick starts
        // hidden, which `category` asserts before visiting.
        Grains_Frag.isFragmentLoaded = false;
        Pulse_Frag.isFragmentLoaded_pulse = false;
        Dairy_Oils.isFragmentLoaded_img_dairy_oils = false;
        Fruits.isFragmentLoaded_fruits = false;
        Nuts.isFragmentLoaded_nuts = false;
        Spices.isFragmentLoaded_spices = false;
        Beverages.isFragmentLoaded_vegistable = false;
        Meal_Food.ismeal_food = false;
    }

    @Test
    public void grains() {
        // Category ids are the server's `CategoryID` values; the two foods must both be in that
        // category's catalogue.
        category(R.id.lin_grains, R.id.img_grains, Grains_Frag.class, "1", "Rice", "Jowar");
    }

    @Test
    public void pulses() {
        category(R.id.lin_pulse, R.id.img_pulse, Pulse_Frag.class, "2", "Red gram dal", "Green gram");
    }

    @Test
    public void dairyAndOils() {
        category(R.id.lin_dairy_oils, R.id.img_dairy_oils, Dairy_Oils.class, "3", "Milk", "Ghee");
    }

    @Test
    public void fruits() {
        category(R.id.lin_fruits, R.id.img_fruits, Fruits.class, "4", "Banana", "Guava");
    }

    @Test
    public void nutsAndSeeds() {
        category(R.id.lin_nuts, R.id.img_nuts, Nuts.class, "5", "Almond", "Sesame seeds");
    }

    @Test
    public void spicesAndSugars() {
        category(R.id.lin_spices, R.id.img_spices, Spices.class, "6", "Jaggery", "Turmeric");
    }

    @Test
    public void vegetables() {
        // The vegetables tile opens the `Beverages` fragment.
        category(R.id.lin_vegitable, R.id.vegistable, Beverages.class, "9", "Spinach", "Onion");
    }

    @Test
    public void meatFishAndEggs() {
        category(R.id.lin_meal_food, R.id.img_meal_food, Meal_Food.class, "8", "Egg", "Rohu fish");
    }

    /**
     * A category screen: its foods; a new kundali's rows in the local store (add by tap and search,
     * refused shares, edit, delete, drag); Save uploads them; then add, edit, delete on the server.
     */
    private void category(int tile, int tick, Class<? extends Fragment> type, String categoryId, String a, String b) {
        // Each category test builds its own user, family and kundali, so no server rows carry
        // over.
        Add_Monthly_Staples hub = hub();
        assertEquals(View.GONE, hub.getView().findViewById(tick).getVisibility());
        Fragment staples = open(hub, tile, type);
        // The fragment receives the family's name and id as arguments.
        assertEquals(Arrays.asList("Sharma", familyId),
                Arrays.asList(staples.getArguments().getString("KEY"), staples.getArguments().getString("FAMILYID")));
        // The expected food list is the server's catalogue filtered to this category, in the
        // server's order.
        List<String> catalogue = StaplesApi.foods().stream().filter(f -> categoryId.equals(Backend.text(f, "CategoryID")))
                .map(f -> Backend.text(f, "FoodName")).collect(Collectors.toList());
        assertEquals(catalogue, foods(staples));

        // 1.5 kg is stored as 1500.0 g, with shares 60 and 40 adding to 100.
        save(tap(staples, a), "1.5", true, "60", "40");
        // The search uses the first three letters of the second food, lower-cased, for example
        // "jow" for "Jowar".
        Dialog dialog = search(staples, b.substring(0, 3).toLowerCase(), b);
        // Shares 50 and 30 add to 80, so the save is refused and the dialog stays open for a
        // retry.
        save(dialog, "250", false, "50", "30");
        AppDriver.waitForToast("Sum of all members ratios must be 100");
        assertTrue(dialog.isShowing());
        // a share left blank is refused too
        save(dialog, "250", false, "50", "");
        assertTrue(dialog.isShowing());
        save(dialog, "250", false, "50", "50");
        // Newest first: the second food, saved last, is on top.
        assertEquals(Arrays.asList(b + " 250.0 gms", a + " 1500.0 gms"), rows(staples));
        // Row 1 is the first food; its editor opens in grams, showing 1500.0 rather than 1.5.
        dialog = edit(staples, 1);
        assertEquals("1500.0", ((EditText) dialog.findViewById(R.id.et_ingderigemt)).getText().toString());
        // 2 kg becomes 2000.0 g. Deleting row 0 then removes the second food.
        save(dialog, "2", true, "60", "40");
        row(staples, 0).findViewById(R.id.ivDelete).performClick();
        assertEquals(Arrays.asList(a + " 2000.0 gms"), rows(staples));
        // Until Save, adds, edits and deletes stay in the local store only.
        assertTrue(StaplesApi.staples(kundali).isEmpty());

        // dragging the first food onto the third swaps them; Save keeps that order
        drag(staples, 0, 2);
        // The expected order after the drag: the first and third catalogue names swap places.
        List<String> dragged = new ArrayList<>(catalogue);
        dragged.set(0, catalogue.get(2));
        dragged.set(2, catalogue.get(0));
        assertEquals(dragged, foods(staples));
        click(staples, R.id.tvSave);
        AppDriver.waitForToast("Food List saved successfully");
        // Save's toast can come before the upload lands, so the server is polled.
        AppDriver.waitFor("the upload", () -> !StaplesApi.staples(kundali).isEmpty());
        assertEquals(a + " 2000.0 60 40", server().get(0));
        hub = current(Add_Monthly_Staples.class);
        // After Save the hub is shown again with this category's tick visible.
        assertEquals(View.VISIBLE, hub.getView().findViewById(tick).getVisibility());

        // the kundali has rows on the server now: the screen works on them there
        staples = open(hub, tile, type);
        // The dragged order is still shown after reopening.
        assertEquals(dragged, foods(staples));
        assertEquals(Arrays.asList(a + " 2000.0 gms"), rows(staples));
        row(staples, 0).findViewById(R.id.ivDelete).performClick();
        AppDriver.waitForToast(" Removed Successfully");
        assertEquals(Arrays.asList(), rows(staples));
        // 500 g with 50 and 50.
        save(tap(staples, b), "500", false, "50", "50");
        assertEquals(Arrays.asList(b + " 500.0 gms"), rows(staples));
        // 0.75 kg becomes 750.0 g, with shares 70 and 30, and the server holds exactly that row.
        save(edit(staples, 0), "0.75", true, "70", "30");
        assertEquals(Arrays.asList(b + " 750.0 gms"), rows(staples));
        assertEquals(Arrays.asList(b + " 750.0 70 30"), server());
    }

    /**
     * The dialog's weight rules (it opens in grams, kg is times 1000, the last unit picked counts,
     * a weight that is not a number is refused); two refusals from the server (the same food twice,
     * a row it no longer has); then generate opens the review with the family.
     */
    @Test
    public void weightUnitsRefusalsAndGenerate() {
        Fragment grains = open(hub(), R.id.lin_grains, Grains_Frag.class);
        // Without the kg tap the weight 2 stays in grams and is shown as 2.0.
        save(tap(grains, "Wheat flour"), "2", false, "50", "50");
        Dialog dialog = tap(grains, "Rice");
        // Kg then gram: the gram tap comes last, so 300 stays 300 g.
        dialog.findViewById(R.id.tvKg).performClick();
        dialog.findViewById(R.id.tvGram).performClick();
        save(dialog, "300", false, "50", "50");
        // 0.25 kg becomes 250.0 g.
        save(tap(grains, "Bajra"), "0.25", true, "50", "50");
        // Newest first: Bajra, then Rice, then Wheat flour.
        assertEquals(Arrays.asList("Bajra 250.0 gms", "Rice 300.0 gms", "Wheat flour 2.0 gms"), rows(grains));
        dialog = tap(grains, "Jowar");
        // A comma decimal and an empty weight are both refused with the same field error, and the
        // dialog stays on Jowar.
        for (String weight : new String[] {"1,5", ""}) {
            save(dialog, weight, true, "50", "50");
            assertEquals("Please put Values", ((EditText) dialog.findViewById(R.id.et_ingderigemt)).getError().toString());
        }
        click(grains, R.id.tvSave);
        AppDriver.waitFor("the upload", () -> StaplesApi.staples(kundali).size() == 3);
        // The server lists the kundali's rows in this order, each with both shares.
        assertEquals(Arrays.asList("Bajra 250.0 50 50", "Rice 300.0 50 50", "Wheat flour 2.0 50 50"), server());

        // The grains screen is reopened and now works on the server's rows.
        grains = open(current(Add_Monthly_Staples.class), R.id.lin_grains, Grains_Frag.class);
        // Rice already has a row for this kundali on the server, so a second add is refused.
        save(tap(grains, "Rice"), "100", false, "50", "50");
        AppDriver.waitForToast("This Ingredient for kundali already in process");
        // another phone removed Bajra meanwhile: the screen drops it and says so
        post("DeleteMonthlyIngredient", "Ing_ID", Backend.text(StaplesApi.staples(kundali).get(0), "id"));
        row(grains, 0).findViewById(R.id.ivDelete).performClick();
        AppDriver.waitForToast(" Ingredient ID Does not exists");
        // Bajra was row 0, so the two foods left are Rice and Wheat flour.
        assertEquals(Arrays.asList("Rice 300.0 gms", "Wheat flour 2.0 gms"), rows(grains));

        // Save, then the hub's generate button opens the review of this family
        click(grains, R.id.tvSave);
        // Generate is tapped on the hub shown again after Save.
        click(current(Add_Monthly_Staples.class), R.id.tv_genetate_dite_kundli);
        Intent review = AppDriver.waitForStarted(screen);
        assertEquals(Review_DietKundli.class.getName(), review.getComponent().getClassName());
        assertEquals(familyId, review.getStringExtra("FAMILYID"));
        // By the time the review is started, the grains visited mark has been cleared.
        assertFalse(Grains_Frag.isFragmentLoaded);
    }

    /** A new user with the Sharma family of two, logged in and walked to Add_Monthly_Staples. */
    private Add_Monthly_Staples hub() {
        // `newUser` returns the mobile number first and the user id second.
        String[] meera = newUser("Meera", "staples1");
        String mobile = meera[0];
        String user = meera[1];
        // The family and its two members are created through the backend, so the app finds them on
        // its first fetch.
        familyId = AppDriver.row(post("API_INSERTFAMILY", "ID", user, "FamilyName", "Sharma"), "id");
        for (String[] m : new String[][] {{"Anil", "Father", "45", "Male"}, {"Sunita", "Mother", "42", "Female"}}) {
            post("API_INSERT_FAMILY_MEMBERS", "ID", user, "FamilyID", familyId, "Name", m[0], "Relation", m[1], "Age", m[2],
                    "Gender", m[3], "Height", "165", "Weight", "65", "IsPreg", "FALSE", "IsLacMother", "FALSE");
        }
        Home home = AppDriver.login(mobile, "staples1");
        AppDriver.click(home, R.id.tvDietKundli);
        MakeActivity make = AppDriver.follow(home, MakeActivity.class);
        // Storage permissions are granted before the family screens open.
        shadowOf(make.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.click(make, R.id.diettxt);
        DrabeTro families = AppDriver.follow(make, DrabeTro.class);
        RecyclerView list = families.findViewById(R.id.rcvFamily);
        // The list is laid out on each poll until the one family row exists as a child.
        AppDriver.waitFor("the family", () -> laidOut(list).getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.llMain).performClick();
        screen = AppDriver.follow(families, DrabeTro1.class);
        // The member list fills from the server, and the sharing dialog needs both members.
        AppDriver.waitFor("the members", () -> screen.list.size() == 2);
        AppDriver.click(screen, R.id.tvSubmit);
        Dialog sharing = ShadowDialog.getLatestDialog();
        ((EditText) sharing.findViewById(1)).setText("60");
        ((EditText) sharing.findViewById(2)).setText("40");
        sharing.findViewById(R.id.tvSave).performClick();
        // The kundali id is only in shared preferences once the save's reply has been handled.
        settle();
        kundali = SharePrefs.getSharePrefStringValue("drabetro_id");
        return current(Add_Monthly_Staples.class);
    }

    private <T extends Fragment> T current(Class<T> type) {
        // Pending fragment transactions run first, so the fragment now in `frame_memeber` is the
        // one returned. The cast throws if another type is shown.
        AppDriver.idle();
        return type.cast(screen.getSupportFragmentManager().findFragmentById(R.id.frame_memeber));
    }

    /** Taps a hub tile and waits for the screen's data. */
    private Fragment open(Add_Monthly_Staples hub, int tile, Class<? extends Fragment> type) {
        click(hub, tile);
        Fragment shown = current(type);
        // Waits for the progress dialogs that most category screens show while loading.
        settle();
        // Meal_Food loads its foods without a progress dialog
        AppDriver.waitFor("the foods", () -> !foods(shown).isEmpty());
        return shown;
    }

    /** Waits until every progress dialog has closed: the server's replies are handled. */
    private static void settle() {
        AppDriver.waitFor("the server's replies", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    private static void click(Fragment shown, int id) {
        // Clicks a view of the fragment and runs the resulting main-thread work.
        shown.getView().findViewById(id).performClick();
        AppDriver.idle();
    }

    private static List<String> foods(Fragment staples) {
        ListView list = staples.getView().findViewById(R.id.mylist);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each adapter item's `toString` gives the food name shown in the list.
            names.add(list.getItemAtPosition(i).toString());
        }
        return names;
    }

    /** Taps a food of the draggable list; returns its dialog. */
    private static Dialog tap(Fragment staples, String food) {
        // The item is clicked by position with a null view, so the list need not be laid out.
        int at = foods(staples).indexOf(food);
        ((ListView) staples.getView().findViewById(R.id.mylist)).performItemClick(null, at, at);
        AppDriver.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the search, checks the results are the matches, picks the food. */
    private static Dialog search(Fragment staples, String typed, String food) {
        click(staples, R.id.ivSearch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etSearch)).setText(typed);
        RecyclerView results = dialog.findViewById(R.id.rcvSearch);
        AppDriver.waitFor("the search results", () -> laidOut(results).getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            // A result's text is cut at the first space followed by a character outside printable
            // ASCII; the part before it is the food name.
            shown.add(text(results.getChildAt(i), R.id.tvSearch).split(" [^ -~]")[0]);
        }
        // The results must be exactly the category's foods whose lower-cased name contains the
        // typed text, in list order.
        assertEquals(foods(staples).stream().filter(n -> n.toLowerCase().contains(typed)).collect(Collectors.toList()),
                shown);
        results.getChildAt(shown.indexOf(food)).findViewById(R.id.tvSearch).performClick();
        AppDriver.idle();
        // Picking a result closes the search dialog and opens the weight dialog, which is
        // returned.
        assertFalse(dialog.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the dialog (weight, kg or the default g, shares) and taps Save. */
    private static void save(Dialog dialog, String weight, boolean kg, String... shares) {
        ((EditText) dialog.findViewById(R.id.et_ingderigemt)).setText(weight);
        // The kg tap comes after the weight is typed; leaving it out keeps the dialog's default
        // grams.
        if (kg) {
            dialog.findViewById(R.id.tvKg).performClick();
        }
        for (int i = 0; i < shares.length; i++) {
            ((EditText) dialog.findViewById(i + 1)).setText(shares[i]);
        }
        dialog.findViewById(R.id.tvSave).performClick();
        AppDriver.idle();
    }

    private static Dialog edit(Fragment staples, int position) {
        // Tapping a row's body opens its editor.
        row(staples, position).findViewById(R.id.llIndegrients).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The staple rows as the screen shows them: "name weight gms". */
    private static List<String> rows(Fragment staples) {
        settle();
        // Rows are read from the laid-out `rcvInde` after pending replies, one string per visible
        // row.
        RecyclerView list = laidOut(staples.getView().findViewById(R.id.rcvInde));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The quantity text is trimmed, so padding around the weight does not change the
            // string.
            shown.add(text(list.getChildAt(i), R.id.tvIndegrient) + " " + text(list.getChildAt(i), R.id.tvQuantity).trim());
        }
        return shown;
    }

    /** The kundali's rows on the server: "name grams share1 share2". */
    private List<String> server() {
        // The server's weight is in grams, as the row format shows, for example "Rice 300.0 50
        // 50".
        return StaplesApi.staples(kundali).stream().map(r -> String.join(" ", Backend.text(r, "Ingredient"),
                Backend.text(r, "Weight"), Backend.text(r, "Member1"), Backend.text(r, "Member2")))
                .collect(Collectors.toList());
    }

    private static View row(Fragment staples, int position) {
        // Lays the staple list out so the child at `position` exists before it is tapped.
        return laidOut(staples.getView().findViewById(R.id.rcvInde)).getChildAt(position);
    }

    /** Long-presses a food, moves the finger onto another and lifts it. */
    private static void drag(Fragment staples, int from, int to) {
        ListView list = laidOut(staples.getView().findViewById(R.id.mylist));
        // The long press is sent straight to the list's listener, so no timing is needed to start
        // the drag.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(from), from, from);
        // Five pixels into the target row's top edge places the finger over that row.
        float y = list.getChildAt(to).getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private static <V extends ViewGroup> V laidOut(V view) {
        // A fixed 1080 × 2400 px layout turns every row of these lists into a child, so child
        // counts and positions match the data.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
        return view;
    }
}
