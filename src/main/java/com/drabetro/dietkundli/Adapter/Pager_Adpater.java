/*
 * Supplies the pages of a tabbed pager: each getItem call builds a fresh fragment for its
 * position, and getCount reports the tab count given when the adapter was made.
 */
package com.drabetro.dietkundli.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabetro.dietkundli.Fragments.Aks_question_Fragment;
import com.drabetro.dietkundli.Fragments.Blogs_Fragment;
import com.drabetro.dietkundli.Fragments.Videos_Fragment;

/**
 * Pages of the ask-for-question screen: 0 the chat, 1 the videos, 2 the blogs, in tab order.
 */
public class Pager_Adpater extends FragmentStatePagerAdapter {
    /**
     * The pager asks for exactly this many pages, so a value above 3 repeats the chat page at the
     * extra positions.
     */
    public int numOfTabs;

    public Pager_Adpater(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 or 2, including 0 and anything from 3 up, yields a new
        // Aks_question_Fragment.
        switch (position) {
            case 1:
                return new Videos_Fragment();
            case 2:
                return new Blogs_Fragment();
            default:
                return new Aks_question_Fragment();
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
