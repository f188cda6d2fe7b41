package com.yydcdut.sdlv;

/**
 * Stand-in written for this project, not the SlideAndDragListView library. The app only creates
 * a Menu and hands it to {@link SlideAndDragListView#setMenu(Menu)}; it adds no menu items, so
 * there is nothing to slide out and nothing to keep.
 */
public class Menu {

    public Menu(boolean wannaOver, int itemBackGroundDrawable) {
        // no items are ever added, so the arguments are not needed
    }
}
