/*
 * Dialog click listener whose onClick ignores both the dialog and the button.
 */
package com.drabetro.dietkundli.UI;

import android.content.DialogInterface;

public class DrabeTro1DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
