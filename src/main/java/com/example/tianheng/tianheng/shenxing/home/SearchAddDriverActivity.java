/*
 * Screen for finding drivers and adding them to the fleet whose id arrives in the "fleetId" extra.
 * Every query goes through the FleetInteractor presenter with the saved phone, the current
 * keyword, the page number as text and the fleet id. Replies come back in onFleetLoaded,
 * onMemberAdded or onError. The first load, each edit of the search box and each pull-down restart
 * at page 1, while a pull-up asks for the next page, and driverList gathers the rows the adapter
 * shows. Adding a driver removes that row and sets driverAdded, so that going back posts event
 * 1126.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.api.FleetInteractor;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.AddMemberContract;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.view.PullToRefreshBase;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchAddDriverActivity extends BaseActivity<Object> implements AddMemberContract.View {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.et_search_driver)
    EditText etSearchDriver;
    @BindView(R.id.pull_to_search_driver)
    PullToRefreshRecyclerView pullToSearchDriver;
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;
    @BindView(R.id.rel_all_select)
    RelativeLayout relAllSelect;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;

    /**
     * The adapter draws FleetBean.DataBean rows with DriverItemBinder, registered in initAdapter.
     */
    private BaseItemAdapter adapter;
    private DriverItemBinder itemBinder;
    private List<FleetBean.DataBean> driverList;
    /**
     * Page sent to the server, starting at 1; page-1 replies replace the list, later pages add to
     * it.
     */
    private int pageNum = 1;
    /**
     * True only while a pull-up request is in flight, so onError knows whether pageNum was moved
     * forward and must be stepped back.
     */
    private boolean loadingMore;
    /**
     * Read from the "phone" preference and sent with every query and every add request.
     */
    private String phone;
    /**
     * Follows the search box text so that pull-to-refresh pages use the same filter as the last
     * edit.
     */
    private String searchKeyword;
    private ActivityUtils activityUtils;

    private FleetInteractor presenter;

    private boolean driverAdded = false; //标记司机是否被添加 用于返回刷新车队司机

    private String fleetId; //车队id

    /**
     * initViews reads the id back with getExtras().getString("fleetId"), so any other way of
     * starting this screen must also supply a Bundle with that key.
     */
    public static void start(Context context, String fleetId) {
        Intent intent = new Intent();
        intent.setClass(context, SearchAddDriverActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fleetId", fleetId);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_search_add_driver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews creates driverList, the presenter and fleetId, which
        // initAdapter's listeners and queryMembers then use.
        ButterKnife.bind(this);
        initViews();
        initAdapter();             //添加司机adapter
        queryMembers();
    }


    private void initViews() {
        etSearchDriver.setHint("请输入司机账号、姓名或者车牌号进行搜索");
        title.setText("添加司机");
        tvTileNext.setVisibility(View.VISIBLE);
        tvTileNext.setText("查看通讯录");
        activityUtils = new ActivityUtils(this);
        AppUtil.setStatus(this);
        driverList = new ArrayList<>();
        phone = SpUtil.getString(this, "phone");
        // The dialog is hidden by hideLoading when onFleetLoaded runs.
        showLoadingDialog();
        presenter = new FleetInteractor(this);

        // The first query uses whatever the box holds at startup, normally no filter.
        searchKeyword = etSearchDriver.getText().toString();
        fleetId = getIntent().getExtras().getString("fleetId");
        // The watcher is attached only after presenter and fleetId exist, because each edit sends
        // a query at once.
        etSearchDriver.addTextChangedListener(searchWatcher);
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
            //输入变化后按关键词重新查询第一页
            String content = s.toString();
            searchKeyword = content;
            if (content.length() > 0) {
                delete.setVisibility(View.VISIBLE);
                // The list is cleared before the request, and onFleetLoaded also replaces it
                // whenever a page-1 reply arrives.
                driverList.clear();
                pageNum = 1;
                presenter.queryFleetMembers(phone, content, String.valueOf(pageNum), fleetId);
            } else {
                // With an empty box the keyword is "", which asks for the first page with no
                // filter.
                delete.setVisibility(View.GONE);
                driverList.clear();
                pageNum = 1;
                presenter.queryFleetMembers(phone, "", String.valueOf(pageNum), fleetId);
            }
        }
    };

    private void initAdapter() {
        adapter = new BaseItemAdapter();
        itemBinder = new DriverItemBinder();
        adapter.register(FleetBean.DataBean.class, itemBinder);

        // BOTH allows a pull-down refresh and a pull-up next-page load.
        pullToSearchDriver.setMode(PullToRefreshBase.Mode.BOTH);
        pullToSearchDriver.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A refresh always goes back to page 1 with the current keyword.
                pageNum = 1;
                driverList.clear();
                presenter.queryFleetMembers(phone, searchKeyword, String.valueOf(pageNum), fleetId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // pageNum moves forward before the reply arrives, and onFleetLoaded never changes
                // it; onError steps it back when the request fails.
                pageNum += 1;
                loadingMore = true;
                presenter.queryFleetMembers(phone, searchKeyword, String.valueOf(pageNum), fleetId);
            }
        });
        RecyclerView refreshableView = pullToSearchDriver.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is switched off so that the pull-to-refresh container handles the
        // scroll gestures.
        refreshableView.setNestedScrollingEnabled(false);
        refreshableView.setAdapter(adapter);
    }

    /**
     * Sends a query built from the current state; onCreate calls it once, when pageNum is still 1.
     */
    public void queryMembers() {
        presenter.queryFleetMembers(phone, searchKeyword, String.valueOf(pageNum), fleetId);
    }

    @OnClick({R.id.toolbar_left, R.id.delete, R.id.tv_tile_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                onBackPressed();
                break;
            case R.id.delete:
                // Clearing the text fires the watcher, which hides this icon and reloads page 1
                // with no filter.
                etSearchDriver.getText().clear();
                break;
            case R.id.tv_tile_next:
                Intent intent = new Intent(this, QueryAddressBookActivity.class);
                intent.putExtra("fleetId", fleetId);
                // Request code 8192 goes with the fleet id so that the contacts screen adds to the
                // same fleet.
                startActivityForResult(intent, 8192);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFleetLoaded(FleetBean fleetBean) {
        // Reset on any reply, whether success or failure, so a later onError is not treated as a
        // failed pull-up.
        loadingMore = false;
        hideLoading();
        pullToSearchDriver.onRefreshComplete();

        // Only code 200 counts as success; any other code shows the server's msg and leaves the
        // list as it was.
        if (String.valueOf(fleetBean.getCode()).equals("200")) { //接口调用成功
            // A page-1 reply replaces the rows, so overlapping first-page queries do not pile up.
            // Later pages are appended.
            if (pageNum == 1) {
                driverList.clear();
            }
            // For example, a page-2 reply with 10 rows after 10 page-1 rows leaves 20 in the list.
            driverList.addAll(fleetBean.getData());

            if (driverList != null && driverList.size() > 0) {
                stateFullLayout.showContent();
                // The raw cast holds because initViews creates driverList as an ArrayList.
                adapter.setDataItems((ArrayList) driverList);        //显示司机列表
            } else {
                stateFullLayout.showEmpty();
                stateFullLayout.showOrHideContent(shouldShowContent());
            }
        } else {                       //接口调用不成功 提示信息
            activityUtils.showToast(fleetBean.getMsg());
        }

    }

    @Override
    public void onMemberAdded(int position, FleetBean fleetBean) {
        hideLoading();
        if (String.valueOf(fleetBean.getCode()).equals("200")) {//添加司机成功
            driverAdded = true;
            activityUtils.showToast(fleetBean.getMsg());
            adapter.removeDataItem(position);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        pullToSearchDriver.onRefreshComplete();
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        loadingMore = false;
    }

    @Override
    public void onBackPressed() {
        if (driverAdded) {//存在添加司机
            //发送事件通知刷新车队列表
            EventBusUtil.postEvent(new EventBean(1126));
        }
        super.onBackPressed();
    }

    //查询司机匹配
    class DriverItemBinder extends com.freelib.multiitem.adapter.holder.BaseViewHolderManager<FleetBean.DataBean> {


        @Override
        protected int getItemLayoutId() {
            // Each driver row is drawn from the item_add_driver layout.
            return R.layout.item_add_driver;
        }

        @Override
        public void onBindViewHolder(@NonNull final BaseViewHolder holder, @NonNull final FleetBean.DataBean costItem) {

            bindDriverItem(holder, costItem);


        }

        /**
         * Fills one row: the add button and auto-add text are shown and the selection area is
         * hidden, since this screen only adds drivers.
         */
        public void bindDriverItem(@NonNull final BaseViewHolder holder, @NonNull final FleetBean.DataBean dataBean) {
            SimpleDraweeView image_head_driver_child = (SimpleDraweeView) getView(holder, R.id.image_head_driver_child);
            TextView tv_way_driver = (TextView) getView(holder, R.id.tv_name_driver_child);
            TextView tv_info_driver_child = (TextView) getView(holder, R.id.tv_info_driver_child);
            TextView tv_appraise_driver_child = (TextView) getView(holder, R.id.tv_appraise_driver_child);
            TextView tv_auto_add_driver = (TextView) getView(holder, R.id.tv_auto_add_driver);
            TextView tv_distance_select_driver = (TextView) getView(holder, R.id.tv_distance_select_driver_child);
            TextView tv_add_driver = (TextView) getView(holder, R.id.tv_add_driver);
            TextView tv_add_num = (TextView) getView(holder, R.id.tv_add_num);
            RelativeLayout rel_select_driver = (RelativeLayout) getView(holder, R.id.rel_select_driver_child);

            tv_add_driver.setVisibility(View.VISIBLE);
            tv_auto_add_driver.setVisibility(View.VISIBLE);
            rel_select_driver.setVisibility(View.GONE);

            holder.getItemPosition();

            // An empty image URL falls back to the default head image; any other URL is passed
            // through StringUtils.safeImageUrl first.
            if (TextUtils.isEmpty(dataBean.getImageurl())) {
                image_head_driver_child.setImageResource(R.mipmap.header_url);
            } else {
                image_head_driver_child.setImageURI(StringUtils.safeImageUrl(dataBean.getImageurl()));
            }

            // Missing parts become empty and present ones carry their suffix: licence "A1", length
            // 9.6 and type "T" give "A1/9.6米/T", while a null length gives "A1/T".
            final String vehicleType = dataBean.getVehicleType() == null ? "" : dataBean.getVehicleType().toString();
            final String licenseCode = dataBean.getLicenseCode() == null ? "" : dataBean.getLicenseCode() + "/";
            final String lengthType = dataBean.getLengthType() == null ? "" : dataBean.getLengthType() + "米/";
            final String vehicleID = String.valueOf(dataBean.getVehicleID()); //车辆id


            tv_way_driver.setText(dataBean.getDriverName());
            tv_info_driver_child.setText(licenseCode + lengthType + vehicleType);
            tv_appraise_driver_child.setText("好评率" + dataBean.getGoodComment() + "%");
            // A null order count is shown as 0.
            tv_add_num.setText(dataBean.getReceiptNum() == null ? "接单:0" : "接单:" + dataBean.getReceiptNum());

            //添加司机
            tv_add_driver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchAddDriverActivity.this.showLoadingDialog();
                    //添加指定司机  phone             目标    fleetId       车id
                    presenter.addTeamMember(holder.getItemPosition(), phone, fleetId, vehicleID);
                }
            });


            //点击图片 (去司机详情界面)
            image_head_driver_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens the driver's details, using their account.
                    QueryGoodsActivity.launch(SearchAddDriverActivity.this, dataBean.getUserAccount());
                }
            });
        }

    }

}
