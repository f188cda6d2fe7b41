/*
 * Drives the account screens end to end under Robolectric, checking what each screen shows (field
 * errors, toasts, the next started activity) and what lands in the backend record read through
 * AccountApi and Backend and in SharePrefs. The private helpers below reach Login as after a
 * logout, type into its fields and wait for the expected toast before a test asserts anything, so
 * every step sees the app after the request's reply. Because Home keeps polling after its test,
 * toasts are reset before each action and the @After hook stops the polls. Tests that sign up read
 * the new user's id from SharePrefs right after sign-up, before a later one replaces it.
 */
package com.drabetro.dietkundli;

import static com.drabetro.dietkundli.AppDriver.click;
import static com.drabetro.dietkundli.AppDriver.follow;
import static com.drabetro.dietkundli.AppDriver.forgetStartedScreens;
import static com.drabetro.dietkundli.AppDriver.loginScreen;
import static com.drabetro.dietkundli.AppDriver.mobile;
import static com.drabetro.dietkundli.AppDriver.newUser;
import static com.drabetro.dietkundli.AppDriver.polling;
import static com.drabetro.dietkundli.AppDriver.start;
import static com.drabetro.dietkundli.AppDriver.type;
import static com.drabetro.dietkundli.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.Login;
import com.drabetro.dietkundli.UI.OPT;
import com.drabetro.dietkundli.UI.Register;
import com.drabetro.dietkundli.UI.Setting;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.Backend;

/**
 * The account jobs from the app's start: sign-up, OTP, log-in, forgotten and changed
 * passwords, log-out (also of a user blocked meanwhile).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Home's 5-second poll outlives its test (the app never stops it); stop it, so later tests see no stray toasts. */
    @After
    public void stopHomePolls() {
        AppDriver.stopHomePolls();
    }

    @Test
    public void signUpStoresAnUnvalidatedUserAndOpensTheOtpScreen() {
        // a harmless mistake: the form's own e-mail check stops it, and nothing opens
        Register form = registerForm();
        String mobile = mobile();
        fill(form, "Leela Nair", mobile, "leela.example.com", "leela123");
        click(form, R.id.tvRegister);
        // The e-mail has no '@', so the form's own check sets the field error and, as the next
        // assertion shows, no screen is started.
        assertEquals("Invalid Email Address", form.emailField.getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
        type(form, R.id.et_emil, mobile + "@example.com");
        // and a confirmation that differs only in case
        type(form, R.id.etCPassword, "LEELA123");
        click(form, R.id.tvRegister);
        assertEquals("Password not match", form.confirmPasswordField.getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
        type(form, R.id.etCPassword, "leela123");
        // Gender is picked by tapping the Female text; the stored "Gender" value below reflects
        // this tap.
        click(form, R.id.tvFemale);
        signUp(form);
        // After sign-up the app has saved the new user's id in SharePrefs; that id reads the
        // backend record, whose isValidate stays "0" until the OTP is entered.
        JsonObject leela = AccountApi.user(SharePrefs.getSharePrefStringValue("id"));
        assertEquals("Leela Nair", Backend.text(leela, "Name"));
        assertEquals("Female", Backend.text(leela, "Gender"));
        assertEquals("0", Backend.text(leela, "isValidate"));
        // Only the OTP's shape, four digits, is checked here, never its value.
        assertTrue(AccountApi.otpOf(Backend.text(leela, "id")).matches("\\d{4}"));

        Register second = registerForm();
        String mobile2 = mobile();
        fill(second, "Arjun Mehta", mobile2, mobile2 + "@example.com", "arjun123");
        click(second, R.id.tvMale);
        signUp(second);
        JsonObject arjun = AccountApi.user(SharePrefs.getSharePrefStringValue("id"));
        // Distinct ids show the second sign-up made a new record rather than overwriting the
        // first, and the "id" pref now points to the second user.
        assertNotEquals(Backend.text(leela, "id"), Backend.text(arjun, "id"));
        assertEquals("Male", Backend.text(arjun, "Gender"));
        assertEquals("0", Backend.text(arjun, "isValidate"));
    }

    @Test
    public void otpValidatesOnlyTheCurrentOneAndOpensHome() {
        // newSignUp leaves the app on the OTP screen with the new user's id in SharePrefs, read
        // here before the second sign-up below replaces it.
        OPT otp = newSignUp("Nisha Verma");
        String id = SharePrefs.getSharePrefStringValue("id");
        // a harmless mistake: an empty OTP is refused by the screen
        click(otp, R.id.otp_submit);
        assertEquals("Enter OTP", otp.edit_Otp_submit.getError().toString());
        // A wrong code keeps the account unvalidated, as the backend check on the next line
        // confirms.
        submitOtp(otp, "0000", "Invalid OTP");
        assertEquals("0", Backend.text(AccountApi.user(id), "isValidate"));
        String old = AccountApi.otpOf(id);
        // Resending issues a new OTP, so the old one is kept to show that it no longer validates.
        shows("OTP sent", () -> click(otp, R.id.resend));
        assertNotEquals(old, AccountApi.otpOf(id));
        submitOtp(otp, old, "Invalid OTP");
        // The screen stays open after the refused old code; only the current code validates and
        // moves on to Home.
        assertFalse(otp.isFinishing());
        submitOtp(otp, AccountApi.otpOf(id), "OTP Verified Successfully");
        Home home = polling(follow(otp, Home.class));
        assertEquals("Welcome Nisha Verma", home.tvTitle.getText().toString());
        // Both the backend record and the local pref turn to "1" once the current code is
        // accepted.
        assertEquals("1", Backend.text(AccountApi.user(id), "isValidate"));
        assertEquals("1", SharePrefs.getSharePrefStringValue("isValidate"));

        OPT second = newSignUp("Omar Khan");
        String id2 = SharePrefs.getSharePrefStringValue("id");
        submitOtp(second, AccountApi.otpOf(id2), "OTP Verified Successfully");
        Home home2 = polling(follow(second, Home.class));
        assertEquals("Welcome Omar Khan", home2.tvTitle.getText().toString());
        assertEquals("1", Backend.text(AccountApi.user(id2), "isValidate"));
    }

    @Test
    public void logInOpensHomeOrOtpOrSaysWhyNot() {
        // a harmless mistake: no password, so nothing is sent
        AppDriver.backend();
        Login login = start(Login.class);
        type(login, R.id.etUsername, "asha");
        click(login, R.id.btnLogin);
        assertEquals("Enter Password", login.etPassword.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.etPassword, "asha123");
        // The expected toast ends in a space, as it must match the app's text exactly.
        shows("Login Successfully ", () -> click(login, R.id.btnLogin));
        Home home = polling(follow(login, Home.class));
        assertEquals("Welcome Asha Patil", home.tvTitle.getText().toString());
        // The id and e-mail are stored in SharePrefs from asha's log-in; of the checked keys only
        // the password entry stays empty.
        assertEquals("243", SharePrefs.getSharePrefStringValue("id"));
        assertEquals("asha@example.com", SharePrefs.getSharePrefStringValue("email"));
        // the password itself is not kept on the device
        assertEquals("", SharePrefs.getSharePrefStringValue("password"));
        // the saved prefs let the next start of the app skip Login
        polling(follow(start(Login.class), Home.class));

        // Each logIn goes through loginScreen, so the prefs saved by the previous user don't skip
        // Login.
        polling(follow(logIn("ravi", "ravi123", "Login Successfully "), Home.class));
        assertEquals("244", SharePrefs.getSharePrefStringValue("id"));
        // kiran is not yet validated: log-in still saves the id and isValidate "0", but sends the
        // user to the OTP screen instead of Home.
        follow(logIn("kiran", "kiran123", "Enter OTP First"), OPT.class);
        assertEquals("246", SharePrefs.getSharePrefStringValue("id"));
        assertEquals("0", SharePrefs.getSharePrefStringValue("isValidate"));
        // A wrong password and a blocked user both leave Login open with only a toast.
        assertFalse(logIn("asha", "asha321", "Invalid Credentials").isFinishing());
        assertFalse(logIn("meena", "meena123", "User is blocked").isFinishing());
    }

    @Test
    public void forgotPasswordSendsOnlyForAKnownUser() {
        AppDriver.backend();
        Login login = start(Login.class);
        click(login, R.id.tvForgotPassword);
        // The forgot-password dialog is no activity the driver can follow, so it is taken from
        // Login's static alertDialog field.
        AlertDialog dialog = Login.alertDialog;
        EditText name = dialog.findViewById(R.id.etForgotUsername);
        // a harmless mistake: no username
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals("Enter Username", name.getError().toString());
        name.setText("nobody");
        shows("Please Enter Right Username", () -> dialog.findViewById(R.id.btnSend).performClick());
        // An unknown username keeps the dialog open so the user can correct it.
        assertTrue(dialog.isShowing());
        // Both a username and a mobile number are accepted; each success closes its own dialog,
        // and a fresh dialog is opened for each.
        for (String user : new String[] {"asha", "9876543211"}) {
            click(login, R.id.tvForgotPassword);
            AlertDialog open = Login.alertDialog;
            ((EditText) open.findViewById(R.id.etForgotUsername)).setText(user);
            shows("Message Send Successfully To Registered Mobile No",
                    () -> open.findViewById(R.id.btnSend).performClick());
            assertFalse(open.isShowing());
        }
    }

    @Test
    public void changePasswordLeadsToLoginWhereOnlyTheNewOneWorks() {
        // Two fresh users with the same name and old password; the loop runs the whole change for
        // each in turn.
        for (String user : new String[] {newUser("Account User", "old123")[0], newUser("Account User", "old123")[0]}) {
            forgetStartedScreens();
            Home home = polling(AppDriver.login(user, "old123"));
            Setting setting = drawer(home, R.id.setting, Setting.class);
            // a harmless mistake: the confirmation differs, if only in case
            type(setting, R.id.oldpassword, "old123");
            type(setting, R.id.etPassword, "new456");
            for (String typo : new String[] {"new654", "NEW456"}) {
                // The error is cleared before each try, so the assertion sees the error set by
                // this submit, not one left by the previous typo.
                setting.etCPassword.setError(null);
                type(setting, R.id.etCPassword, typo);
                click(setting, R.id.submit);
                assertEquals("Password not match", setting.etCPassword.getError().toString());
            }
            type(setting, R.id.etCPassword, "new456");
            // With a matching new pair, a wrong old password gets past the form's checks and is
            // refused only by the toast, while Setting stays open.
            type(setting, R.id.oldpassword, "old321");
            shows("Please enter valid old password", () -> click(setting, R.id.submit));
            assertFalse(setting.isFinishing());
            type(setting, R.id.oldpassword, "old123");
            shows("Password Successfully Change", () -> click(setting, R.id.submit));
            // A successful change sends the user to Login; there the old password is refused and
            // only the new one logs in.
            follow(setting, Login.class);
            assertFalse(logIn(user, "old123", "Invalid Credentials").isFinishing());
            polling(follow(logIn(user, "new456", "Login Successfully "), Home.class));
        }
    }

    @Test
    public void logOutClearsThePrefsAndABlockedUserIsSentToLogin() {
        // Two users in turn log in and out through the drawer's logout item; logout must empty the
        // saved id.
        for (String[] user : new String[][] {{"asha", "asha123"}, {"ravi", "ravi123"}}) {
            forgetStartedScreens();
            Home home = polling(AppDriver.login(user[0], user[1]));
            drawer(home, R.id.ivLogout, Login.class);
            assertEquals("", SharePrefs.getSharePrefStringValue("id"));
            // with the prefs gone, the next start of the app stays on Login
            Login again = start(Login.class);
            assertFalse(again.isFinishing());
            assertNotNull(again.etUsername);
        }

        String user = newUser("Account User", "block123")[0];
        forgetStartedScreens();
        Home home = polling(AppDriver.login(user, "block123"));
        // The start's own activity check must finish first (the pref under the key "true" turning
        // "1" marks it); only then is the record changed, so the block is caught by the menu
        // button's later check.
        waitFor("the start's activity check", () -> "1".equals(SharePrefs.getSharePrefStringValue("true")));
        // The user is blocked by editing the backend record directly, setting IsActiveUser to "0".
        AccountApi.user(SharePrefs.getSharePrefStringValue("id")).addProperty("IsActiveUser", "0");
        // the menu button checks the account again
        shows("User is blocked", () -> click(home, R.id.ivMenu));
        follow(home, Login.class);
        // Being blocked clears the saved id just as logout does, and the blocked user can't log
        // back in.
        assertEquals("", SharePrefs.getSharePrefStringValue("id"));
        assertFalse(logIn(user, "block123", "User is blocked").isFinishing());
    }

    /** Login (as after a logout, so saved prefs don't skip it): its register link opens the form. */
    private static Register registerForm() {
        Login login = loginScreen();
        click(login, R.id.tvRegister);
        return follow(login, Register.class);
    }

    /**
     * Types the same password into both fields so the form's match check passes; a caller can
     * retype the confirmation afterwards to test a mismatch.
     */
    private static void fill(Register form, String name, String mobile, String email, String password) {
        type(form, R.id.etName, name);
        type(form, R.id.etMobileNo, mobile);
        type(form, R.id.et_emil, email);
        type(form, R.id.etPassword, password);
        type(form, R.id.etCPassword, password);
    }

    private static OPT signUp(Register form) {
        // The success toast is awaited before following, so the OTP screen has been started by
        // then.
        shows("Registered Successfully", () -> click(form, R.id.tvRegister));
        return follow(form, OPT.class);
    }

    private static OPT newSignUp(String name) {
        Register form = registerForm();
        String mobile = mobile();
        fill(form, name, mobile, mobile + "@example.com", "otp123");
        return signUp(form);
    }

    private static void submitOtp(OPT screen, String otp, String expected) {
        type(screen, R.id.edit_Otp_submit, otp);
        // Serves both accepted and refused codes; the expected toast tells which outcome is
        // awaited.
        shows(expected, () -> click(screen, R.id.otp_submit));
    }

    /** Login as after a logout, with these credentials sent; returns it once it shows the expected toast. */
    private static Login logIn(String user, String password, String expected) {
        Login login = loginScreen();
        type(login, R.id.etUsername, user);
        type(login, R.id.etPassword, password);
        shows(expected, () -> click(login, R.id.btnLogin));
        return login;
    }

    /** Selects a drawer item as the drawer would, and opens the screen it starts. */
    private static <T extends Activity> T drawer(Home home, int item, Class<T> next) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Calling onNavigationItemSelected directly runs Home's handler for the item without
        // opening the drawer.
        home.onNavigationItemSelected(nav.getMenu().findItem(item));
        return follow(home, next);
    }

    /**
     * Runs the action and waits for its toast. Toasts are counted afresh, since a Home left by an
     * earlier test keeps polling and may show its own.
     */
    private static void shows(String text, Runnable action) {
        ShadowToast.reset();
        action.run();
        // The toast may come only after the click's request returns, so it is waited for rather
        // than checked at once.
        waitFor("toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }
}
