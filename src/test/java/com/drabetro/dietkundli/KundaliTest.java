package com.drabetro.dietkundli;

import static com.drabetro.dietkundli.AppDriver.click;
import static com.drabetro.dietkundli.AppDriver.idle;
import static com.drabetro.dietkundli.AppDriver.newUser;
import static com.drabetro.dietkundli.AppDriver.post;
import static com.drabetro.dietkundli.AppDriver.row;
import static com.drabetro.dietkundli.AppDriver.settle;
import static com.drabetro.dietkundli.AppDriver.toast;
import static com.drabetro.dietkundli.AppDriver.waitFor;
import static com.drabetro.dietkundli.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.UI.AskForQuestion;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.Kundali_Members_Details;
import com.drabetro.dietkundli.UI.MyKundalis;
import com.drabetro.dietkundli.UI.Review_DietKundli;
import com.drabetro.dietkundli.UI.ShowIndegrient;
import com.drabetro.dietkundli.UI.ShowKundali;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.StaplesApi;

/**
 * The diet kundali jobs from the app's start. Each family is Ravi (man, 40, 60 %) and Sita (woman, 35,
 * 40 %) of a new user, set up through the server's routes. The wide screen leaves room for the swipe buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class KundaliTest {

    @Test
    public void reviewEditsDeletesAndAddsStaples() {
        Family f = family();
        kundali(f, true, "Rice:6000", "Milk:9000");
        Review_DietKundli review = fromHistory(myKundalis(f), 2);
        assertEquals("Milk", rowText(review.ingredientRecycler, 1, R.id.tvItem));
        assertEquals("9000 gms", rowText(review.ingredientRecycler, 1, R.id.tvQuantity));

        // swipe right: Edit changes the weight
        swipe(review.ingredientRecycler, 1, 300);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Milk", text(edit.findViewById(R.id.autoCompleteTextView)));
        set(edit, R.id.et_ingderigemt, "7500").findViewById(R.id.tvSave).performClick();
        review = reloaded(review, 2);
        assertEquals("7500 gms", rowText(review.ingredientRecycler, 1, R.id.tvQuantity));

        // swipe left: Delete removes Rice
        swipe(review.ingredientRecycler, 0, -300);
        waitForToast(" Removed Successfully");
        review = reloaded(review, 1);
        assertEquals("Milk", rowText(review.ingredientRecycler, 0, R.id.tvItem));

        // the search adds Banana in kg, shared as the members are; shares short of 100 are refused first
        Dialog add = set(pickFood(review, "Banana"), R.id.et_ingderigemt, "1.5");
        View raviRow = ((android.view.ViewGroup) add.findViewById(R.id.llContainer)).getChildAt(0);
        assertEquals("Ravi 60", text(raviRow.findViewById(R.id.tvName)) + " " + text(add.findViewById(1)));
        set(add, 1, "50").findViewById(R.id.tvKg).performClick();
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("Sum of all members ratios must be 100", toast());
        set(add, 1, "60").findViewById(R.id.tvSave).performClick();
        review = reloaded(review, 2);
        assertEquals("Banana", rowText(review.ingredientRecycler, 1, R.id.tvItem));
        assertEquals("1500.0 gms", rowText(review.ingredientRecycler, 1, R.id.tvQuantity));
    }

    @Test
    public void generateRunsAfterTheCountdownOrAtOnceWithoutAnAd() {
        Family f = family();
        kundali(f, true, "Rice:6000", "Milk:9000");
        Review_DietKundli review = fromHistory(myKundalis(f), 2);

        // the confirmation quotes the count; Cancel generates nothing
        click(review, R.id.tvSubmit);
        assertEquals("You have Added 2 Monthly Staples?",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        answer(AlertDialog.BUTTON_NEGATIVE);
        for (Intent next; (next = shadowOf(review).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }

        // OK, then the 90 s countdown
        click(review, R.id.tvSubmit);
        answer(AlertDialog.BUTTON_POSITIVE);
        Dialog ads = ShadowDialog.getLatestDialog();
        ads.findViewById(R.id.cbsubmit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("60", text(ads.findViewById(R.id.counttime)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        RecyclerView members = open(review, ShowKundali.class).recyclerView;
        waitFor("two members", () -> rows(members) == 2);
        assertEquals("Ravi", rowText(members, 0, R.id.tvmember));
        assertEquals("Sita", rowText(members, 1, R.id.tvmember));
        assertEquals(1, shadowOf(review.getSystemService(NotificationManager.class)).getAllNotifications().size());

        // no video ever loads, so "watch a video" generates at once
        click(review, R.id.tvSubmit);
        answer(AlertDialog.BUTTON_POSITIVE);
        ShadowDialog.getLatestDialog().findViewById(R.id.adtxt).performClick();
        RecyclerView again = open(review, ShowKundali.class).recyclerView;
        waitFor("two members", () -> rows(again) == 2);
    }

    @Test
    public void reportShowsEachMembersAmountsAgainstTheRecommended() {
        Family f = family();
        kundali(f, true, "Rice:6000", "Milk:9000");
        ShowKundali report = openFirst(myKundalis(f));
        waitFor("two members", () -> rows(report.recyclerView) == 2);

        // back asks first; No keeps the report
        report.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(report.isFinishing());

        report.recyclerView.getChildAt(1).findViewById(R.id.llMember).performClick();
        Kundali_Members_Details sita = open(report, Kundali_Members_Details.class);
        // by hand, a day of Sita's 40 %: (356 x 6000 + 72 x 9000) / 100 x 0.4 / 30 kcal;
        // (7.9 x 6000 + 3.3 x 9000) / 100 x 0.4 / 30 g; for a woman of 35: 2130 kcal, 46 g
        assertEquals("Actual -371.2KCal", rowText(sita.recyclerView, 0, R.id.Energy));
        assertEquals("Range - (RDA:2130 KCal - ", rowText(sita.recyclerView, 0, R.id.Energy_rda));
        assertEquals("Actual -10.28 gm", rowText(sita.recyclerView, 0, R.id.Protein));
        assertEquals("Range - (RDA:46 gm - ", rowText(sita.recyclerView, 0, R.id.Protein_rda));
        // short of the recommended amount: the low sign, blinking
        ImageView energy = sita.recyclerView.getChildAt(0).findViewById(R.id.ivEnergy);
        assertEquals(R.drawable.low, shadowOf(energy.getDrawable()).getCreatedFromResId());
        assertNotNull(energy.getAnimation());
    }

    @Test
    public void historyListsOpensAndDeletesKundalis() {
        // a user with none is told so
        MyKundalis none = myKundalis(family());
        waitForToast("Not Any Kundali Created!");
        assertEquals(View.GONE, none.newTitleText.getVisibility());

        Family f = family();
        String first = kundali(f, true, "Rice:6000", "Milk:9000");
        String second = kundali(f, true, "Rice:5000", "Milk:9000");
        MyKundalis history = myKundalis(f);
        RecyclerView list = history.kundaliList;
        waitFor("two kundalis", () -> rows(list) == 2);
        assertEquals("Rao Family for " + new SimpleDateFormat("dd MMM yyyy").format(new Date()),
                rowText(list, 0, R.id.tvmember));
        assertEquals(second, history.kundaliModels.get(0).getId());

        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        waitForToast("Deleted Successfully ! ");
        MyKundalis after = open(history, MyKundalis.class);
        waitFor("one kundali", () -> rows(after.kundaliList) == 1);
        assertEquals(first, after.kundaliModels.get(0).getId());
    }

    @Test
    public void regenerateStartsFromTheLatestKundali() {
        Family f = family();
        kundali(f, true, "Rice:6000", "Milk:9000");
        String latest = kundali(f, true, "Wheat flour:5000", "Milk:9000");
        MyKundalis history = myKundalis(f);
        Review_DietKundli review = fromHistory(history, 2);
        assertEquals("Wheat flour", rowText(review.ingredientRecycler, 0, R.id.tvItem));
        assertEquals("Milk", rowText(review.ingredientRecycler, 1, R.id.tvItem));

        // once that one is closed too, a third kundali this week is the limit
        String fresh = SharePrefs.getSharePrefStringValue("drabetro_id");
        post("API_DEACTIVE_DRABETRO", "DietK_ID", fresh, "Status", "true");
        click(history, R.id.newtitle);
        waitForToast("Can Not Add More Than 3 Diet Kundali In Week");
        open(history, MyKundalis.class);
        assertEquals(fresh, SharePrefs.getSharePrefStringValue("drabetro_id"));
        assertEquals(latest, history.kundaliModels.get(0).getId());
    }

    @Test
    public void ingredientsOfAPastKundaliAreChangedAndRegenerated() {
        Family f = family();
        kundali(f, true, "Rice:6000", "Milk:9000");
        ShowKundali report = openFirst(myKundalis(f));
        click(report, R.id.showindegrient);
        ShowIndegrient screen = open(report, ShowIndegrient.class);
        RecyclerView list = screen.listRecycler;
        // the members (the shares of the edit and add dialogs) and the staples come in separate replies
        settle();
        waitFor("the staples", () -> rows(list) == 2);
        assertEquals("Rice", rowText(list, 0, R.id.tvItem));
        assertEquals("40", rowText(list, 0, R.id.tvMem2));

        // Edit starts a new kundali with these staples; then edit Milk, delete Rice
        click(screen, R.id.tvEdit);
        waitFor("the copies", () -> screen.newDrabeTroId != null && rows(list) == 2 && StaplesApi
                .staples(screen.newDrabeTroId).toString().contains("\"id\":\"" + screen.list.get(0).getId() + "\""));
        // the copy reloads the list by more than one call: let the last reply redraw it before the swipe
        settle();
        swipe(list, 1, 300);
        set(ShadowDialog.getLatestDialog(), R.id.et_ingderigemt, "3000").findViewById(R.id.tvSave).performClick();
        settle();
        waitFor("the new weight", () -> rows(list) == 2 && rowText(list, 1, R.id.tvQuantity).equals("3000 gms"));
        swipe(list, 0, -300);
        waitForToast(" Removed Successfully");
        assertEquals(1, rows(list));

        // search adds Banana; the same food again is refused
        set(pickFood(screen, "Banana"), R.id.et_ingderigemt, "3000").findViewById(R.id.tvSave).performClick();
        ShowIndegrient added = open(screen, ShowIndegrient.class);
        settle();
        waitFor("two staples", () -> rows(added.listRecycler) == 2);
        set(pickFood(added, "Banana"), R.id.et_ingderigemt, "100").findViewById(R.id.tvSave).performClick();
        waitForToast("This Ingredient for kundali already in process");

        // Submit generates the new kundali, and its report shows the new figures
        click(added, R.id.tvSubmit);
        answer(AlertDialog.BUTTON_POSITIVE);
        ShowKundali fresh = open(added, ShowKundali.class);
        assertEquals(f.id, fresh.familyId);
        waitFor("two members", () -> rows(fresh.recyclerView) == 2);
        fresh.recyclerView.getChildAt(0).findViewById(R.id.llMember).performClick();
        RecyclerView ravi = open(fresh, Kundali_Members_Details.class).recyclerView;
        // Ravi's 60 % of Milk 3000 g and Banana 3000 g a month: (72 x 30 + 100 x 30) x 0.6 / 30 kcal
        assertEquals("Actual -103.2KCal", rowText(ravi, 0, R.id.Energy));

        // the report closed the new kundali, so the regenerate link starts another
        settle(fresh);
        String regenerated = screen.newDrabeTroId;
        fromHistory(myKundalis(f), 2);
        assertNotEquals(regenerated, SharePrefs.getSharePrefStringValue("drabetro_id"));
    }

    @Test
    public void chatIconOpensAskForQuestion() {
        Family f = family();
        kundali(f, true, "Rice:6000", "Milk:9000");
        ShowKundali report = openFirst(myKundalis(f));
        click(report, R.id.ivchat);
        open(report, AskForQuestion.class);
        // the chat of a user who has asked nothing; its replies must land in this test, not the next one
        waitForToast("No Messages");
        settle();
    }

    /** A new user with the family "Rao" of Ravi and Sita, both with their shares set. */
    private static Family family() {
        Family f = new Family();
        String[] user = newUser("Rao", "pass123");
        f.login = user[0];
        f.user = user[1];
        f.id = row(post("API_INSERTFAMILY", "ID", f.user, "FamilyName", "Rao"), "id");
        f.ravi = member(f, "Ravi", "40", "Male", "60");
        f.sita = member(f, "Sita", "35", "Female", "40");
        return f;
    }

    private static String member(Family f, String name, String age, String gender, String share) {
        String id = row(post("API_INSERT_FAMILY_MEMBERS", "ID", f.user, "FamilyID", f.id, "Name", name, "Age", age,
                "Gender", gender, "IsPreg", "FALSE", "IsLacMother", "FALSE"), "id");
        post("API_UPDATE_SHARING_PATTERN", "ID", id, "SharingPercentage", share);
        return id;
    }

    /** The family's kundali with these "food:grams" staples, shared 60/40; generated and closed if asked. */
    private static String kundali(Family f, boolean generated, String... staples) {
        String k = row(post("API_GET_DRABETRO_ID", "Family_ID", f.id), "id");
        for (String staple : staples) {
            String[] s = staple.split(":");
            post("API_ADD_MONTHLY_INDEGRIENTS", "Dietk_ID", k, "MonthlyIng", "[{\"Ingredient\":\"" + s[0]
                    + "\",\"Weight\":\"" + s[1] + "\",\"Member1ID\":\"" + f.ravi + "\",\"Member1\":\"60\","
                    + "\"Member2ID\":\"" + f.sita + "\",\"Member2\":\"40\"}]");
        }
        if (generated) {
            post("API_GENERATEDIETKUNDALI", "DietKID", k, "MemberID", "");
            post("API_DEACTIVE_DRABETRO", "DietK_ID", k, "Status", "true");
        }
        return k;
    }

    private static MyKundalis myKundalis(Family f) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens an earlier login started
        }
        Home home = AppDriver.login(f.login, "pass123");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.myKundalis, 0);
        return open(home, MyKundalis.class);
    }

    private static ShowKundali openFirst(MyKundalis history) {
        waitFor("the history", () -> rows(history.kundaliList) > 0);
        history.kundaliList.getChildAt(0).findViewById(R.id.llMember).performClick();
        return open(history, ShowKundali.class);
    }

    // My Kundalis' title link; once the server has copied the staples, the Review it opened
    private static Review_DietKundli fromHistory(MyKundalis history, int staples) {
        waitFor("the history", () -> rows(history.kundaliList) > 0);
        click(history, R.id.newtitle);
        Intent next = opened(history);
        String fresh = SharePrefs.getSharePrefStringValue("drabetro_id");
        waitFor("the copied staples", () -> StaplesApi.staples(fresh).size() == staples);
        return shows(AppDriver.start(Review_DietKundli.class, next), staples);
    }

    private static Review_DietKundli reloaded(Review_DietKundli old, int staples) {
        return shows(open(old, Review_DietKundli.class), staples);
    }

    // the review asks for the members and the staples at once; either reply redraws the list, and the
    // members fill the share fields of its dialogs, so both must have landed
    private static Review_DietKundli shows(Review_DietKundli review, int staples) {
        settle();
        waitFor(staples + " staples", () -> rows(review.ingredientRecycler) == staples);
        return review;
    }

    private static Dialog pickFood(Activity screen, String food) {
        click(screen, R.id.search_item);
        RecyclerView found = set(ShadowDialog.getLatestDialog(), R.id.etSearch, food).findViewById(R.id.rcvSearch);
        waitFor(food + " found", () -> rows(found) == 1 && rowText(found, 0, R.id.tvSearch).contains(food));
        found.getChildAt(0).findViewById(R.id.tvSearch).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Swipes a row past dx (right shows Edit, left Delete), drawing as it goes, and taps the button left open. */
    private static void swipe(RecyclerView list, int row, float dx) {
        list.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View item = list.getChildAt(row);
        float y = item.getTop() + item.getHeight() / 2f;
        float x = dx > 0 ? 10 : list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, t, x, y);
        for (int step = 1; step <= 4; step++) {
            touch(list, MotionEvent.ACTION_MOVE, t + step * 10, x + (dx + Math.signum(dx) * 30) * step / 4, y);
        }
        touch(list, MotionEvent.ACTION_UP, t + 50, x + dx, y);
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        }
        touch(list, MotionEvent.ACTION_DOWN, t + 1000, x + Math.signum(dx) * 40, y);
        touch(list, MotionEvent.ACTION_UP, t + 1050, x + Math.signum(dx) * 40, y);
        idle();
    }

    private static void touch(RecyclerView list, int action, long time, float x, float y) {
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
        list.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    private static void answer(int button) {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static Dialog set(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
        return dialog;
    }

    /** The next screen this one starts (permission requests aside). */
    private static Intent opened(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a screen from " + from, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = opened(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppDriver.start(expected, intent);
    }

    private static int rows(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.getChildCount();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        rows(list);
        return text(list.getChildAt(row).findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The user's login and id, the family's id and its members' ids. */
    private static final class Family {
        String login;
        String user;
        String id;
        String ravi;
        String sita;
    }
}
