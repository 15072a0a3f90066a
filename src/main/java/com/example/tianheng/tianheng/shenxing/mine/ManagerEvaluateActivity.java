/*
 * Shows a titled screen with two tabs, each a ManagerEvaluateFragment told its index (0 or 1)
 * through a "position" argument. The tabs are paged by a ViewPager linked to a TabLayout, and the
 * left toolbar button closes the screen.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.TabPagerAdapter;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.fragment.ManagerEvaluateFragment;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ManagerEvaluateActivity extends BaseActivity {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<Fragment> fragments;
    private List<String> titles;


    /**
     * Holds only the last fragment created in initTabs; the list keeps both.
     */
    private ManagerEvaluateFragment fragment;

    @Override
    protected void setContentLayout() {
        // Status-bar styling is applied before the layout is inflated.
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_manager_evaluate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTabs, which uses the bound title, tabLayout and viewpager.
        ButterKnife.bind(this);

        initTabs();
    }

    /**
     * Builds the tabs synchronously from two fixed titles; tab order and each fragment's position
     * come from the same index.
     */
    private void initTabs() {
        title.setText("评价管理");
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("待评价");
        titles.add("已评价");
        for (int i = 0; i < titles.size(); i++) {
            // Each fragment gets its own Bundle, so the position values stay separate.
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment = new ManagerEvaluateFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // Selects the first tab explicitly.
        tabLayout.getTabAt(0).select();
        //调整下划线的长短
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs as a posted task so the indicator is adjusted after the tabs are laid out;
                // the null check skips it if the field has been cleared by then.
                if (tabLayout != null) {
                    Util.setIndicator(tabLayout, 15, 15);
                }

            }
        });

    }


    /**
     * The left toolbar button only closes the screen.
     */
    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
