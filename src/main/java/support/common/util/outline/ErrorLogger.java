package support.common.util.outline;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Row inflation and Volley error logging for the adapters. */
public final class ErrorLogger {

    /** Inflates a row layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    /** Starts a log message with the given text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Logs the message with the HTTP status code appended, as an error. */
    public static void appendAndLog(StringBuilder message, int statusCode, String tag) {
        Log.e(tag, message.append(statusCode).toString());
    }
}
