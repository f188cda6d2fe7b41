/*
 * Inflates a fixed layout for one tab and does nothing more; it loads no data and keeps no state.
 */
package com.drabetro.dietkundli.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabetro.dietkundli.R;

/**
 * The "Blogs" tab: a page with its title only.
 */
public class Blogs_Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attach is false because the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_blogs, container, false);
    }
}
