/*
 * Shows company orders in three tabs, each a CompanyOrderListFragment paged by a ViewPager that is
 * linked to a TabLayout. initTabs builds the pages and the adapter and installs the tab listener.
 * Selecting a tab records it as currentFragment, marks that page to load automatically, sets its
 * order status value, and asks the first OrderFragment in the parent fragment manager to refresh
 * its list. getCurrentFragment returns the first page until a tab has been selected.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.TabPagerAdapter;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CompanyOrderFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> fragments;
    private List<String> titles;
    private CompanyOrderListFragment orderListFragment;

    private Fragment currentFragment;

    Unbinder unbinder;

    /**
     * Depends on initTabs having filled fragments. It falls back to page 0, matching the tab that
     * initTabs selects at start.
     */
    public Fragment getCurrentFragment() {
        if (currentFragment == null) {
            currentFragment = fragments.get(0);
        }
        return currentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initTabs();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_company_order;
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("进行中");
        titles.add("已完成");
        titles.add("已取消");
        // Every page gets the same "state" value of 2 and its own index as "position"; for
        // example, the third page gets position 2.
        for (int i = 0; i < titles.size(); i++) {
            Bundle data = new Bundle();
            data.putInt("state", 2);
            data.putInt("position", i);
            orderListFragment = new CompanyOrderListFragment();
            orderListFragment.setArguments(data);
            fragments.add(orderListFragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewpager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewpager);
        // The listener is added only after this call, so this first selection does not set
        // autoLoad or an order status.
        tabLayout.getTabAt(0).select();
        // The indicator is adjusted after layout by posting to the TabLayout. The null check
        // covers the case where the view was unbound before the runnable ran.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    Util.setIndicator(tabLayout, 15, 15);
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to order status values as 0 to 2, 1 to 4 and 2 to 5.
                currentFragment = fragments.get(tab.getPosition());
                if (tab.getPosition() == 0) {
                    ((CompanyOrderListFragment) fragments.get(0)).autoLoad = true;
                    ((CompanyOrderListFragment) fragments.get(0)).setOrderStatus(2);
                }
                if (tab.getPosition() == 1) {
                    ((CompanyOrderListFragment) fragments.get(1)).autoLoad = true;
                    ((CompanyOrderListFragment) fragments.get(1)).setOrderStatus(4);
                }
                if (tab.getPosition() == 2) {
                    ((CompanyOrderListFragment) fragments.get(2)).autoLoad = true;
                    ((CompanyOrderListFragment) fragments.get(2)).setOrderStatus(5);
                }
                // Searches the fragment manager that holds this fragment and refreshes only the
                // first OrderFragment it finds.
                for (Fragment f : getFragmentManager().getFragments()) {
                    if ((f instanceof OrderFragment)) {
                        ((OrderFragment) f).refreshList();
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields that ButterKnife.bind set up in onCreateView.
        unbinder.unbind();
    }
}
