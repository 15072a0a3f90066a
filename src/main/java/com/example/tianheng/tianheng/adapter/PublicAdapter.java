/*
 * ViewPager adapter over a fixed list of fragments. It also records the fragment the pager last
 * made primary, the page shown, so callers can reach it through getPrimaryFragment.
 */
package com.example.tianheng.tianheng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class PublicAdapter extends FragmentPagerAdapter {

    private Fragment primaryFragment;

    private List<Fragment> fragments;

    public PublicAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls this when the current page settles, so the field follows the visible
        // page. getPrimaryFragment returns null before the first call.
        primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }
}
