/*
 * Checks under Robolectric how the launcher activity behaves on its first start. The first test
 * resolves the package's real launch intent and starts it through AppDriver. The second test saves
 * a validated login in shared prefs before starting Login. Those prefs must be written before
 * AppDriver.start, or the cold start would find no login to forward.
 */
package com.drabetro.dietkundli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drabetro.dietkundli.Constants.SharePrefs;
import com.drabetro.dietkundli.UI.Home;
import com.drabetro.dietkundli.UI.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the manifest's launcher is Login, which shows its form, or forwards a user
 * whose prefs show a validated login straight to Home unless the intent carries "type".
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIsLoginWithItsForm() {
        // Resolving through the package manager ties the test to the manifest's launcher entry,
        // not to a hand-built intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Login.class.getName(), launch.getComponent().getClassName());
        Login login = AppDriver.start(Login.class, launch);
        assertEquals(View.VISIBLE, login.findViewById(R.id.etUsername).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.etPassword).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void validatedLoginGoesStraightToHomeUnlessTypeIsGiven() {
        SharePrefs.savesharePrefStringValue("id", "243");
        SharePrefs.savesharePrefStringValue("isValidate", "1");
        Login cold = AppDriver.start(Login.class);
        assertTrue(cold.isFinishing());
        Intent home = shadowOf(cold).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // Null extras show that the forward to Home passes nothing along.
        assertNull(home.getExtras());

        // The prefs saved above are still set, so the "type" extra is the only difference from the
        // cold start.
        Login afterLogout = AppDriver.start(Login.class,
                new Intent(RuntimeEnvironment.getApplication(), Login.class).putExtra("type", "test"));
        assertFalse(afterLogout.isFinishing());
        // Null means Login started no activity at all.
        assertNull(shadowOf(afterLogout).getNextStartedActivity());
    }
}
