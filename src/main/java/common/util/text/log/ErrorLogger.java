package common.util.text.log;

import android.util.Log;

/** Volley error logging for the Foodrich2 screen. */
public final class ErrorLogger {

    /** Starts a log message with the given text. */
    public static StringBuilder message(String text) {
        return new StringBuilder(text);
    }

    /** Logs the message with the HTTP status code appended, as an error. */
    public static void logWithCode(StringBuilder message, int statusCode, String tag) {
        Log.e(tag, message.append(statusCode).toString());
    }
}
