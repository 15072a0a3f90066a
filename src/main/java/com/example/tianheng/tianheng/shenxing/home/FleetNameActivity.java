/*
 * Shows the members of one fleet as a paged pull-to-refresh list and lets the user page through
 * them, add a driver and remove drivers. onCreate reads the fleet name, fleet id and optional
 * vehicle id from the extras. It asks TeamMemberRequest to add that vehicle when an id is given,
 * then builds the adapter and requests page 1. Replies come back through the
 * FleetTeamContract.View callbacks: onFleetLoaded appends a page, the callback that carries a
 * position drops that row, and onTeamMemberRemoved and event 1126 reload from page 1. pageNo,
 * loadingMore and driverList are shared by the refresh listener, the callbacks and onError, and
 * editMode is read by DriverItemBinder each time a row is bound.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.api.TeamMemberRequest;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.FleetTeamContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.MapDistance;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.view.PullToRefreshBase;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FleetNameActivity extends BaseActivity<Object> implements FleetTeamContract.View {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    /**
     * Sends every list, add and delete request; its replies arrive through the View callbacks on
     * this activity.
     */
    private TeamMemberRequest driverPresenter;
    @BindView(R.id.recl_fleet_name_list)
    PullToRefreshRecyclerView reclFleetNameList;
    /**
     * 1-based page number of the latest list request; every full reload resets it to 1 and each
     * pull-up advances it.
     */
    private int pageNo = 1;
    /**
     * True only while a pull-up request is outstanding, so onError knows whether pageNo must be
     * rolled back.
     */
    private boolean loadingMore = false;
    /**
     * Holds every page loaded so far and is handed to the adapter in full on each successful load;
     * full reloads clear it first.
     */
    private List<FleetBean.DataBean> driverList;
    private BaseItemAdapter adapter;
    /**
     * Read from SpUtil under "phone" in onCreate and sent with every list request.
     */
    private String phone;
    @BindView(R.id.tv_add_driver)
    TextView tvAddDriver;
    private ActivityUtils activityUtils;
    /**
     * Comes from the extra key "vehicleid", which is all lower case and differs from the parameter
     * name in start.
     */
    private String vehicleId;
    private String fleetId;
    /**
     * DriverItemBinder reads this on every bind to show or hide the remove button, so flipping it
     * needs notifyDataSetChanged before rows change.
     */
    private boolean editMode = false;  //是否是编辑模式
    private String fleetName;
    @BindView(R.id.frame_meassage)
    FrameLayout frameMeassage;
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;
    /**
     * Packs the three strings under the keys onCreate reads back; a null or empty vehicleId means
     * no add request is sent.
     */
    public static void start(Context context, String fleetName, String fleetId, String vehicleId) {
        Intent intent = new Intent();
        intent.setClass(context, FleetNameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fleetName", fleetName);
        bundle.putString("fleetId", fleetId);
        bundle.putString("vehicleid", vehicleId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_fleet_name);
    }

    @Override
    public void onFleetLoaded(FleetBean fleetBean) {
       hideProgress();
        reclFleetNameList.onRefreshComplete();
        loadingMore = false;
        if (String.valueOf(fleetBean.getCode()).equals("200")) {
            //显示上拉加载下拉刷新的车队信息列表
            List<FleetBean.DataBean> data = fleetBean.getData();
            // An empty page shows the empty state only when nothing is loaded at all. For example,
            // an empty page 3 after 20 rows leaves those 20 rows on screen.
            if (data.isEmpty()) {
                if (driverList.isEmpty()) {
                    stateFullLayout.showEmpty();
                    stateFullLayout.showOrHideContent(shouldShowContent());
                }
            } else {
                driverList.addAll(data);
                // The adapter gets the whole accumulated list; the cast holds because onCreate
                // creates driverList as an ArrayList.
                adapter.setDataItems((ArrayList) driverList);
                stateFullLayout.showContent();
            }
        } else {
            activityUtils.showToast(fleetBean.getMsg());
        }

    }

    @Override
    public void onTeamMemberAdded(FleetBean fleetBean, int position) {
        if (fleetBean == null || TextUtils.isEmpty(fleetBean.toString())) {
            activityUtils.showToast("移除失败");
        } else {
            if (String.valueOf(fleetBean.getCode()).equals("200")) {
                activityUtils.showToast(fleetBean.getMsg());
                adapter.removeDataItem(position);       //删除列表中的item内容
            } else {
                activityUtils.showToast(fleetBean.getMsg());
            }
        }
    }

    @Override
    public void onTeamMemberRemoved(FleetBean fleetBean) {
        if (String.valueOf(fleetBean.getCode()).equals("200")) {
            activityUtils.showToast(fleetBean.getMsg());
            showLoadingDialog();
            driverList.clear();
            pageNo = 1;
            driverPresenter.listMembers(phone, fleetId, String.valueOf(pageNo));
        } else {
            activityUtils.showToast(fleetBean.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AppUtil.setStatus(this);
        Bundle bundle = getIntent().getExtras();
        fleetName = bundle.getString("fleetName");
        fleetId = bundle.getString("fleetId");
        vehicleId = bundle.getString("vehicleid");
        title.setText(fleetName);
        tvTileNext.setText("编辑");
        tvTileNext.setVisibility(View.VISIBLE);
        phone = SpUtil.getString(this, "phone");
        driverList = new ArrayList<>();
        activityUtils = new ActivityUtils(this);
        driverPresenter = new TeamMemberRequest(this);
        // When a vehicle id is present, the add request and the first page request are in flight
        // together.
        if (!StringUtils.isEmpty(vehicleId)) {
            driverPresenter.addTeamMember(phone, fleetId, vehicleId);
        }
        initDriverList();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        hideProgress();
        reclFleetNameList.onRefreshComplete();
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        activityUtils.showToast("请求失败");
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onEvent(EventBean eventBean) {
        super.onEvent(eventBean);
        if (eventBean.getEventCode() == 1126) {
            driverList.clear();
            pageNo = 1;
            driverPresenter.listMembers(phone, fleetId, String.valueOf(pageNo));
        }
    }

    private void initDriverList() {
        // Registers one binder for FleetBean.DataBean items, so every row uses DriverItemBinder.
        // Mode BOTH enables both pull-down refresh and pull-up paging.
        adapter = new BaseItemAdapter();
        DriverItemBinder itemBinder = new DriverItemBinder(this);
        adapter.register(FleetBean.DataBean.class, itemBinder);
        reclFleetNameList.setMode(PullToRefreshBase.Mode.BOTH);
        reclFleetNameList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Clearing before the request makes the reply replace the list instead of being
                // appended to it.
                driverList.clear();
                pageNo = 1;
                driverPresenter.listMembers(phone, fleetId, String.valueOf(pageNo));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // pageNo is advanced before the request and rolled back in onError if the
                // request fails, so the next pull-up asks for the same page again.
                pageNo++;
                loadingMore = true;
                driverPresenter.listMembers(phone, fleetId, String.valueOf(pageNo));
            }
        });
        RecyclerView refreshableView = reclFleetNameList.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(this));
        refreshableView.setNestedScrollingEnabled(false);
        refreshableView.setAdapter(adapter);
        // Shows the loading dialog for the first page; hideProgress in onFleetLoaded or onError
        // dismisses it.
        showLoadingDialog();
        driverPresenter.listMembers(phone,fleetId, String.valueOf(pageNo));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder) {
            }
        });
    }

    @OnClick({R.id.toolbar_left, R.id.tv_add_driver, R.id.tv_tile_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_add_driver:
                SearchAddDriverActivity.start(this,fleetId);
                break;
            case R.id.tv_tile_next:
                if (editMode) {
                    editMode = false;
                    tvTileNext.setText("编辑");
                } else {
                    editMode = true;
                    tvTileNext.setText("完成");
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Reads the user's saved location once, when the binder is built, so every row bound later
     * measures distance from that same snapshot.
     */
    class DriverItemBinder extends com.freelib.multiitem.adapter.holder.BaseViewHolderManager {
        private Double longitude;
        private Double latitude;
        private boolean isLocationEnabled = false;
        private MapDistance mapDistance;
        private Context context;

        public DriverItemBinder(Context context) {
            this.context = context;
            mapDistance = MapDistance.getInstance();
            // The coordinates are loaded only when "islocation" is true; otherwise latitude and
            // longitude stay null and the distance branch is never taken.
            isLocationEnabled = SpUtil.getBoolean(context, "islocation", false);
            if (isLocationEnabled) {               //已经获取了位置
                latitude = (Double) SpUtil.getObject(context, "latitude");
                longitude = (Double) SpUtil.getObject(context, "longitude");
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_driver_child;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, Object value) {
            FleetBean.DataBean bean = (FleetBean.DataBean) value;
            bindDriver(holder, bean);
        }

        /**
         * Fills one driver row and wires its avatar and remove clicks. A null data leaves the
         * row's views as they were.
         */
        public void bindDriver(BaseViewHolder holder, FleetBean.DataBean data) {
            TextView text_name = (TextView) getView(holder, R.id.tv_name_driver_child);
            TextView tv_licensecode_len_vehtype = (TextView) getView(holder, R.id.tv_info_driver_child);
            TextView text_goodcomment = (TextView) getView(holder, R.id.tv_appraise_driver_child);
            TextView text_disancce = (TextView) getView(holder, R.id.tv_distance_select_driver_child);
            SimpleDraweeView head_image = (SimpleDraweeView) getView(holder, R.id.image_head_driver_child);
            ImageView select_image = (ImageView) getView(holder, R.id.image_select_driver_child);
            RelativeLayout relativeLayout = (RelativeLayout) getView(holder, R.id.rel_select_driver_child);
            TextImageView remove = (TextImageView) getView(holder, R.id.tv_remove_driver);
            if (data != null) {
                if (TextUtils.isEmpty(data.getImageurl())) {
                    head_image.setImageResource(R.mipmap.header_url);
                } else {
                    head_image.setImageURI(StringUtils.safeImageUrl(data.getImageurl()));
                }
                select_image.setVisibility(View.GONE);
                text_name.setText(data.getDriverName());
                String vehicletype = data.getVehicleType() == null ? "" : data.getVehicleType().toString();
                // Each present part keeps its own separator. For example, licence "X1", length
                // "9.6" and type "T" give "X1/9.6米/T"; with a null length it is "X1/T".
                String license = data.getLicenseCode() == null ? "" : data.getLicenseCode() + "/";
                String lenth = data.getLengthType() == null ? "" : data.getLengthType() + "米/";
                tv_licensecode_len_vehtype.setText(license + lenth + vehicletype);
                text_goodcomment.setText("好评率" + data.getGoodComment() + "%");
                relativeLayout.setVisibility(View.GONE);
                if (editMode) {
                    remove.setVisibility(View.VISIBLE);
                } else {
                    remove.setVisibility(View.GONE);
                }
                head_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the avatar opens QueryGoodsActivity for this driver's
                        // userAccount.
                        QueryGoodsActivity.launch(context, data.getUserAccount());
                    }
                });
                // Parsing the driver's coordinates can throw on non-numeric text; the exception is
                // logged and the row shows the no-location text.
                try {
                    if (isLocationEnabled && !TextUtils.isEmpty(data.getLatitude()) && !TextUtils.isEmpty(data.getLongitude())) {
                        // Arguments go as the user's longitude and latitude, then the driver's
                        // longitude and latitude, in that order.
                        text_disancce.setText("距我" + mapDistance.getShortDistance(longitude, latitude, Double.parseDouble(data.getLongitude()), Double.parseDouble(data.getLatitude())));
                    } else {
                        text_disancce.setText("未获取到该司机位置");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    text_disancce.setText("未获取到该司机位置");
                }
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete is sent only when exactly one UserInfoBean is stored; it uses
                        // that user's idcardseqno. The row position is taken at click time so the
                        // reply can remove the right row.
                        List<UserInfoBean> list = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
                        if (list.size() == 1) {
                            driverPresenter.deleteDriverFromFleet("" + list.get(0).getIdcardseqno(), "" + data.getFleetId(), "" + data.getVehicleID(), holder.getItemPosition());
                        }
                    }
                });
            }
        }
    }
}
