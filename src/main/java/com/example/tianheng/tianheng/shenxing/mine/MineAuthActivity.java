/*
 * Hosts two authentication tabs, a real-name fragment and a company-info fragment, in one
 * container and switches by showing one and hiding the other. Both fragments are added once under
 * tags "0" and "1" and receive the caller's status, which also decides whether the skip button
 * shows. Tab switches come from the two tab labels or from EventBus code 1130. Activity results
 * are forwarded to whichever fragment is current, and confirming the skip dialog closes the
 * screen.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.mine.fragment.CompanyInfoFragment;
import com.example.tianheng.tianheng.shenxing.mine.fragment.RealNameFragment;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-->认证（实名认证、公司信息认证）
 */
public class MineAuthActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_company_info)
    TextView tvCompanyInfo;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;

    /**
     * Index of the visible fragment and, as a string, its tag; onActivityResult depends on it
     * naming an added fragment.
     */
    private int currentTab = 0;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private RealNameFragment realNameFragment;
    private CompanyInfoFragment companyInfoFragment;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_mine_auth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        AppUtil.setStatus(MineAuthActivity.this);
        title.setText("查看认证结果");
        initFragments();
    }

    @Override
    public void onEvent(EventBean event) {
        super.onEvent(event);
        // Event 1130 moves to the company tab with the same label state as tapping it, but without
        // calling postResultEvent.
        if (event.getEventCode() == 1130) {
            tvRealName.setSelected(false);
            tvCompanyInfo.setSelected(true);
            currentTab = 1;
            showTab(currentTab);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the current tab's fragment, found by its tag; the hidden fragment
        // never sees them.
        fragmentManager.findFragmentByTag("" + currentTab).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化2个fragment，添加到容器中
     */
    private void initFragments() {
        fragments = new ArrayList<>();

        // status defaults to 0; at 2 or above the skip button is hidden.
        int status = getIntent().getIntExtra("status", 0);
        if (status >= 2) {
            tvTileNext.setVisibility(View.GONE);
        } else {
            tvTileNext.setVisibility(View.VISIBLE);
        }

        // One Bundle instance serves as the arguments for both fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragmentManager = getSupportFragmentManager();
        // After recreation the restored fragments under tags "0" and "1" are reused.
        Fragment restoredRealName = fragmentManager.findFragmentByTag("0");
        Fragment restoredCompany = fragmentManager.findFragmentByTag("1");
        if (restoredRealName instanceof RealNameFragment) {
            realNameFragment = (RealNameFragment) restoredRealName;
        } else {
            realNameFragment = new RealNameFragment();
            realNameFragment.setArguments(bundle);
        }
        if (restoredCompany instanceof CompanyInfoFragment) {
            companyInfoFragment = (CompanyInfoFragment) restoredCompany;
        } else {
            companyInfoFragment = new CompanyInfoFragment();
            companyInfoFragment.setArguments(bundle);
        }
        fragments.add(realNameFragment);
        fragments.add(companyInfoFragment);

        // Showing tab 1 then tab 0 adds both fragments up front, so later switches only show and
        // hide, and leaves the real-name tab visible, matching currentTab's initial 0.
        showTab(1);
        showTab(0);
        tvRealName.setSelected(true);
        tvCompanyInfo.setSelected(false);
    }


    @OnClick({R.id.toolbar_left, R.id.tv_real_name, R.id.tv_company_info, R.id.tv_tile_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_real_name:
                currentTab = 0;
                showTab(currentTab);
                tvRealName.setSelected(true);
                tvCompanyInfo.setSelected(false);
                break;
            case R.id.tv_company_info:
                // The real-name fragment is asked to post its result before the screen leaves it
                // for the company tab.
                realNameFragment.postResultEvent();

                currentTab = 1;
                showTab(currentTab);
                tvRealName.setSelected(false);
                tvCompanyInfo.setSelected(true);
                break;
            case R.id.tv_tile_next:
                // Skipping asks for confirmation first.
                showSkipConfirmDialog();
                break;
        }
    }

    /**
     * 显示跳过提示对话框
     */
    private void showSkipConfirmDialog() {
        final CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(this);
        confirmDialog.setTitle("认证信息不完整将影响部分功能的使用,是否确认跳过?");
        // On confirm, the dialog is dismissed before the activity finishes.
        confirmDialog.setOnDialogClickListener(() -> dismissAndFinish(confirmDialog));
        confirmDialog.show();
    }

    //关闭对话框并退出
    private void dismissAndFinish(CommonDialog.ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        finish();
    }

    private void showTab(int position) {
        try {
            // Adds the fragment under its position tag only the first time. commit is
            // asynchronous, so the show/hide transaction below is queued after it.
            if (fragmentManager.findFragmentByTag("" + position) == null) {
                fragmentManager.beginTransaction().add(R.id.container, fragments.get(position), "" + position).commit();
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == position) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
            // State loss is allowed so a switch after onSaveInstanceState, e.g. from an event,
            // does not throw; any other exception is printed and ignored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point; passes status as the intent extra that initFragments reads.
     */
    public static void start(Context context, int status) {
        Intent starter = new Intent(context, MineAuthActivity.class);
        starter.putExtra("status", status);
        context.startActivity(starter);
    }

}
