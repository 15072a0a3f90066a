/*
 * Lets the user pick one of three fixed dispatch targets, with codes "0", "1" and "2", from a
 * single-choice list, and then either confirm the choice or open a driver picker for it. One of
 * three static starters fills the intent with a driverType and, depending on it, date items, fleet
 * drivers or a carrierType. onCreate reads back only the extra that matches driverType and
 * preselects the matching row. selectedIndex is the shared state: row clicks change it, and both
 * the confirm event and the driver-picker launch read it.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 指定派单页面
 */

public class AppointOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_tile_next)
    TextImageView tvTileNext;
    @BindView(R.id.recl_appoint_order)
    RecyclerView reclAppointOrder;
    @BindView(R.id.tv_Appoint_order)
    TextView tvAppointOrder;
    @BindView(R.id.rel_Fleet)
    RelativeLayout relFleet;
    private ActivityUtils activityUtils;

    /**
     * Filled only when driverType is "0" or "1". It stays null otherwise and is then handed on as
     * null to the driver picker.
     */
    private List<DateBean> appointDates;
    /**
     * Filled only when driverType is "2"; it is handed to the platform driver picker.
     */
    private List<FleetBean.DataBean> driverFleetList;
    /**
     * Read only when driverType is none of "0", "1" or "2". onCreate turns null into "" so the
     * equals calls in setupList never see null.
     */
    private String carrierType;
    private String driverType;

    /**
     * Starter for driverType "0" or "1". The date list is cast to Serializable for the extra, so
     * its runtime list type must implement Serializable or the cast throws.
     */
    public static void startWithDates(Context context, String driverType, List<DateBean> lists) {
        Intent intent = new Intent();
        intent.setClass(context, AppointOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("driverType", driverType);
        intent.putExtra("appointData", (Serializable) lists);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithDrivers(Context context, String driverType, List<FleetBean.DataBean> lists) {
        Intent intent = new Intent();
        intent.setClass(context, AppointOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("driverType", driverType);
        intent.putExtra("driverData", (Serializable) lists);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starter for any other driverType. No list extra is attached, so both lists stay null in the
     * started screen.
     */
    public static void startWithCarrier(Context context, String driverType, String carrierType) {
        Intent intent = new Intent();
        intent.setClass(context, AppointOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("driverType", driverType);
        bundle.putString("carrierType", carrierType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Backs the list rows. buildDateList appends to it rather than replacing it.
     */
    private List<DateBean> dateList = new ArrayList<>();
    /**
     * Index of the chosen row, from 0 to 2. The confirm event carries it, and it decides which
     * picker the fleet row opens.
     */
    private int selectedIndex = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_appoint_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AppUtil.setStatus(this);
        title.setIconVisible(false);
        title.setText("指定派单");
        tvTileNext.setText("确定");
        tvTileNext.setVisibility(View.VISIBLE);
        activityUtils = new ActivityUtils(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        driverType = bundle.getString("driverType");
        // Which extra is read depends on driverType; a driverType outside "0" to "2" falls through
        // to carrierType.
        if (driverType.equals("0") || driverType.equals("1")) {
            appointDates = (List<DateBean>) intent.getSerializableExtra("appointData");
        } else if (driverType.equals("2")) {
            driverFleetList = (List<FleetBean.DataBean>) intent.getSerializableExtra("driverData");
        } else {
            carrierType = bundle.getString("carrierType");
        }
        carrierType = (carrierType == null) ? "" : carrierType;
        setupList(driverType);
    }

    private void setupList(String driverType) {
        List<DateBean> mList = buildDateList();
        BaseItemAdapter adapter = new BaseItemAdapter();
        final DateTypeAdapter dateAdapter = new DateTypeAdapter(this);
        adapter.register(DateBean.class, dateAdapter);
        reclAppointOrder.setLayoutManager(new LinearLayoutManager(this));
        // A row is preselected when either driverType or carrierType equals its code, and the
        // branches are tried in row order. Example: startWithCarrier with driverType "5" and
        // carrierType "1" selects row 1. With no match, selectedIndex stays 0 but no row is
        // marked.
        if (driverType.equals("0") || carrierType.equals("0")) {
            selectedIndex = 0;
            dateAdapter.setSelectedPosition(0);
            adapter.notifyDataSetChanged();
        } else if (driverType.equals("1") || carrierType.equals("1")) {
            selectedIndex = 1;
            dateAdapter.setSelectedPosition(1);
            adapter.notifyDataSetChanged();
        } else if (driverType.equals("2") || carrierType.equals("2")) {
            selectedIndex = 2;
            dateAdapter.setSelectedPosition(2);
            adapter.notifyDataSetChanged();
        }
        // A row click moves both selectedIndex and the adapter's highlighted position to that row,
        // then redraws every row so only that one shows as selected.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder) {
                int pos = holder.getItemPosition();
                selectedIndex = pos;
                dateAdapter.setSelectedPosition(pos);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setDataItems((ArrayList) mList);
        reclAppointOrder.setAdapter(adapter);

    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Event codes 1125 and 1127 close this screen; every other event is ignored here.
     */
    @Override
    public void onEvent(EventBean eventBean) {
        super.onEvent(eventBean);
        int eventCode = eventBean.getEventCode();
        switch (eventCode) {
            case 1125:
            case 1127:
                finish();
                break;
            default:
                break;

        }


    }

    /**
     * Builds the three rows from two parallel lists, so name i is paired with code i; for example,
     * index 2 gets code "2".
     */
    private List<DateBean> buildDateList() {
        ArrayList<String> name = new ArrayList<>();
        name.add("自有车队");
        name.add("虚拟车队");
        name.add("平台司机");
        ArrayList<String> code = new ArrayList<>();
        code.add("0");
        code.add("1");
        code.add("2");
        for (int i = 0; i < name.size(); i++) {
            DateBean dateBean = new DateBean();
            dateBean.setCarname(name.get(i).toString());
            dateBean.setCarcode(code.get(i).toString());
            dateList.add(dateBean);
        }
        return dateList;
    }

    /**
     * Draws each row with an image whose selected state follows selectedPosition; -1 means no row
     * is selected.
     */
    class DateTypeAdapter extends BaseViewHolderManager {
        private Context context;
        private int selectedPosition = -1;

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_appoint_order;
        }

        @Override
        public void onBindViewHolder(final BaseViewHolder holder, Object o) {
            bindItem(holder, (DateBean) o);
        }

        public DateTypeAdapter(Context context) {
            this.context = context;
        }


        public void bindItem(BaseViewHolder holder, DateBean orderBean) {
            TextView tv_order_item = (TextView) getView(holder, R.id.tv_order_item);
            ImageView imgenameStateOrder = (ImageView) getView(holder, R.id.image_circle_order);
            tv_order_item.setText(orderBean.getCarname());
            int currentPosition = holder.getItemPosition();
            if (selectedPosition == currentPosition) {
                imgenameStateOrder.setSelected(true);
                // The fleet row becomes visible once any selected row is bound, and nothing in
                // this adapter hides it again.
                relFleet.setVisibility(View.VISIBLE);
            } else {
                imgenameStateOrder.setSelected(false);
            }
        }

        public int setSelectedPosition(int position) {
            selectedPosition = position;
            return selectedPosition;
        }
    }

    @OnClick({R.id.toolbar_left, R.id.tv_tile_next, R.id.rel_Fleet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.tv_tile_next:
                // Confirm broadcasts event 1135 carrying the selected row index, then closes.
                EventBusUtil.postEvent(new EventBean<>(1135, selectedIndex));
                finish();
                break;
            // Rows 0 and 1 open the driver picker with the date list; any other index opens the
            // platform driver picker with the fleet list. The screen's driverType is passed on
            // only when it matches the selected row; otherwise "" is sent.
            case R.id.rel_Fleet:
                if (selectedIndex == 0) {
                    openDriverSelect(selectedIndex, "0", driverType, appointDates);
                } else if (selectedIndex == 1) {
                    openDriverSelect(selectedIndex, "1", driverType, appointDates);
                } else {
                    if (String.valueOf(selectedIndex).equals(driverType)) {
                        SelectPlatformDriverActivity.start(this, driverType, driverFleetList);
                    } else {
                        SelectPlatformDriverActivity.start(this, "", driverFleetList);
                    }
                }
                break;
        }
    }

    /**
     * Example: opened with driverType "1" and row 0 chosen, "0" differs from "1", so
     * SelectDriverActivity starts with flag "0", driverType "" and the date list.
     */
    private void openDriverSelect(int selectedIndex, String platformFlag, String driverType, List<DateBean> appointDates) {
        if (String.valueOf(selectedIndex).equals(driverType)) {
            SelectDriverActivity.start(this, platformFlag, driverType, appointDates);
        } else {
            SelectDriverActivity.start(this, platformFlag, "", appointDates);
        }
    }
}
