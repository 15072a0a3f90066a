/*
 * Lets the user pick drivers from one fleet type and hands the picks back to the caller as an
 * event. onCreate reads the type and an optional earlier selection from the intent and asks
 * FleetApi for the fleets. FleetApi answers through the FleetListCallback methods, which store the
 * result in a field and post a message so the handler builds the lists on the thread that created
 * the activity. Tapping a fleet row selects it, and rebinding that row expands it and requests its
 * members. When the members arrive they are appended to the shared drivers list and the nested
 * driver list is rebuilt. Each driver's tick lives in DriverItemBinder.checkedStates, and the
 * picked drivers collect as DateBean entries in selectedDates until the confirm button posts them.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.tianheng.tianheng.model.DateBean;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.FleetListBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetListCallbacks;
import com.example.tianheng.tianheng.shenxing.darts.requests.FleetApi;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.MapDistance;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectDriverActivity extends BaseActivity<Object> implements FleetListCallbacks.FleetListCallback {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_type_driver)
    TextView tvTypeDriver;
    @BindView(R.id.recl_select_driver)
    RecyclerView reclSelectDriver;
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;
    @BindView(R.id.et_search_driver)
    EditText etSearchDriver;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.lin_select_driver)
    LinearLayout linSelectDriver;
    @BindView(R.id.recl_search_driver)
    RecyclerView reclSearchDriver;

    private LinearLayoutManager layoutManager;
    /**
     * Data of the last fleet response with code 200; its indices match the rows of fleetAdapter.
     */
    private List<FleetListBean.DataBean> fleets;
    private ActivityUtils activityUtils;
    /**
     * Either "0" or "1" picks the label in onCreate; the same string is sent with every listFleet
     * call and with the confirm event.
     */
    private String driverType;
    private String phone;
    /**
     * driverAdapter and driverBinder are replaced on every initDriverList call, so any reference
     * to them is only valid until the next driver response.
     */
    private BaseItemAdapter fleetAdapter, driverAdapter;
    private FleetItemBinder fleetBinder;
    private DriverItemBinder driverBinder;
    /**
     * Written by the callbacks. The fleet handler reads the newest response, while the member
     * handler reads the response carried by its own message.
     */
    private FleetBean driverResult;
    private FleetApi presenter;
    private FleetListBean fleetListResult;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_select_driver);
    }

    /**
     * Only stores the result and posts what = 0; all view work waits for the handler.
     */
    @Override
    public void onFleetListLoaded(FleetListBean result) {
        fleetListResult = result;
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Mirrors onFleetListLoaded with what = 1 for a fleet's member list.
     */
    @Override
    public void onFleetLoaded(FleetBean result) {
        driverResult = result;
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        handler.sendMessage(message);
    }

    /**
     * Built at field initialisation, so it is bound to the looper of the thread that creates the
     * activity. Messages from onCreate's own request are therefore handled only after onCreate
     * returns and initFleetList has created the adapters.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://搜索车队
                    if (fleetListResult!=null) {
                        // The code is turned into text with String.valueOf and compared with
                        // "200"; any other code shows the server message as a toast and leaves the
                        // list as it was.
                        String string = String.valueOf(fleetListResult.getCode());
                        String msgs = fleetListResult.getMsg();
                        hideProgress();
                        if (string.equals("200")) {
                            fleets = fleetListResult.getData();
                            if (fleets.isEmpty()) {
                                stateFullLayout.showEmpty();
                            } else {
                                fleetAdapter.setDataItems((ArrayList) fleets);
                                stateFullLayout.showContent();
                                // With an earlier selection, every fleet whose name matches a
                                // fleetName in appointDates is marked selected. Because each match
                                // overwrites the position, the last match wins: fleets [A, B, C]
                                // and names [C, A] select index 0 and then index 2, so C ends up
                                // expanded. appointDates is non-null here because onCreate fills
                                // it under the same sign check.
                                if (!StringUtils.isEmpty(sign)) {
                                    for (int i = 0; i < fleets.size(); i++) {
                                        String a = fleets.get(i).getFleetname();
                                        for (int j = 0; j < appointDates.size(); j++) {
                                            String b = appointDates.get(j).getFleetName();
                                            if (b!=null) {
                                                if (!StringUtils.isEmpty(b)) {
                                                    if (b.equals(a)) {
                                                        fleetBinder.setSelectedPosition(i);
                                                        fleetAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            activityUtils.showToast(msgs);
                        }
                    }
                    break;
                case 1://司机列表
                    FleetBean driverResult = (FleetBean) msg.obj;
                    if (driverResult!=null) {
                        String string = String.valueOf(driverResult.getCode());
                        String msgs = driverResult.getMsg();
                        if (string.equals("200")) {
                            // Replaces the contents of drivers with this response.
                            drivers.clear();
                            drivers.addAll(driverResult.getData());
                            if (drivers.size() > 0) {
                                // Rebuilds the nested list inside the row that bindFleet last
                                // expanded. An empty response leaves that row's old list in place.
                                initDriverList(currentDriverList);
                            }
                        }else{
                            activityUtils.showToast(msgs);
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Launch helper. driverType and sign go into a Bundle, while appointData is stored as a
     * Serializable extra, so the list passed in must be Serializable at runtime or the cast throws
     * ClassCastException.
     */
    public static void start(Context context, String driverType, String sign, List<DateBean> appointData) {
        Intent intent = new Intent();
        intent.setClass(context, SelectDriverActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("driverType", driverType);
        bundle.putString("sign", sign);
        intent.putExtra("appointData", (Serializable) appointData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Non-empty when the caller passes an earlier selection; it turns on preselection of fleets
     * and drivers.
     */
    private String sign;
    private List<DateBean> appointDates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AppUtil.setStatus(this);
        title.setIconVisible(false);
        title.setText("司机选择");
        tvTileNext.setVisibility(View.VISIBLE);
        tvTileNext.setText("确定");
        tvTileNext.setTextColor(getResources().getColor(R.color.font_color_333333_gray));
        relTitle.setBackgroundColor(getResources().getColor(R.color.color_view_gray));
        activityUtils = new ActivityUtils(this);
        presenter = new FleetApi(this);


        // The stored account phone is sent with every fleet and member request.
        phone = SpUtil.getString(this, "phone");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The activity has to be started with extras, as start does, because the Bundle and
        // driverType are dereferenced without null checks.
        driverType = bundle.getString("driverType");
        sign = bundle.getString("sign");
        showLoadingDialog();
        presenter.listFleet(phone, driverType); //获取车队列表
        // Any value other than "0" or "1" leaves the layout's default label.
        if (driverType.equals("0")) {
            tvTypeDriver.setText("自有车队");
        } else if (driverType.equals("1")) {
            tvTypeDriver.setText("虚拟车队");
        }
        if (!StringUtils.isEmpty(sign)) {
            appointDates = (List<DateBean>) intent.getSerializableExtra("appointData");//获取已选择的司机列表
            // The earlier picks start the selection once; expanding a fleet only ticks them.
            if (appointDates != null) selectedDates.addAll(appointDates);
        }
        initFleetList();//初始化车队适配器
        initSearchWatcher();
    }

    private void initSearchWatcher() {
        etSearchDriver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps between the fleet list and the search list (which shows the same fleets) and
                // fetches the fleets again in both branches. The typed text is not passed to
                // listFleet; it reaches the server only through listMembers when a fleet row expands.
                if (s.toString().length() > 0) {
                    delete.setVisibility(View.VISIBLE);
                    linSelectDriver.setVisibility(View.GONE);
                    reclSearchDriver.setVisibility(View.VISIBLE);
                    searchCleared = false;
                    presenter.listFleet(phone, driverType); //搜索车队
                } else {
                    delete.setVisibility(View.GONE);
                    linSelectDriver.setVisibility(View.VISIBLE);
                    reclSearchDriver.setVisibility(View.GONE);
                    searchCleared = true;
                    presenter.listFleet(phone, driverType); //搜索车队
                }
            }
        });
    }

    /**
     * 初始化车队列表
     */
    private void initFleetList() {
        // The fleet list uses two click paths. A tap on the row selects and expands it, while the
        // select-all area in an expanded row toggles all of its drivers.
        fleetAdapter = new BaseItemAdapter();
        fleetBinder = new FleetItemBinder(this);
        fleetAdapter.register(FleetListBean.DataBean.class, fleetBinder);
        layoutManager = new LinearLayoutManager(this);
        reclSelectDriver.setLayoutManager(layoutManager);
        fleetAdapter.setOnItemClickListener(new com.freelib.multiitem.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder propertyHolder) {
                // drivers is set when the field is declared, so this always runs. Clearing it
                // means the coming member response holds only the newly tapped fleet.
                if (drivers!=null) {
                    drivers.clear();
                    tempDates.clear();
                }
                int position = propertyHolder.getItemPosition();
                // Only stores the index. The notifyDataSetChanged rebind makes bindFleet expand or
                // collapse that row and send the member request.
                fleetBinder.setSelectedPosition(position);
                fleetAdapter.notifyDataSetChanged();
            }
        });
        fleetBinder.setItemClickListener(new FleetClickListener() {
            @Override
            public void onFleetClick(View view, int position, final ImageView imageView, final RecyclerView recyclerView) {
                // Must run first: it creates the current driverBinder with every tick false.
                // setAllChecked then works on that new binder, and driverBinder is null until the
                // first call.
                initDriverList(recyclerView);
                // The row's image selected state is the select-all toggle. Turning it on replaces
                // selectedDates with every driver, and turning it off removes one entry per
                // driver.
                if (imageView.isSelected()) {
                    imageView.setSelected(false);
                    driverBinder.setAllChecked(false);
                    try {
                        clearSelectedDrivers();
                    } catch (IndexOutOfBoundsException e) {
                        LogUtils.e("mlog" + e);
                    }
                } else {
                    imageView.setSelected(true);
                    driverBinder.setAllChecked(true);
                    try {
                        selectAllDrivers();
                    } catch (IndexOutOfBoundsException e) {
                        LogUtils.e("mlog" + e);
                    }
                }
            }
        });
        reclSelectDriver.setAdapter(fleetAdapter);
        // While searching, the same fleets are listed here; expanding one sends the search text
        // with its member request.
        reclSearchDriver.setLayoutManager(new LinearLayoutManager(this));
        reclSearchDriver.setAdapter(fleetAdapter);
    }

    /**
     * The inner RecyclerView of the expanded fleet row, set in bindFleet; member responses are
     * drawn into it.
     */
    private RecyclerView currentDriverList;
    private int selectedFleetIndex = 0;
    /**
     * One list object shared with DriverItemBinder, which keeps the same reference, so later
     * appends show up in the adapter.
     */
    private List<FleetBean.DataBean> drivers = new ArrayList<>();

    /**
     * 初始化司机列表，司机保存到数组
     */
    private void initDriverList(RecyclerView recyclerView) {
        // Each call builds a new adapter and binder, which resets every tick to false for the
        // current size of drivers.
        driverAdapter = new BaseItemAdapter();
        driverBinder = new DriverItemBinder(drivers);
        driverAdapter.register(FleetBean.DataBean.class, driverBinder);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //初始化已选司机(传入的和已勾选的),选中为true
        // Drivers already in selectedDates (same driver name and vehicle ID) are ticked without
        // being added again, so re-expanding a fleet adds no duplicates.
        for (int i = 0; i < drivers.size(); i++) {
            if (indexOfSelected(drivers.get(i)) >= 0) {
                driverBinder.checkedStates.put(i, true);
            }
        }
        driverAdapter.setOnItemClickListener(new com.freelib.multiitem.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder propertyHolder) {
                // The value from the holder is used as the index into drivers and checkedStates.
                int position = propertyHolder.getItemPosition();
                try {
                    if (!driverBinder.checkedStates.get(position)) {
                        addDriver(position);
                    } else {
                        removeDriver(position);
                    }
                } catch (IndexOutOfBoundsException e) {
                    LogUtils.e("mlog" + e);
                }
            }
        });
        driverAdapter.setDataItems((ArrayList) drivers);
        recyclerView.setAdapter(driverAdapter);
    }

    private List<DateBean> cachedDates = new ArrayList<>();
    private List<DateBean> tempDates = new ArrayList<>();
    /**
     * The list posted on confirm. Entries are added in the order they are picked and may come from
     * several fleets.
     */
    private List<DateBean> selectedDates = new ArrayList<>();

    /**
     * 在选择按钮点击时将更改新数据加入数组
     */
    private void addDriver(int position) {
        // Ticks the row and refreshes it, then appends a DateBean with the driver's name, fleet
        // name and vehicle ID as text, the same three fields used to match earlier selections.
        driverBinder.checkedStates.put(position, true);
        driverAdapter.notifyDataSetChanged();
        FleetBean.DataBean dataBean = drivers.get(position);
        String driverName = dataBean.getDriverName();
        String fleetName = dataBean.getFleetName();
        String vehicleID = String.valueOf(dataBean.getVehicleID());
        DateBean dateBean = new DateBean();
        dateBean.setCarname(driverName);
        dateBean.setFleetName(fleetName);
        dateBean.setCarcode(vehicleID);
        selectedDates.add(dateBean);
    }

    /**
     * 在选择按钮点击时将所有数据加入数组
     */
    private void selectAllDrivers() {
        // Adds one entry per driver of this fleet in list order, skipping drivers already picked;
        // picks from other fleets stay.
        for (int i = 0; i < drivers.size(); i++) {
            FleetBean.DataBean dataBean = drivers.get(i);
            if (indexOfSelected(dataBean) >= 0) continue;
            String driverName = dataBean.getDriverName();
            String fleetName = dataBean.getFleetName();
            String vehicleID = String.valueOf(dataBean.getVehicleID());
            DateBean dateBean = new DateBean();
            dateBean.setCarname(driverName);
            dateBean.setFleetName(fleetName);
            dateBean.setCarcode(vehicleID);
            selectedDates.add(dateBean);
        }
    }

    /**
     * 在全选按钮取消选择后，所有数据从数组中删除
     */
    private void clearSelectedDrivers() {
        // Removes the entry of each driver of this fleet; picks from other fleets stay.
        for (int i = drivers.size() - 1; i >= 0; i--) {
            int index = indexOfSelected(drivers.get(i));
            if (index >= 0) selectedDates.remove(index);
        }
    }

    /**
     * Index in selectedDates of the entry for this driver (same driver name and vehicle ID), or -1.
     */
    private int indexOfSelected(FleetBean.DataBean driver) {
        String vehicleID = String.valueOf(driver.getVehicleID());
        for (int i = 0; i < selectedDates.size(); i++) {
            DateBean dateBean = selectedDates.get(i);
            if (vehicleID.equals(dateBean.getCarcode()) && driver.getDriverName() != null
                    && driver.getDriverName().equals(dateBean.getCarname())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 在车辆选择按钮取消选择后，在数组中删除数据
     */
    private void removeDriver(int position) {
        // Unticks the row and removes that driver's entry from selectedDates.
        driverBinder.checkedStates.put(position, false);
        driverAdapter.notifyDataSetChanged();
        int index = indexOfSelected(drivers.get(position));
        if (index >= 0) selectedDates.remove(index);
    }


    //车队ViewHolder
    class FleetItemBinder extends com.freelib.multiitem.adapter.holder.BaseViewHolderManager {
        /**
         * One expanded flag for the whole list, so every rebind of the selected row flips it.
         * Tapping row 2 expands it and requests its members, and tapping row 2 again collapses it.
         */
        private boolean expanded = false;
        private FleetClickListener itemClickListener;
        /**
         * -1 means no row is selected, so every row binds as closed.
         */
        private int selectedPosition = -1;
        private Context context;

        public FleetItemBinder(Context context) {
            this.context = context;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_driver;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, Object data) {
            bindFleet(holder, (FleetListBean.DataBean) data);
        }

        public void bindFleet(BaseViewHolder holder, FleetListBean.DataBean data) {
            TextView tv_name_driver = (TextView) this.getView(holder, R.id.tv_name_driver);
            final ImageView iamge_direction_item = (ImageView) this.getView(holder, R.id.iamge_direction_item);
            final RelativeLayout rel_select_driver_item = (RelativeLayout) this.getView(holder, R.id.rel_select_driver_item);
            final ImageView image_name_driver = (ImageView) this.getView(holder, R.id.image_name_driver);
            final RecyclerView recl_select_driver = (RecyclerView) this.getView(holder, R.id.recl_select_driver);
            final int position = holder.getItemPosition(); // 获取当前行
            // The select-all area starts hidden and disabled on every bind, because rows are
            // recycled. Only the branch that expands a row shows it again.
            rel_select_driver_item.setEnabled(false);
            rel_select_driver_item.setVisibility(View.GONE);
            tv_name_driver.setText(data.getFleetname());//设置车队名称
            final String fleetId = String.valueOf(data.getFleetId());
            if (selectedPosition == position) { //判断当前行数
                // Set for the selected row whether it expands or collapses, so the next member
                // response draws into this row.
                currentDriverList = recl_select_driver;
                if (expanded) { //判断当前车队内容是否展开
                    image_name_driver.setSelected(false);
                    recl_select_driver.setVisibility(View.GONE);
                    iamge_direction_item.setSelected(false);
                    expanded = false;
                } else { //展开
                    recl_select_driver.setVisibility(View.VISIBLE);
                    iamge_direction_item.setSelected(true);
                    rel_select_driver_item.setEnabled(true);
                    rel_select_driver_item.setVisibility(View.VISIBLE);
                    expanded = true;
                    // The current search text filters the member request for the fleet being
                    // expanded.
                    String keyWords = etSearchDriver.getText().toString();
                    presenter.listMembers(phone, fleetId, "-1", keyWords);//展开车队获取司机列表
                }
            } else { //关闭
                image_name_driver.setSelected(false);
                iamge_direction_item.setSelected(false);
                recl_select_driver.setVisibility(View.GONE);
            }
            rel_select_driver_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and the views are captured when the row is bound, so a click
                    // reports the row as it was at that bind.
                    tempDates.clear();
                    itemClickListener.onFleetClick(v, position, image_name_driver, recl_select_driver);
                }
            });
        }


        /**
         * Returns the value it assigns; the callers ignore it.
         */
        public int setSelectedPosition(int position) {
            if (position != selectedPosition) expanded = false;
            return selectedPosition = position;
        }

        public void setItemClickListener(FleetClickListener listener) {
            this.itemClickListener = listener;
        }

    }

    private boolean searchCleared;

    /**
     * 车队点击事件回调接口
     */
    public interface FleetClickListener {
        /**
         * Called from an expanded row's select-all area with that row's toggle image and its inner
         * driver list.
         */
        void onFleetClick(View view, int position, ImageView imageView, RecyclerView recyclerView);
    }

    /**
     * 车队下级司机列表
     */
    class DriverItemBinder extends com.freelib.multiitem.adapter.holder.BaseViewHolderManager {
        /**
         * Keyed by index in drivers and read and written directly by the activity. Drivers
         * appended after the binder was built have no key.
         */
        public HashMap<Integer, Boolean> checkedStates;
        private boolean locationEnabled = false;
        private MapDistance mapDistance;
        private Double latitude;
        private Double longitude;
        private List<FleetBean.DataBean> drivers;

        public DriverItemBinder(List<FleetBean.DataBean> drivers) {
            this.drivers = drivers;
            mapDistance = MapDistance.getInstance();
            locationEnabled = SpUtil.getBoolean(SelectDriverActivity.this, "islocation", false);
            // Coordinates are read only when location is on; otherwise they stay null, and
            // bindDriver checks locationEnabled before using them.
            if (locationEnabled) {
                latitude = (Double) SpUtil.getObject(SelectDriverActivity.this, "latitude");
                longitude = (Double) SpUtil.getObject(SelectDriverActivity.this, "longitude");
            }
            initCheckedStates();
            locationEnabled = SpUtil.getBoolean(SelectDriverActivity.this, "islocation", false);
            if (locationEnabled) {
                latitude = (Double) SpUtil.getObject(SelectDriverActivity.this, "latitude");
                longitude = (Double) SpUtil.getObject(SelectDriverActivity.this, "longitude");
            }
        }

        private void initCheckedStates() {
            // Adds keys 0 to drivers.size() minus 1, all false; an empty list gives an empty map.
            checkedStates = new HashMap<>();
            for (int i = 0; i < drivers.size(); i++) {
                checkedStates.put(i, false);
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_driver_child;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, Object data) {
            bindDriver(holder, (FleetBean.DataBean) data);
        }

        public void bindDriver(BaseViewHolder holder, FleetBean.DataBean data) {
            TextView tv_name_driver_child = (TextView) this.getView(holder, R.id.tv_name_driver_child);
            TextView tv_info_driver_child = (TextView) this.getView(holder, R.id.tv_info_driver_child);
            TextView tv_appraise_driver_child = (TextView) this.getView(holder, R.id.tv_appraise_driver_child);
            TextView tv_distance_select_driver_child = (TextView) this.getView(holder, R.id.tv_distance_select_driver_child);
            SimpleDraweeView image_head_driver_child = (SimpleDraweeView) this.getView(holder, R.id.image_head_driver_child);
            ImageView image_select_driver_child = (ImageView) this.getView(holder, R.id.image_select_driver_child);
            RelativeLayout rel_select_driver_child = (RelativeLayout) this.getView(holder, R.id.rel_select_driver_child);
            final int position = holder.getItemPosition();
            String goodatCity;
            String truckLenth;
            String cartype;
            String driverName = data.getDriverName();
            tv_name_driver_child.setText(driverName);
            // A position with no key keeps the image's selected state from the recycled view.
            if (checkedStates.get(position) != null) {
                image_select_driver_child.setSelected(checkedStates.get(position));//设置选中和未选中
            }
            ParameterUtils.getInstance().setImageUrl(image_head_driver_child, data.getImageurl());//设置图像
            // The info line joins the plate, the length and the vehicle type, and skips any that
            // are null. Plate "L", length 6.8 and type "T" give "L/6.8米/T".
            if (data.getVehicleType() == null) {//车辆类型
                cartype = "";
            } else {
                cartype = "" + data.getVehicleType();
            }
            if (data.getLicenseCode() == null) {//车牌号码
                goodatCity = "";
            } else {
                goodatCity = data.getLicenseCode() + "/";
            }
            if (data.getLengthType() == null) {//车身长度
                truckLenth = "";
            } else {
                truckLenth = data.getLengthType() + "米/";
            }
            final String userAccount = data.getUserAccount();
            final String driverCode = String.valueOf(data.getIdcardseqno());
            tv_info_driver_child.setText(goodatCity + truckLenth + cartype);//设置末尾信息
            tv_appraise_driver_child.setText("好评率" + data.getGoodComment() + "%");//设置好评率
            try {
                // Distance is shown only when location is on and the driver has both coordinates.
                // Own longitude and latitude come first, then the driver's parsed values. A parse
                // or null failure is caught and printed, and the view shows the no-location text.
                if (locationEnabled && !TextUtils.isEmpty(data.getLatitude()) && !TextUtils.isEmpty(data.getLongitude())) {
                    tv_distance_select_driver_child.setText("距我" + mapDistance.getShortDistance(longitude.doubleValue(),
                            latitude.doubleValue(), Double.parseDouble(data.getLongitude()), Double.parseDouble(data.getLatitude())));//设置距离
                } else {
                    tv_distance_select_driver_child.setText("未获取到该司机位置");
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv_distance_select_driver_child.setText("未获取到该司机位置");
            }

            image_head_driver_child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens QueryGoodsActivity for that driver's account.
                    QueryGoodsActivity.launch(SelectDriverActivity.this, userAccount);
                }
            });
        }

        public void setAllChecked(boolean allChecked) {
            // Sets the tick for every current position; the refresh inside the loop runs once per
            // driver.
            for (int i = 0; i < drivers.size(); i++) {
                if (allChecked) {
                    checkedStates.put(i, true);
                } else {
                    checkedStates.put(i, false);
                }
                driverAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.toolbar_left, R.id.tv_tile_next, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            // Posts selectedDates with event code 1125 and driverType and then closes; an empty
            // selection shows a toast and stays open.
            case R.id.tv_tile_next:
                if (selectedDates != null) {
                    if (selectedDates.size() > 0) {
                        EventBusUtil.postEvent(new EventBean<List<DateBean>>(1125, selectedDates, driverType));
                        finish();
                    } else {
                        activityUtils.showToast("请选择司机");
                    }
                }
                break;
            case R.id.delete:
                // Clearing the text fires the watcher's empty branch, which restores the fleet
                // list and fetches the fleets again.
                etSearchDriver.getText().clear();
                break;
        }
    }
}
