/*
 * Backs a view pager with one PhotoFragment per URL in the given list, so both the page count and
 * each page's content come from that list.
 */
package com.dorbevia.video.online.light.ui.image.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorbevia.video.online.light.ui.image.fragment.PhotoFragment;

import java.util.ArrayList;

/**
 * 大图展示
 */
public class VDPhotoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, so getCount and getItem always reflect the list's current
     * contents.
     */
    private final ArrayList<String> urlList;

    public VDPhotoPagerAdapter(FragmentManager fm, ArrayList<String> urlList) {
        super(fm);
        this.urlList = urlList;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions 0 to getCount() - 1, so each index maps to exactly one
        // URL.
        return PhotoFragment.newInstance(urlList.get(position));
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
