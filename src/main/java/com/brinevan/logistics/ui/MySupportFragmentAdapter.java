/*
 * Pager adapter over a caller-owned list of fragments, with a parallel list of tab titles. Both
 * lists are held by reference, not copied.
 */
package com.brinevan.logistics.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 ViewPager Fragment 适配器（配合 TabLayout.setupWithViewPager 显示标签文字）
 */
public class MySupportFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public MySupportFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions are bounded by getCount, so they stay within the fragment list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list means an empty pager.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing or fewer than the fragments; any page without a title gets null.
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
