/*
 * Hosts the order screen. It holds a two-page pager with MineOrderFragment and
 * CompanyOrderFragment, a pair of header buttons that switch page and restyle themselves, and a
 * search box. Every text change stores the keyword and calls refreshList, which asks the adapter
 * for its primary page and forwards the keyword to the current list inside that page.
 * MineOrderFragment also calls refreshList when its tab changes. The status bar colour is applied
 * on creation and again whenever the fragment is shown.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.PublicAdapter;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CustomScrollViewPager;
import com.example.tianheng.tianheng.util.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.tv_mine_order)
    TextView tvMineOrder;
    @BindView(R.id.tv_company_order)
    TextView tvCompanyOrder;
    @BindView(R.id.viewpager)
    CustomScrollViewPager viewpager;
    @BindView(R.id.lin_search_title)
    LinearLayout linSearch;
    @BindView(R.id.et_search_title)
    EditText etSearchTitle;
    @BindView(R.id.orderLinear)
    LinearLayout orderLinear;
    @BindView(R.id.delete)
    ImageView delete;
    Unbinder unbinder;
    private ActivityUtils activityUtils;
    private PublicAdapter adapter;
    private List<Fragment> fragments;
    private MineOrderFragment mineOrderFragment;

    private CompanyOrderFragment companyOrderFragment;
    /**
     * Null until the first text change. refreshList treats null like an empty string, but the
     * header buttons pass it on unchanged.
     */
    private String searchKeyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and setupSearchListener read bound views, so they rely on those fields already
        // being set when super.onCreateView returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        setupSearchListener();
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * 实例化视图
     */
    private void initView() {
        activityUtils = new ActivityUtils(getBaseActivity());
        //兼容SDK版本
        if (android.os.Build.VERSION.SDK_INT > 19) {
            orderLinear.setPadding(0, AppUtil.getWindowStateHeight(getBaseActivity()), 0, 0);
            if (Build.VERSION.SDK_INT >= 23) {
                AppUtil.setDarkStatusBarTextColor(getActivity(), R.color.common_bg);
            }

            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.common_bg));
            getBaseActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ActivityUtils.StatusBarLightMode(getBaseActivity());
        } else {
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.common_bg));
        }
        fragments = new ArrayList<>();
        mineOrderFragment = new MineOrderFragment();
        companyOrderFragment = new CompanyOrderFragment();
        fragments.add(mineOrderFragment);
        fragments.add(companyOrderFragment);
        // The pages go into the activity's support fragment manager rather than this fragment's
        // child manager.
        adapter = new PublicAdapter(getBaseActivity().getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // Selecting page 1 and then page 0 leaves the pager on the personal orders page.
        viewpager.setCurrentItem(1);
        viewpager.setCurrentItem(0);

    }

    /**
     * Called once from onCreateView. Calling it again would add a second watcher, and every text
     * change would then refresh twice.
     */
    public void setupSearchListener() {
        etSearchTitle.addTextChangedListener(searchWatcher);
    }

    /**
     * 搜索框监听器
     */
    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both branches refresh; only the clear icon's visibility differs. Typing "a" shows
            // the icon and searches for "a", and deleting it hides the icon and searches with "".
            searchKeyword = s.toString();
            if (searchKeyword.length() > 0) {
                delete.setVisibility(View.VISIBLE);
                refreshList();
            } else {
                delete.setVisibility(View.GONE);
                //在这里搜索
                refreshList();
            }
        }
    };


    /**
     * Showing the fragment after a hide does not recreate its view, so the status bar settings
     * from initView are reapplied here. The top padding stays as initView set it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (android.os.Build.VERSION.SDK_INT > 19) {
                if (Build.VERSION.SDK_INT >= 23) {
                    AppUtil.setDarkStatusBarTextColor(getActivity(), R.color.common_bg);
                }
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.common_bg));
                getBaseActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                ActivityUtils.StatusBarLightMode(getBaseActivity());
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.common_bg));
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_mine_order, R.id.tv_company_order, R.id.lin_search_title, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_order:
                // The tapped button gets the selected background and text colour, and the other
                // button the unselected ones. After the page switch, the keyword is applied at
                // once to that page's current list.
                tvMineOrder.setBackgroundResource(R.drawable.bg_goods_seletor_store);
                tvCompanyOrder.setBackgroundResource(R.drawable.bg_gray_seletor_right);
                tvMineOrder.setTextColor(getResources().getColor(R.color.background));
                tvCompanyOrder.setTextColor(getResources().getColor(R.color.overlay));
                viewpager.setCurrentItem(0);
                // getCurrentFragment defaults to the in-progress tab, so this cast holds before
                // any tab change.
                OrderListFragment orderListFragment = (OrderListFragment) mineOrderFragment.getCurrentFragment();
                orderListFragment.search(searchKeyword);
                break;
            case R.id.tv_company_order:
                tvMineOrder.setBackgroundResource(R.drawable.bg_gray_seletor_left);
                tvCompanyOrder.setBackgroundResource(R.drawable.bg_goods_seletor_right);
                tvMineOrder.setTextColor(getResources().getColor(R.color.overlay));
                tvCompanyOrder.setTextColor(getResources().getColor(R.color.background));
                viewpager.setCurrentItem(1);
                // The cast requires CompanyOrderFragment to report a CompanyOrderListFragment as
                // its current page.
                CompanyOrderListFragment  companyOrderListFragment= (CompanyOrderListFragment) companyOrderFragment.getCurrentFragment();
                companyOrderListFragment.searchOrders(searchKeyword);
                break;
            case R.id.lin_search_title:
                break;
            case R.id.delete:
                // Clearing the text fires afterTextChanged, which hides this icon and refreshes
                // with an empty keyword.
                etSearchTitle.getText().clear();
                break;
        }
    }

    /**
     * Chooses the page by the type of the adapter's primary fragment, so at most one branch runs;
     * if neither type matches, nothing is searched.
     */
    public void refreshList() {
        // An empty or null keyword is sent to the list as "".
        if (!TextUtils.isEmpty(searchKeyword)) {
            if (adapter.getPrimaryFragment() instanceof MineOrderFragment) {
                OrderListFragment orderListFragment = (OrderListFragment) mineOrderFragment.getCurrentFragment();
                orderListFragment.search(searchKeyword);
            }
            if (adapter.getPrimaryFragment() instanceof CompanyOrderFragment) {
                CompanyOrderListFragment orderListFragment = (CompanyOrderListFragment) companyOrderFragment.getCurrentFragment();
                orderListFragment.searchOrders(searchKeyword);
            }
        } else {
            if (adapter.getPrimaryFragment() instanceof MineOrderFragment) {
                OrderListFragment orderListFragment = (OrderListFragment) mineOrderFragment.getCurrentFragment();
                orderListFragment.search("");
            }
            if (adapter.getPrimaryFragment() instanceof CompanyOrderFragment) {
                CompanyOrderListFragment orderListFragment = (CompanyOrderListFragment) companyOrderFragment.getCurrentFragment();
                orderListFragment.searchOrders("");
            }

        }
    }

}
