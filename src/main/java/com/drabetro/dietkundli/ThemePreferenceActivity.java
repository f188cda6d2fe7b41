package com.drabetro.dietkundli;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class ThemePreferenceActivity extends PreferenceActivity 
{
    public static final int RESULT_CODE_THEME_UPDATED = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        // bind the theme preference
        findPreference("theme").setOnPreferenceChangeListener(new RefershActivityOnPreferenceChangeListener(RESULT_CODE_THEME_UPDATED));
    }

    /**
    * The sole purpose of this one listener is to signal with the result code, that something changed or updated, that
    * calling activity must re-fresh itself with the new changed settings.
    */
   public class RefershActivityOnPreferenceChangeListener implements Preference.OnPreferenceChangeListener 
   {
       public final int resultCode;

       public RefershActivityOnPreferenceChangeListener(int resultCode) 
       {
           this.resultCode = resultCode;
       }

       @Override
       public boolean onPreferenceChange(Preference preference, Object newValue) 
       {
           // Setting the result on every change lets the calling activity see
           // RESULT_CODE_THEME_UPDATED when it gets the result and refresh itself. The result
           // stays set even if the user later picks the original theme again.
           setResult(this.resultCode);
           // Returning true lets the preference save the new value.
           return true;
       }
   }
}
