/*
 * Fragment pager adapter that serves fragments from a list handed in at construction: getItem
 * returns the entry at the position and getCount the list size. The shorter constructor defaults
 * the behavior to BEHAVIOR_SET_USER_VISIBLE_HINT.
 */
package com.evrilin.chargehomeclient.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 电桩Fragment分页
 */
public class HomeMyPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList;

    public HomeMyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, fragmentList);
    }

    public HomeMyPagerAdapter(FragmentManager fm, int behavior, List<Fragment> fragmentList) {
        super(fm, behavior);
        // A null list is replaced by an empty one so getCount returns 0; otherwise the caller's
        // list is used by reference.
        this.mFragmentList = fragmentList == null ? new ArrayList<>() : fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
