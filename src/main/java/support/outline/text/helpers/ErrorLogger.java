package support.outline.text.helpers;

import android.util.Log;

/** Logging and weight conversion for the Dairy and Oils screen. */
public final class ErrorLogger {

    /** Starts a log message with the given text. */
    public static StringBuilder buildMessage(String text) {
        return new StringBuilder(text);
    }

    /** Logs the message with the HTTP status code appended, as an error. */
    public static void logWithCode(StringBuilder message, int statusCode, String tag) {
        Log.e(tag, message.append(statusCode).toString());
    }

    /** Logs a list position after the given prefix. */
    public static void logIndex(String prefix, int value, String tag) {
        Log.d(tag, prefix + value);
    }

    /** Multiplies a numeric text by the factor, e.g. a weight in kg by 1000 to get grams. */
    public static String multiply(String value, float factor) {
        return String.valueOf(Float.parseFloat(value) * factor);
    }
}
