package common.util.text.format;

import android.util.Log;

/** Logging and weight conversion for the Grains screen. */
public final class Utils {

    /** Logs a list position after the given prefix. */
    public static void logWithPrefix(String prefix, int value, String tag) {
        Log.d(tag, prefix + value);
    }

    /** Multiplies a numeric text by the factor, e.g. a weight in kg by 1000 to get grams. */
    public static String scaleQuantity(String value, int factor) {
        return String.valueOf(Float.parseFloat(value) * factor);
    }
}
