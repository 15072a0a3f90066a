/*
 * Shows a truck route between a loading point and an unloading point on an AMap map. showRoute
 * reads both coordinates and addresses from the intent extras, places a start marker and an end
 * marker, and sends an asynchronous truck route query. onTruckRouteSearched draws the first
 * returned path through TruckRouteOverlay and zooms to fit it, or shows an error toast.
 * formatDuration and formatDistance turn seconds and metres into short display strings.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.AppUtil;

import java.text.DecimalFormat;

/**
 * 【类功能描述】地图路线.
 */

public class MapLocationActivity extends BaseActivity implements RouteSearch.OnTruckRouteSearchListener {
    @BindView(R.id.title)
    TextImageView title;
    private MapView mapView = null;
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * Kept so the overlay can take the start and target positions from the returned result.
     */
    private TruckRouteRestult routeResult;
    private double targetLongitude;
    private double targetLatitude;
    private double originLongitude;
    private double originLatitude;
    private String loadingAddress;
    private String unloadingAddress;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_maplocation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.mMapView);
        // initMap must run before showRoute, which uses aMap and routeSearch.
        initMap(savedInstanceState);
        showRoute();
    }

    private void initMap(Bundle savedInstanceState) {
        AppUtil.setStatus(MapLocationActivity.this);
        title.setText("查看地图");
        aMap = mapView.getMap();
        mapView.onCreate(savedInstanceState);
        routeSearch = new RouteSearch(this);
        routeSearch.setOnTruckRouteSearchListener(this);
    }

    public void showRoute() {
        Bundle bundle = getIntent().getExtras();
        // Keys are read exactly as spelled, including "oLongtitude"; a missing key yields 0.0 from
        // Bundle.getDouble.
        targetLongitude = bundle.getDouble("tLongitude");
        targetLatitude = bundle.getDouble("tLatitude");
        originLongitude = bundle.getDouble("oLongtitude");
        originLatitude = bundle.getDouble("oLatitude");
        loadingAddress = bundle.getString("loadingDetailedAddress");
        unloadingAddress = bundle.getString("unloadingDetailedAddress");
        // Markers are placed before the query, so they stay on the map even when the route search
        // fails.
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(originLatitude, originLongitude))
                .title("装")
                .snippet(loadingAddress)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_start)));
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(targetLatitude, targetLongitude))
                .title("卸")
                .snippet(unloadingAddress)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_end)));
        // LatLonPoint takes latitude first, in the same order as LatLng above.
        LatLonPoint startPoint = new LatLonPoint(originLatitude, originLongitude);
        LatLonPoint endPoint = new LatLonPoint(targetLatitude, targetLongitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        final RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo, 0, null, 2);
        // The result arrives in onTruckRouteSearched.
        routeSearch.calculateTruckRouteAsyn(query);// 异步路径规划货车模式查询
    }

    @Override
    public void onTruckRouteSearched(TruckRouteRestult result, int errorCode) {
        // Three failure cases show the same toast and leave only the two markers: a non-success
        // code, a null result or path list, and an empty path list.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    routeResult = result;
                    // Only the first path is drawn.
                    final TruckPath truckPath = result.getPaths().get(0);
                    TruckRouteOverlay truckRouteOverlay = new TruckRouteOverlay(
                            this, aMap, truckPath, this.routeResult.getStartPos(),
                            this.routeResult.getTargetPos());
                    truckRouteOverlay.getWalkColor();
                    // removeFromMap runs before drawRoute, clearing anything this overlay already
                    // holds on the map.
                    truckRouteOverlay.removeFromMap();
                    truckRouteOverlay.drawRoute();
                    truckRouteOverlay.zoomToSpan();
                    truckRouteOverlay.setNodeIconVisibility(false);
                    // Distance and duration are truncated to int before formatting.
                    int dis = (int) truckPath.getDistance();
                    int dur = (int) truckPath.getDuration();
                    String des = formatDuration(dur) + "(" + formatDistance(dis) + ")";
                } else {
                    Toast.makeText(MapLocationActivity.this, "路线规划错误", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(MapLocationActivity.this, "路线规划错误", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(MapLocationActivity.this, "路线规划错误", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Converts seconds. Above one hour it gives hours and remaining minutes, so 3725 gives 1小时2分钟,
     * while exactly 3600 falls to the minute branch as 60分钟. From 60 seconds up it gives whole
     * minutes and drops leftover seconds, so 125 gives 2分钟. Below 60 it gives seconds, so 45 gives
     * 45秒.
     */
    public static String formatDuration(int duration) {
        final int HOUR = 3600;
        final int MINUTE = 60;
        String durationString;
        if (duration > HOUR) {
            durationString = duration / HOUR + "小时" +
                    ((duration % HOUR) / MINUTE) + "分钟";
        } else if (duration >= MINUTE) {
            durationString = duration / MINUTE + "分钟";
        } else {
            durationString = duration + "秒";
        }
        return durationString;
    }

    /**
     * Returns a number without a unit, so the unit depends on which branch was taken. Above 10000
     * it gives whole kilometres (12345 gives "12"). Above 1000 it gives kilometres with one
     * decimal (1500 gives "1.5"). Above 100 it rounds down to a multiple of 50 in metres (734
     * gives "700"). Otherwise it rounds down to a multiple of 10 with a floor of 10 (7 gives "10",
     * 100 gives "100").
     */
    public String formatDistance(int distance) {
        final int TEN_KILO_METER = 10000;
        final int KILOMETER = 1000;
        final int TEN_METER = 100;
        final int FIFTY_METER = 50;
        final int ZERO = 10;
        String str = "";
        if (distance > TEN_KILO_METER) {
            str = distance / KILOMETER + "";
        } else if (distance > KILOMETER) {
            float avg = distance / (float) KILOMETER;
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            str = decimalFormat.format(avg);
        } else if (distance > TEN_METER) {
            distance = (distance / FIFTY_METER) * FIFTY_METER;
            str = distance + "";
        } else {
            distance = (distance / ZERO) * ZERO;
            if (distance == 0) {
                distance = ZERO;
            }
            str = distance + "";
        }
        return str;
    }

    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        // The back button closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed together with the activity; the other lifecycle overrides
        // forward the same way.
        mapView.onDestroy();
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
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
