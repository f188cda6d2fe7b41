package com.drabetro.dietkundli.util;

import com.drabetro.dietkundli.R;

/**
 * Maps the "theme" preference value (1 = light, 2 = dark) to its style resource.
 */
public class ThemeUtil {

    public static int getThemeId(int theme) {
        // Any value other than 2 falls back to the light theme, BaseActivity's default of 1.
        if (theme == 2) {
            return R.style.AppTheme_Dark;
        }
        return R.style.AppTheme;
    }
}
