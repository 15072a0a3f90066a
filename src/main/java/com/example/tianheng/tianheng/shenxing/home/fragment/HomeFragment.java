/*
 * Drives a home screen that shows a map with the device position, a banner carousel and a cycling
 * list of drivers for the current city. The city comes either from a saved preference or from a
 * one-shot AMap location fix. It is shown in the title, and loadAreas turns it into a region code
 * by scanning the bundled area.json, after which loadGoods asks HomeModel for drivers and banners
 * with that code. Results come back through onHomeLoaded, onBannerLoaded and onError, which fill
 * the adapter and the banner. Event-bus events, pull-to-refresh and becoming visible again all
 * re-run the same load path, and cityName and carCode are the state each path reads or updates.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.AreaBean;
import com.example.tianheng.tianheng.model.BannerBean;
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.model.HomeBean;
import com.example.tianheng.tianheng.shenxing.home.BannerAddressActivity;
import com.example.tianheng.tianheng.shenxing.home.FleetMineActivity;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.shenxing.home.SourceHallActivity;
import com.example.tianheng.tianheng.shenxing.home.SwitchAddressActivity;
import com.example.tianheng.tianheng.shenxing.home.SystemMessageActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.model.HomeModel;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.BannerCallbacks;
import com.example.tianheng.tianheng.shenxing.mine.WebViewActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.GaodeUtils;
import com.example.tianheng.tianheng.util.GlideUtil;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.Util;
import com.example.tianheng.tianheng.util.jsonUtil;
import com.example.tianheng.tianheng.view.MyListview;
import com.example.tianheng.tianheng.util.StatusBarCompat;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeFragment extends BaseFragment<Object> implements BGARefreshLayout.BGARefreshLayoutDelegate, AMapLocationListener, LocationSource, BannerCallbacks.HomeListener {
    private ActivityUtils activityUtils;
    private HomeModel homePresenter;
    private MapView mapView;
    private AMap aMap;
    private String phone;
    /**
     * Replaced wholesale by the response list in onBannerLoaded, and only when that response
     * reports code 200.
     */
    private List<BannerBean.DataBean> bannerList;
    private com.example.tianheng.tianheng.adapter.DriverListAdapter goodsAdapter;
    @BindView(R.id.tv_volume)
    TextImageView tvVolume;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.recl_goods)
    MyListview reclGoods;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.rel_more_goods)
    RelativeLayout relMoreGoods;
    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    @BindView(R.id.tv_message)
    TextImageView tvMessage;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.homeLinear)
    LinearLayout homeLinear;
    @BindView(R.id.lin_fleet_more)
    LinearLayout linFleetMore;
    @BindView(R.id.image_loc_address)
    ImageView imageLocAddress;
    @BindView(R.id.lin_address_title)
    LinearLayout linAddressTitle;
    @BindView(R.id.frame_meassage)
    FrameLayout frameMeassage;
    /**
     * cityName is matched against city names from area.json, and carCode is the region code sent
     * with loadHome; both keep these defaults until a saved city, a location fix or an event
     * replaces them.
     */
    private String cityName = "北京", carCode = "110100";
    private String selectedAddress;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores every fix while it is
     * null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Set when startLocation builds a client and cleared on the first non-null fix; while it stays
     * true, activate calls startLocation again.
     */
    private boolean locationPending = false;

    /**
     * Filled by loadAreas with one name/code pair per city; the lookup takes the first entry whose
     * name equals cityName.
     */
    private List<DateBean> carList = new ArrayList<>();
    private List<HomeBean.DriverDataBean> driverList;
    Unbinder unbinder;
    @BindView(R.id.v_messageTip)
    View vMessageTip;
    /**
     * Becomes true after the first non-empty driver list is shown; nothing in this class sets it
     * back to false.
     */
    public boolean hasLoadedDrivers = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Read once here and sent with every loadHome request.
        phone = SpUtil.getString(getBaseActivity(),"phone");
        mapView = (MapView) v.findViewById(R.id.mapView);
        // The MapView is driven by the lifecycle calls forwarded to it here and in onResume,
        // onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        initViews();
        initRefresh();
        setupBanner();
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    private void initViews() {
        // Above API 19 the content is pushed down by the status bar height and the bar takes the
        // title colour; older devices get a black bar. onHiddenChanged repeats the colour step.
        if (Build.VERSION.SDK_INT > 19) {
            homeLinear.setPadding(0, AppUtil.getWindowStateHeight(getBaseActivity()), 0, 0);
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.back_314));
        } else {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.BLACK);
        }
        // HomeModel gets this fragment as its listener, so every load result returns through
        // onHomeLoaded, onBannerLoaded or onError.
        homePresenter = new HomeModel(this);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap = mapView.getMap();
        // Registering this fragment as the location source makes the map call activate and
        // deactivate on it.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置

        driverList = new ArrayList<>();
        bannerList = new ArrayList<>();
        activityUtils = new ActivityUtils(getBaseActivity());
        // The volume flag defaults to on when it was never saved; the button's selected state and
        // label mirror it, and onViewClicked writes it back under the same key.
        boolean isvolume = SpUtil.getBoolean(getBaseActivity(), "isvolume", true);

        tvVolume.setVisibility(View.VISIBLE);
        tvVolume.setSelected(isvolume);
        tvVolume.setText(isvolume ? "已开启" : "静音");
        toolbarLeft.setVisibility(View.GONE);
        tvTileNext.setVisibility(View.GONE);
        frameMeassage.setVisibility(View.VISIBLE);
        relTitle.setBackgroundColor(getResources().getColor(R.color.back_314));
        title.setText("北京");
        title.setTextColor(getResources().getColor(R.color.white));
        imageLocAddress.setVisibility(View.VISIBLE);
        goodsAdapter = new com.example.tianheng.tianheng.adapter.DriverListAdapter(getBaseActivity());
        reclGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new com.example.tianheng.tianheng.adapter.DriverListAdapter.OnDriverItemClickListener() {
            @Override
            public void onDriverItemClick(View view, int position) {
                // The modulo maps any position onto the list, e.g. position 7 with 5 drivers gives
                // index 2.
                HomeBean.DriverDataBean driverDataBean = driverList.get(position % driverList.size());
                // 跳转至司机上传的货源界面
                String userAccount = driverDataBean.getUserAccount();
                String idcardseqno = String.valueOf(driverDataBean.getIdcardseqno());
                QueryGoodsActivity.launch(getBaseActivity(), userAccount);
            }
        });
        // With a saved city, the title and cityName take it and loadAreas runs at once; otherwise
        // location is requested first, and loadAreas runs later from onLocationChanged.
        String location = SpUtil.getString(getBaseActivity(), "city_name");
        if (location == null || StringUtils.isEmpty(location)) {
            //定位权限申请
            requestLocation();
        } else {
            title.setText(location);
            cityName = location;
            loadAreas();
        }

    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);
        // The second argument of BGANormalRefreshViewHolder is passed as true. Load-more stays disabled because
        // onBGARefreshLayoutBeginLoadingMore returns false.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void requestLocation() {
        GaodeUtils.requestPermissLoacation(getActivity(), new Runnable() {
            @Override
            public void run() {
                startLocation();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    public void setupBanner() {
        banner.setAdapter(new BGABanner.Adapter<ImageView, BannerBean.DataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, final BannerBean.DataBean bannerData, int position) {
                // Skips binding when the fragment has no activity or the activity is finishing, so
                // no image load or click handler is set up for a page that is going away.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                GlideUtil.loadImage(getBaseActivity(), bannerData.getBannerImg(), itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int bannerType = bannerData.getBannerType();
                        // Clicks act only for client type 2: banner type 1 opens the address in
                        // WebViewActivity, type 2 opens BannerAddressActivity with the title, and
                        // other types do nothing.
                        if (bannerData.getClientType() == 2) {
                            switch (bannerType) {
                                //链接
                                case 1:
                                    WebViewActivity.start(getBaseActivity(), bannerData.getBannerAddress(), true);
                                    break;
                                case 2:
                                    BannerAddressActivity.start(getBaseActivity(), bannerData.getBannerAddress(), bannerData.getBannerTitle());
                                    break;
                            }
                        }
                    }
                });


            }
        });
    }

    public void setMessageTip(int num) {
        // After the views are unbound the field is null and the call does nothing; zero or
        // negative counts hide the dot.
        if (vMessageTip != null) {
            if (num > 0) {
                vMessageTip.setVisibility(View.VISIBLE);
            } else {
                vMessageTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEvent(EventBean event) {
        super.onEvent(event);
        int eventCode = event.getEventCode();
        // Code 1128 carries a list whose first DateBean sets the title and carCode directly, with
        // no area lookup, and reloads at once.
        if (eventCode == 1128) {
            List<DateBean> list = (List<DateBean>) event.getData();
            DateBean dataBean = list.get(0);
            String carName = dataBean.getCarname();
            carCode = dataBean.getCarcode();
            title.setText(carName);
            loadGoods();
        }
        // Code 1129 carries only a city name, so its code is found through loadAreas.
        if (eventCode == 1129) {
            cityName = (String) event.getData();
            title.setText(cityName);
            loadAreas();
        }

    }

    private void loadGoods() {
        // An empty carCode skips the load entirely. Otherwise the list is cleared first so the
        // previous city's drivers are not shown while both requests run; showHomeData dismisses
        // the progress.
        if (!StringUtils.isEmpty(carCode)) {
            showProgress();
            reclGoods.scrollToTop();
            driverList.clear();
            goodsAdapter.setDrivers(driverList);
            homePresenter.loadHome(phone, carCode);
            homePresenter.loadBanner();
        }
    }

    private void startLocation() {
        // A client is built only when none exists, so repeated activate calls do not start a
        // second one; deactivate nulls the client so the next call builds a fresh one.
        if (locationClient == null) {
            locationPending = true;
            locationClient = new AMapLocationClient(getBaseActivity());
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);//设置是否返回地址信息
            locationOption.setOnceLocation(true);//设置是否只定位一次
            locationOption.setWifiActiveScan(true);//设置是否强制刷新WIFI
            locationOption.setMockEnable(false);//设置是否允许模拟位置
            locationOption.setInterval(2000);// 设置定位间隔,单位毫秒
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }


    private void loadAreas() {
        // Parses area.json as a map whose values hold a childs map of cities, and flattens every
        // city into a name/id DateBean.
        selectedAddress = title.getText().toString();
        //获取当前城市区域的code
        String caCodeAreas = jsonUtil.getJson("area.json", getBaseActivity());

        Map<String, AreaBean> map = (Map<String, AreaBean>) GsonUtil.fromToJson(caCodeAreas, new TypeToken<Map<String, AreaBean>>() {
        }.getType());
        Set<Map.Entry<String, AreaBean>> entries = map.entrySet();
        for (Map.Entry<String, AreaBean> entry : entries) {
            Map<String, AreaBean> cityMap = entry.getValue().getChilds();

            Set<Map.Entry<String, AreaBean>> cityEntries = cityMap.entrySet();
            for (Map.Entry<String, AreaBean> cityEntry : cityEntries) {

                AreaBean city = cityEntry.getValue();
                // This local cityName shadows the field only inside the loop; the comparison below
                // reads the field.
                String cityName = city.getAddrName();
                String cityCode = city.getId();
                DateBean dateBean = new DateBean();
                dateBean.setCarname(cityName);
                dateBean.setCarcode(cityCode);
                carList.add(dateBean);
            }
        }

        // The first city whose name equals cityName supplies carCode. If no name matches, carCode
        // keeps its previous value (at first the default), and that value is what loadGoods sends.
        for (int i = 0; i < carList.size(); i++) {
            DateBean object = carList.get(i);
            if (object.getCarname().equals(cityName)) {
                carCode = object.getCarcode();
                break;
            }
        }
        loadGoods();
    }


    @Override
    public void onError(Throwable e) {
        // A failed request is treated like a missing result: progress and refresh end, and the
        // current list is left as it is.
        super.onError(e);
        showHomeData(null);
    }

    @Override
    public void onHomeLoaded(HomeBean homeBean) {
        showHomeData(homeBean);
    }

    @Override
    public void onBannerLoaded(BannerBean bannerBean) {
        // A null or non-200 response leaves the banner showing whatever it had before.
        if (bannerBean != null && 200 == bannerBean.getCode()) {
            bannerList = bannerBean.getData();
            startBanner();
        }
    }

    private void showHomeData(HomeBean homeBean) {
        // Progress and the refresh header are always ended first, so both the success path and the
        // error path stop them.
        dismissProgress();
        Util.endLoadList(refreshLayout);

        if (homeBean != null) {
            if (String.valueOf(homeBean.getCode()).equals("200")) {
                // A 200 response with no drivers leaves the list empty, since loadGoods already
                // cleared it; cycling is stopped while the data is swapped and restarted
                // afterwards.
                if (homeBean.getDriverData() != null && homeBean.getDriverData().size() > 0) {
                    hasLoadedDrivers = true;
                    driverList.clear();
                    reclGoods.stop();
                    driverList.addAll(homeBean.getDriverData());
                    goodsAdapter.setDrivers(driverList);
                    reclGoods.start();
                }
            } else {
                // Any code other than 200 shows the server message and keeps the list unchanged.
                activityUtils.showToast(homeBean.getMsg());
            }
        }
    }


    private void startBanner() {
        //轮播图
        if (bannerList != null && bannerList.size() > 0) {
            // No captions are supplied: the second list passed with the data is empty.
            banner.setData(bannerList, new ArrayList<String>());
            banner.setAutoPlayAble(true);//设置允许轮播
            banner.setAllowUserScrollable(true);
        }
    }

    @OnClick({R.id.tv_volume, R.id.tv_message, R.id.rel_more_goods, R.id.lin_fleet_more, R.id.lin_address_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_address_title:
                selectedAddress = title.getText().toString();
                // The address picker opens only when the title has text, and it is given the
                // current title and carCode.
                if (!StringUtils.isEmpty(selectedAddress)) {
                    SwitchAddressActivity.start(getBaseActivity(), selectedAddress, carCode);
                }
                break;
            case R.id.tv_volume:
                // Toggles the selected state, saves it under the key initViews reads, and relabels
                // the button.
                tvVolume.setSelected(!tvVolume.isSelected());
                SpUtil.putBoolean(getBaseActivity(), "isvolume", tvVolume.isSelected());
                tvVolume.setText(tvVolume.isSelected() ? "已开启" : "静音");
                break;
            case R.id.tv_message:
                //系统消息
                activityUtils.startActivity(SystemMessageActivity.class);
                break;
            case R.id.rel_more_goods: {
                activityUtils.startActivity(SourceHallActivity.class);
                break;
            }
            case R.id.lin_fleet_more:
                activityUtils.startActivity(FleetMineActivity.class);
                break;
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The stored listener is what lets onLocationChanged draw the position; a fix still
        // pending after an earlier deactivate is requested again here.
        locationListener = onLocationChangedListener;
        if (locationPending) {
            startLocation();
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive before the map has activated the source are dropped; the first
        // accepted fix clears locationPending, whether it succeeded or failed.
        if (locationListener != null && amapLocation != null) {
            locationPending = false;
            if (amapLocation.getErrorCode() == 0) {
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                String province = amapLocation.getProvince();
                String city = amapLocation.getCity();
                String district = amapLocation.getDistrict();

                // Besides drawing the point, the fix gives the adapter its origin for driver
                // distances and is saved to preferences for other screens.
                locationListener.onLocationChanged(amapLocation);// 显示定位点
                goodsAdapter.setOrigin(longitude, latitude);
                SpUtil.putBoolean(getBaseActivity(), "islocation", true);
                SpUtil.putObject(getBaseActivity(), "latitude", latitude);
                SpUtil.putObject(getBaseActivity(), "longitude", longitude);
                SpUtil.putString(getBaseActivity(), "province", province);
                SpUtil.putString(getBaseActivity(), "city", city);
                SpUtil.putString(getBaseActivity(), "district", district);
                float accuracy = amapLocation.getAccuracy();
                // Drops the final character of the reported city name before it is shown and
                // matched against the area names.
                cityName = city.substring(0, city.length() - 1);
                title.setText(cityName);
            } else {
                SpUtil.putBoolean(getBaseActivity(), "islocation", false);
                // On failure only the title goes back to the default; cityName keeps its previous
                // value, and that value is what loadAreas matches.
                title.setText("北京");
            }


            // Both outcomes end in loadAreas, so a load runs even when location fails.
            loadAreas();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes later fixes ignored, and nulling the client lets
        // startLocation build a new one; locationPending is left as it is, so an unfinished fix
        // restarts on the next activate.
        locationListener = null;
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (reclGoods != null) {
            reclGoods.stop();
        }
    }

    @Override
    public void onResume() {
        // Restarts list cycling and the map, both of which onPause stopped.
        super.onResume();
        reclGoods.start();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also stops and destroys the location client, so a one-shot fix that has not
        // finished is requested again when the source is activated.
        deactivate();
        mapView.onPause();
        if (reclGoods != null) {
            reclGoods.stop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, the fragment reloads with the current carCode. The default title and code
        // are restored only after that load has read carCode, so they take effect on the next
        // load.
        if (!hidden) {
            loadGoods();
            if (StringUtils.isEmpty(title.getText().toString())) {
                title.setText("北京");
                carCode = "110100";
            }
            if (Build.VERSION.SDK_INT > 19) {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.back_314));
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), Color.BLACK);
            }
        } else {
            // Hidden pages stop the list cycling; it starts again in showHomeData or onResume.
            if (reclGoods != null) {
                reclGoods.stop();
            }
        }

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadGoods();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that there is nothing more to load.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and detaches the click listeners set by
        // HomeFragment_ViewBinding.
        unbinder.unbind();
    }
}
