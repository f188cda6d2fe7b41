package app.common.util.helpers;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Volley error logging and row inflation for the meal plan details screen. */
public final class ErrorLogger {

    /** Inflates a row layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    /** Starts a log message with the given text. */
    public static StringBuilder buildMessage(String text) {
        return new StringBuilder(text);
    }

    /** Logs the message with the HTTP status code appended, as an error. */
    public static void logError(StringBuilder message, int statusCode, String tag) {
        Log.e(tag, message.append(statusCode).toString());
    }
}
