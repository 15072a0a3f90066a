/*
 * Shows a two-tab pager screen whose pages are both SourceHallFragment instances told apart only
 * by a "position" argument, 0 for "熟车" and 1 for "车源". onCreate runs the base setup first and then
 * initTabs, which reads the bound views, so they must already be bound when super.onCreate
 * returns. The tab strip takes its labels from the adapter through setupWithViewPager. The
 * indicator is adjusted in a posted task so it runs after the tabs exist. The toolbar back button
 * simply finishes the screen.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.TabPagerAdapter;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.SourceHallFragment;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SourceHallActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.title)
    TextImageView title;
    /**
     * Kept in matching order with titles: index i in each list is the same tab.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_sourcehall);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs();
    }

    private void initTabs() {
        title.setText("车源大厅");
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("熟车");
        titles.add("车源");
        // One fragment per title, so adding a title here adds a tab, and its "position" argument
        // will be the next index.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            SourceHallFragment fragment = new SourceHallFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewpager);
        // Selects the first tab, "熟车", as the starting page.
        tabLayout.getTabAt(0).select();
        // Posted rather than called directly so it runs after the tab strip has laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The bound field may be null by the time the task runs if the bindings were
                // cleared in between.
                if (tabLayout != null) {
                    Util.setIndicator(tabLayout, 25, 25);
                }
            }
        });
    }


    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
