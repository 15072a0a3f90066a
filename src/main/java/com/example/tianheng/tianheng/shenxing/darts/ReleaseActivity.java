/*
 * Sets up the publish screen: the layout from setContentLayout, the title 发镖, a back arrow that
 * finishes the activity, and a ViewPager of two pages whose titles label the TabLayout. The titles
 * and fragments are added in matching order, 进行中 with ReleaseStateFragment first, then 常发镖源 with
 * OftenStateFragment, so reordering one list means reordering the other.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.TabPagerAdapter;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.darts.fragment.OftenStateFragment;
import com.example.tianheng.tianheng.shenxing.darts.fragment.ReleaseStateFragment;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 发镖: the publish hub started from the main screen. Two tabs: the published orders
 * (ReleaseStateFragment, whose rel_release button opens ReleaseDartsActivity) and the saved
 * often-sent orders (OftenStateFragment, whose "再发一单" opens ReleaseDartsActivity prefilled).
 */
public class ReleaseActivity extends BaseActivity<Object> {

    private ImageView toolbarLeft;
    private TextImageView title;
    private TabLayout tabLayout;
    private ViewPager viewpager;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_release);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(this);
        toolbarLeft = (ImageView) findViewById(R.id.toolbar_left);
        title = (TextImageView) findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        title.setText("发镖");
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("进行中");
        tabTitles.add("常发镖源");
        fragments.add(new ReleaseStateFragment());
        fragments.add(new OftenStateFragment());
        // The pages are support fragments, so the support fragment manager holds them.
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // Links the tabs to the pager, so tapping a tab switches page and swiping moves the tab
        // selection.
        tabLayout.setupWithViewPager(viewpager);
        // Posted so the indicator is set after the tab strip has been laid out; the check skips it
        // if the field is null by then.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    Util.setIndicator(tabLayout, 15, 15);
                }
            }
        });
    }
}
