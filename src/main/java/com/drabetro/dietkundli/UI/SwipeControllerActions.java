package com.drabetro.dietkundli.UI;

/**
 * What the revealed swipe buttons do; callers override one or both. The position is the adapter
 * position of the swiped row.
 */
public abstract class SwipeControllerActions {

    public void onLeftClicked(int position) {
    }

    public void onRightClicked(int position) {
    }
}
