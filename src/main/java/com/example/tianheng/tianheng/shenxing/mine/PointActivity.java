/*
 * Shows the user's point total and the current rule text, offers two tabbed
 * PointAndExchangeFragment pages, and lets the user redeem 10000 points. onCreate reads the first
 * stored user and asks IntegralRequester for that user's points; replies arrive through the
 * PointCallback methods. onPointLoaded records ruleId and enables the redeem button when the total
 * is at least 10000. Confirming the dialog sends requestIntegralDetails(ruleId), and the reply in
 * onPointDescriptionLoaded updates the total, refreshes every page and shows a success dialog that
 * closes the screen. ruleId stays 0 until a successful onPointLoaded.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.TabPagerAdapter;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.model.IntegralRulesBean;
import com.example.tianheng.tianheng.model.PointBean;
import com.example.tianheng.tianheng.model.PointDescriptionBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.PointAndExchangeFragment;
import com.example.tianheng.tianheng.shenxing.mine.account.IntegralRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.PointCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.StatusBarCompat;
import com.example.tianheng.tianheng.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PointActivity extends BaseActivity<Object> implements PointCallbacks.PointCallback {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.tv_point_number)
    TextView tvPointNumber;
    @BindView(R.id.tv_point_content)
    TextView tvPointContent;
    @BindView(R.id.tv_convert)
    TextView tvConvert;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private PointAndExchangeFragment pointFragment;
    private List<Fragment> fragments;
    private List<String> titles;
    private UserInfoBeanDao userInfoDao;
    private List<UserInfoBean> userInfos;
    /**
     * Id card sequence number from the first stored user record; it is sent as a string to
     * identify the user.
     */
    private long idCardSeqNo;
    /**
     * Sends the integral requests; it was built with this activity as the callback.
     */
    private IntegralRequester pointPresenter;
    /**
     * Rule id returned by onPointLoaded, then sent back when redeeming; it is 0 if no successful
     * reply has arrived yet.
     */
    private int ruleId;
    private ActivityUtils activityUtils;
    @BindView(R.id.rule)
    TextImageView rule;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_point);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because loadPoints's callbacks and setupViewPager write to the bound
        // views.
        ButterKnife.bind(this);
        activityUtils = new ActivityUtils(this);
        loadPoints();
        setStatusBar();
        setupViewPager();
    }

    /**
     * Needs at least one stored user record, since element 0 is read without a size check.
     */
    private void loadPoints() {
        userInfoDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
        userInfos = userInfoDao.loadAll();
        idCardSeqNo = userInfos.get(0).getIdcardseqno();
        pointPresenter = new IntegralRequester(this);
        // The reply comes back through onPointLoaded.
        pointPresenter.requestUserIntegral(String.valueOf(idCardSeqNo), "2");
    }

    private void setStatusBar() {
        StatusBarCompat.setStatusStyle(this);
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("积分明细");
        titles.add("兑换记录");
        // Builds one fragment per title, and each one receives its tab index as the "position"
        // argument. Index 0 matches the first title and index 1 the second.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            pointFragment = new PointAndExchangeFragment();
            pointFragment.setArguments(bundle);
            fragments.add(pointFragment);
        }
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewpager);
        // Explicitly selects the first tab after the adapter is attached.
        tabLayout.getTabAt(0).select();
        // Posted so that the indicator is adjusted after the TabLayout has been laid out. The null
        // check covers the field being cleared before the runnable runs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    Util.setIndicator(tabLayout, 15, 15);
                }
            }
        });
    }

    @OnClick({R.id.toolbar_left, R.id.tv_convert, R.id.rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:

                finish();
                break;
            case R.id.tv_convert:

                showConvertDialog();
                break;
            case R.id.rule:
                //跳转到积分规则
                activityUtils.startActivity(PointRuleActivity.class);
                break;
        }
    }

    /**
     * The prompt states a cost of 10000 points. isOk sends the stored ruleId, and the result
     * arrives in onPointDescriptionLoaded.
     */
    private void showConvertDialog() {
        final CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(this);
        confirmDialog.setTitle("将消耗10000积分,是否确认兑换?");
        confirmDialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {

                pointPresenter.requestIntegralDetails(ruleId);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Pressing OK on this dialog finishes the whole activity, not just the dialog.
     */
    private void showSuccessDialog() {
        final CommonDialog.EvaluateDialog confirmDialog = new CommonDialog.EvaluateDialog(this);
        confirmDialog.setTitle("恭喜您成功兑换Vip服务");
        confirmDialog.setOnDialogClickListener(new CommonDialog.EvaluateDialog.OnDialogClickListener() {
            @Override
            public void isOk() {

                finish();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onIntegralRulesLoaded(IntegralRulesBean rulesBean) {

    }

    @Override
    public void onPointLoaded(PointBean pointBean) {
        if (pointBean != null) {
            int code = pointBean.getCode();
            String msg = pointBean.getMsg();
            if (code == 200) {
                PointBean.DataBean data = pointBean.getData();
                PointBean.DataBean.UserTotalIntegralBean userTotalIntegral = data.getUserTotalIntegral();
                PointBean.DataBean.UserIntegralRulesBean userIntegralRules = data.getUserIntegralRules();
                String ruleDescription = userIntegralRules.getRuleDescription();
                ruleId = userIntegralRules.getRuleId();
                int integralNum = userTotalIntegral.getIntegralNum();

                tvPointNumber.setText("" + integralNum);
                tvPointContent.setText(ruleDescription);
                if (integralNum >= 10000){
                    tvConvert.setEnabled(true);
                } else {
                    tvConvert.setEnabled(false);
                }
            }
        }

    }

    @Override
    public void onPointDescriptionLoaded(PointDescriptionBean descriptionBean) {
        // A non-200 reply shows the server message as a toast. A 200 reply shows the new total,
        // refreshes every PointAndExchangeFragment page and then opens the success dialog.
        if (descriptionBean != null) {
            int code = descriptionBean.getCode();
            String msg = descriptionBean.getMsg();
            if (code == 200) {

                int integralNum = descriptionBean.getData().getIntegralNum();
                tvPointNumber.setText("" + integralNum);
                if (fragments != null && !fragments.isEmpty()) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof PointAndExchangeFragment) {
                            ((PointAndExchangeFragment) fragment).refreshData();
                        }
                    }
                }
                showSuccessDialog();
            }else{
                activityUtils.showToast(msg);
            }
        }
    }
}
