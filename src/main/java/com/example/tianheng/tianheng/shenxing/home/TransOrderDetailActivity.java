/*
 * Shows a waybill in two tabs, an execution snapshot and a tracking page, built from the order
 * bean and type that TransDetailsActivity puts in its Intent. initTabs creates both fragments with
 * the same arguments, attaches them to the pager through TabPagerAdapter, and links the TabLayout.
 * It then selects the tab named by the "index" extra.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.TabPagerAdapter;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.FollowTransOrderFragment;
import com.example.tianheng.tianheng.shenxing.home.fragment.TransOrderFragment;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.Util;
import com.example.tianheng.tianheng.view.MutipleTouchViewPager;

import java.util.ArrayList;
import java.util.List;

public class TransOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextImageView title;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private TransOrderFragment transOrderFragment;
    private FollowTransOrderFragment followTransOrderFragment;
    private ReleaseBean.DataBean orderBean;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    MutipleTouchViewPager viewpager;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.layout_transorder_details);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind has to come after super.onCreate so title, tabLayout and viewpager exist before
        // initTabs uses them.
        ButterKnife.bind(this);
        title.setText("运单详情");
        initTabs();
    }

    /**
     * 设置viewpager
     */
    private void initTabs() {
        titleList = new ArrayList<>();
        String s1 = "运单执行快照";
        String s2 = "运单跟踪";
        titleList.add(s1);
        titleList.add(s2);

        fragmentList = new ArrayList<>();
        // One Bundle is shared by both fragments, so both receive the same bean and type; it is
        // filled before either setArguments call.
        Bundle bundle = new Bundle();
        orderBean = (ReleaseBean.DataBean) getIntent().getSerializableExtra("bean");
        String type = getIntent().getStringExtra("type");

        bundle.putSerializable("bean", orderBean);
        bundle.putString("type", type);

        transOrderFragment = new TransOrderFragment();
        transOrderFragment.setArguments(bundle);
        fragmentList.add(transOrderFragment);

        followTransOrderFragment = new FollowTransOrderFragment();
        followTransOrderFragment.setArguments(bundle);
        fragmentList.add(followTransOrderFragment);

        // fragmentList and titleList are filled in the same order, so tab 0 is the snapshot and
        // tab 1 the tracking page.
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        tabLayout.setupWithViewPager(viewpager);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.select();
        // Posted so the indicator is adjusted only after the TabLayout has been laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                Util.setIndicator(tabLayout, 25, 25);
            }
        });

        // Index 0 or a missing extra selects the snapshot and 1 selects tracking; any other value
        // keeps tab 0, selected above.
        int index = getIntent().getIntExtra("index", 0);//0表示 点击 执行快照
        switch (index) {
            case 0://根据传过来的下标
                tabLayout.getTabAt(0).select();

                break;

            case 1:
                tabLayout.getTabAt(1).select();
                break;
        }
    }

    /**
     * Returns the bound pager, which is null until ButterKnife.bind has run in onCreate.
     */
    public ViewPager getViewPager() {

        return viewpager;
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
