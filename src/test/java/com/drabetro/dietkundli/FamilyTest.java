/*
 * Exercises the family and member screens under Robolectric against the local backend. Each test
 * creates its own validated user with newUser and seeds families and members directly through the
 * server's routes with family, member and twoFamilies. It then walks Login, Home, the kundli tile
 * and its diet button to the family list through families(). The static field shown holds the
 * family list screen that loaded() saw last, and titles() and row() read from it, so every helper
 * that follows to a new family list must pass it through loaded() first. Waits rely on replies
 * being visible: a member count in the screen's list with no ProgressDialog showing, a toast, or a
 * fragment appearing in the member frame.
 */
package com.drabetro.dietkundli;

import static com.drabetro.dietkundli.AppDriver.newUser;
import static com.drabetro.dietkundli.AppDriver.post;
import static com.drabetro.dietkundli.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.dietkundli.Adapter.Family_Adapter;
import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.Fragments.AddNewMember;
import com.drabetro.dietkundli.Fragments.Add_Monthly_Staples;
import com.drabetro.dietkundli.UI.DrabeTro;
import com.drabetro.dietkundli.UI.DrabeTro1;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.MakeActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.FamilyApi;

/**
 * Families and their members: from Login through Home's Diet Kundli tile and its diet
 * button (storage access granted) to the family list, one family's members, the member form, and
 * the sharing pattern that opens the monthly staples. Each test signs up its own user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FamilyTest {

    @Test
    public void theAddDialogAddsFamiliesButNotAnEmptyName() {
        // A fresh user has no families, so the list is empty and the add animation shows.
        DrabeTro list = families(newUser("Family User", "pass123"));
        assertEquals(View.VISIBLE, list.addFamilyAnim.getVisibility());
        assertEquals(new ArrayList<String>(), titles());

        // A blank name sets an error on the field and leaves the dialog open instead of calling
        // the server.
        Dialog add = addDialog(list, "");
        assertEquals("Enter Proper Family Title", ((EditText) add.findViewById(R.id.etFamilyTitle)).getError().toString());
        assertTrue(add.isShowing());

        // addFamily finishes the old screen and returns the new one, so list must be reassigned
        // before it is used again.
        list = addFamily(list, "Sharma");
        assertEquals(Arrays.asList("Sharma"), titles());
        list = addFamily(list, "Verma");
        assertEquals(Arrays.asList("Sharma", "Verma"), titles());
        // Once any family exists, the add animation is hidden.
        assertEquals(View.GONE, list.addFamilyAnim.getVisibility());
    }

    @Test
    public void editRenamesAFamilyAndABlankNameIsRefused() {
        // twoFamilies adds Rao before Iyer, so row 0 is Rao.
        DrabeTro list = families(twoFamilies(newUser("Family User", "pass123")));
        row(0).findViewById(R.id.ic_Edit).performClick();
        // The edit dialog is held in a static field of the adapter, which is how the test reaches
        // it.
        AppDriver.waitFor("the edit dialog", () -> Family_Adapter.dialog != null && Family_Adapter.dialog.isShowing());
        EditText name = Family_Adapter.dialog.findViewById(R.id.etFamilyTitle);
        assertEquals("Rao", name.getText().toString());

        // A single space is refused like an empty name, but here the refusal comes as a toast
        // instead of a field error.
        name.setText(" ");
        Family_Adapter.dialog.findViewById(R.id.tvSave).performClick();
        AppDriver.waitForToast("Enter Proper Family Title");
        assertTrue(Family_Adapter.dialog.isShowing());

        name.setText("Rao Nagar");
        Family_Adapter.dialog.findViewById(R.id.tvSave).performClick();
        // A valid save starts a fresh family list; loaded() points shown at it before titles()
        // reads the rows.
        loaded(AppDriver.follow(list, DrabeTro.class));
        assertFalse(Family_Adapter.dialog.isShowing());
        assertEquals(Arrays.asList("Rao Nagar", "Iyer"), titles());
    }

    @Test
    public void deleteRemovesAFamilyWithItsMembersButNeverTheLastOne() {
        // The returned array is {login name, user id, Rao's id, Iyer's id}.
        String[] user = twoFamilies(newUser("Family User", "pass123"));
        DrabeTro list = families(user);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ivDelete).getVisibility());
        row(0).findViewById(R.id.ivDelete).performClick();
        AppDriver.waitForToast("Family Removed");
        loaded(AppDriver.follow(list, DrabeTro.class));
        assertEquals(Arrays.asList("Iyer"), titles());
        // FamilyApi reads the backend's state directly: Rao and its members are gone while Iyer
        // keeps both members.
        assertNull(FamilyApi.family(user[2]));
        assertEquals(0, FamilyApi.members(user[2]).size());
        assertEquals(2, FamilyApi.members(user[3]).size());
        // the one family left has no delete
        assertEquals(View.GONE, row(0).findViewById(R.id.ivDelete).getVisibility());
    }

    @Test
    public void aFamilyListsItsMembersWithTheAvatarOfTheirGenderAndAge() {
        String[] user = twoFamilies(newUser("Family User", "pass123"));
        // A family with no first member becomes the third row, with no one in it.
        family(user, "Empty");
        DrabeTro list = families(user);

        DrabeTro1 raos = open(list, 0, 3);
        assertEquals("Rao family", raos.titleText.getText().toString());
        assertEquals(Arrays.asList("Kiran", "Meera", "Tara"), names(raos));
        View kiran = raos.membersRecycler.getChildAt(0);
        assertEquals("Age - 40", text(kiran, R.id.tvAge));
        assertEquals("Weight - 60", text(kiran, R.id.tvWeigth));
        assertEquals("Height - 160", text(kiran, R.id.tvHeight));
        // No shares have been saved yet, so each member shows 0%.
        assertEquals("0% Sharing", text(kiran, R.id.tvShare));
        // Avatars are compared by drawable resource: man for male 40, pregnant woman for female 30
        // marked pregnant, small girl for female 7.
        assertEquals(Arrays.asList(R.drawable.man, R.drawable.prewoman, R.drawable.smallgirls), avatars(raos));

        DrabeTro1 iyers = open(list, 1, 2);
        assertEquals("Iyer family", iyers.titleText.getText().toString());
        // Male 72 gets the old man and male 16 the boy.
        assertEquals(Arrays.asList(R.drawable.oldman, R.drawable.boy), avatars(iyers));
        // a family with nobody in it yet: an empty list with the submit button to go on
        DrabeTro1 empty = open(list, 2, 0);
        assertEquals(0, empty.membersRecycler.getChildCount());
        assertEquals(View.VISIBLE, empty.submitText.getVisibility());
    }

    @Test
    public void theMemberFormAddsAMemberAndRefusesBadFields() {
        String[] user = twoFamilies(newUser("Family User", "pass123"));
        DrabeTro1 iyers = open(families(user), 1, 2);

        AddNewMember form = memberForm(iyers, R.id.fbAddMembers);
        // Each refused fill is checked through submit(), which also asserts that no progress
        // dialog opened.
        fill(form, "", "Daughter", "12", "145");
        assertEquals("Enter First Name", submit(form, form.et_name));
        // An age of 0.5 is refused.
        fill(form, "Kavya", "Daughter", "0.5", "145");
        assertEquals("Enter Proper Age", submit(form, form.et_age));
        // A height of 300 is refused.
        fill(form, "Kavya", "Daughter", "12", "300");
        assertEquals("Enter Proper Height", submit(form, form.et_height));
        // Female, pregnant and lactating all at once passes the field checks but is refused with a
        // toast; the backend still has two members.
        form.tvFemale.performClick();
        form.rbPregnancyYes.setChecked(true);
        form.rbLactatingYes.setChecked(true);
        fill(form, "Kavya", "Daughter", "12", "145");
        form.tv_submit.performClick();
        AppDriver.waitForToast("Pregancy and lactating Mother Is Not possible at same time");
        assertEquals(2, FamilyApi.members(user[3]).size());

        // With both answers No, the same form is accepted.
        form.rbPregnancyNo.setChecked(true);
        form.rbLactatingNo.setChecked(true);
        form.tv_submit.performClick();
        AppDriver.waitForToast("Member Added Successfully");
        // Waits for the screen's list to reach three before reading the rows.
        settle(3, iyers);
        assertEquals(Arrays.asList("Gopal", "Ravi", "Kavya"), names(iyers));
        // A female of 12 gets the girl avatar; the weight of 38 comes from fill().
        assertEquals(R.drawable.girl, (int) avatars(iyers).get(2));
        assertEquals("Weight - 38", text(iyers.membersRecycler.getChildAt(2), R.id.tvWeigth));
    }

    @Test
    public void aSeventhMemberIsRefused() {
        // No twoFamilies here, so Big is the user's only family and sits at row 0.
        String[] user = newUser("Family User", "pass123");
        String big = family(user, "Big", "One", "Male", "40");
        for (String name : new String[] {"Two", "Three", "Four", "Five", "Six"}) {
            // One first member plus these five make six.
            member(user, big, name, "Male", "20", "FALSE");
        }
        DrabeTro1 bigs = open(families(user), 0, 6);
        AddNewMember form = memberForm(bigs, R.id.fbAddMembers);
        fill(form, "Seven", "Son", "5", "110");
        form.tv_submit.performClick();
        AppDriver.waitForToast("Can not add family member more than 6");
        // The seventh is refused by a toast and never stored.
        assertEquals(6, FamilyApi.members(big).size());
    }

    @Test
    public void tappingAMemberEditsIt() {
        String[] user = twoFamilies(newUser("Family User", "pass123"));
        DrabeTro1 raos = open(families(user), 0, 3);

        // Tapping a row opens the member form in edit mode inside the same screen's frame, not as
        // a new screen.
        raos.membersRecycler.getChildAt(0).findViewById(R.id.llMain).performClick();
        AddNewMember form = (AddNewMember) shown(raos);
        assertEquals("Edit Details", form.tvTitle.getText().toString());
        assertEquals("Kiran", form.et_name.getText().toString());
        // The gender choice is hidden when editing.
        assertEquals(View.GONE, form.line_female_select.getVisibility());
        form.et_height.setText("10");
        // A height of 10 is refused in edit mode as well.
        assertEquals("Enter Proper Height", submit(form, form.et_height));

        form.et_height.setText("172");
        form.et_age.setText("41");
        form.tv_submit.performClick();
        AppDriver.waitForToast("Member Details Updated");
        // The list is reloaded with three members, and the order is unchanged by the edit.
        settle(3, raos);
        assertEquals(Arrays.asList("Kiran", "Meera", "Tara"), names(raos));
        assertEquals("Age - 41", text(raos.membersRecycler.getChildAt(0), R.id.tvAge));
        assertEquals("Height - 172", text(raos.membersRecycler.getChildAt(0), R.id.tvHeight));
    }

    @Test
    public void theDeleteIconRemovesAMember() {
        String[] user = twoFamilies(newUser("Family User", "pass123"));
        DrabeTro list = families(user);
        DrabeTro1 raos = open(list, 0, 3);

        // Row 1 is Meera.
        raos.membersRecycler.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        AppDriver.waitForToast("Member Removed");
        AppDriver.idle();
        // The open list drops the row without a new screen being started.
        assertEquals(Arrays.asList("Kiran", "Tara"), names(raos));
        // gone for good: the family opened again lists two
        assertEquals(Arrays.asList("Kiran", "Tara"), names(open(list, 0, 2)));
    }

    @Test
    public void sharesOfAHundredAreStoredAndOpenTheStaplesOthersAreRefused() {
        // Solo becomes the third family, with only one member.
        String[] user = twoFamilies(newUser("Family User", "pass123"));
        family(user, "Solo", "Sam", "Male", "50");
        DrabeTro list = families(user);

        DrabeTro1 raos = open(list, 0, 3);
        // 50 + 30 + blank comes to 80, not 100, so the dialog refuses the save and stays open.
        Dialog sharing = sharingDialog(raos, "50", "30", "");
        AppDriver.waitForToast("Sum of all members ratios must be 100");
        assertTrue(sharing.isShowing());
        // the blank share became 0
        assertEquals("0", ((EditText) sharing.findViewById(3)).getText().toString());
        ((EditText) sharing.findViewById(3)).setText("20");
        // After the blank is set to 20, the shares sum to 100 and the save goes through.
        sharing.findViewById(R.id.tvSave).performClick();
        // The staples fragment replaces the members in the screen's frame.
        AppDriver.waitFor("the monthly staples", () -> shown(raos) instanceof Add_Monthly_Staples);
        // The shares and the kundali are saved behind a progress dialog, so its closing marks that
        // both calls are done.
        AppDriver.waitFor("the shares and the kundali", () -> !progressShowing());
        List<String> shares = new ArrayList<>();
        // Shares are read from the backend in member order: Kiran, Meera, Tara.
        FamilyApi.members(user[2]).forEach(m -> shares.add(Backend.text(m, "SharingPercentage")));
        assertEquals(Arrays.asList("50", "30", "20"), shares);
        // A non-empty stored id shows that the kundali reply was saved to the preferences.
        assertFalse(SharePrefs.getSharePrefStringValue("drabetro_id").isEmpty());
        assertFalse(sharing.isShowing());

        // one member alone cannot share
        DrabeTro1 solo = open(list, 2, 1);
        // A single member's dialog is dismissed with a toast, and the staples never open.
        Dialog alone = sharingDialog(solo, "100");
        AppDriver.waitForToast("There Must be Minimum 2 members");
        assertFalse(alone.isShowing());
        assertFalse(shown(solo) instanceof Add_Monthly_Staples);
    }

    // ---- walking the screens

    /** Login → Home → Diet Kundli tile → its diet button (storage granted on the system's request) → the families. */
    private static DrabeTro families(String[] user) {
        // Every user in these tests is created with the password pass123.
        Home home = AppDriver.login(user[0], "pass123");
        // Home's own storage request would otherwise wait under the screens started next
        AppDriver.forgetStartedScreens();
        // The first tap on the diet button only requests storage access; the test grants it and
        // taps again.
        AppDriver.click(home, R.id.tvDietKundli);
        MakeActivity make = AppDriver.follow(home, MakeActivity.class);
        AppDriver.click(make, R.id.diettxt);
        // the tap only asks for storage access; the user grants it and taps again
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", AppDriver.waitForStarted(make).getAction());
        // The request is checked to include write access before the grant, so a request without it
        // would fail here.
        assertTrue(Arrays.asList(shadowOf(make).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With access granted, the second tap opens the family list.
        AppDriver.click(make, R.id.diettxt);
        return loaded(AppDriver.follow(make, DrabeTro.class));
    }

    /** The family screen whose rows titles() and row() read. */
    private static DrabeTro shown;

    /** Waits until this family screen's own fetch has filled its list view. */
    private static DrabeTro loaded(DrabeTro screen) {
        // The adapter must hold the screen's current list object, not merely exist, and no
        // progress dialog may show.
        AppDriver.waitFor("the families", () -> screen.mAdapter != null && screen.mAdapter.list == screen.list
                && !progressShowing());
        // Idling lets the RecyclerView lay out its rows before titles() or row() reads them.
        AppDriver.idle();
        shown = screen;
        return screen;
    }

    private static Dialog addDialog(DrabeTro list, String name) {
        AppDriver.click(list, R.id.fbAddFamily);
        // The latest dialog is the one that the add button just opened.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etFamilyTitle)).setText(name);
        add.findViewById(R.id.tvSave).performClick();
        return add;
    }

    /** Saves a new family in the add dialog and opens the family screen that the reply starts. */
    private static DrabeTro addFamily(DrabeTro list, String name) {
        addDialog(list, name);
        // The success toast comes before the screen is replaced.
        AppDriver.waitForToast("Family Added Successfully");
        // the old screen's reload lands before the new screen is followed
        AppDriver.waitFor("the reload", () -> !progressShowing());
        // the new family screen replaces this one
        assertTrue(list.isFinishing());
        return loaded(AppDriver.follow(list, DrabeTro.class));
    }

    /**
     * Reads from shown, so it reflects the last screen passed to loaded().
     */
    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < shown.rcvFamily.getChildCount(); i++) {
            titles.add(text(row(i), R.id.tvFamilyTitle));
        }
        return titles;
    }

    private static View row(int i) {
        return shown.rcvFamily.getChildAt(i);
    }

    /** Taps family row i and waits for its members. */
    private static DrabeTro1 open(DrabeTro list, int i, int members) {
        row(i).findViewById(R.id.llMain).performClick();
        DrabeTro1 screen = AppDriver.follow(list, DrabeTro1.class);
        // The member count is awaited so that the rows are present when the test reads them.
        settle(members, screen);
        return screen;
    }

    private static void settle(int members, DrabeTro1 screen) {
        // Counts the screen's data list, not its rows; the idle after it lays out the rows.
        AppDriver.waitFor(members + " members", () -> screen.list.size() == members && !progressShowing());
        AppDriver.idle();
    }

    private static List<String> names(DrabeTro1 screen) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.membersRecycler.getChildCount(); i++) {
            names.add(text(screen.membersRecycler.getChildAt(i), R.id.tvName));
        }
        return names;
    }

    private static List<Integer> avatars(DrabeTro1 screen) {
        List<Integer> ids = new ArrayList<>();
        RecyclerView rows = screen.membersRecycler;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView avatar = rows.getChildAt(i).findViewById(R.id.ivImage);
            // The shadow of the drawable gives the resource id it was created from, which
            // identifies the avatar.
            ids.add(shadowOf(avatar.getDrawable()).getCreatedFromResId());
        }
        return ids;
    }

    private static AddNewMember memberForm(DrabeTro1 screen, int button) {
        AppDriver.click(screen, button);
        return (AddNewMember) shown(screen);
    }

    private static Fragment shown(DrabeTro1 screen) {
        // Runs the fragment transaction the tap committed, so that findFragmentById sees the new
        // fragment.
        screen.getSupportFragmentManager().executePendingTransactions();
        return screen.getSupportFragmentManager().findFragmentById(R.id.frame_memeber);
    }

    private static void fill(AddNewMember form, String name, String relation, String age, String height) {
        form.et_name.setText(name);
        form.et_relationship.setText(relation);
        form.et_age.setText(age);
        form.et_height.setText(height);
        // Weight is always 38, which the added-member test reads back.
        form.et_weight.setText("38");
    }

    /** Submits a form the app refuses and returns the error on the field it flags. */
    private static String submit(AddNewMember form, EditText flagged) {
        form.tv_submit.performClick();
        AppDriver.idle();
        // A refused form must not have opened a progress dialog, which shows that the server was
        // never called.
        assertFalse(progressShowing());
        return flagged.getError().toString();
    }

    /** Opens the sharing dialog, types each member's share and saves. */
    private static Dialog sharingDialog(DrabeTro1 screen, String... shares) {
        AppDriver.click(screen, R.id.tvSubmit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout rows = dialog.findViewById(R.id.llContainer);
        // The dialog has one share row per member, so the count of shares given must match the
        // member count.
        assertEquals(shares.length, rows.getChildCount());
        // Each share field has the id of its position plus one, 1 to n.
        for (int i = 0; i < shares.length; i++) {
            ((EditText) rows.findViewById(i + 1)).setText(shares[i]);
        }
        dialog.findViewById(R.id.tvSave).performClick();
        return dialog;
    }

    private static boolean progressShowing() {
        // Scans every dialog shown so far, since an old progress dialog may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    // ---- data through the server's routes

    /**
     * Rao (Kiran, male 40; Meera, female 30 and pregnant; Tara, female 7) and Iyer (Gopal, male 72; Ravi, male 16),
     * all 160 cm and 60 kg: returns the user with the two family ids added.
     */
    private static String[] twoFamilies(String[] user) {
        // Every member gets height 160 and weight 60 from member(); only name, gender, age and
        // pregnancy differ.
        String rao = family(user, "Rao", "Kiran", "Male", "40");
        member(user, rao, "Meera", "Female", "30", "TRUE");
        member(user, rao, "Tara", "Female", "7", "FALSE");
        String iyer = family(user, "Iyer", "Gopal", "Male", "72");
        member(user, iyer, "Ravi", "Male", "16", "FALSE");
        // The login name and id are kept at positions 0 and 1, so families() and the other helpers
        // work on the result.
        return new String[] {user[0], user[1], rao, iyer};
    }

    /** A family of the user, with a first member when one is given; returns its id. */
    private static String family(String[] user, String name, String... first) {
        String id = AppDriver.row(post("API_INSERTFAMILY", "ID", user[1], "FamilyName", name), "id");
        // first holds name, gender and age; the first member is never pregnant.
        if (first.length > 0) {
            member(user, id, first[0], first[1], first[2], "FALSE");
        }
        return id;
    }

    private static String member(String[] user, String familyId, String name, String gender, String age, String preg) {
        // Relation is always Kin and lactating always FALSE; the new member's id comes from the
        // first row of the reply.
        return AppDriver.row(post("API_INSERT_FAMILY_MEMBERS", "ID", user[1], "FamilyID", familyId, "Name", name,
                "Relation", "Kin", "Age", age, "Gender", gender, "Height", "160", "Weight", "60", "IsPreg", preg,
                "IsLacMother", "FALSE"), "id");
    }
}
