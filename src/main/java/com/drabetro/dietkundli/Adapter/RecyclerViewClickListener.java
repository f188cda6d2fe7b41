package com.drabetro.dietkundli.Adapter;

import android.view.View;

/**
 * Code for interface with listener function
 */
public interface RecyclerViewClickListener {
    /**
     * @param obj Clicked view
     * @param pos Position clicked
     */
    void onClick(View obj, int pos);
}
