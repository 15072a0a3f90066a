/*
 * Lets the user pick drivers from the fleets of one type and sends the chosen ones back over the
 * event bus. onCreate reads the saved phone and the driverType and sign extras, then asks FleetApi
 * for the fleet list. Each load callback stores its response in a field and posts a message to the
 * handler. The handler fills the fleet list for what 0 and the expanded fleet's driver list for
 * what 1. Clicking a fleet clears the cached drivers, marks that row as expanded and asks for its
 * drivers, and binding that row hands its inner RecyclerView to childRecycler, where
 * setupDriverList later draws the drivers. selectedDrivers collects DateBean picks and is posted
 * with event code 1125 when the confirm button is pressed.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.example.tianheng.tianheng.shenxing.darts.requests.FleetApi;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetListCallbacks;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.MapDistance;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 司机选择
 */
public class SelectDriversActivity extends BaseActivity<Object>
        implements FleetListCallbacks.FleetListCallback {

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
    private FleetApi driverPresenter;
    private String phone;
    private String driverType;
    /**
     * Holds the latest response from the load callback. The handler reads this field, not the
     * message, so each new response overwrites the one before it.
     */
    private FleetListBean fleetListResponse;
    private FleetBean driverResponse;
    private FleetAdapter fleetItemAdapter;
    private DriverAdapter driverItemAdapter;
    private BaseItemAdapter fleetListAdapter;
    private BaseItemAdapter driverListAdapter;
    private int pendingIndex = 0;
    private List<FleetListBean.DataBean> fleets;//当前车队集合
    /**
     * The same list object is handed to DriverAdapter, so adding to it or clearing it here changes
     * what that adapter and its checkedStates indices refer to.
     */
    private List<FleetBean.DataBean> drivers = new ArrayList<>();//保存车队下司机集合
    private List<DateBean> dateSelections = new ArrayList<>();
    private List<DateBean> selectedFleetDates = new ArrayList<>();
    /**
     * Only this list is posted on confirm. selectDriver appends to it and deselectDriver removes
     * the entry matching that driver's name and vehicle ID.
     */
    private List<DateBean> selectedDrivers = new ArrayList<>();//已经确定选中的车队和车
    private ActivityUtils activityUtils;
    private LinearLayoutManager layoutManager;
    /**
     * Inner RecyclerView of the expanded fleet row, captured in bindFleetItem. It stays null until
     * that row has been bound, and setupDriverList draws the drivers into it.
     */
    private RecyclerView childRecycler;
    /**
     * The load callbacks only store data and send a message here, so all view updates run on the
     * looper of the thread that built the activity, which is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                //----------------------------------车队------------------------------------------
                case 0:
                    if (fleetListResponse != null) {
                        String code = String.valueOf(fleetListResponse.getCode());
                        String s = fleetListResponse.getMsg();
                        // Runs before the code is checked, so an error response still leaves the
                        // content state switched on.
                        hideProgress();
                        // The code is compared as text, so a getCode() value of 200 matches
                        // whether it is held as a number or as a string.
                        if (code.equals("200")) {
                            fleets = fleetListResponse.getData();
                            // An empty list shows the empty state and returns early, so the
                            // adapter is not given the new list.
                            if (fleets.isEmpty()) {
                                stateFullLayout.showEmpty();
                                return;
                            }
                            fleetListAdapter.setDataItems((ArrayList) fleets);
                            stateFullLayout.showContent();
                        } else {
                            // On any other code, the server's own message is shown as a toast.
                            activityUtils.showToast(s);
                        }
                    }
                    break;

                case 1:
                    //----------------------------------司机------------------------------------------
                    if (driverResponse != null) {
                        String code = String.valueOf(driverResponse.getCode());
                        String s1 = driverResponse.getMsg();
                        if (code.equals("200")) {
                            // Responses are appended to drivers. The only clearing happens in the
                            // fleet click handler, so each expansion starts from an empty list.
                            drivers.addAll(driverResponse.getData());
                            // setupDriverList needs childRecycler, which is set when the expanded
                            // fleet row is bound. An empty result leaves the inner list untouched.
                            if (drivers.size() > 0) {
                                setupDriverList(childRecycler);
                            }
                        } else {
                            activityUtils.showToast(s1);
                        }
                    }
                    break;
            }
        }
    };
    private List<DateBean> appointDates;
    private String sign;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_select_driver);

    }

    @Override
    public void onFleetListLoaded(FleetListBean response) {
        // The response is stored first and the message is sent after it, so the handler always
        // finds the data. Message 0 carries no payload.
        fleetListResponse = response;
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    @Override
    public void onFleetLoaded(FleetBean response) {
        // Same pattern as the fleet callback, with message 1 telling the handler that this is the
        // driver response.
        driverResponse = response;
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the views are used, because it fills every @BindView field through the
        // generated binding.
        ButterKnife.bind(this);
        AppUtil.setStatus(this);
        title.setIconVisible(false);
        title.setText("司机选择");
        tvTileNext.setVisibility(View.VISIBLE);
        tvTileNext.setText("确定");
        tvTileNext.setTextColor(getResources().getColor(R.color.font_color_333333_gray));
        relTitle.setBackgroundColor(getResources().getColor(R.color.color_view_gray));
        activityUtils = new ActivityUtils(this);
        // FleetApi receives this activity, and the FleetListCallback methods above are its way
        // back.
        driverPresenter = new FleetApi(this);
        phone = SpUtil.getString(this, "phone");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras bundle must be present and must contain driverType, because equals is called
        // on that value below. A value of "0" labels the screen as own fleet, "1" as virtual
        // fleet, and any other value leaves the label as laid out.
        driverType = bundle.getString("driverType");
        sign = bundle.getString("sign");
        showLoadingDialog();

        // The request is sent before initFleetList creates fleetListAdapter. Handler case 0 uses that
        // adapter, so results must arrive after onCreate returns.
        driverPresenter.listFleet(phone, driverType);
        if (driverType.equals("0")) {
            tvTypeDriver.setText("自有车队");
        } else if (driverType.equals("1")) {
            tvTypeDriver.setText("虚拟车队");
        }

        // appointData is read only when sign is non-empty. setupDriverList applies the same test
        // before it walks appointDates, so the list is never read while null.
        if (!StringUtils.isEmpty(sign)) {
            appointDates = (List<DateBean>) intent.getSerializableExtra("appointData");
        }
        initFleetList();
    }

    private void initFleetList() {
        fleetListAdapter = new BaseItemAdapter();
        fleetItemAdapter = new FleetAdapter(this);
        fleetListAdapter.register(FleetListBean.DataBean.class, fleetItemAdapter);
        layoutManager = new LinearLayoutManager(this);
        reclSelectDriver.setLayoutManager(layoutManager);

        // A fleet click clears the driver cache, stores the clicked position as expanded, rebinds
        // every row and asks for that fleet's drivers. The rebind lets bindFleetItem show and
        // capture the clicked row's inner list.
        fleetListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder) {
                // drivers is set at declaration and never reassigned, so this check always passes.
                if (drivers != null) {
                    drivers.clear();
                    selectedFleetDates.clear();
                }
                int pos = holder.getItemPosition();
                fleetItemAdapter.setExpandedPosition(pos);
                fleetListAdapter.notifyDataSetChanged();
                driverPresenter.listMembers(phone, String.valueOf(fleets.get(pos).getFleetId()), "-1", "");
            }
        });
        reclSelectDriver.setAdapter(fleetListAdapter);
    }

    /**
     * Fills the given recycler with drivers in four steps. It flags drivers as selected when any
     * fleet is checked, builds a fresh DriverAdapter over the shared list, toggles drivers that
     * match the appointments, and then wires row clicks.
     */
    private void setupDriverList(RecyclerView recycler) {
        // Any checked fleet marks every cached driver as selected, whichever fleet was checked.
        for (int i = 0; i < fleets.size(); i++) {
            boolean checked = fleets.get(i).isChecked();
            if (checked) {
                for (int j = 0; j < drivers.size(); j++) {
                    FleetBean.DataBean dataBeanCars = drivers.get(j);
                    dataBeanCars.setSelect(true);
                }
            }
        }
        driverListAdapter = new BaseItemAdapter();
        // A new adapter on each call resets checkedStates to false for every current driver index.
        driverItemAdapter = new DriverAdapter(drivers);
        driverListAdapter.register(FleetBean.DataBean.class, driverItemAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);
        // A driver matches an appointment when the appointment's carname equals the driver's name
        // and its carcode equals the vehicle ID as text. For example, driver "A" with vehicle ID
        // 12 matches carname "A" with carcode "12". A match selects an unchecked driver and
        // deselects a checked one.
        if (!StringUtils.isEmpty(sign)) {
            for (int i = 0; i < drivers.size(); i++) {
                FleetBean.DataBean dataBeanDriver = drivers.get(i);
                String name = dataBeanDriver.getDriverName();
                String vehicleId = String.valueOf(dataBeanDriver.getVehicleID());
                for (int j = 0; j < appointDates.size(); j++) {
                    DateBean dateBeanAppoint = appointDates.get(j);
                    String carname = dateBeanAppoint.getCarname();
                    String carcode = dateBeanAppoint.getCarcode();
                    // equals is called on each appointment's carname and carcode, so both must be
                    // non-null.
                    if (carname.equals(name) && carcode.equals(vehicleId)) {
                        if (!driverItemAdapter.checkedStates.get(i)) {
                            selectDriver(i);
                        } else {
                            deselectDriver(i);
                        }
                    }
                }
            }
        }
        driverListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder) {
                int pos = holder.getItemPosition();
                // A row click flips the bean's isSelect flag, toggles the driver in checkedStates
                // and selectedDrivers, then passes drivers to driverListAdapter again.
                if (drivers.get(pos).isSelect()) {
                    drivers.get(pos).setSelect(false);
                } else {
                    drivers.get(pos).setSelect(true);
                }
                if (Boolean.TRUE.equals(driverItemAdapter.checkedStates.get(pos))) {
                    deselectDriver(pos);
                } else {
                    selectDriver(pos);
                }
                driverListAdapter.setDataItems((ArrayList) drivers);
            }
        });
        driverListAdapter.setDataItems((ArrayList) drivers);
        recycler.setAdapter(driverListAdapter);
    }

    /**
     * Marks the given index as checked and refreshes the list. It then appends a DateBean that
     * copies the driver's name, fleet name and vehicle ID (as text) into selectedDrivers.
     */
    private void selectDriver(int position) {
        driverItemAdapter.checkedStates.put(position, true);
        driverListAdapter.notifyDataSetChanged();
        FleetBean.DataBean dataBeanDriver = drivers.get(position);
        String name = dataBeanDriver.getDriverName();
        String fleetName = dataBeanDriver.getFleetName();
        String vehicleId = String.valueOf(dataBeanDriver.getVehicleID());
        DateBean dateBean = new DateBean();
        dateBean.setCarname(name);
        dateBean.setFleetName(fleetName);
        dateBean.setCarcode(vehicleId);
        selectedDrivers.add(dateBean);

    }

    /**
     * Unchecks the index and refreshes the list. It then removes the selectedDrivers entry whose
     * name and vehicle ID match the driver at that index.
     */
    private void deselectDriver(int position) {

        driverItemAdapter.checkedStates.put(position, false);
        driverListAdapter.notifyDataSetChanged();
        FleetBean.DataBean dataBeanDriver = drivers.get(position);
        String name = dataBeanDriver.getDriverName();
        String vehicleId = String.valueOf(dataBeanDriver.getVehicleID());
        for (int i = 0; i < selectedDrivers.size(); i++) {
            DateBean selected = selectedDrivers.get(i);
            if (TextUtils.equals(selected.getCarname(), name) && TextUtils.equals(selected.getCarcode(), vehicleId)) {
                selectedDrivers.remove(i);
                break;
            }
        }
    }

    @OnClick({R.id.toolbar_left, R.id.tv_tile_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_tile_next:
                if (selectedDrivers != null) {
                    // With no selection, a toast asks the user to choose a driver and the screen
                    // stays open.
                    if (selectedDrivers.size() > 0) {
                        // Event code 1125 carries selectedDrivers and driverType. Receivers tell
                        // this event apart by that code.
                        EventBean<Object> eventBean = new EventBean<>(1125, selectedDrivers,driverType);
                        EventBusUtil.postEvent(eventBean);
                        finish();
                    } else {
                        activityUtils.showToast("请选择司机");
                    }
                }
                break;
        }
    }

    //-----------------------------------------------车队---------------------------------------------------
    class FleetAdapter extends BaseViewHolderManager {
        private Context context;
        private int expandedPosition = -1;

        @Override
        public void onBindViewHolder(BaseViewHolder holder, Object o) {
            bindFleetItem(holder, (FleetListBean.DataBean) o);

        }

        public FleetAdapter(Context context) {
            this.context = context;
        }

        public void bindFleetItem(BaseViewHolder holder, FleetListBean.DataBean dataBean) {
            final TextView nameDriver = (TextView) getView(holder, R.id.tv_name_driver);
            final ImageView directionImage = (ImageView) getView(holder, R.id.iamge_direction_item);
            final RelativeLayout itemLayout = (RelativeLayout) getView(holder, R.id.rel_select_driver_item);
            final ImageView nameImage = (ImageView) getView(holder, R.id.image_name_driver);
            RecyclerView childRecycler = (RecyclerView) getView(holder, R.id.recl_select_driver);
            int pos = holder.getItemPosition();

            itemLayout.setEnabled(false);
            nameDriver.setText(dataBean.getFleetname());
            String fleetId = String.valueOf(dataBean.getFleetId());
            boolean checked = dataBean.isChecked();

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemLayout.isSelected()) {
                        nameImage.setSelected(false);
                    } else {
                        nameImage.setSelected(true);
                    }
                }
            });
            // The matching row hands its inner RecyclerView to the activity field, so a later
            // driver response is drawn inside this row.
            if (expandedPosition == pos) {
                SelectDriversActivity.this.childRecycler = childRecycler;
                childRecycler.setVisibility(View.VISIBLE);
            } else {
                childRecycler.setVisibility(View.GONE);
            }
        }

        /**
         * Returns the value it has just stored. The caller must then refresh the adapter for the
         * change to appear.
         */
        public int setExpandedPosition(int position) {
            expandedPosition = position;
            return expandedPosition;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_driver;
        }
    }

    //------------------------------------------------------司机---------------------------------------------
    class DriverAdapter extends BaseViewHolderManager {
        private List<FleetBean.DataBean> drivers;
        /**
         * Has one entry per index of drivers at construction time. selectDriver and deselectDriver
         * overwrite entries by index.
         */
        public HashMap<Integer, Boolean> checkedStates;
        private boolean isMapSet = false;
        private Double latitude;
        private Double longitude;

        @Override
        public void onBindViewHolder(BaseViewHolder holder, Object o) {
            bindDriverItem(holder, (FleetBean.DataBean) o);

        }

        public DriverAdapter(List<FleetBean.DataBean> drivers) {
            this.drivers = drivers;
            initCheckedStates();
            // latitude and longitude are read only when the islocation flag is true. Otherwise
            // both stay null.
            isMapSet = (boolean) SpUtil.getBoolean(SelectDriversActivity.this, "islocation", false);
            if (isMapSet) {
                latitude = (Double) SpUtil.getObject(SelectDriversActivity.this, "latitude");
                longitude = (Double) SpUtil.getObject(SelectDriversActivity.this, "longitude");
            }
        }

        private void initCheckedStates() {
            checkedStates = new HashMap<>();
            for (int i = 0; i < drivers.size(); i++) {
                checkedStates.put(i, false);
            }
        }

        public void bindDriverItem(BaseViewHolder holder, FleetBean.DataBean driverList) {
            TextView nameDriverChild = (TextView) getView(holder, R.id.tv_name_driver_child);
            final TextView infoDriverChild = (TextView) getView(holder, R.id.tv_info_driver_child);
            TextView  appraiseDriverChild = (TextView) getView(holder, R.id.tv_appraise_driver_child);
            TextView distanceSelectDriverChild = (TextView) getView(holder, R.id.tv_distance_select_driver_child);
            SimpleDraweeView imageHeadDriverChild = (SimpleDraweeView) getView(holder, R.id.image_head_driver_child);
            ImageView selectDriverChild = (ImageView) getView(holder, R.id.image_select_driver_child);
            RelativeLayout selectDriverChildLayout = (RelativeLayout) getView(holder, R.id.rel_select_driver_child);
            int pos = holder.getItemPosition();
            nameDriverChild.setText(driverList.getDriverName());
            // The selected icon follows checkedStates, not the bean's isSelect flag.
            selectDriverChild.setSelected(checkedStates.get(pos));

            String imageurl = driverList.getImageurl();
            imageHeadDriverChild.setImageURI(imageurl);

            String vehicleType = driverList.getVehicleType();
            String vehicleCode = driverList.getVehicleCode();
            String lengthType = driverList.getLengthType();
            final String userAccount = driverList.getUserAccount();
            String idcardseqno = String.valueOf(driverList.getIdcardseqno());

            // 车牌/车长/车型信息，缺失或为"null"的部分不显示
            if ((StringUtils.isEmpty(vehicleCode) || vehicleCode.equals("null")) && (StringUtils.isEmpty(lengthType) || lengthType.equals("null"))
                    && (StringUtils.isEmpty(vehicleType) || vehicleType.equals("null"))) {
                // The tests run in order and the first true one wins. This branch is taken only
                // when all three parts are missing.
                infoDriverChild.setText("");
            } else if ((StringUtils.isEmpty(vehicleCode) || vehicleCode.equals("null"))
                    && (StringUtils.isEmpty(lengthType) || lengthType.equals("null"))) {
                infoDriverChild.setText(vehicleType);
            } else if ((StringUtils.isEmpty(vehicleCode) || vehicleCode.equals("null"))
                    && (StringUtils.isEmpty(vehicleType) || vehicleType.equals("null"))) {
                infoDriverChild.setText(lengthType + "米");
            } else if ((StringUtils.isEmpty(lengthType) || lengthType.equals("null"))
                    && (StringUtils.isEmpty(vehicleType) || vehicleType.equals("null"))) {
                infoDriverChild.setText(vehicleCode);
            } else if (StringUtils.isEmpty(vehicleCode) || vehicleCode.equals("null")) {
                infoDriverChild.setText(lengthType + "米/" + vehicleType);
            } else if (StringUtils.isEmpty(lengthType) || lengthType.equals("null")) {
                infoDriverChild.setText(vehicleCode + "/" + vehicleType);
            } else if (StringUtils.isEmpty(vehicleType) || vehicleType.equals("null")) {
                infoDriverChild.setText(vehicleCode + "/" + lengthType + "米/");
            } else {
                // With vehicleCode "A1", lengthType "9.6" and vehicleType "van", no earlier test
                // matches and the text becomes A1/9.6米/van.
                infoDriverChild.setText(vehicleCode + "/" + lengthType + "米/" + vehicleType);
            }

            // The goodComment value is shown as a percentage.
            appraiseDriverChild.setText("好评率" + driverList.getGoodComment() + "%");
            String distance = "距我";

            // Any failure, whether parsing the driver's coordinates or inside getShortDistance, is
            // printed and empties the distance text.
            try {
            Double driverLongitude;
            Double driverLatitude;
            // A missing or empty driver coordinate falls back to 0.0 instead of skipping the
            // distance.
            if (driverList.getLongitude() != null && !TextUtils.isEmpty(driverList.getLongitude())) {
                driverLongitude = Double.valueOf(driverList.getLongitude());
            }else {
                driverLongitude = 0.0;
            }
            if (driverList.getLatitude() != null && !TextUtils.isEmpty(driverList.getLatitude())) {
                driverLatitude = Double.valueOf(driverList.getLatitude());
            }else {
                driverLatitude = 0.0;
            }
            distanceSelectDriverChild.setText(distance + MapDistance.getInstance().
                    getShortDistance(longitude, latitude, driverLongitude, driverLatitude));
            }catch (Exception e){
                e.printStackTrace();
                distanceSelectDriverChild.setText("");
            }

            // Tapping the avatar opens QueryGoodsActivity for this driver's userAccount.
            imageHeadDriverChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QueryGoodsActivity.launch(SelectDriversActivity.this, userAccount);
                }
            });

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_driver_child;
        }
    }

}
