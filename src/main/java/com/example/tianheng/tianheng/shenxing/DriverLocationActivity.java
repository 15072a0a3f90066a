/*
 * Screen that shows a driver's recorded positions passed in through the launching intent: one
 * chosen point is reverse-geocoded and marked on an AMap map, and the whole list is shown below
 * it. onCreate runs the base setup, which calls setContentLayout, then initialises the MapView
 * with the saved state before showDriverPositions reads the intent extras. reverseGeocode queries
 * asynchronously and its listener calls drawLocation, so markers appear only after the lookup
 * returns. The MapView lifecycle is forwarded in onResume, onPause and onDestroy, which the map
 * view needs in order to render and to release its resources.
 */
package com.example.tianheng.tianheng.shenxing;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonListAdapter;
import com.example.tianheng.tianheng.model.GisBean;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;

import java.util.List;

public class DriverLocationActivity extends BaseActivity {
    private MapView mapView;
    private AMap aMap;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.recl_location)
    ListView recyclerView;
    private List<GisBean.DataBean.HisBean> gisList;
    private ActivityUtils activityUtils;

    @Override
    protected void setContentLayout() { //重载的方法
        // Called from BaseActivity.onCreate before views are bound, so the layout set here is what
        // ButterKnife and state_full_layout lookups see.
        AppUtil.setStatus(this);
        setContentView(R.layout.layout_driver_location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.aMapView);
        ButterKnife.bind(this);
        activityUtils = new ActivityUtils(this);
        // The map must be created before showDriverPositions, because the geocode callback draws markers
        // through aMap.
        initMap(savedInstanceState);
        showDriverPositions();

    }

    //    实例化地图
    private void initMap(Bundle savedInstanceState) {
        // The MapView requires its own onCreate with the saved state before getMap or any drawing.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        title.setText("\u53f8\u673a\u5b9a\u4f4d");
    }

    private void showDriverPositions() {
        // Expects the "GisBean" extra to hold a serializable list of HisBean points.
        gisList = (List<GisBean.DataBean.HisBean>) getIntent().getSerializableExtra("GisBean");
        if (!gisList.isEmpty()) {
            GisBean.DataBean.HisBean hisBean=null;
            // Defaults to 0 when the caller passes no "position" extra.
            int postion=getIntent().getIntExtra("position",0);
            String intentClassName = getIntent().getStringExtra("type");
            // The "type" extra picks the point to locate: from QueryGoodsActivity the item at
            // position (position 2 selects the third point), from SourceHallFragment always the
            // first point.
            switch (intentClassName) {
                case "QueryGoodsActivity":
                    hisBean=gisList.get( postion);
                    break;
                case "SourceHallFragment":
                    hisBean=gisList.get(0);

            }
            reverseGeocode(hisBean.getLatitude(),  hisBean.getLongitude());
        }

        GisInfoAdapter gisInfoAdapter = new GisInfoAdapter(this);
        recyclerView.setAdapter(gisInfoAdapter);
        gisInfoAdapter.setItems(gisList);
        if (gisList.isEmpty()) {
            return;
        }
        // Measures the first row with an unspecified spec (both arguments 0) to learn one row's
        // height for sizing the list.
        View view = gisInfoAdapter.getView(0, null, recyclerView);
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        // With row height 60px and five points the list is fixed at 180px and scrolls; with three
        // or fewer points it is set to one row's height.
        if (gisList.size() > 3) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = height * 3;
            recyclerView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = height;
            recyclerView.setLayoutParams(params);
        }
    }

    private void reverseGeocode(final double latitude, final double longitude) { //经纬度转 地址
        Log.e("Shunxu", "\u8c03\u7528getadress");
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);// 得到地址
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);// 坐标点
        // Searches within a 200 metre radius of the point, with coordinates given in the map's own
        // "autonavi" system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                "autonavi");

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            //逆转地址
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Runs when the asynchronous lookup returns; the formatted address becomes the
                // marker snippet.
                if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                        || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress result = regeocodeResult.getRegeocodeAddress();
                String address = result.getFormatAddress();
                Log.e("Shunxu", "\u83b7\u5f97\u8bf7\u6c42\u7ed3\u679c");
                drawLocation(address, latitude, longitude);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Returns immediately; the result arrives later in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);
    }

    public void drawLocation(String address, double Latitude, double longitude) {
        Log.e("Shunxu", "\u5f00\u59cb\u7ed8\u56fe");

        LatLng latLng = new LatLng(Latitude, longitude);
        Log.e("\u5730\u5740", address);
        Marker marker = aMap.addMarker(new MarkerOptions().
                position(latLng).title("\u5730\u70b9:").snippet(address));
        //移动并放大
        CameraPosition position = new CameraPosition(latLng, 15, 0, 30);
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(position);
        aMap.moveCamera(cameraUpdate);
        //点击地图上的标记点
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // Returning false leaves the click unconsumed, so the map keeps its default marker
            // behaviour such as showing the info window.
            public boolean onMarkerClick(Marker arg0) {
                return false;
            }
        });
    }

    /**
     * Both ids are routed here by the generated binding, but only the back button acts, finishing
     * the screen; the mapView case does nothing.
     */
    @OnClick({R.id.toolbar_left, R.id.mapView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.mapView:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Map rendering follows the activity lifecycle only through these forwarded calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

    }

    /**
     * Row adapter for the point list; it reads each row from the outer gisList, which is the same
     * list handed to setItems in showDriverPositions.
     */
    private class GisInfoAdapter extends CommonListAdapter<GisBean.DataBean.HisBean> {
        public GisInfoAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so the row measured in showDriverPositions has the same
            // layout as the rows shown.
            ViewHolder viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_gis_info, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_gis_name);
            viewHolder.maxLinesView = (TextView) convertView.findViewById(R.id.tv_gis_name_maxLines);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_gis_time);
            viewHolder.circleIcon = (ImageView) convertView.findViewById(R.id.image_cicle);
            viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.image_arrows);
            viewHolder.arrowsLayout = (RelativeLayout) convertView.findViewById(R.id.rel_arraws);
            convertView.setTag(viewHolder);
            // Rows show the multi-line address field and the circle icon and hide the single-line
            // name and the arrow area; a null address or time is shown as empty text.
            viewHolder.maxLinesView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.GONE);
            viewHolder.maxLinesView.setText(gisList.get(position).getAddress() == null ? "" : gisList.get(position).getAddress() + "");
            viewHolder.timeView.setText(gisList.get(position).getPointTime() == null ? "" : gisList.get(position).getPointTime());
            viewHolder.circleIcon.setVisibility(View.VISIBLE);
            viewHolder.arrowsLayout.setVisibility(View.GONE);
            return convertView;
        }

    }

    /**
     * Holds a row's views found in getItemView, stored on the row as its tag.
     */
    private class ViewHolder {
        private TextView nameView;
        private TextView timeView;
        private TextView maxLinesView;
        private ImageView circleIcon;
        private ImageView arrowIcon;
        private RelativeLayout arrowsLayout;

    }
}
