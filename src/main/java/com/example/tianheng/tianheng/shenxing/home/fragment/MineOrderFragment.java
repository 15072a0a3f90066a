/*
 * Shows the user's own orders as three tabbed OrderListFragment pages, titled in progress,
 * completed and cancelled, held in this fragment's child fragment manager. Selecting a tab records
 * it as current, marks its list for a first load and sets its order type. It then asks the first
 * OrderFragment in the fragment manager to refreshList, which reruns the search on the current
 * list. OrderFragment reads getCurrentFragment to know which list to search.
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

public class MineOrderFragment extends BaseFragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    private List<Fragment> fragments;
    private OrderListFragment orderListFragment;
    private List<String> titles;
    /**
     * Stays null until the user selects a tab, because the listener is attached after the default
     * selection below.
     */
    private Fragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViewPager uses tabLayout and viewpager straight away, so they must already be set
        // when super.onCreateView returns. The ButterKnife.bind call that follows also yields the
        // unbinder released in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initViewPager();
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_company_order;
    }

    /**
     * Falls back to the first tab, so before any tab change this returns the in-progress list.
     */
    public Fragment getCurrentFragment() {
        if (currentFragment == null) {
            currentFragment = fragments.get(0);
        }
        return currentFragment;
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("进行中");
        titles.add("已完成");
        titles.add("已取消");
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            // Every page gets state 1 and its index as position; the order type is set later, when
            // the tab is selected.
            bundle.putInt("state", 1);
            bundle.putInt("position", i);
            orderListFragment = new OrderListFragment();
            orderListFragment.setArguments(bundle);
            fragments.add(orderListFragment);
        }


        // The child fragment manager is used so that the pages are nested inside this fragment.
        viewpager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));

        //将TabLayout与ViewPager绑定在一起
        tabLayout.setupWithViewPager(viewpager);
        //设置默认选项
        tabLayout.getTabAt(0).select();

        // Posted so it runs after the tab strip has been laid out. The null check covers the case
        // where unbind has already cleared the field by then.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (null != tabLayout)
                    Util.setIndicator(tabLayout, 15, 15);
            }
        });
        // Added after the default selection, so selecting tab 0 above does not trigger this
        // refresh.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentFragment = fragments.get(tab.getPosition());
                if (tab.getPosition() == 0) {
                    ((OrderListFragment) fragments.get(0)).isFirstLoad = true;
                    // Tab 0 maps to type 2, tab 1 to type 4, tab 2 to type 5.
                    ((OrderListFragment) fragments.get(0)).setOrderType(2);
                }
                if (tab.getPosition() == 1) {
                    ((OrderListFragment) fragments.get(1)).isFirstLoad = true;
                    ((OrderListFragment) fragments.get(1)).setOrderType(4);
                }
                if (tab.getPosition() == 2) {
                    ((OrderListFragment) fragments.get(2)).isFirstLoad = true;
                    ((OrderListFragment) fragments.get(2)).setOrderType(5);
                }
                // This local shadows the page list. It holds the fragments of the manager that
                // contains this fragment, and only the first OrderFragment found is refreshed.
                List<Fragment> fragments = getFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof OrderFragment) {
                        ((OrderFragment) fragment).refreshList();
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
        unbinder.unbind();
    }
}
