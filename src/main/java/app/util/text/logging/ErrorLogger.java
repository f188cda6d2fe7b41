package app.util.text.logging;

import android.util.Log;

/** Volley error logging for the DrabeTro1 screen. */
public final class ErrorLogger {

    /** Starts a log message with the given text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Logs the message with the HTTP status code appended, as an error. */
    public static void appendAndLog(StringBuilder message, int statusCode, String tag) {
        Log.e(tag, message.append(statusCode).toString());
    }
}
