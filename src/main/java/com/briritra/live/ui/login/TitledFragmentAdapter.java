/*
 * Supplies a view pager with a fixed list of fragments and a matching list of page titles, paired
 * by index.
 */
package com.briritra.live.ui.login;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentAdapter extends FragmentPagerAdapter {

    public Context context;
    public List<Fragment> fragments;
    public ArrayList<String> titles;
    public TitledFragmentAdapter(List<Fragment> fragments, ArrayList<String> titles,FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least as many entries as titles
        // or getItem fails with an index error.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
