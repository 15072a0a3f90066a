/*
 * Lets the user pick a detailed address by typing a keyword. Matching place suggestions appear
 * under the search box, and an AMap map centres on either the device location or a picked
 * suggestion. Text changes in the search box go through the TextWatcher to searchPoi, whose
 * results come back in onPoiLoaded and are drawn by showTips. Picking a tip rewrites the box and
 * stores the tip's coordinates. A one-shot location fix writes the same latitude and longitude
 * fields, and the confirm button posts them with the box text on the event bus, choosing the event
 * code from the address type passed to start.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.PoiSearchAdapter;
import com.example.tianheng.tianheng.model.PoiBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.darts.callback.PoiCallbacks;
import com.example.tianheng.tianheng.shenxing.darts.requests.PoiSearchRequest;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.GaodeUtils;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 【类功能描述】详细地址.
 */

public class DetailAddressActivity extends BaseActivity<Object> implements AMapLocationListener,
        LocationSource, PoiCallbacks.PoiCallback {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    @BindView(R.id.et_search_driver)
    EditText etSearchTitle;
    @BindView(R.id.lv_detail_address)
    ListView lvDetailAddress;
    @BindView(R.id.delete)
    ImageView delete;
    /**
     * City passed in through start; it is replaced by an empty string before each search, so the
     * request never gets null here.
     */
    private String city;
    /**
     * Type string from the "address" extra; on confirm, "100", "101" and "102" select event codes
     * 1115, 1116 and 1117, and any other value posts no event.
     */
    private String addressType;
    private MapView mapView;
    private AMap aMap;
    /**
     * Coordinates sent on confirm; both the location fix and a tapped tip write them, so whichever
     * happened last wins, and they stay 0.0 if neither happened.
     */
    private double longitude;
    private double latitude;
    /**
     * Set by the map through activate and cleared by deactivate; location fixes are forwarded to
     * the map only while this is non-null.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private String keyword;
    private String selectedAddress;
    private ActivityUtils activityUtils;
    private PoiSearchAdapter tipAdapter;
    /**
     * Shared list the adapter displays; it is cleared and refilled in place rather than replaced,
     * so every adapter built over it sees each change after a notify.
     */
    private List<PoiBean.TipsBean> tips = new ArrayList<>();
    private PoiSearchRequest poiSearcher;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_detail_address);
    }

    /**
     * Opens this screen with the address type, the search city and an initial search text; the
     * keys written here are the ones initSearchFromExtras reads back.
     */
    public static void start(Context context, String type, String city, String detailName) {
        Intent starter = new Intent();
        starter.setClass(context, DetailAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("address", type);
        bundle.putString("city", city);
        bundle.putString("detailName", detailName);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.mMapView);
        ButterKnife.bind(this);
        AppUtil.setStatus(this);
        poiSearcher = new PoiSearchRequest(this);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap = mapView.getMap();
        // The map view gets the saved state in onCreate and later receives onResume, onPause,
        // onSaveInstanceState and onDestroy from the matching activity callbacks.
        mapView.onCreate(savedInstanceState);
        aMap.setLocationSource(this);
        // 显示定位层和默认定位按钮
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Extras are read before initViews attaches the TextWatcher, so setting the initial text
        // does not trigger a search; that is why initSearchFromExtras calls searchPoi itself.
        initSearchFromExtras();
        initViews();
    }

    private void initSearchFromExtras() {
        Bundle bundle = getIntent().getExtras();
        // Requires the intent to carry the extras written by start.
        addressType = bundle.getString("address");
        city = bundle.getString("city");
        String searchTitle = bundle.getString("detailName");
        etSearchTitle.setText(searchTitle);
        etSearchTitle.setSelection(etSearchTitle.length());
        if (etSearchTitle.getText().toString().length() > 0) {
            delete.setVisibility(View.VISIBLE);
            searchPoi(searchTitle);
        } else {
            delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPoiLoaded(PoiBean poiBean) {
        // A response whose info code is not the string "10000" changes nothing; with that code, an
        // empty or absent tip list hides the list.
        if (poiBean.getInfocode().equals("10000")) {
            List<PoiBean.TipsBean> tips = poiBean.getTips();
            if (tips != null && tips.size() > 0) {
                lvDetailAddress.setVisibility(View.VISIBLE);
                // The field list is cleared and refilled with each response, so the list and the
                // adapter share this one instance.
                this.tips.clear();
                this.tips.addAll(tips);
                showTips(this.tips);
            } else {
                lvDetailAddress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        lvDetailAddress.setVisibility(View.GONE);
    }

    private void initViews() {
        title.setIconVisible(false);
        title.setText("详细地址");
        tvTileNext.setText("确定");
        tvTileNext.setVisibility(View.VISIBLE);
        tvTileNext.setTextColor(getResources().getColor(R.color.font_color_333333_gray));
        activityUtils = new ActivityUtils(this);
        initSearchWatcher();
        // startLocation is reached only through this Runnable handed to the permission helper.
        GaodeUtils.requestPermissLoacation(this, new Runnable() {
            @Override
            public void run() {
                startLocation();
            }
        });
    }

    // 展示搜索提示列表，并按条目高度设置列表高度
    private void showTips(List<PoiBean.TipsBean> tipList) {
        // A new adapter is built over the shared list on every response and replaces the previous
        // one on the list view.
        tipAdapter = new PoiSearchAdapter(DetailAddressActivity.this, tipList);
        lvDetailAddress.setAdapter(tipAdapter);
        tipAdapter.notifyDataSetChanged();

        // Only the first row is measured; this relies on showTips being called only after the
        // non-empty check in onPoiLoaded. measure(0, 0) passes unspecified specs, so the row
        // reports its natural height.
        View item = tipAdapter.getView(0, null, lvDetailAddress);
        item.measure(0, 0);
        int height = item.getMeasuredHeight();

        // With more than four tips the list is four rows tall and scrolls; otherwise it is one row
        // tall. For example, an 80 px row gives 320 px for six tips and 80 px for three.
        if (tipList.size() > 4) {
            ViewGroup.LayoutParams param2 = lvDetailAddress.getLayoutParams();
            param2.height = height * 4;
            lvDetailAddress.setLayoutParams(param2);
        } else {
            ViewGroup.LayoutParams param2 = lvDetailAddress.getLayoutParams();
            param2.height = height;
            lvDetailAddress.setLayoutParams(param2);
        }
        lvDetailAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // tipList is the shared field list, so position indexes the same items the adapter
                // shows.
                PoiBean.TipsBean tipsBean = tipList.get(position);
                Object name = tipsBean.getName();
                Object address = tipsBean.getAddress();
                Object lat_lon = tipsBean.getLocation();
                // Name, address and location are typed as Object and checked with instanceof, so
                // non-string values are skipped; the box gets the address followed by the name, or
                // the name alone when the address is not a string.
                if (name instanceof String) {
                    // Setting the text fires the TextWatcher, which clears the list and starts a
                    // new search for the combined text.
                    etSearchTitle.setText((address instanceof String ? address : "") + "" + name);
                    etSearchTitle.setSelection(etSearchTitle.length());
                }
                if (lat_lon instanceof String && !StringUtils.isEmpty(lat_lon + "")) {
                    // The location string is read as longitude first, then latitude:
                    // "116.40,39.90" gives longitude 116.40 and latitude 39.90, and LatLng takes
                    // them in the opposite order.
                    String[] split = String.valueOf(lat_lon).split(",", 2);
                    if (split != null && split.length > 0) {
                        longitude = Double.parseDouble(split[0]);
                        latitude = Double.parseDouble(split[1]);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));
                    }
                }
            }
        });
    }

    // 开启定位
    private void startLocation() {
        // The client is created and started only when none exists, so a repeat call while a client
        // is alive does nothing; deactivate nulls it again.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // 设置返回地址信息
            locationOption.setNeedAddress(true);
            // 设置只定位一次
            locationOption.setOnceLocation(true);
            // 设置强制刷新WIFI
            locationOption.setWifiActiveScan(true);
            // 设置不允许模拟位置
            locationOption.setMockEnable(false);
            // 设置定位间隔,单位毫秒
            locationOption.setInterval(2000);
            // 给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }

    private void initSearchWatcher() {
        // Records the initial box text before the listener is attached; confirm reads the box
        // again anyway.
        selectedAddress = etSearchTitle.getText().toString();
        etSearchTitle.addTextChangedListener(searchWatcher);
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
            // Old tips are cleared and the adapter notified at once, so stale suggestions
            // disappear while the new request is pending.
            tips.clear();
            if (tipAdapter != null) tipAdapter.notifyDataSetChanged();
            keyword = s.toString();
            // An empty box hides the list and sends no request.
            if (StringUtils.isEmpty(keyword)) {
                lvDetailAddress.setVisibility(View.GONE);
            } else {
                lvDetailAddress.setVisibility(View.VISIBLE);
                searchPoi(keyword);
            }
        }
    };
    private void searchPoi(String keyword) {
        city = city == null ? "" : city;
        poiSearcher.searchPoi(keyword, "", "", city, true, "all", "YOUR_AMAP_WEB_KEY");
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Activation only stores the listener; the fix that startLocation requests is forwarded to
        // it in onLocationChanged.
        locationListener = listener;
    }

    @Override
    public void deactivate() {
        // Stops, destroys and drops the client, so onPause ends location work, and a later
        // startLocation would build a fresh client.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored when the map has not activated this source or the location is null;
        // error code 0 marks success, and any other code is logged and shown as a toast.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // Zoom 12 is applied before centring, the same as when a tip is selected.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                locationListener.onLocationChanged(amapLocation);
            } else {
                String errText = "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick({R.id.toolbar_left, R.id.tv_tile_next, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_tile_next:
                // Confirm uses whatever text is in the box, typed or filled from a tip, with the
                // coordinates stored last.
                selectedAddress = etSearchTitle.getText().toString();
                if (StringUtils.isEmpty(selectedAddress)) {
                    activityUtils.showToast("请选择详细地址");
                } else {
                    if (addressType.equals("100")) {
                        EventBusUtil.postEvent(new EventBean<>(1115, selectedAddress, latitude, longitude));
                    } else if (addressType.equals("101")) {
                        EventBusUtil.postEvent(new EventBean<>(1116, selectedAddress, latitude, longitude));
                    } else if (addressType.equals("102")) {
                        EventBusUtil.postEvent(new EventBean<>(1117, selectedAddress, latitude, longitude));
                    }
                    // The screen closes after any non-empty confirm, even when the type matched
                    // none of the three codes.
                    finish();
                }
                // The keyboard is hidden in both branches, including when the empty-text toast is
                // shown.
                ViewUtils.hideKeyboard(this);
                break;
            case R.id.delete:
                // Clearing the text fires the watcher, which hides the list and the delete icon.
                etSearchTitle.getText().clear();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client may already be null here, because onPause calls deactivate.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location work is torn down on every pause, not only on destroy.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the outgoing state so the map view can restore it in its onCreate.
        mapView.onSaveInstanceState(outState);
    }

}
