/*
 * Activity base that applies the theme picked by the static mTheme on each create; the static
 * fields are shared by every subclass.
 */
package com.drabetro.dietkundli.UI;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.dietkundli.util.ThemeUtil;

public class BaseActivity extends AppCompatActivity {
    public static int mTheme = 1;
    public static boolean mIsNightMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before subclasses inflate their layouts.
        setTheme(ThemeUtil.getThemeId(mTheme));
    }
}
