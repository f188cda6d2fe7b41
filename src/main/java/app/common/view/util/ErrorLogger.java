package app.common.view.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Row inflation for the adapters. */
public final class ErrorLogger {

    /** Inflates a row layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }
}
