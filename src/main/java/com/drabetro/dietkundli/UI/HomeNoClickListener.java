/*
 * Answers a Home dialog's negative choice with an empty handler, so the click runs no code of its
 * own.
 */
package com.drabetro.dietkundli.UI;

import android.content.DialogInterface;

public class HomeNoClickListener implements DialogInterface.OnClickListener {
    public final Home home;

    public HomeNoClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
