package com.drabetro.dietkundli.UI;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Accepts input made only of ASCII letters and digits. If any inserted character fails, the whole
 * insertion is dropped.
 */
public class CalculateNutraiValue$1 implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int i = start;
        while (i < end) {
            if (Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                i++;
            } else {
                return "";
            }
        }
        // null keeps the inserted text unchanged.
        return null;
    }
}
