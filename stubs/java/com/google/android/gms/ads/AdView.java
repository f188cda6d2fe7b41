package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in written for this project, not Google's Mobile Ads SDK: a banner slot usable in layouts
 * that stays empty, because no ad is ever served.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing: there is no ad to show.
     */
    public void loadAd(AdRequest adRequest) {
        // no ad service here
    }
}
