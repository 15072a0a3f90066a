package com.example.tianheng.tianheng.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Page count is taken from titles, so fragments needs at least as many entries.
 */
public class GoodsAdapter extends FragmentPagerAdapter{
    private List<String> titles;
    private List<Fragment> fragments;

    public GoodsAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments){
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
