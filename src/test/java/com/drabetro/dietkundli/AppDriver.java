package com.drabetro.dietkundli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.drabetro.dietkundli.Application.MyApplication;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.Login;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.Backend;

/**
 * Drives the app under Robolectric as a user would: starts the local backend, opens screens,
 * follows the screens that they start and waits for the server's replies on the main looper.
 */
public final class AppDriver {

    private static final List<Home> POLLING = new ArrayList<>();
    private static long nextMobile = System.nanoTime() % 1_000_000_000L;

    private AppDriver() {
    }

    /** Starts the backend of stubs/ once per JVM. */
    public static void backend() {
        Backend.start();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drives the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until every Volley call that the screens made has been answered and its reply handled,
     * for screens that fire several calls whose replies each redraw the same list. The calls of a
     * Home are left out: its 5-second poll never ends, so under load the queue would seldom be empty.
     */
    public static void settle() {
        pending("the server calls to be answered", r -> !r.getClass().getName().startsWith(Home.class.getName() + "$"));
    }

    /** Waits until every Volley call that this screen made (its poll's too) has been answered and handled. */
    public static void settle(Activity screen) {
        pending("the calls of " + screen.getClass().getSimpleName() + " to be answered", r -> madeBy(r, screen));
    }

    private static void pending(String what, java.util.function.Predicate<Object> counted) {
        try {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Collection<?> requests = (Collection<?>) current.get(MyApplication.getInstance().getRequestQueue());
            waitFor(what, () -> {
                synchronized (requests) {
                    return requests.stream().noneMatch(counted);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the request is an anonymous class of this screen's code (its enclosing instance is the screen). */
    private static boolean madeBy(Object request, Activity screen) {
        try {
            Field outer = request.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            return outer.get(request) == screen;
        } catch (NoSuchFieldException e) {
            return false;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen starts another one, and returns that intent. */
    public static Intent waitForStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a screen started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the screen starts the expected one, then opens it as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = waitForStarted(from);
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** The text of the view with this id inside parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Measures and lays out the view in 1000 x 4000 px, so that a list makes its rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
    }

    /** Each cell of the grid or list as shown, its visible texts joined with " | ". */
    public static List<String> cells(ViewGroup grid) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(grid.getChildAt(i), texts);
            cells.add(String.join(" | ", texts));
        }
        return cells;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the add-to-plan control, which opens its dialog only once the plan id that its add sends has come. */
    public static Dialog addToPlanDialog(View control) {
        Dialog before = ShadowDialog.getLatestDialog();
        control.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        waitFor("the add-to-plan dialog", () -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast says exactly this. */
    public static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(toast()));
    }

    /**
     * From the app's start: Login with these credentials, then Home. Home's storage permission request
     * is dropped from the started screens, so that it is not taken for the next screen.
     */
    public static Home login(String username, String password) {
        Login login = loginScreen();
        type(login, R.id.etUsername, username);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        Home home = follow(login, Home.class);
        forgetStartedScreens();
        return home;
    }

    /** Login as after a logout: the intent carries "type", so prefs saved by an earlier login do not skip it. */
    public static Login loginScreen() {
        backend();
        return start(Login.class, new Intent(RuntimeEnvironment.getApplication(), Login.class).putExtra("type", "test"));
    }

    /** Login, then Home, by a user who granted the storage permissions Home asks for on an earlier start. */
    public static Home loginWithStorage(String username, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return login(username, password);
    }

    /** Drops the screens started so far (a Home's permission request too), so the next follow sees only new ones. */
    public static void forgetStartedScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Notes a Home whose poll {@link #stopHomePolls()} is to stop; returns it. */
    public static Home polling(Home home) {
        POLLING.add(home);
        return home;
    }

    /**
     * Stops the 5-second poll of each Home noted since the last call: it outlives its test (the app
     * never stops it), and its replies must not reach the next test as stray toasts. For an @After method.
     */
    public static void stopHomePolls() {
        for (Home home : POLLING) {
            home.timer.cancel();
        }
        POLLING.clear();
    }

    // ---- the backend's routes, called straight as the app would

    /** POST /route with these form fields (name, value, name, value ...) to the running backend; its JSON reply. */
    public static JsonObject post(String route, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.start().port() + "/" + route)
                    .openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The value of key in the first row of a reply's "data", "" when absent. */
    public static String row(JsonObject reply, String key) {
        return Backend.text(reply.getAsJsonArray("data").get(0).getAsJsonObject(), key);
    }

    /** A mobile number (ten digits) that no earlier call of this test run returned: a new user's login name. */
    public static String mobile() {
        return String.valueOf(7_000_000_000L + nextMobile++ % 1_000_000_000L);
    }

    /**
     * A new validated user: registered through Register_insert with a new mobile number, this name and password
     * and any further form fields, then confirmed with its OTP through UserValidation. Returns {login name, id}.
     */
    public static String[] newUser(String name, String password, String... fields) {
        backend();
        String mobile = mobile();
        String[] form = {"Name", name, "MobileNo", mobile, "EmailID", "", "Password", password};
        List<String> all = new ArrayList<>(List.of(form));
        all.addAll(List.of(fields));
        String id = row(post("Register_insert", all.toArray(new String[0])), "id");
        post("UserValidation", "ID", id, "OTP", AccountApi.otpOf(id));
        return new String[] {mobile, id};
    }

    /** The id of a user, as the Login route answers these credentials. */
    public static String idOf(String login, String password) {
        return row(post("Login", "Username", login, "Password", password), "id");
    }

    /** Stores a recipe of the user through the AddRecipe route (lines: its FoodItem JSON); returns its id. */
    public static String addRecipe(String userId, String name, String people, String lines) {
        return Backend.text(post("AddRecipe", "ID", userId, "RecipeName", name, "SharingPeolple", people,
                "FoodItem", lines), "RecipeID");
    }
}
