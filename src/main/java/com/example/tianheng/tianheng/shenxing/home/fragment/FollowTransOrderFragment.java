/*
 * Shows a transport order's progress on an AMap map and in a list of history points. onCreateView
 * sets up the map, reads the order passed under "bean", asks TrackModel to load its track and
 * places start and destination markers. When the track arrives in onTrackLoaded, numbered track
 * markers are added, the history list is filled, and handleFollowTrans chooses which route
 * segments to request from RouteSearch. Each request answers asynchronously in
 * onTruckRouteSearched, which draws the first returned path. The fields for the last track point,
 * history points and vehicle (mid) point are shared between these steps and must be filled before
 * handleFollowTrans plans routes.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonListAdapter;
import com.example.tianheng.tianheng.adapter.TrackInfoWindowAdapter;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.FollowTransBean;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.TrackBean;
import com.example.tianheng.tianheng.shenxing.darts.TruckRouteOverlay;
import com.example.tianheng.tianheng.shenxing.home.TransOrderDetailActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.model.TrackModel;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.TrackCallbacks;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.DateUtil;
import com.example.tianheng.tianheng.view.MapContainer;
import com.example.tianheng.tianheng.view.MarkTrackView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the map's info window adapter until the first track marker is added, when
 * bindMarkerEvents replaces it, and receives both truck route results and track load results.
 */
public class FollowTransOrderFragment extends BaseFragment<Object> implements AMap.InfoWindowAdapter, RouteSearch.OnTruckRouteSearchListener, TrackCallbacks.TrackListener {

    /**
     * Track coordinates in server order, used as waypoints for the segment from the start to the
     * last track point.
     */
    private List<LatLonPoint> trackPoints;
    private MapView mapView = null;
    private AMap aMap;
    @BindView(R.id.listView)
    ListView listView;
    private TruckRouteRestult truckRouteResult;
    private ActivityUtils activityUtils;
    private RoadAdapter adapter;
    private List<TrackBean.DataBean.OrderTrackRespDtoListBean> trackDataList = new ArrayList<>();
    /**
     * Stays null until onTrackLoaded; a non-empty list makes handleFollowTrans draw three segments
     * through drawTrackRoutes.
     */
    private List<TrackBean.DataBean.OrderTrackRespDtoListBean> trackList;
    private TrackModel presenter;
    private ReleaseBean.DataBean orderData;

    String driverPhone = "";
    /**
     * The mid point is where the vehicle marker sits: the destination when the order is completed,
     * otherwise the last history point or the last track point.
     */
    private double startLongitude, startLatitude, midLongitude, midLatitude, endLongitude, endLatitude;
    private String startAddress, endAddress;
    private MapContainer mapContainer;
    private TransOrderDetailActivity hostActivity;
    private View infoWindowView;
    /**
     * History coordinates after reversal, so the last element comes from the first entry of the
     * server's history list.
     */
    private List<LatLonPoint> hisPoints;
    /**
     * True when the order status equals 4; then the vehicle marker and route end at the
     * destination instead of the latest reported point.
     */
    private boolean isCompleted;
    private LatLonPoint lastHisPoint;
    private double lastTrackLatitude;
    private double lastTrackLongitude;

    private boolean initialized = false;

    private RouteSearch routeSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mapView.onCreate has to run here, before initData and addStartEndMarkers start adding
        // markers and listeners to aMap.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hostActivity = (TransOrderDetailActivity) getActivity();
        mapView = (MapView) view.findViewById(R.id.mMapView);
        mapContainer = (MapContainer) view.findViewById(R.id.map_container);
        aMap = mapView.getMap();
        mapView.onCreate(savedInstanceState);

        initData();
        // Reads coordinates from orderData, so it must come after initData, which sets that field.
        addStartEndMarkers();
        return view;
    }

    //初始化数据
    private void initData() {
        activityUtils = new ActivityUtils(getActivity());
        adapter = new RoadAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        // Hands the activity's pager to the map container, which comes from hostActivity.getViewPager().
        mapContainer.setViewPager(hostActivity.getViewPager());
        // Returning true consumes the click, so the start and destination markers do not open
        // their info window on tap; bindMarkerEvents later swaps in a listener that toggles it.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        aMap.setInfoWindowAdapter(this);
        routeSearch = new RouteSearch(getActivity());
        routeSearch.setOnTruckRouteSearchListener(this);
        presenter = new TrackModel(this);
        // Requires fragment arguments holding a ReleaseBean.DataBean under "bean"; without them
        // this line throws and nothing is drawn.
        orderData = (ReleaseBean.DataBean) getArguments().getSerializable("bean");
        ReleaseBean.DataBean.DriverinfoBean driverinfo = orderData.getDriverinfo();
        isCompleted = orderData.getStatus() == 4;

        // Prefers the account of the attached driver info and falls back to the order's own driver
        // mobile when there is none.
        if (driverinfo != null) {
            driverPhone = driverinfo.getUseraccount();
        } else {
            driverPhone = orderData.getDriverMobile();
        }

        // Asynchronous; the result comes back through onTrackLoaded, which drives all later
        // drawing.
        presenter.loadTrack(orderData.getOrderId());
    }

    private void addStartEndMarkers() {
        startLatitude = orderData.getOLatitude();
        startLongitude = orderData.getOLongtitude();
        startAddress = orderData.getLoadingAddress();
        endLatitude = orderData.gettLatitude();
        endLongitude = orderData.gettLongtitude();
        endAddress = orderData.getUnloadingAddress();
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(startLatitude, startLongitude))
                .title("出发地")
                .snippet(startAddress)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start)));
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(endLatitude, endLongitude))
                .title("目的地")
                .snippet(endAddress)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_followtrans;
    }

    /**
     * Runs once per track marker, so the adapter and click listener are rebuilt each time and the
     * last call's instances stay installed.
     */
    private void bindMarkerEvents() {

        aMap.setInfoWindowAdapter(new TrackInfoWindowAdapter(getBaseActivity()));
        aMap.setOnInfoWindowClickListener(new TrackInfoWindowAdapter(getBaseActivity()));
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();
                }
                return true;
            }
        });
    }

    //处理ui界面
    public void handleFollowTrans(FollowTransBean bean) {

        if (bean != null) {

            // Example without track data: an unfinished order with history gets two queries, start
            // to the latest history point through the history waypoints, then from there to the
            // destination with no waypoints, which is drawn grey; a completed order gets one query
            // from start to destination through all history points.
            if (bean.getData() != null && bean.getData().getHis() != null && !bean.getData().getHis().isEmpty()) {
                hisPoints = hisToLatLonPoints(bean.getData().getHis());
                if (hisPoints != null && hisPoints.size() > 0) {
                    lastHisPoint = hisPoints.get(hisPoints.size() - 1);
                }

                if (isCompleted) {
                    midLatitude = endLatitude;
                    midLongitude = endLongitude;
                } else {
                    midLatitude = lastHisPoint.getLatitude();
                    midLongitude = lastHisPoint.getLongitude();
                }
                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(midLatitude, midLongitude))
                        .title("途径地")
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_bus)));

                // With track data the history branch still fixes the mid point first, since
                // drawTrackRoutes uses it as the end of its second segment.
                if (trackList != null && trackList.size() > 0) {
                    drawTrackRoutes();
                } else {
                    if (isCompleted) {
                        planRoute(startLatitude, startLongitude, endLatitude, endLongitude, hisPoints);
                    } else {
                        planRoute(startLatitude, startLongitude, lastHisPoint.getLatitude(), lastHisPoint.getLongitude(), hisPoints);
                        planRoute(lastHisPoint.getLatitude(), lastHisPoint.getLongitude(), endLatitude, endLongitude, null);
                    }
                }
            } else {
                // No history here, so hisPoints keeps its previous value, null on first load, and
                // the middle segment of drawTrackRoutes is requested without waypoints.
                if (trackList != null && trackList.size() > 0) {
                    midLatitude = isCompleted ? endLatitude : lastTrackLatitude;
                    midLongitude = isCompleted ? endLongitude : lastTrackLongitude;
                    drawTrackRoutes();
                } else {
                    // With neither history nor track data the single start-to-destination route
                    // has no waypoints and is drawn grey.
                    planRoute(startLatitude, startLongitude, endLatitude, endLongitude, null);
                }
            }
        } else {
            // A null bean only arrives when a caller passes one; onTrackLoaded always builds a
            // non-null bean.
            activityUtils.showToast("请求失败");
        }
    }

    /**
     * Requests three segments: start to last track point through the track points, last track
     * point to the mid point through the history points, and mid point to destination without
     * waypoints; when the order is completed the mid point equals the destination, so the last
     * segment starts and ends at the same place.
     */
    private void drawTrackRoutes() {

        planRoute(startLatitude, startLongitude, lastTrackLatitude, lastTrackLongitude, trackPoints);
        planRoute(lastTrackLatitude, lastTrackLongitude, midLatitude, midLongitude, hisPoints);
        planRoute(midLatitude, midLongitude, endLatitude, endLongitude, null);
    }

    @Override
    public View getInfoContents(Marker marker) {

        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // One view is inflated once and reused for every marker, with its title and description
        // overwritten on each call.
        if (infoWindowView == null) {
            infoWindowView = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        }
        if (infoWindowView != null) {
            TextView infoTitle = infoWindowView.findViewById(R.id.tv_custom_info_title);
            TextView infoDes = infoWindowView.findViewById(R.id.tv_custom_info_des);
            infoTitle.setText(marker.getTitle());
            infoDes.setText(marker.getSnippet());
        }
        return infoWindowView;
    }

    /**
     * 路线规划
     *
     * @param aLatitude
     * @param aLongitude
     * @param bLatitude
     * @param bLongitude
     */
    public void planRoute(final double aLatitude, final double aLongitude, final double bLatitude, final double bLongitude, List<com.amap.api.services.core.LatLonPoint> wayPoints) {
        com.amap.api.services.core.LatLonPoint start = new com.amap.api.services.core.LatLonPoint(aLatitude, aLongitude);
        com.amap.api.services.core.LatLonPoint end = new com.amap.api.services.core.LatLonPoint(bLatitude, bLongitude);
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(mFromAndTo, 0, wayPoints, 2);
        routeSearch.calculateTruckRouteAsyn(query);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    private void moveCamera(CameraUpdate cameraUpdate) {
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Shows a temporary blue-hued default marker with its info window open at a history point and
     * centres the camera on it.
     */
    private void addPassMarker(double passLatitude, double passLongitude, String title) {

        final MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .defaultMarker(210.0F))
                .position(new LatLng(passLatitude, passLongitude))
                .title("途经地").snippet(title)
                .draggable(true);

        final Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
        // The camera position is the point itself at zoom 10 with no tilt or bearing.
        moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(passLatitude, passLongitude), 10, 0, 0)));
        // 途经点标记显示1.5秒后移除
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (marker != null) {
                    marker.remove();
                }
            }
        }, 1500);
    }

    @Override
    public void onTrackLoaded(TrackBean bean) {

        // Any code other than 200 is ignored silently, leaving only the start and destination
        // markers.
        if (bean != null && (200 == bean.getCode())) {

            TrackBean.DataBean data = bean.getData();
            TrackBean.DataBean.OrderDetailBean orderDetail = data.getOrderDetail();
            String loadingAddressCity = orderDetail.getLoadingAddressCity();
            String unloadingAddressCity = orderDetail.getUnloadingAddressCity();
            trackList = data.getOrderTrackRespDtoList();
            trackDataList.addAll(trackList);
            // The list shows the history entries, not the track entries drawn as markers.
            adapter.setItems(bean.getData().getHis());

            trackPoints = trackToLatLonPoints(trackList);

            for (int i = 0; i < trackList.size(); i++) {
                TrackBean.DataBean.OrderTrackRespDtoListBean orderTrackRespDtoListBean = trackList.get(i);
                double latitude = orderTrackRespDtoListBean.getLatitude();
                double longitude = orderTrackRespDtoListBean.getLongitude();
                // Markers are numbered from 1, so the first track record shows "1".
                addTrackMarker(latitude, longitude, loadingAddressCity, unloadingAddressCity, orderTrackRespDtoListBean, i + 1);
            }

            // The last track point must be stored before handleFollowTrans runs, because
            // drawTrackRoutes and the mid point use it.
            if (trackList != null && !trackList.isEmpty()) {
                TrackBean.DataBean.OrderTrackRespDtoListBean trackBean = trackList.get(trackList.size() - 1);
                lastTrackLatitude = trackBean.getLatitude();
                lastTrackLongitude = trackBean.getLongitude();
            }

            // Rewraps the latest point and the history into a FollowTransBean so the same handler
            // serves both data shapes.
            FollowTransBean followTrans = new FollowTransBean(new FollowTransBean.DataBean(bean.getData().getLast(), bean.getData().getHis()), bean.getMsg());
            handleFollowTrans(followTrans);
        }

    }

    /**
     * The marker icon is a MarkTrackView showing the index, the title and snippet carry the
     * loading and unloading cities, and the track record is attached as the marker's object.
     */
    private void addTrackMarker(double latitude, double longitude, String startCity, String endCity, TrackBean.DataBean.OrderTrackRespDtoListBean orderTrackRespDtoListBean, int i) {
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromView(new MarkTrackView(getBaseActivity(), String.valueOf(i))))
                .position(new LatLng(latitude, longitude))
                .title(startCity).snippet(endCity)
                .draggable(true);

        aMap.addMarker(markerOptions).setObject(orderTrackRespDtoListBean);
        bindMarkerEvents();
    }

    //获取轨迹点
    private List<LatLonPoint> trackToLatLonPoints(List<TrackBean.DataBean.OrderTrackRespDtoListBean> list) {
        List<LatLonPoint> latLonPoints = new ArrayList<>();

        // A point whose getters throw is still added as (0, 0), so the output always has one entry
        // per input record.
        for (int i = 0; i < list.size(); i++) {
            double latitude = 0;
            double longitude = 0;
            try {
                latitude = list.get(i).getLatitude();
                longitude = list.get(i).getLongitude();
            } catch (Exception e) {
                e.printStackTrace();
            }
            latLonPoints.add(new LatLonPoint(latitude, longitude));
        }
        return latLonPoints;
    }

    private List<LatLonPoint> hisToLatLonPoints(List<FollowTransBean.DataBean.HisBean> list) {
        List<LatLonPoint> latLonPoints = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            double latitude = 0;
            double longitude = 0;
            try {
                // Coordinates arrive as strings; one that fails to parse leaves that value at 0.
                latitude = Double.parseDouble(list.get(i).getLatitude());
                longitude = Double.parseDouble(list.get(i).getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            latLonPoints.add(new LatLonPoint(latitude, longitude));
        }
        //反转集合
        Collections.reverse(latLonPoints);

        return latLonPoints;
    }

    //显示路线
    @Override
    public void onTruckRouteSearched(TruckRouteRestult truckRouteRestult, int errorCode) {
        // Every failure, whether an error code, a null result, null paths or an empty path list,
        // shows the same toast.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (truckRouteRestult != null && truckRouteRestult.getPaths() != null) {
                if (truckRouteRestult.getPaths().size() > 0) {
                    truckRouteResult = truckRouteRestult;
                    // Only the first returned path is drawn.
                    TruckPath truckPath = truckRouteRestult.getPaths().get(0);
                    TruckRouteOverlay truckRouteOverlay = new TruckRouteOverlay(
                            getActivity(), aMap, truckPath,
                            truckRouteResult.getStartPos(),
                            truckRouteResult.getTargetPos());

                    // 无途经点的路段显示为灰色
                    if (TextUtils.isEmpty(truckRouteRestult.getTruckQuery().getPassedPointStr())) {
                        truckRouteOverlay.setColor("#cccccc");
                    }
                    truckRouteOverlay.removeFromMap();
                    truckRouteOverlay.drawRoute();
                    // Always zooms to the whole trip from start to destination, whichever segment
                    // this answer belongs to.
                    truckRouteOverlay.zoomToSpan(new LatLng(startLatitude, startLongitude), new LatLng(endLatitude, endLongitude));
                    truckRouteOverlay.setNodeIconVisibility(false);
                    int distance = (int) truckPath.getDistance();
                    String durationTime = formatDuration((int) truckPath.getDuration());
                    String distanceStr = formatDistance(distance);
                    durationTime = durationTime + "(" + distanceStr + ")";


                } else {
                    activityUtils.showToast("路线规划错误");

                }

            } else {
                activityUtils.showToast("路线规划错误");

            }
        } else {
            activityUtils.showToast("路线规划错误");

        }

    }

    /**
     * Seconds to text: 3700 gives "1小时1分钟", exactly 3600 falls through to "60分钟", and 45 gives
     * "45秒".
     */
    public static String formatDuration(int duration) {
        StringBuilder sb = new StringBuilder();
        if (duration > 3600) {
            int hour = duration / 3600;
            int minute = duration % 3600 / 60;
            sb.append(hour).append("小时").append(minute).append("分钟");
            return sb.toString();
        } else if (duration >= 60) {
            sb.append(duration / 60).append("分钟");
            return sb.toString();
        } else {
            return sb.append(duration).append("秒").toString();
        }

    }

    /**
     * Metres to a number string with no unit: 12345 gives "12", 2500 gives "2.5", 10000 gives
     * "10.0", 1000 and 273 fall to the 50-metre step and give "1000" and "250", 57 gives "50", and
     * 7 rounds down to 0 and is then raised to "10".
     */
    public String formatDistance(int distance) {
        StringBuilder sb = new StringBuilder();
        if (distance > 10000) {
            return sb.append(distance / 1000).toString();
        } else if (distance > 1000) {
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            return decimalFormat.format((float) distance / 1000);
        } else if (distance > 100) {
            int top = distance / 50;
            return sb.append(top * 50).toString();
        } else {
            int distanceahead = distance / 10 * 10;
            if (distanceahead == 0) {
                distanceahead = 10;
            }
            return sb.append(distanceahead).toString();
        }

    }

    /**
     * Rows come from the history list set in onTrackLoaded; the first row is styled as the latest
     * entry.
     */
    public class RoadAdapter extends CommonListAdapter<FollowTransBean.DataBean.HisBean> {

        public RoadAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, so convertView is never reused.
            RoadViewHolder viewHolder = new RoadViewHolder();
            convertView = inflater.inflate(R.layout.adapter_transroad, null);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.time);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.grayImageView = (ImageView) convertView.findViewById(R.id.grayImage);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.address);
            viewHolder.topLine = (View) convertView.findViewById(R.id.topLine);
            viewHolder.bottomLine = (View) convertView.findViewById(R.id.bottomLine);
            viewHolder.lactationLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_lactation);
            convertView.setTag(viewHolder);
            // The first row gets dark text and the coloured icon with its upper connector hidden;
            // every other row is grey with the grey icon.
            if (position == 0) {
                viewHolder.topLine.setVisibility(View.INVISIBLE);
                viewHolder.timeText.setTextColor(getResources().getColor(R.color.black_333333));
                viewHolder.addressText.setTextColor(getResources().getColor(R.color.black_333333));
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.grayImageView.setVisibility(View.GONE);
            } else {
                viewHolder.topLine.setVisibility(View.VISIBLE);
                viewHolder.timeText.setTextColor(getResources().getColor(R.color.font_color_999999_gray));
                viewHolder.addressText.setTextColor(getResources().getColor(R.color.font_color_999999_gray));
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.grayImageView.setVisibility(View.VISIBLE);
            }

            try {
                String pointTime = items.get(position).getPointTime();
                // Reformats "yyyy-MM-dd HH:mm:ss" into "MM-dd HH:mm", e.g. seconds and year
                // dropped; on a parse failure the exception is caught and the text is left unset.
                String dateToString = DateUtil.getDateToString(DateUtil.getStringToDate(pointTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
                viewHolder.timeText.setText(dateToString);
                String address = items.get(position).getAddress();
                viewHolder.addressText.setText(address);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hiding the lower connector on the last row ends the timeline there.
            if (position == items.size() - 1) {
                viewHolder.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }

            // Tapping a row shows the temporary pass marker; coordinates that do not parse stay 0,
            // which puts the marker at (0, 0).
            viewHolder.lactationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowTransBean.DataBean.HisBean hisBean = items.get(position);
                    double passLatitude = 0;
                    double passLongitude = 0;
                    try {
                        passLatitude = Double.parseDouble(hisBean.getLatitude());
                        passLongitude = Double.parseDouble(hisBean.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addPassMarker(passLatitude, passLongitude, hisBean.getAddress());
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's views and is stored as that row's tag.
     */
    public class RoadViewHolder {
        private TextView timeText;
        private ImageView imageView;
        private ImageView grayImageView;
        private TextView addressText;
        private View topLine;
        private View bottomLine;
        private LinearLayout lactationLayout;

    }
}
