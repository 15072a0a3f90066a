/*
 * Lists drivers for a route and vehicle filter, one page at a time, in a pull-to-refresh list. The
 * filter lives in fields: start and destination come from the area picker, while transfer type,
 * car length and car model come from an EventBus event with code 1118. Every filter change and
 * every pull-down resets page to 1, clears drivers and calls requestDrivers, which sends the whole
 * filter to SourceHallModel; results come back through onSourceHallLoaded or onError. Load-more
 * raises page and sets loadingMore so that a failure can roll the page back. Row buttons ask the
 * model for a driver's track (shown by onGisLoaded in DriverLocationActivity), dial the driver, or
 * open QueryGoodsActivity.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonRecyclerAdapter;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.AreaBean;
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.model.GisBean;
import com.example.tianheng.tianheng.model.SourceHallBean;
import com.example.tianheng.tianheng.shenxing.DriverLocationActivity;
import com.example.tianheng.tianheng.shenxing.darts.CarModelActivity;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.model.SourceHallModel;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.SourceCallbacks;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.MapDistance;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.Util;
import com.example.tianheng.tianheng.util.ViewUtils;
import com.example.tianheng.tianheng.view.AreaPopwindowDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SourceHallFragment extends BaseFragment<Object> implements BGARefreshLayout.BGARefreshLayoutDelegate
        , SourceCallbacks.SourceHallListener {
    @BindView(R.id.pullRecycleview)
    RecyclerView pullRecycleview;
    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    @BindView(R.id.noMessLinear)
    LinearLayout noMessLinear;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.typeLinear)
    LinearLayout typeLinear;
    @BindView(R.id.startLinear)
    LinearLayout startLinear;
    @BindView(R.id.aimLinear)
    LinearLayout aimLinear;
    @BindView(R.id.startTv)
    TextView startTv;
    @BindView(R.id.aimTv)
    TextView aimTv;

    private SourceHallModel presenter;
    private RecycleAdapter adapter;
    private List<SourceHallBean.DriverDataBean> drivers;
    /**
     * One-based page sent with each request.
     */
    private int page = 1;
    /**
     * Read once in initData from the saved "phone" preference and sent with every request.
     */
    private String phone;
    /**
     * Tab index plus one, as text: tab 0 sends "1".
     */
    private String position;
    private ActivityUtils activityUtils;
    private AreaPopwindowDialog areaDialog;

    /**
     * Null until the first request or a matching car-type choice; requestDrivers fills in the
     * default code when it is empty.
     */
    private String transferCode;//运输类型
    /**
     * Filter values are sent as they are; "" is the unfiltered value, and the picker's country
     * choice puts the start or aim fields back to it.
     */
    private String startCity = "";
    private String startCityId = "";
    private String startArea = "";
    private String aimCity = "";
    private String aimCityId = "";
    private String aimArea = "";
    private String carLength = ""; //车长
    private String carType = "";//车型
    /**
     * True only while a load-more request is pending; it tells onError whether to undo the page
     * increment.
     */
    private boolean loadingMore = false;

    private List<GisBean.DataBean.HisBean> history = new ArrayList<GisBean.DataBean.HisBean>();

    /**
     * These three lists are replaced by the 1118 event and passed to CarModelActivity.start when
     * the type row is tapped, so the last choice is handed back.
     */
    private List<DateBean> carTypes = new ArrayList<>(); //车型（整车/零担...）
    private List<DateBean> carLengths = new ArrayList<>();//车长
    private List<DateBean> carModels = new ArrayList<>();//车厢型号

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEvent(EventBean eventBean) {
        super.onEvent(eventBean);
        // Only code 1118 is handled: data, record and source carry the chosen car types, lengths
        // and models, and the three fields are replaced by those lists.
        if (eventBean.getEventCode() == 1118) {
            ViewUtils.hideKeyboard(getActivity());
            carTypes.clear();
            carLengths.clear();
            carModels.clear();
            carTypes = (List<DateBean>) eventBean.getData();
            carLengths = (List<DateBean>) eventBean.getRecord();
            carModels = (List<DateBean>) eventBean.getSource();
            String selectCarTypes = joinCarNames(carTypes);
            String selectcarLengths = joinCarNames(carLengths);
            String selectcarModels = joinCarNames(carModels);
            // Builds a summary such as "A/4.2,6.8m/B"; the metre suffix is left off only when the
            // joined lengths are exactly "不限车长".
            if (selectcarLengths.equals("不限车长")) {
                typeTv.setText(selectCarTypes + "/" + selectcarLengths + "/" + selectcarModels);
            } else {
                typeTv.setText(selectCarTypes + "/" + selectcarLengths + "m/" + selectcarModels);
            }
            // transferCode changes only when the joined types are exactly "零担" or "整车". Several
            // chosen types are joined with commas, match neither, and keep the previous code.
            if ("零担".equals(selectCarTypes)) {
                transferCode = TransferType.LESS_THAN_TRANSFER.getCode(); //零担
            } else if ("整车".equals(selectCarTypes)) {//整车
                transferCode = TransferType.CARLOAD_TRANNSFER.getCode();
            }
            carLength = selectcarLengths;
            carType = selectcarModels;
            // The "不限" choices are sent as "", the same value as no filter.
            if ("不限车长".equals(selectcarLengths)) {
                carLength = "";
            }
            if ("不限车型".equals(selectcarModels)) {
                carType = "";
            }
            // A new filter starts again from page 1 with an empty list.
            page = 1;
            drivers.clear();
            requestDrivers();
        }
    }

    /**
     * Joins the carname of each item with commas: items "A" and "B" give "A,B", and a null or
     * empty list gives "". The flag skips the comma before the first name.
     */
    public String joinCarNames(List<DateBean> lists) {
        boolean moreThanOneGroup = false;
        StringBuilder stringBuilder = new StringBuilder();
        if (lists != null && !lists.isEmpty()) {
            for (int i = 0; i < lists.size(); ++i) {
                if (moreThanOneGroup) {
                    stringBuilder.append(',');
                } else {
                    moreThanOneGroup = true;
                }
                stringBuilder.append(lists.get(i).getCarname());
            }
            return stringBuilder.toString();
        }

        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initData creates the presenter, reads phone and position and attaches the adapter to the
        // bound list view, so it runs before requestDrivers sends the first page.
        initData();
        initRefreshLayout();
        requestDrivers();
        return view;
    }


    private void initData() {
        areaDialog = new AreaPopwindowDialog(getActivity());
        activityUtils = new ActivityUtils(getActivity());
        drivers = new ArrayList<>();
        presenter = new SourceHallModel(this);
        phone = SpUtil.getString(getBaseActivity(), "phone");
        int tabIndex = getArguments().getInt("position", 0);
        position = String.valueOf(tabIndex + 1);
        adapter = new RecycleAdapter(getBaseActivity());
        pullRecycleview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        pullRecycleview.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        bgaRefreshLayout.setDelegate(this);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
    }

    private void requestDrivers() {
        // A null or empty transferCode falls back to the default code "0", which then stays set.
        if (TextUtils.isEmpty(transferCode)) {
            transferCode = TransferType.DEFOULT_TRANSFER.getCode();
        }
        presenter.queryDriversByLine(phone, position, page, startCity, startCityId, startArea, aimCity,
                aimCityId, aimArea, carLength, carType, transferCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sourcehall;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Only a failed load-more undoes its increment: page 3 goes back to 2, so the next
        // load-more asks for page 3 again. Refreshes and filter changes keep page 1.
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
        // The loading views are ended and the failure toast is shown whatever kind of request
        // failed.
        Util.endLoadList(bgaRefreshLayout);
        activityUtils.showToast("请求失败");
    }

    @Override
    public void onSourceHallLoaded(SourceHallBean driverInfo) {
        loadingMore = false;
        Util.endLoadList(bgaRefreshLayout);
        if (String.valueOf(driverInfo.getCode()).equals("200")) {
            drivers.addAll(driverInfo.getDriverData());
            if (drivers != null && drivers.size() > 0) {
                pullRecycleview.setVisibility(View.VISIBLE);
                noMessLinear.setVisibility(View.GONE);
                adapter.setList(drivers);
            } else {
                pullRecycleview.setVisibility(View.GONE);
                noMessLinear.setVisibility(View.VISIBLE);
            }
        } else {
            pullRecycleview.setVisibility(View.GONE);
            noMessLinear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGisLoaded(GisBean bean, int type) {
        if (bean != null) {
            int code = bean.getCode();
            String msg = bean.getMsg();
            if (code == 200) {
                // Only a non-empty history does anything: its first five entries are copied into
                // history, and the full list goes to DriverLocationActivity with the type argument
                // as the "position" extra. An empty history opens nothing.
                List<GisBean.DataBean.HisBean> his = bean.getData().getHis();
                if (!his.isEmpty()) {
                    for (int i = 0; i < his.size(); i++) {
                        if (i < 5) {
                            GisBean.DataBean.HisBean hisBean = new GisBean.DataBean.HisBean();
                            String address = his.get(i).getAddress();
                            String pointTime = his.get(i).getPointTime();
                            double latitude = his.get(i).getLatitude();
                            double longitude = his.get(i).getLongitude();
                            hisBean.setAddress(address);
                            hisBean.setPointTime(pointTime);
                            hisBean.setLatitude(latitude);
                            hisBean.setLongitude(longitude);
                            history.add(hisBean);
                        }
                    }
                    Intent intent = new Intent(getBaseActivity(), DriverLocationActivity.class);
                    intent.putExtra("GisBean", (Serializable) his);
                    intent.putExtra("position", type);
                    intent.putExtra("type", "SourceHallFragment");
                    startActivity(intent);
                }
            } else {
                activityUtils.showToast(msg);
            }
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down restarts from page 1 with the same filter.
        page = 1;
        drivers.clear();
        requestDrivers();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // loadingMore marks this request so that onError can roll page back if it fails.
        page++;
        loadingMore = true;
        requestDrivers();
        return true;
    }

    /**
     * Transfer types with the code sent in requests; the label is the first constructor argument
     * and the code the second.
     */
    public enum TransferType {
        DEFOULT_TRANSFER("默认", "0"),
        LESS_THAN_TRANSFER("零担", "1"),
        CARLOAD_TRANNSFER("整车", "2");

        private String code;
        private String label;

        TransferType(String label, String code) {
            this.code = code;
            this.label = label;
        }

        public String getCode() {
            return code;
        }
    }

    @OnClick({R.id.startLinear, R.id.aimLinear, R.id.typeLinear})
    public void onViewClicked(View view) {
        // The start and destination rows stay selected while their picker is open; areaType 0 is
        // the start and 1 is the destination.
        switch (view.getId()) {
            case R.id.startLinear: //出发地
                startLinear.setSelected(true);
                showAreaPicker(0, getActivity(), startLinear);
                break;
            case R.id.aimLinear: //目的地
                aimLinear.setSelected(true);
                showAreaPicker(1, getActivity(), aimLinear);
                break;
            case R.id.typeLinear: //车型要求
                CarModelActivity.start(getActivity(), carTypes, carLengths, carModels);
                break;
        }
    }

    /**
     * Shows the shared area popup under the tapped row and sets a new listener each time, so the
     * captured areaType decides whether a choice updates the start or the destination. Each choice
     * resets to page 1, clears the list and requests again.
     */
    public void showAreaPicker(final int areaType, Activity activity, LinearLayout pickerLinear) {
        if (areaDialog == null) {
            areaDialog = new AreaPopwindowDialog(activity);
        }
        areaDialog.showAsDropDown(pickerLinear);
        areaDialog.setOnItemClickListener(new AreaPopwindowDialog.OnItemClickListener() {
            @Override
            public void onChooseCity(String provinceId, AreaBean bean) {
                areaDialog.dismiss();
                startLinear.setSelected(false);
                aimLinear.setSelected(false);
                if (areaType == 0) {
                    startTv.setText(bean.getAddrName());
                    // The province id goes into startCity/aimCity (sent as …ProvinceID), and
                    // startArea and aimArea are never set here, so they stay "".
                    startCity = provinceId;
                    startCityId = bean.getId() + "";
                } else {
                    aimTv.setText(bean.getAddrName());
                    aimCity = provinceId;
                    aimCityId = bean.getId() + "";
                }
                page = 1;
                drivers.clear();
                requestDrivers();
            }

            @Override
            public void onChooseCountry() {
                areaDialog.dismiss();
                startLinear.setSelected(false);
                aimLinear.setSelected(false);
                if (areaType == 0) {
                    // The country choice clears the city fields for this end and shows "全国".
                    startTv.setText("全国");
                    startCity = "";
                    startCityId = "";
                } else {
                    aimTv.setText("全国");
                    aimCity = "";
                    aimCityId = "";
                }
                page = 1;
                drivers.clear();
                requestDrivers();
            }

            @Override
            public void onDismiss() {
                // Closing the popup in any way clears the selected state of both rows.
                startLinear.setSelected(false);
                aimLinear.setSelected(false);
            }
        });
    }

    public class RecycleAdapter extends CommonRecyclerAdapter<SourceHallBean.DriverDataBean> {
        /**
         * Distances are measured from the location saved in preferences when the adapter is built;
         * this adapter does not see a later location change.
         */
        private MapDistance mapDistance = MapDistance.getInstance();
        private boolean hasLocation = false;
        private Double longitude;
        private Double latitude;

        public RecycleAdapter(Context context) {
            super(context);
            // When "islocation" is false, latitude and longitude stay null and every row shows the
            // no-location text.
            hasLocation = SpUtil.getBoolean(mContext, "islocation", false);
            if (hasLocation) {
                latitude = (Double) SpUtil.getObject(getBaseActivity(), "latitude");
                longitude = (Double) SpUtil.getObject(getBaseActivity(), "longitude");
            }
        }

        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
            return new DriverViewHolder(mInflater.inflate(R.layout.adapter_sourcehall, parent, false));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            // Nothing is bound while the list is null or empty.
            if (mList == null || mList.isEmpty()) {
                return;
            }
            if (vh instanceof DriverViewHolder) {
                DriverViewHolder villageClueHolder = (DriverViewHolder) vh;
                SourceHallBean.DriverDataBean driverDataBean = mList.get(position);
                if (driverDataBean != null) {
                    villageClueHolder.avatar.setImageURI(StringUtils.safeImageUrl(driverDataBean.getImageurl()));
                    villageClueHolder.name.setText(driverDataBean.getDriverName());
                    // The rating is cast to int, which drops the fraction: 95.7 shows as 95%.
                    int goodComment = (int) driverDataBean.getGoodComment();
                    villageClueHolder.evaluate.setText("好评率" + goodComment + "%");
                    String lengthType = driverDataBean.getLengthType() == null ? "" : driverDataBean.getLengthType();
                    // "不限车长" is shown unchanged; any other length gets "米". An empty or null
                    // length adds nothing to the text.
                    if (!TextUtils.isEmpty(lengthType)) {
                        if (lengthType.equals("不限车长")) {
                            lengthType = "不限车长";
                        } else {
                            lengthType += "米";
                        }
                    }
                    // A null licence leaves out both the code and the slash: licence "A1" with
                    // length "4.2" gives "A1/4.2米", while a null licence gives "4.2米".
                    String codeCar = driverDataBean.getLicenseCode() == null ? "" : driverDataBean.getLicenseCode() + "/";
                    codeCar = codeCar + lengthType;
                    villageClueHolder.details.setText(codeCar);
                    // Any error while parsing the coordinates or working out the distance is
                    // logged, and the row shows the no-location text.
                    try {
                        if (hasLocation && !TextUtils.isEmpty(driverDataBean.getLatitude())
                                && !TextUtils.isEmpty(driverDataBean.getLongitude())) {
                            // getShortDistance takes longitude before latitude, first for the
                            // saved location and then for the driver.
                            String distance = mapDistance.getShortDistance(longitude, latitude, Double.parseDouble(driverDataBean.getLongitude()),
                                    Double.parseDouble(driverDataBean.getLatitude()));
                            villageClueHolder.distance.setText("距我" + distance);
                        } else {
                            villageClueHolder.distance.setText("未获取到该司机位置");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        villageClueHolder.distance.setText("未获取到该司机位置");
                    }
                }
            }
        }

        private class DriverViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView avatar;
            private TextView name;
            private TextView details;
            private TextView evaluate;
            private ImageView addressButton;
            private ImageView phoneButton;
            private TextView distance;

            public DriverViewHolder(View itemView) {
                super(itemView);
                avatar = (SimpleDraweeView) itemView.findViewById(R.id.headImage);
                name = (TextView) itemView.findViewById(R.id.name);
                details = (TextView) itemView.findViewById(R.id.details);
                evaluate = (TextView) itemView.findViewById(R.id.evaluate);
                addressButton = (ImageView) itemView.findViewById(R.id.address);
                phoneButton = (ImageView) itemView.findViewById(R.id.phone);
                distance = (TextView) itemView.findViewById(R.id.distance);
                // The listeners read getLayoutPosition at click time, so they use the row's
                // current place in mList.
                addressButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position is passed along with the account in the track request.
                        String userAccounts = mList.get(getLayoutPosition()).getUserAccount();
                        //获取司机位置
                        presenter.loadDriverGis(userAccounts, getLayoutPosition());
                    }
                });
                phoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the account filled in as the number;
                        // it does not place the call.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + mList.get(getLayoutPosition()).getUserAccount()));
                        mContext.startActivity(dialIntent);
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row opens QueryGoodsActivity for that driver's account.
                        QueryGoodsActivity.launch(mContext, mList.get(getLayoutPosition()).getUserAccount());
                    }
                });
            }
        }
    }
}
