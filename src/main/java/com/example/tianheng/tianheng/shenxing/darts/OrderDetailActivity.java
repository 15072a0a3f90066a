/*
 * Displays one order passed in the launching intent, asks OrderAssigner for drivers and shows them
 * as a row of avatars, and hosts two tabbed fragments under a pull-to-refresh layout. onCreate
 * binds the views, fills the text fields from the order and then starts the request with the order
 * id. The result comes back later through onFleetLoaded. The swipe pager's selected page is stored
 * in tabPosition, and refresh and load-more callbacks use it to send the work to the fragment of
 * that tab. endLoading lets outside callers stop the layout's loading state.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.TabPagerAdapter;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.darts.fragment.CarSourceFragment;
import com.example.tianheng.tianheng.shenxing.darts.fragment.MineFleetFragment;
import com.example.tianheng.tianheng.shenxing.darts.requests.OrderAssigner;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetStatusCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.Util;
import com.example.tianheng.tianheng.view.PersonalScrollView;
import com.example.tianheng.tianheng.view.PersonalViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<Object> implements BGARefreshLayout.BGARefreshLayoutDelegate,
        FleetStatusCallbacks.FleetStatusCallback {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.fromAddress)
    TextView fromAddress;
    @BindView(R.id.toAddress)
    TextView toAddress;
    @BindView(R.id.tv_distance_order_detail)
    TextView tvDistanceOrderDetail;
    @BindView(R.id.tv_query_map)
    TextView tvQueryMap;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_goods_info)
    TextView tvGoodsInfo;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    @BindView(R.id.tv_freight_info)
    TextView tvFreightInfo;
    @BindView(R.id.tv_bond_info)
    TextView tvBondInfo;
    @BindView(R.id.driverText)
    TextView driverText;
    @BindView(R.id.driverMore)
    TextView driverMore;
    @BindView(R.id.driveLinear)
    LinearLayout driveLinear;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    PersonalViewPager viewpager;
    @BindView(R.id.scrollView)
    PersonalScrollView scrollView;
    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * Receives this activity as its callback, so the fleet result is delivered to onFleetLoaded.
     */
    private OrderAssigner presenter;
    private ActivityUtils activityUtils;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private MineFleetFragment mineFleetFragment;
    private CarSourceFragment carSourceFragment;
    /**
     * Replaced by each successful fleet response; only as many entries as fit the screen width are
     * drawn.
     */
    private List<FleetBean.DataBean> drivers;
    /**
     * Set once in fillOrderData from the intent extra; later calls such as onViewClicked and the
     * request in onCreate read it without a null check.
     */
    private ReleaseBean.DataBean orderData;
    /**
     * Read from shared preferences under "phone" and passed to the fleet request.
     */
    private String phone;

    /**
     * Copied from the order in fillOrderData and forwarded to the map screen as Bundle doubles.
     */
    private double originLongitude;
    private double originLatitude;
    private double destLongitude;
    private double destLatitude;

    private String loadingTypeText;
    private String loadAddressText;
    private String unloadAddressText;
    /**
     * 0 or 1 after a page is chosen; starts at 0, which matches the tab selected in initViewPager,
     * so refreshes before any swipe go to the first fragment.
     */
    private int tabPosition;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of title, the text fields or the layouts below, because
        // those fields are null until ButterKnife fills them.
        ButterKnife.bind(this);
        AppUtil.setStatus(this);
        title.setText("详情");
        presenter = new OrderAssigner(this);
        activityUtils = new ActivityUtils(this);
        phone = SpUtil.getString(this, "phone");

        // Must run before assignOrder, which reads orderData.getOrderId().
        fillOrderData();

        // The result comes back through onFleetLoaded.
        presenter.assignOrder(phone, orderData.getOrderId(), 1);

        // initViewPager creates the fragments that the refresh callbacks use, so both setup calls
        // must finish before the user can pull to refresh.
        initViewPager();
        initRefreshLayout();
    }

    @OnClick({R.id.toolbar_left, R.id.tv_query_map, R.id.driverMore, R.id.driveLinear})
    public void onViewClicked(View view) {
        // driveLinear and driverMore share one branch and open AssignDriverActivity with only the
        // order id. Ids not listed in @OnClick never reach this switch.
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;

            case R.id.driveLinear:
            case R.id.driverMore:
                Intent chooseDriver = new Intent(this, AssignDriverActivity.class);
                chooseDriver.putExtra("orderId", orderData.getOrderId());
                startActivity(chooseDriver);
                break;

            case R.id.tv_query_map:
                Intent location = new Intent(this, MapLocationActivity.class);
                Bundle locationData = new Bundle();
                // The map screen has to read these exact key strings, spellings included, or it
                // gets the Bundle default of 0.0.
                locationData.putDouble("oLongtitude", originLongitude);
                locationData.putDouble("oLatitude", originLatitude);
                locationData.putDouble("tLongitude", destLongitude);
                locationData.putDouble("tLatitude", destLatitude);
                locationData.putString("loadingDetailedAddress", orderData.getLoadingDetailedAddress());
                locationData.putString("unloadingDetailedAddress", orderData.getUnloadingDetailedAddress());
                location.putExtras(locationData);
                startActivity(location);
                break;
        }
    }

    private void initRefreshLayout() {
        // This activity is the delegate, so both refresh and load-more gestures arrive at the two
        // onBGARefreshLayout methods below.
        refreshLayout.setDelegate(this);
        // The true flag is passed as the library expects; its meaning is defined by BGANormalRefreshViewHolder.
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(viewHolder);
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void fillOrderData() {
        // Precondition: the intent must carry a ReleaseBean.DataBean under "ReleaseBean"; if it is
        // absent the cast yields null and the first getter throws NullPointerException.
        orderData = (ReleaseBean.DataBean) getIntent().getSerializableExtra("ReleaseBean");
        originLongitude = orderData.getOLongtitude();
        originLatitude = orderData.getOLatitude();
        destLongitude = orderData.gettLongtitude();
        destLatitude = orderData.gettLatitude();

        // The distance is divided by 1000 and "km" is appended, so the label reads as kilometres.
        String distance = orderData.getDistance() / 1000 + "km";
        tvDistanceOrderDetail.setText("最短里程约" + distance);
        ParameterUtils params = ParameterUtils.getInstance();
        // ParameterUtils turns province, city, district and street into one display string; the
        // same call builds both ends of the route.
        String fromAddress = params.getLocationCity(orderData.getLoadingAddressProvince(),
                orderData.getLoadingAddressCity(), orderData.getLoadingAddressDistrict(), orderData.getLoadingAddress());
        String toAddress = params.getLocationCity(orderData.getUnloadingAddressProvince(),
                orderData.getUnloadingAddressCity(), orderData.getUnloadingAddressDistrict(),
                orderData.getUnloadingAddress());
        this.fromAddress.setText(fromAddress);
        this.toAddress.setText(toAddress);
        // Vehicle length and type are stored as ids and converted to text here before display.
        String vehicleInfo = params.getVechiledInfo(orderData.getVehicleLengthId());
        String vehicleTypeInfo = params.getVechiledTypeInfo(orderData.getVehicleTypeId());
        tvCarInfo.setText(vehicleInfo + "       " + vehicleTypeInfo);
        String weight = params.getWeight(orderData.getWeight(), orderData.getWeight1());
        String volume = params.getVolume(orderData.getVolume(), orderData.getVolume1());
        tvGoodsInfo.setText(orderData.getGoodsname() + "      " + weight + "     " + volume);
        loadingTypeText = params.getUpLoadingType(orderData.getLoadingType());
        loadAddressText = params.getAddress("装货", orderData.getLoadingAddress());
        unloadAddressText = params.getAddress("卸货", orderData.getUnloadingAddress());
        String returnAddressText = params.getAddress("回单", orderData.getReturnAddress());
        // Arrival time and loading type share the first line, and each address goes on its own
        // line below.
        tvUpTime.setText(orderData.getArriveTime() + "     " + loadingTypeText + "\n" + loadAddressText + "\n" +
                unloadAddressText + "\n" + returnAddressText);
        // A null price becomes an empty string, so the label then starts directly with the
        // currency unit; a null deposit leaves tvBondInfo empty.
        String price = orderData.getPrice() == null ? "" : orderData.getPrice() + "";
        tvFreightInfo.setText(price + "元\n付款方式: " + orderData.getFinancialType());
        String deposit = orderData.getDeposit() == null ? "" : orderData.getDeposit() + "元";
        tvBondInfo.setText(deposit);
    }

    @Override
    public void onFleetLoaded(FleetBean fleetBean) {
        if (fleetBean != null) {
            int code = fleetBean.getCode();
            String msg = fleetBean.getMsg();
            if (code == 200) {
                // Free width is the screen width minus the label and the "more" view. getWidth
                // returns 0 before the views are laid out, and in that case the whole screen width
                // counts as free.
                int width = Util.getScreenW();
                int width1 = driverText.getWidth() + driverMore.getWidth();
                int surplus = width - width1;

                drivers = fleetBean.getData();
                // Clearing first means a repeated response replaces the avatars instead of adding
                // to them.
                driveLinear.removeAllViews();
                for (int i = 0; i < drivers.size(); i++) {
                    // Each avatar takes 121 px of free width. With surplus 500, itemWidth is 4,
                    // and the loop breaks once i reaches 4, so indexes 0 to 3, four items, are
                    // added.
                    int itemWidth = surplus / 121;
                    // If surplus is below 121, itemWidth is 0 and no avatar is added at all; a
                    // negative surplus gives the same result.
                    if (i >= itemWidth) {
                        break;
                    }
                    LayoutInflater from = LayoutInflater.from(OrderDetailActivity.this);
                    // Each avatar is inflated from item_choose_driver and then filled with the
                    // driver's image URL and name.
                    View view = from.inflate(R.layout.item_choose_driver, null);
                    SimpleDraweeView imageUrl = (SimpleDraweeView) view.findViewById(R.id.imageUrl);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    imageUrl.setImageURI(drivers.get(i).getImageurl());
                    name.setText(drivers.get(i).getDriverName());
                    driveLinear.addView(view);
                }
            } else {
                activityUtils.showToast(msg);
            }
        }
    }

    private void initViewPager() {
        // Tab titles and fragments are added in the same order, so index 0 pairs the first title
        // with mineFleetFragment and index 1 pairs the second with carSourceFragment.
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("我的车队");
        tabTitles.add("车源");
        mineFleetFragment = new MineFleetFragment();
        carSourceFragment = new CarSourceFragment();
        fragments.add(mineFleetFragment);
        fragments.add(carSourceFragment);
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tabLayout.setupWithViewPager(viewpager);

        // Selecting tab 0 explicitly matches the starting value of tabPosition.
        tabLayout.getTabAt(0).select();
        // Posting defers setIndicator until the TabLayout has been laid out. The null check skips
        // it if the bound field has been cleared by the time the runnable runs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    Util.setIndicator(tabLayout, 15, 15);
                }
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 update tabPosition; position 2 just passes its index to
                // resetHeight, and tabPosition keeps its previous value.
                if (position == 0) {
                    tabPosition = position;
                    viewpager.resetHeight(0);
                } else if (position == 1) {
                    tabPosition = position;
                    viewpager.resetHeight(1);
                } else if (position == 2) {
                    viewpager.resetHeight(2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Any tabPosition other than 0 goes to carSourceFragment.
        if (tabPosition == 0) {
            mineFleetFragment.refresh();
        } else {
            carSourceFragment.refresh();
        }
    }

    /**
     * Public so code outside this class can stop the refresh layout's loading state through
     * Util.endLoadList once its data has arrived.
     */
    public void endLoading() {
        Util.endLoadList(refreshLayout);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (tabPosition == 0) {
            mineFleetFragment.loadMore();
        } else {
            carSourceFragment.loadMore();
        }
        // Returning true keeps the load-more view running until endLoading ends it.
        return true;
    }
}
