/*
 * Drives Home under Robolectric and checks what each action leads to. Each test logs in through
 * AppDriver, then taps a tile, a drawer item, back or a dialog button, and reads the intent Home
 * started or the text and visibility a view shows. The badge tests make a fresh user with newUser,
 * so the user's tips and products start unseen. They wait for Home's poll to raise a badge, visit
 * that screen, then log in again and check that only that screen's badge is gone. The message test
 * changes reply 243 through the readmsg route and puts it back in finally.
 */
package com.drabetro.dietkundli;

import static com.drabetro.dietkundli.AppDriver.click;
import static com.drabetro.dietkundli.AppDriver.follow;
import static com.drabetro.dietkundli.AppDriver.idOf;
import static com.drabetro.dietkundli.AppDriver.idle;
import static com.drabetro.dietkundli.AppDriver.layout;
import static com.drabetro.dietkundli.AppDriver.loginWithStorage;
import static com.drabetro.dietkundli.AppDriver.newUser;
import static com.drabetro.dietkundli.AppDriver.post;
import static com.drabetro.dietkundli.AppDriver.waitFor;
import static com.drabetro.dietkundli.AppDriver.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drabetro.dietkundli.UI.About_us;
import com.drabetro.dietkundli.UI.AdviceActivity;
import com.drabetro.dietkundli.UI.CalculateActivity;
import com.drabetro.dietkundli.UI.DietPlanActivity;
import com.drabetro.dietkundli.UI.GalleryActivity;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.Login;
import com.drabetro.dietkundli.UI.MakeActivity;
import com.drabetro.dietkundli.UI.MyKundalis;
import com.drabetro.dietkundli.UI.NutrientRichFoodActivity;
import com.drabetro.dietkundli.UI.Product;
import com.drabetro.dietkundli.UI.RecipeVideosActivity;
import com.drabetro.dietkundli.UI.Setting;
import com.drabetro.dietkundli.UI.TipOfTheDay;
import com.drabetro.dietkundli.fcm.NotificationHelper;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home: its tiles, the meal-planner dialog, the drawer, back, the notification screen,
 * the tip and product screens with the per-user badges they clear.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Password for every user newUser makes here; loginWithStorage must be given the same value.
     */
    private static final String PASSWORD = "home123";

    @Test
    public void eachTileOpensItsScreen() {
        Home home = loginWithStorage("ravi", "ravi123");
        // tiles and screens are parallel arrays: tiles[i] must open screens[i], so tiles[2]
        // (ll_contact_us2) opens GalleryActivity. A new tile needs its class at the same index.
        int[] tiles = {R.id.tvDietKundli, R.id.ll_Dietplan, R.id.ll_contact_us2, R.id.llNutrientsValue,
                R.id.llAskQuestion, R.id.llRecipes, R.id.ll_product, R.id.ll_tiof_day};
        Class<?>[] screens = {MakeActivity.class, DietPlanActivity.class, GalleryActivity.class,
                CalculateActivity.class, AdviceActivity.class, RecipeVideosActivity.class, Product.class,
                TipOfTheDay.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            // Reads the intent this click started before the next tile is tapped, so each
            // assertion sees only its own screen.
            assertEquals(screens[i].getName(), waitForStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void mealPlannerDialogLeadsToNutrientRichFoodsByAdSkipAndCountdown() {
        Home home = loginWithStorage("ravi", "ravi123");
        click(home, R.id.ll_contact_us);
        // Home keeps the dialog in a static field; the test reads it from there rather than from
        // ShadowDialog.
        AlertDialog dialog = Home.alertDialog;
        assertTrue(dialog.isShowing());
        // no ad ever loads here, so "watch a video" opens the foods at once
        dialog.findViewById(R.id.adtxt).performClick();
        // follow is used after each button, so each button must start NutrientRichFoodActivity
        // while the dialog object stays usable for the next tap.
        follow(home, NutrientRichFoodActivity.class);
        dialog.findViewById(R.id.skip).performClick();
        follow(home, NutrientRichFoodActivity.class);
        dialog.findViewById(R.id.cbsubmit).performClick();
        // The countdown button reveals the ll panel holding the counter.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 s the counter reads 60, so it began at 90; the next 61 s bring the total to 91,
        // one second past the end.
        assertEquals("60", ((TextView) dialog.findViewById(R.id.counttime)).getText().toString());
        // Nothing may start before the countdown has run out.
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        follow(home, NutrientRichFoodActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawerShowsTheNameAndOpensItsPages() {
        Home home = loginWithStorage("ravi", "ravi123");
        // The greeting is built from the logged-in user's full name, not the login.
        assertEquals("Welcome Ravi Kumar", home.tvTitle.getText().toString());
        click(home, R.id.ivMenu);
        assertEquals(About_us.class.getName(), drawerItem(home, R.id.abouts).getComponent().getClassName());
        assertEquals(MyKundalis.class.getName(), drawerItem(home, R.id.myKundalis).getComponent().getClassName());
        assertEquals(Setting.class.getName(), drawerItem(home, R.id.setting).getComponent().getClassName());
        assertEquals("https://app.example/terms-conditions.html", drawerItem(home, R.id.tems_cond).getDataString());
        assertEquals("https://app.example/privacy-policy.html", drawerItem(home, R.id.privacy_policy).getDataString());
        // Without extra setup, Rate starts the market: address directly.
        assertEquals("market://details?id=com.drabetro.dietkundli", drawerItem(home, R.id.rate).getDataString());
        // a phone with no store app: only a browser answers, so "Rate" opens the store's web page
        String web = "http://play.google.com/store/apps/details?id=com.drabetro.dietkundli";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Registers a browser only for the web address, so no activity answers the market: intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, Robolectric makes startActivity throw when nothing resolves the
        // intent. The test expects Home to catch this and start the web page instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, drawerItem(home, R.id.rate).getDataString());
    }

    @Test
    public void backAsksToExitAndNoKeepsHome() {
        Home home = loginWithStorage("ravi", "ravi123");
        // Back does not close Home at once; it shows a confirmation dialog first.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit Meal Planner?",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal posted by the button click before visibility is checked.
        idle();
        assertFalse(exit.isShowing());
        // No must leave Home running; Home being finished would mean the answer was taken as Yes.
        assertFalse(home.isFinishing());
    }

    @Test
    public void aNotificationTapShowsWhatItCarried() {
        Home home = loginWithStorage("ravi", "ravi123");
        idle();
        // A plain login starts nothing further, so the next follow reads only the notification's
        // screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        NotificationHelper shown = follow(tapped(new Intent().putExtra("title", "Tip of the day")
                .putExtra("message", "Eat a fruit with breakfast")), NotificationHelper.class);
        assertEquals("Tip of the day", shown.titleView.getText().toString());
        assertEquals("Eat a fruit with breakfast", shown.messageView.getText().toString());
        // extras with neither title nor message
        NotificationHelper empty = follow(tapped(new Intent().putExtra("from", "/topics/all")), NotificationHelper.class);
        assertEquals("No new notification", empty.messageView.getText().toString());
    }

    @Test
    public void tipsListNewestFirstExpandAndClearOnlyTheTipBadge() {
        // Element 0 of newUser's result is the login name.
        String user = newUser("Home User", PASSWORD)[0];
        Home home = loginWithStorage(user, PASSWORD);
        // The badge appears only after the poll's reply arrives, so the test waits rather than
        // asserting at once.
        waitFor("the tip badge", () -> home.tvTipCount.getVisibility() == View.VISIBLE);
        click(home, R.id.ll_tiof_day);
        TipOfTheDay tips = follow(home, TipOfTheDay.class);
        waitFor("the tips", () -> tips.tips.size() == 3);
        // Lays the list out so its rows exist as child views before rowText reads them by index.
        layout(tips.tipList);
        assertEquals("Drink 8 to 10 glasses of water a day and cut down on sugary drinks.", rowText(tips.tipList, 0, R.id.tip));
        assertEquals("07-01-2025 09:00:00", rowText(tips.tipList, 1, R.id.tip1));
        assertEquals("Fill half your plate with vegetables and fruit at every meal.", rowText(tips.tipList, 2, R.id.tip));
        View row = ((ViewGroup) tips.tipList).getChildAt(1);
        // Tapping a tip swaps the rows: ll2 (the full text) is shown and ll1 is hidden. OK swaps
        // them back.
        row.findViewById(R.id.tip).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll2).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll1).getVisibility());
        assertEquals("Choose whole grains such as whole wheat atta, jowar and bajra over refined flour.",
                rowText(tips.tipList, 1, R.id.tiptxt));
        row.findViewById(R.id.okbtn).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll1).getVisibility());

        // the next Home: the tips are read, the products are not
        Home again = loginWithStorage(user, PASSWORD);
        // Waits for the product badge, which should show, as proof the poll has answered. Only
        // then can the absent tip badge be trusted as GONE.
        settle(again, () -> again.tvProductCount.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.tvTipCount.getVisibility());
    }

    @Test
    public void productsListAndOpenOnlyALinkThenClearOnlyTheProductBadge() {
        String user = newUser("Home User", PASSWORD)[0];
        Home home = loginWithStorage(user, PASSWORD);
        waitFor("the product badge", () -> home.tvProductCount.getVisibility() == View.VISIBLE);
        click(home, R.id.ll_product);
        Product products = follow(home, Product.class);
        waitFor("the products", () -> products.products.size() == 2);
        layout(products.productList);
        assertEquals("Multigrain atta, 5 kg", rowText(products.productList, 0, R.id.tvName));
        assertEquals("Flax, sesame, pumpkin and sunflower seeds, lightly roasted.",
                rowText(products.productList, 1, R.id.tvDescription));
        assertEquals(View.GONE, products.noDataView.getVisibility());
        // a product without a link opens nothing; one with a link opens it
        products.productList.performItemClick(products.productList.getChildAt(0), 0, 0);
        assertNull(shadowOf(products).getNextStartedActivity());
        products.productList.performItemClick(products.productList.getChildAt(1), 1, 1);
        assertEquals("https://shop.example/roasted-seed-mix", shadowOf(products).getNextStartedActivity().getDataString());

        Home again = loginWithStorage(user, PASSWORD);
        // Mirrors the tip test: the tip badge still shows, and only the product badge is cleared.
        settle(again, () -> again.tvTipCount.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.tvProductCount.getVisibility());
    }

    @Test
    public void messageBadgeShowsWhileADieticianReplyIsUnreadAndGoesOnTheNextPoll() {
        // Asha's reply from the dietician unread, as seeded
        post("readmsg", "IsRead", "0", "ID", "243", "From", "app");
        try {
            // a user whose only message is his own question has nothing unread
            String asker = newUser("Home User", PASSWORD)[0];
            // The asker's own question must not count as an unread message for him.
            post("API_SENDMSG", "SenderID", idOf(asker, PASSWORD), "Message", "Is jaggery better than sugar?");
            Home other = loginWithStorage(asker, PASSWORD);
            // The tip badge stands in as the sign that this user's poll has answered.
            settle(other, () -> other.tvTipCount.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, other.tvMessageCount.getVisibility());
            // Asha logs in last, so her Home polls as her
            Home asha = loginWithStorage("asha", "asha123");
            waitFor("Asha's message badge", () -> asha.tvMessageCount.getVisibility() == View.VISIBLE);
            // the chat tells the server Asha has read it; Asha's Home, still polling, drops the badge
            post("readmsg", "IsRead", "1", "ID", "243", "From", "app");
            waitFor("the badge to go", () -> asha.tvMessageCount.getVisibility() == View.GONE);
        } finally {
            // Resets reply 243 to unread for later tests that rely on the seeded state.
            post("readmsg", "IsRead", "0", "ID", "243", "From", "app");
        }
    }

    /** Home as a notification tap starts it, after the user has logged in. */
    private static Home tapped(Intent extras) {
        // Login is started with the extras, and the test expects it to hand them on to Home after
        // login.
        Login launcher = AppDriver.start(Login.class, new Intent(RuntimeEnvironment.getApplication(), Login.class).putExtras(extras));
        return follow(launcher, Home.class);
    }

    /** Taps a drawer item; returns the intent it started. */
    private static Intent drawerItem(Home home, int id) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Runs the item's action as a tap on the drawer would. idle then runs the work it posted.
        drawer.getMenu().performIdentifierAction(id, 0);
        idle();
        // Returns the intent the item started, so each drawer test reads a single intent.
        return waitForStarted(home);
    }

    /**
     * Waits for a reply that shows, then until the other replies of that poll have been answered and handled
     * (not a fixed time: under load a reply can take longer, and a badge asserted GONE would pass unchecked).
     */
    private static void settle(Activity screen, java.util.function.BooleanSupplier shown) {
        waitFor("a badge on " + screen.getClass().getSimpleName(), shown);
        // AppDriver.settle waits until the poll's remaining replies are handled, so a badge
        // asserted GONE is checked only after it could have appeared.
        AppDriver.settle(screen);
    }

    private static String rowText(View list, int row, int id) {
        // row is a child index, so only rows already laid out can be read.
        return ((TextView) ((ViewGroup) list).getChildAt(row).findViewById(id)).getText().toString();
    }
}
