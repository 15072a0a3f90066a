/*
 * Lets the user pick drivers from a paged list fetched from the server, with a search box that
 * waits for typing to pause, pull-to-refresh paging and a select-all toggle. Queries go through
 * the MemberQuery presenter with the stored phone, a keyword and a page number, and results come
 * back through onFleetLoaded, which appends them to the shared drivers list, re-marks drivers chosen
 * earlier and syncs the select-all icon. Row clicks and the select-all toggle flip isSelect on
 * entries of that same list, and confirming posts the list through EventBusUtil and closes the
 * screen. onCreate must run initViews first, since it creates drivers and presenter, which the
 * first load and the search handler use.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.darts.requests.MemberQuery;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetActionCallbacks;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.MapDistance;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.view.PullToRefreshBase;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择平台司机
 */
public class SelectPlatformDriverActivity extends BaseActivity<Object> implements FleetActionCallbacks.FleetActionCallback {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    @BindView(R.id.et_search_driver)
    EditText etSearchDriver;
    @BindView(R.id.pull_to_search_driver)
    PullToRefreshRecyclerView pullToSearchDriver;
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;
    @BindView(R.id.image_name_driver)
    ImageView imageNameDriver;
    @BindView(R.id.tv_select_driver)
    TextView tvSelectDriver;
    @BindView(R.id.lin_select_driver)
    LinearLayout linSelectDriver;
    @BindView(R.id.rel_all_select)
    RelativeLayout relAllSelect;
    @BindView(R.id.delete)
    ImageView delete;
    /**
     * Holds every page loaded so far. It is cleared on each new search or pull-down refresh, and
     * the same list object is handed to the adapter and posted on confirm.
     */
    private List<FleetBean.DataBean> drivers;
    private DriverAdapter driverAdapter;
    /**
     * phone comes from SpUtil under "phone" and is sent with every query. sign comes from the
     * launch extras, and a non-empty sign means selectedDrivers was supplied.
     */
    private String phone, sign;
    /**
     * Set true by confirmSelection as soon as any loaded driver is selected.
     */
    private boolean hasSelected = false;
    private com.freelib.multiitem.adapter.BaseItemAdapter adapter;
    /**
     * Assigned only when sign is non-empty. onFleetLoaded uses it to mark returned drivers that
     * match an earlier choice.
     */
    private List<FleetBean.DataBean> selectedDrivers;

    private ActivityUtils activityUtils;
    private MemberQuery presenter;
    /**
     * Set in loadFirstPage and on each debounced search from searchText, and reused by both pull
     * gestures.
     */
    private String searchKeyword;
    /**
     * Page numbers start at 1. A new search or a pull-down sets this back to 1, and a pull-up adds
     * 1.
     */
    private int pageNo = 1;
    private final int searchMessageWhat = 10002;
    /**
     * The latest box content, written in afterTextChanged and read when the delayed search fires.
     */
    private String searchText;

    /**
     * 输入停止一秒后触发搜索
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The check sees the text before the edit and the count of inserted characters.
            // Example: typing "a" into an empty box schedules a run; typing "b" next sees "a",
            // cancels any pending run and reposts it 1000 ms out, so the search runs with "ab"
            // once typing pauses for a second.
            if (!TextUtils.isEmpty(s.toString()) || after > 0) {
                searchHandler.removeCallbacks(searchRunnable);
                searchHandler.postDelayed(searchRunnable, 1000);

            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the final text for handleMessage, which may run up to a second later.
            searchText = s.toString();
        }
    };

    /**
     * 搜索并控制清除按钮的显示与隐藏
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches clear drivers, reset pageNo to 1 and show progress before querying.
            // Non-empty text is searched and the clear icon is shown; empty text queries with ""
            // and hides the icon.
            if (searchMessageWhat == msg.what) {
                LogUtils.d("handleMessage() returned:" + "输入完成 ");
                searchKeyword = searchText;
                if (searchText.length() > 0) {
                    delete.setVisibility(View.VISIBLE);
                    drivers.clear();
                    pageNo = 1;
                    showProgress();
                    presenter.queryMembers(phone, searchText, String.valueOf(pageNo));

                } else {
                    delete.setVisibility(View.GONE);
                    drivers.clear();
                    pageNo = 1;
                    showProgress();
                    presenter.queryMembers(phone, "", String.valueOf(pageNo));
                }

            }

        }
    };

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Posting a message instead of querying here means the query runs in handleMessage, on
            // the handler's thread.
            searchHandler.sendEmptyMessage(searchMessageWhat);

        }
    };

    /**
     * The caller's list goes in as a Serializable extra under "driverData", so the runtime list
     * must be serializable. putExtras merges the bundle holding "sign" into the same extras.
     */
    public static void start(Context context, String sign, List<FleetBean.DataBean> drivers) {
        Intent intent = new Intent();
        intent.setClass(context, SelectPlatformDriverActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        intent.putExtra("driverData", (Serializable) drivers);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_search_add_driver);
    }

    /**
     * 展示搜索到的司机
     *
     * @param fleet
     */
    @Override
    public void onFleetLoaded(FleetBean fleet) {
        hideProgress();
        pullToSearchDriver.onRefreshComplete();
        // String.valueOf lets the comparison with "200" work whatever type getCode returns.
        if (String.valueOf(fleet.getCode()).equals("200")) {
            // Appends this page to what is already loaded. For page 1 the list was cleared before
            // the request.
            this.drivers.addAll(fleet.getData());
            if (this.drivers != null && this.drivers.size() > 0) {
                stateFullLayout.showContent();
                adapter.setDataItems((ArrayList) this.drivers);

                // With a sign, a returned driver is marked when some entry in selectedDrivers has
                // both the same vehicleID and the same driverName. Example: a returned 7/"A"
                // matches a selected 7/"A", but 7/"B" does not.
                if (!StringUtils.isEmpty(sign)) {
                    for (int i = this.drivers.size() - fleet.getData().size(); i < this.drivers.size(); i++) {
                        int vehicleID = this.drivers.get(i).getVehicleID();
                        String driverName = this.drivers.get(i).getDriverName();
                        for (int j = 0; j < selectedDrivers.size(); j++) {
                            FleetBean.DataBean dataBean = selectedDrivers.get(j);
                            int selectedVehicleId = dataBean.getVehicleID();
                            String selectedDriverName = dataBean.getDriverName();
                            if (selectedVehicleId == vehicleID) {
                                if (driverName.equals(selectedDriverName)) {
                                    this.drivers.get(i).setSelect(true);
                                }

                            }
                        }
                    }

                }
                refreshSelectAllIcon();


            } else {
                stateFullLayout.showEmpty();
            }

        } else {
            // On a non-200 code the server message is toasted and the adapter is given the
            // current list, which a refresh or search may have cleared.
            adapter.setDataItems((ArrayList) this.drivers);
            activityUtils.showToast(fleet.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which writes to the bound views.
        ButterKnife.bind(this);
        initViews();
        loadFirstPage();
        initList();
    }

    @Override
    protected void onDestroy() {
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        pullToSearchDriver.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    private void initViews() {
        title.setText("平台司机");
        etSearchDriver.setHint("请输入司机账号、姓名或者车牌号进行搜索");
        AppUtil.setStatus(this);
        phone = SpUtil.getString(this, "phone");
        tvTileNext.setText("确定");
        tvTileNext.setTextColor(getResources().getColor(R.color.font_color_333333_gray));
        tvTileNext.setVisibility(View.VISIBLE);
        drivers = new ArrayList<>();
        activityUtils = new ActivityUtils(this);
        presenter = new MemberQuery(this);
        etSearchDriver.addTextChangedListener(searchWatcher);

        Intent intent = getIntent();
        // Expects the launch intent to carry extras, which start always provides.
        sign = intent.getExtras().getString("sign");
        if (!StringUtils.isEmpty(sign)) {
            selectedDrivers = (List<FleetBean.DataBean>) intent.getSerializableExtra("driverData");

        }


    }

    private void initList() {
        // Registers DriverAdapter as the binder for FleetBean.DataBean items in the shared
        // BaseItemAdapter.
        adapter = new com.freelib.multiitem.adapter.BaseItemAdapter();
        driverAdapter = new DriverAdapter(this);
        adapter.register(
                FleetBean.DataBean.class, driverAdapter
        );
        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page, and both
        // land in onFleetLoaded.
        pullToSearchDriver.setMode(PullToRefreshBase.Mode.BOTH);
        pullToSearchDriver.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNo = 1;
                drivers.clear();

                presenter.queryMembers(phone, searchKeyword, String.valueOf(pageNo));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNo++;
                presenter.queryMembers(phone, searchKeyword, String.valueOf(pageNo));
            }
        });
        RecyclerView recyclerView = pullToSearchDriver.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder) {
                // Toggles isSelect on the drivers entry at the index returned by holder.getItemPosition(), then
                // passes the whole list to adapter.a again.
                int position = holder.getItemPosition();
                if (drivers.get(position).isSelect()) {
                    drivers.get(position).setSelect(false);
                } else {
                    drivers.get(position).setSelect(true);
                }
                adapter.setDataItems((ArrayList) drivers);

            }
        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * 加载数据首页
     */

    private void loadFirstPage() {
        // pageNo is still 1 here. The current box text becomes searchKeyword for this load and for
        // later pulls until the next search.
        showProgress();
        searchKeyword = etSearchDriver.getText().toString();
        presenter.queryMembers(phone, searchKeyword, String.valueOf(pageNo));

    }


    /**
     * Fills item_add_driver rows from DataBean entries. Location settings are read once, when the
     * adapter is built, not on each bind.
     */
    class DriverAdapter extends BaseViewHolderManager {
        private Context context;

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, @NonNull Object data) {
            bindDriver(viewHolder, (FleetBean.DataBean) data);

        }

        public DriverAdapter(Context context) {
            this.context = context;

            mapDistance = MapDistance.getInstance();
            // latitude and longitude are loaded only when "islocation" is true and otherwise stay
            // null. The distance branch below checks locationEnabled before using them.
            locationEnabled = SpUtil.getBoolean(context, "islocation", false);
            if (locationEnabled) {
                latitude = (Double) SpUtil.getObject(context, "latitude");
                longitude = (Double) SpUtil.getObject(context, "longitude");
            }
        }

        private boolean locationEnabled = false;
        private MapDistance mapDistance;
        private Double latitude;
        private Double longitude;

        public void bindDriver(@NonNull BaseViewHolder holder, @NonNull FleetBean.DataBean dataBean) {
            final SimpleDraweeView imageHeadDriverChild = (SimpleDraweeView) getView(holder, R.id.image_head_driver_child);
            TextView tvNameDriverChild = (TextView) getView(holder, R.id.tv_name_driver_child);
            TextView tvInfoDriverChild = (TextView) getView(holder, R.id.tv_info_driver_child);
            TextView tvAppraiseDriverChild = (TextView) getView(holder, R.id.tv_appraise_driver_child);
            TextView tvAutoAddDriver = (TextView) getView(holder, R.id.tv_auto_add_driver);
            TextView tvDistanceSelectDriverChild = (TextView) getView(holder, R.id.tv_distance_select_driver_child);
            TextView tvAddDriver = (TextView) getView(holder, R.id.tv_add_driver);
            RelativeLayout relSelectDriverChild = (RelativeLayout) getView(holder, R.id.rel_select_driver_child);
            final ImageView imageSelectDriverChild = (ImageView) getView(holder, R.id.image_select_driver_child);
            TextView tvAddNum = (TextView) getView(holder, R.id.tv_add_num);
            // Hides the add button and the counter and shows the selection area, so every row here
            // is in selection mode.
            tvAddDriver.setVisibility(View.GONE);
            tvAddNum.setVisibility(View.GONE);
            relSelectDriverChild.setVisibility(View.VISIBLE);
            if (dataBean != null) {
                if (TextUtils.isEmpty(dataBean.getImageurl())) {
                    imageHeadDriverChild.setImageResource(R.mipmap.header_url);
                } else {
                    imageHeadDriverChild.setImageURI(StringUtils.safeImageUrl(dataBean.getImageurl()));
                }
                String vehicleID = String.valueOf(dataBean.getVehicleID());
                tvNameDriverChild.setText(dataBean.getDriverName());
                // Each part of the info line is dropped when null. Example: licence "X1", length
                // "9.6" and type "T" give "X1/9.6米/T".
                String autoType = dataBean.getVehicleType() == null ? "" : "" + dataBean.getVehicleType();
                String licenseCode = dataBean.getLicenseCode() == null ? "" : dataBean.getLicenseCode() + "/";
                String longthType = dataBean.getLengthType() == null ? "" : dataBean.getLengthType() + "米/";
                tvNameDriverChild.setText(dataBean.getDriverName());
                tvInfoDriverChild.setText(licenseCode + longthType + autoType);
                // The rating is shown as "好评率" followed by getGoodComment and "%".
                tvAppraiseDriverChild.setText("好评率" + dataBean.getGoodComment() + "%");

                try {
                    double longitudea = 0;
                    double latitudea = 0;
                    if (dataBean.getLongitude() != null && TextUtils.isEmpty(dataBean.getLongitude())) {
                        longitudea = Double.valueOf(dataBean.getLongitude());
                    }
                    if (dataBean.getLongitude() != null && TextUtils.isEmpty(dataBean.getLongitude())) {
                        latitudea = Double.valueOf(dataBean.getLatitude());
                    }

                    tvDistanceSelectDriverChild.setText("距我" + MapDistance.getInstance().getShortDistance(longitude.doubleValue(), (double) latitude, longitudea, latitudea));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The row's check icon mirrors isSelect, which row clicks and the select-all
                // toggle change.
                imageSelectDriverChild.setSelected(dataBean.isSelect());

                String account = dataBean.getUserAccount();

                // The distance is shown only when location is enabled and the driver has both
                // coordinates. The arguments are own longitude and latitude, then the driver's. A
                // parse failure is caught and logged, and the row shows the no-location text.
                try {
                    if (locationEnabled && !TextUtils.isEmpty(dataBean.getLatitude()) && !TextUtils.isEmpty(dataBean.getLongitude())) {
                        tvDistanceSelectDriverChild.setText("距我" + mapDistance.getShortDistance(longitude.doubleValue(), (double) latitude, Double.parseDouble(dataBean.getLongitude()), Double.parseDouble(dataBean.getLatitude())));
                    } else {
                        tvDistanceSelectDriverChild.setText("未获取到该司机位置");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvDistanceSelectDriverChild.setText("未获取到该司机位置");
                }
                // Tapping the avatar opens QueryGoodsActivity for this driver's userAccount,
                // captured when the row is bound.
                imageHeadDriverChild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QueryGoodsActivity.launch(SelectPlatformDriverActivity.this, account);
                    }
                });

            }
        }


        @Override
        protected int getItemLayoutId() {
            return R.layout.item_add_driver;
        }
    }

    @OnClick({R.id.toolbar_left, R.id.tv_tile_next, R.id.lin_select_driver, R.id.delete})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_tile_next:
                confirmSelection();
                break;
            case R.id.lin_select_driver:
                // The select-all toggle flips its icon and gives every loaded driver the same
                // state. Drivers on pages not yet fetched are not affected.
                if (imageNameDriver.isSelected()) {
                    imageNameDriver.setSelected(false);
                    if (drivers != null && drivers.size() > 0) {
                        for (int i = 0; i < drivers.size(); i++) {
                            drivers.get(i).setSelect(false);
                        }
                        adapter.setDataItems((ArrayList) drivers);
                    }
                } else {
                    imageNameDriver.setSelected(true);
                    if (drivers != null && drivers.size() > 0) {
                        for (int i = 0; i < drivers.size(); i++) {
                            drivers.get(i).setSelect(true);
                        }
                        adapter.setDataItems((ArrayList) drivers);
                    }
                }
                break;
            case R.id.delete:
                // Clearing fires the text watcher with non-empty prior text, so a search with ""
                // runs a second later and hides the clear icon.
                etSearchDriver.getText().clear();
                break;

        }

    }

    /**
     * 确定选择司机
     */
    private void confirmSelection() {
        // Scans every loaded driver and sets hasSelected if any is selected.
        for (int i = 0; i < drivers.size(); i++) {
            if (drivers.get(i).isSelect()) {
                hasSelected = true;
            }

        }
        if (!hasSelected) {
            activityUtils.showToast("请选择司机");
        } else {
            // Posts the whole drivers list under code 1127, unselected entries included, so
            // isSelect tells the choices apart.
            EventBean<List<FleetBean.DataBean>> eventBean = new EventBean<>(1127, drivers);
            EventBusUtil.postEvent(eventBean);
            finish();
        }
    }

    /**
     * 如果全选 则全选按钮被选择
     */
    public void refreshSelectAllIcon() {
        // select ends at 1 when every driver is selected or the list is empty, and 0 otherwise.
        // Example: three drivers with the second unselected gives 0, and the icon is cleared.
        int select = 1;
        if (drivers != null && drivers.size() > 0) {
            for (int i = 0; i < drivers.size(); i++) {
                if (drivers.get(i).isSelect()) {
                    continue;
                } else {
                    select = 0;
                    break;
                }
            }
            adapter.setDataItems((ArrayList) drivers);
        } else {
            select = 1;
        }
        if (select == 1) {
            imageNameDriver.setSelected(true);
        } else {
            imageNameDriver.setSelected(false);
        }
    }

}
