/*
 * Wraps one app-wide SharedPreferences file, PDCUSTOMER_PREF, behind static save and get helpers,
 * together with the key names used with them. InitizeSharePref must run on an instance, usually
 * from getInstance, before any save or clear. Those methods use the static sharedPreferences
 * without checking it. The boolean, int and string getters instead return false, 0 or an empty
 * string while it is unset. Int, boolean and set writes, and clear, use commit, which writes
 * synchronously. String writes use apply, which returns at once and writes later.
 */
package com.drabetro.dietkundli.Constants;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Set;

public class SharePrefs {
    /**
     * The name is an instance field, which is why initialization happens through an instance
     * rather than statically.
     */
    public final String SHARED_PREF_NAME = "PDCUSTOMER_PREF";
    public static SharedPreferences sharedPreferences;
    public static final String isActiveuser = "true";
    public static final String recvid = "1";
    public static final String isFirstTime = "isfirsttime";
    /**
     * A single static editor is reassigned on every save and shared by all callers.
     */
    public static SharedPreferences.Editor editor;
    public static SharePrefs sharePrefs;
    public Gson gson;

    public static final String MEAT_INDE="meatinde";
    public static final String GRAINS_INDE="grainsinde";
    public static final String NUTS_INDE="nutsinde";
    public static final String PULSES_INDE="pulsesinde";
    public static final String DAIRY_INDE="dairyinde";
    public static final String VEGETABLES_INDE="vegetablesinde";
    public static final String FRUITS_INDE="fruitsinde";
    public static final String SPICES_INDE="spicesinde";
    public static final String DRABETRO_ID="drabetro_id";
    public static final String RECIPE_ID="recipe_id";
    public static final String RECIPE_NAME="recipe_name";




    /**
     * The instance is created on the first call and returned unchanged on later calls.
     */
    public static SharePrefs getInstance() {
        if (sharePrefs == null) {
            sharePrefs = new SharePrefs();
        }
        return sharePrefs;
    }
    public static void ClearMemPrefs(){
    }
    public static void ClearSharePref() {
        // Removes every key in the file, including the login and identity fields below.
        sharedPreferences.edit().clear().commit();
    }

    public void InitizeSharePref(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, context.MODE_PRIVATE);
    }
    public static void savesharePrefIntValue(String key, int value) {
        editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    /**
     * Before initialization this returns false whatever defaultValue is. Afterwards, a missing key
     * yields defaultValue: for example, a missing key with default true gives true.
     */
    public static Boolean getSharePrefBooleanValue(String key, Boolean defaultValue) {
        if (sharedPreferences == null) {
            return false;//no way to handle other way.
        } else {
            return sharedPreferences.getBoolean(key, defaultValue);
        }
    }

    /**
     * Returns 0 before initialization, even when defaultValue is, say, 5.
     */
    public static int getSharePrefIntValue(String key, int defaultValue) {
        if (sharedPreferences == null) {
            return 0;//no way to handle other way.
        } else {
            return sharedPreferences.getInt(key, defaultValue);
        }
    }

    public static String getSharePrefStringValue(String key, String defaultValue) {
        if (sharedPreferences == null) {
            return "";//no way to handle other way.
        } else {
            return sharedPreferences.getString(key, defaultValue);
        }
    }

    /**
     * Returns null when the key is missing.
     */
    public static Set getsharePrefSetValue(final String key) {
        return sharedPreferences.getStringSet(key,null);
    }

    public static void savesharePrefSetValue(final String key,final Set value) {
        editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }
    public static void savesharePrefStringValue(String key, String value) {
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply returns before the write reaches disk, while the other savers use commit and wait
        // for it.
        editor.apply();
    }
    public static void savesharePrefBooleanValue(String key, Boolean value) {
        editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static Boolean getSharePrefBooleanValue(String key) {
        if (sharedPreferences == null) {
            return false;//no way to handle other way.
        } else {
            return sharedPreferences.getBoolean(key, false);
        }
    }
    /**
     * A missing key and an uninitialized store both give an empty string.
     */
    public static String getSharePrefStringValue(String key) {
        if (sharedPreferences == null) {
            return "";//no way to handle other way.
        } else {
            sharedPreferences.getString(key,"");
            return sharedPreferences.getString(key,"");
        }
    }
    /**
     * Key names for the account and login fields stored through the string and boolean helpers.
     */
    public static final String EMAIL ="email";
    public static final String Mobile ="mob";
    public static final String PlanId ="pid";
    public static final String USERNAME ="username";
    public static final String PASSWORD ="password";

    public static final String ISVALIDATE ="isValidate";
    public static final String DATAKEY ="datakey";
    public static final String FB_LOGIN="fb_login";
    public static final String NORMAL_LOGIN="normal_login";
    public static final String PASSWORD1 ="password1";
    public static final String LISTDATA ="listdata";

    public static final String categoryid ="categoryid";

    public static final String ID ="id";
    public static final String NAME ="name";
    public static final String recipestr="rec";
    public static final String DEVICEID="gmckey";
    public static final String NOOFMEMBERS ="noofmembers";

}
