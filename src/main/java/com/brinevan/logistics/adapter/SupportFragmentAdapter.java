/*
 * Serves a list of fragments from the caller to a ViewPager. The page count is the list size, and
 * page i is the i-th fragment.
 */
package com.brinevan.logistics.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面就是传入的 Fragment 列表
 */
public class SupportFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list change the
     * pages.
     */
    private List<Fragment> fragments;

    public SupportFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager has no position for which to call getItem,
        // which does no null check.
        return fragments == null ? 0 : fragments.size();
    }
}
