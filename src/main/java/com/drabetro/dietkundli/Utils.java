package com.drabetro.dietkundli;

import android.content.Context;

/**
 * Helper of the gallery screen; it only keeps the context it was made with.
 */
public class Utils {
    public Context context;

    public Utils(Context context) {
        this.context = context;
    }
}
