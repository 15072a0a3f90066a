/*
 * Shows three guide images full screen in a swipeable banner, with an enter button that appears
 * only on the last page. Entering or exiting opens the login screen and saves "first_launch_key"
 * as false in "first_launch" preferences. LaunchActivity reads that flag to decide whether the
 * guide is shown again. onCreate builds the image list first, then sets the banner adapter and
 * page listener, then hands the data to the banner.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;
import com.example.tianheng.tianheng.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.launch)
    TextView launch;
    private ActivityUtils activityUtils;
    /**
     * Holds drawable resource ids; its size also decides which page counts as the last one.
     */
    private List<Integer> guideImages;

    @Override
    protected void setContentLayout() {
        // Window features must be requested before setContentView, so the title bar and fullscreen
        // flags are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_guide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initBannerListeners();
        configureBanner();
    }

    private void initData() {
        activityUtils = new ActivityUtils(this);
        guideImages = new ArrayList<>();
        guideImages.add(R.mipmap.guide_one);
        guideImages.add(R.mipmap.guide_two);
        guideImages.add(R.mipmap.guide_three);
    }

    public void initBannerListeners() {
        banner.setAdapter(new BGABanner.Adapter<ImageView, Integer>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Integer model, int position) {
                // Skips loading an image once the activity is finishing.
                if (!isFinishing())
                    itemView.setImageResource(model);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }

            @Override
            public void onPageSelected(int position) {
                // 最后一页才显示进入按钮
                if (position == guideImages.size() - 1) {
                    launch.setVisibility(View.VISIBLE);
                } else {
                    launch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    private void configureBanner() {
        // Auto-play off before the data, or the banner opens on its last page.
        banner.setAutoPlayAble(false);
        // The empty second list means the banner has no tip text for any page.
        banner.setData(guideImages, new ArrayList<String>());
        banner.setAllowUserScrollable(true);
    }

    @OnClick({R.id.exit, R.id.launch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Exit and launch share one path, so skipping the guide also marks it as seen.
            case R.id.exit:
            case R.id.launch:
                activityUtils.startActivity(LoginActivity.class);
                // commit writes the flag synchronously before finish, so the next start sees the
                // guide as already shown.
                getSharedPreferences("first_launch", Context.MODE_PRIVATE).edit().putBoolean("first_launch_key", false).commit();
                finish();
                break;
        }
    }
}
