package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in written for this project, not the TastyToast library: it has only the members the app
 * calls. The message is shown as a plain {@link Toast}; the type (success, error, ...) only picks
 * the styled look in the library, so it is not used here.
 */
public class TastyToast {

    // Same values as the library, because some callers pass literal ints
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;
    public static final int CONFUSING = 6;

    /**
     * Shows the message at once, as the library does (no caller calls show()), and returns the toast.
     */
    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        toast.show();
        return toast;
    }
}
