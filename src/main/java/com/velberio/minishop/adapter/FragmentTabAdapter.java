/*
 * Serves a list of fragments as pager pages. addFragment appends to the same list object the
 * constructor received, together with a title, so titles cover only the last pages and constructor
 * fragments get none.
 */
package com.velberio.minishop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    private List<String> titles = new ArrayList<>(); //for caching the titles

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, 2 constructor fragments plus 2 added ones: position 0 gives index -2 and
        // null, and position 3 gives the second title.
        int index = position - (fragments.size() - titles.size());
        return index < 0 ? null : titles.get(index);
    }
}
