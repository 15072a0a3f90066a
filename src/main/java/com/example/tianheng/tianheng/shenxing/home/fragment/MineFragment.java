/*
 * Shows the signed-in user's profile page. The local greenDAO user table supplies the avatar,
 * display name and an id. That id is sent through UserInfoModel, whose reply arrives in
 * onMineLoaded and fills level, rating, balance and points. The table is reread and the request
 * sent again each time the page becomes visible, either from onResume or from onHiddenChanged when
 * the page is shown. initData must run before either refresh because it creates the presenter and
 * DAO they use. Taps on the profile rows open the matching activity through ActivityUtils.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.model.MineBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.home.FleetMineActivity;
import com.example.tianheng.tianheng.shenxing.home.StaffManageActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.model.UserInfoModel;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.MineCallbacks;
import com.example.tianheng.tianheng.shenxing.mine.AboutUsActivity;
import com.example.tianheng.tianheng.shenxing.mine.ManagerEvaluateActivity;
import com.example.tianheng.tianheng.shenxing.mine.MyBackCardActivity;
import com.example.tianheng.tianheng.shenxing.mine.MyEvaluateActivity;
import com.example.tianheng.tianheng.shenxing.mine.PersonalActivity;
import com.example.tianheng.tianheng.shenxing.mine.PointActivity;
import com.example.tianheng.tianheng.shenxing.mine.RecommandFriendsActivity;
import com.example.tianheng.tianheng.shenxing.mine.SuggestBackActivity;
import com.example.tianheng.tianheng.shenxing.mine.WalletActivity;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.GlideUtil;
import com.example.tianheng.tianheng.util.StatusBarCompat;
import com.example.tianheng.tianheng.util.StringUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.List;

/**
 * Implements MineCallbacks.MineListener so that UserInfoModel can hand its result back to this
 * fragment through onMineLoaded.
 */
public class MineFragment extends BaseFragment<Object> implements MineCallbacks.MineListener {
    @BindView(R.id.headImage)
    CircleTextImageView headImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.role)
    TextView role;
    @BindView(R.id.goodeComment)
    TextView goodeComment;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.mineLinear)
    LinearLayout mineLinear;

    /**
     * Built in onCreateView from the host activity; every click case uses it to start a screen.
     */
    private ActivityUtils activityUtils;
    private UserInfoModel presenter;
    private UserInfoBeanDao userInfoDao;
    /**
     * Replaced on each refresh; only a list holding exactly one row drives the header.
     */
    private List<UserInfoBean> userInfoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views inflated here are used by refreshUserInfo, which runs later from onResume, so
        // inflation must come first.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        activityUtils = new ActivityUtils(getBaseActivity());
        //初始化数据
        initData();
        return rootView;

    }

    private void initData() {
        // From API 20 up, the status bar is made transparent, and on API 23 and later the text
        // colour helper is also applied. Older versions get a plain black bar. The same block is
        // repeated in onHiddenChanged.
        if (Build.VERSION.SDK_INT > 19) {
            if (Build.VERSION.SDK_INT >= 23) {
                AppUtil.setDarkStatusBarTextColor(getActivity(), R.color.white);
            }
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.transparent));
        } else {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.BLACK);
        }
        // Passing this registers the fragment as the listener that receives onMineLoaded.
        presenter = new UserInfoModel(this);

        userInfoDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
        // Loaded here and again on every refresh, so rows written to the DAO later are picked up.
        userInfoList = userInfoDao.loadAll();
    }

    /**
     * Does nothing when the table holds zero rows or more than one, so in those cases the header
     * keeps its old values and no request is sent.
     */
    private void refreshUserInfo() {
        userInfoList = userInfoDao.loadAll();
        if (userInfoList.size() == 1) {
            // An empty or null image URL shows the bundled header drawable. Otherwise Glide loads
            // the URL after StringUtils.safeImageUrl, using the same drawable as both placeholder
            // and error image.
            if (TextUtils.isEmpty(userInfoList.get(0).getImageurl())) {
                headImage.setImageResource(R.mipmap.header_url);
            } else {
                GlideUtil.loadImage(getBaseActivity(), StringUtils.safeImageUrl(userInfoList.get(0).getImageurl()), headImage, R.mipmap.header_url, R.mipmap.header_url);
            }
            // The consignor name wins when it is non-empty. For example, an empty consignor name
            // with nickname "abc" shows "abc".
            if(!TextUtils.isEmpty(userInfoList.get(0).getConsignorname())&&userInfoList.get(0).getConsignorname()!=null){
                name.setText(userInfoList.get(0).getConsignorname());
            }else {
                name.setText(userInfoList.get(0).getNickname());
            }
            // Concatenating with "" turns the id into the string the request takes; the reply is
            // handled in onMineLoaded.
            presenter.loadUserInfo(userInfoList.get(0).getIdcardseqno() + "");
        }
    }

    @Override
    public void onMineLoaded(MineBean bean) {
        // A null bean, a code other than 200 or a missing userInfo leaves all four fields showing
        // their previous text.
        if (bean != null && bean.getCode() == 200 && bean.getUserInfo() != null) {
            // Prefixed with a fixed label, so a level of 3 shows as "等级:3".
            role.setText("等级:" + bean.getUserInfo().getVipLevel());
            // Concatenating with "" converts each number to text; for example, a balance of 12.5
            // becomes "12.5".
            goodeComment.setText("" + bean.getUserInfo().getGoodEvaluateRate());
            money.setText("" + bean.getUserInfo().getMoney());
            point.setText("" + bean.getUserInfo().getIntegralNum());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Dispatches on the tapped view's id. Every id listed here gets a listener from the binding
     * class, and an id with no matching case returns without opening anything.
     */
    @OnClick({R.id.Staff_management,R.id.personLinear, R.id.goodeCommentLinear, R.id.moneyLinear, R.id.pointLinear, R.id.cardLinear, R.id.carLinear, R.id.friendLinear, R.id.evaluateLinear, R.id.suggestLinear, R.id.serviceLinear, R.id.aboutLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personLinear:

                activityUtils.startActivity(PersonalActivity.class);
                break;

            case R.id.goodeCommentLinear:
                activityUtils.startActivity(MyEvaluateActivity.class);
                break;
            case R.id.moneyLinear:
                activityUtils.startActivity(WalletActivity.class);
                break;
            case R.id.pointLinear:
                activityUtils.startActivity(PointActivity.class);
                break;
            case R.id.cardLinear:
                activityUtils.startActivity(MyBackCardActivity.class);
                break;
            case R.id.carLinear:
                activityUtils.startActivity(FleetMineActivity.class);
                break;
            case R.id.friendLinear:
                activityUtils.startActivity(RecommandFriendsActivity.class);
                break;
            case R.id.evaluateLinear:
                activityUtils.startActivity(ManagerEvaluateActivity.class);
                break;
            case R.id.suggestLinear:
                activityUtils.startActivity(SuggestBackActivity.class);
                break;
            case R.id.aboutLinear:
                activityUtils.startActivity(AboutUsActivity.class);
                break;
            case R.id.Staff_management:
                activityUtils.startActivity(StaffManageActivity.class);

                break;
        }
    }

    /**
     * Runs on every resume, including the return from any activity opened below, so the header
     * reflects the latest stored row.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Hide and show transactions do not call onResume or onCreateView, so the refresh and the
     * status bar setup are repeated here whenever the page becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserInfo();//刷新
            if (Build.VERSION.SDK_INT > 19) {
                if (Build.VERSION.SDK_INT >= 23) {
                    AppUtil.setDarkStatusBarTextColor(getActivity(), R.color.white);
                }
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.transparent));
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), Color.BLACK);
            }
        }
    }
}
