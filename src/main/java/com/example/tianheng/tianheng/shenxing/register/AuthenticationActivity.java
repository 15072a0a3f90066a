/*
 * Hosts a three-step authentication flow as three fragments stacked in one container, shown one at
 * a time: 0 LegalPersonFragment, 1 PortraitFragment, 2 CompanyFragment. All three are added at
 * start. showStepOne and showStepTwo then switch to steps 1 and 2 and update the step icons and
 * label colours. currentIndex records the visible step so activity results reach that fragment.
 * The title-bar action skips the flow after a confirmation.
 */
package com.example.tianheng.tianheng.shenxing.register;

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
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;
import com.example.tianheng.tianheng.shenxing.register.fragment.CompanyFragment;
import com.example.tianheng.tianheng.shenxing.register.fragment.LegalPersonFragment;
import com.example.tianheng.tianheng.shenxing.register.fragment.PortraitFragment;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationActivity extends BaseActivity<Object> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image_auth_one)
    ImageView imageAuthOne;
    @BindView(R.id.image_auth_two)
    ImageView imageAuthTwo;
    @BindView(R.id.image_auth_three)
    ImageView imageAuthThree;
    @BindView(R.id.tv_auth_driver)
    TextView tvAuthLegalPerson;              // 法人
    @BindView(R.id.tv_auth_protrait)
    TextView tvAuthProtrait;                 //个人
    @BindView(R.id.tv_auth_car)
    TextView tvAuthCompany;                 // 公司
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    @BindView(R.id.container)
    FrameLayout container;
    private LegalPersonFragment legalPersonFragment;
    private PortraitFragment portraitFragment;
    private CompanyFragment companyFragment;
    /**
     * The list position is both the step index and the fragment tag, e.g. PortraitFragment sits at
     * 1 and is added with tag "1".
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ActivityUtils activityUtils;
    // 跳转入口类别
    private String entryType;
    private FragmentManager fragmentManager;
    /**
     * Index of the visible step; it must be updated before showFragment so that onActivityResult
     * finds the right fragment.
     */
    private int currentIndex = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_authentication_info);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(this);
        tvTileNext.setVisibility(View.VISIBLE);
        title.setText("认证信息");
        activityUtils = new ActivityUtils(this);
        // Reads the "type" extra that showSkipDialog compares with "BindPhoneActivity"; the
        // launching intent must carry extras.
        entryType = getIntent().getExtras().getString("type");
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex", 0);
        }
        initFragments();
        if (currentIndex == 1) {
            showStepOne();
        } else if (currentIndex == 2) {
            showStepTwo();
        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentIndex", currentIndex);
    }

    public void showStepOne() {
        // Moves to step index 1: the first icon shows as done and the second as selected, while
        // the labels take color_select_yellow, color_text_bule and color_text_gray in order.
        currentIndex = 1;
        showFragment(1);
        imageAuthOne.setImageResource(R.mipmap.already_chosen);
        imageAuthTwo.setImageResource(R.mipmap.two_select);
        imageAuthThree.setImageResource(R.mipmap.three_default);
        tvAuthLegalPerson.setTextColor(getResources().getColor(R.color.color_select_yellow));
        tvAuthProtrait.setTextColor(getResources().getColor(R.color.color_text_bule));
        tvAuthCompany.setTextColor(getResources().getColor(R.color.color_text_gray));
    }

    /** Called by CompanyFragment before an upload or the submit: shows the loader. */
    public void showLoader() {
        showLoading();
    }

    /** Called by CompanyFragment when an upload or the submit answers: hides the loader. */
    public void hideLoader() {
        hideLoading();
    }

    public void showStepTwo() {
        // Moves to the last step, index 2: the first two icons show as done and the third as
        // selected, and only the third label takes color_text_bule.
        currentIndex = 2;
        showFragment(2);
        imageAuthOne.setImageResource(R.mipmap.already_chosen);
        imageAuthTwo.setImageResource(R.mipmap.already_chosen);
        imageAuthThree.setImageResource(R.mipmap.three_select);
        tvAuthLegalPerson.setTextColor(getResources().getColor(R.color.color_select_yellow));
        tvAuthProtrait.setTextColor(getResources().getColor(R.color.color_select_yellow));
        tvAuthCompany.setTextColor(getResources().getColor(R.color.color_text_bule));
    }


    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        legalPersonFragment = (LegalPersonFragment) fragmentManager.findFragmentByTag("0");
        if (legalPersonFragment == null) {
            legalPersonFragment = new LegalPersonFragment();
        }
        portraitFragment = (PortraitFragment) fragmentManager.findFragmentByTag("1");
        if (portraitFragment == null) {
            portraitFragment = new PortraitFragment();
        }
        companyFragment = (CompanyFragment) fragmentManager.findFragmentByTag("2");
        if (companyFragment == null) {
            companyFragment = new CompanyFragment();
        }
        fragments.add(legalPersonFragment);
        fragments.add(portraitFragment);
        fragments.add(companyFragment);
        // On a fresh start, showing 2, then 1, then currentIndex (0) adds every fragment once, in
        // that order. Later switches then find each fragment by tag and only toggle visibility.
        // The last call leaves step currentIndex visible.
        showFragment(2);
        showFragment(1);
        showFragment(currentIndex);

    }

    @OnClick({R.id.toolbar_left, R.id.tv_tile_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_tile_next:
                showSkipDialog();
                break;


        }
    }

    private void showSkipDialog() {
        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(AuthenticationActivity.this);
        dialog.setTitle("认证信息将不会保存,是否确认跳过?");
        dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                // Only an entry from the bind-phone flow opens MainActivity; any other entry just
                // closes this screen and returns to the previous one.
                if (entryType.equals("BindPhoneActivity")) {
                    MainActivity.start(AuthenticationActivity.this);
                }
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

//     关键地方就是 如果已经添加了就不在添加了

    private void showFragment(int index) {
        try {
            // Tags are the index as text, e.g. index 1 gives tag "1".
            Fragment fragment = fragmentManager.findFragmentByTag(index + "");
            if (fragment == null) {
                fragmentManager.beginTransaction().add(R.id.container, fragments.get(index), index + "").commit();
            }
            // A separate transaction shows the requested fragment and hides the other two, so
            // exactly one step is visible. commitAllowingStateLoss lets the switch go through even
            // after the activity state has been saved.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == index) {
                    ft.show(fragments.get(i));
                } else {
                    ft.hide(fragments.get(i));
                }
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any exception from the transactions is printed and not rethrown.
            e.printStackTrace();
        }
    }

    //回调到正确的Fragment
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment tagged with currentIndex, so it reaches the step
        // that was visible when the result arrived.
        Fragment fragment = fragmentManager.findFragmentByTag(currentIndex + "");
        fragment.onActivityResult(requestCode, resultCode, data);
    }

}
