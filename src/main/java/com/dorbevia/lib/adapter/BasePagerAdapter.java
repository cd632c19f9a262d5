/*
 * Feeds a ViewPager with fragments built beforehand instead of creating them in getItem.
 */
package com.dorbevia.lib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A fragment pager over a fixed list of pages. The pages are told their visibility through
 * setUserVisibleHint.
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public BasePagerAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when a page is not yet in the FragmentManager, so
        // the list must keep its order and size while attached.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
