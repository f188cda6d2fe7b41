/*
 * Callback that reports a clicked View together with its int position.
 */
package com.drabetro.dietkundli.Interface;

import android.view.View;

public interface GalleryInterface {
    public void onClick(View v, int position);
}
