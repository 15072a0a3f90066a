/*
 * Shows a paged, pull-to-refresh list of drivers for one order and opens a driver's goods query
 * when a row is tapped. onCreate sets up the views, reads the stored phone and the intent's
 * orderId, then asks FleetOrderAssigner for page 1; the answer comes back through onFleetLoaded
 * or onError. pageIndex and driverList hold the paging state. Refreshing resets them to page 1
 * and an empty list, loading more advances the page, and each successful page is appended to
 * driverList and pushed to the adapter.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.adapter.CommonRecyclerAdapter;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.darts.requests.FleetOrderAssigner;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetCallbacks;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AssignDriverActivity extends BaseActivity<Object>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, FleetCallbacks.FleetCallback {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    @BindView(R.id.noMessLinear)
    LinearLayout noMessLinear;
    /**
     * Sends every page request; this activity is passed in as its callback.
     */
    private FleetOrderAssigner driverPresenter;
    private DriverListAdapter driverAdapter;
    /**
     * phone comes from SpUtil key "phone" and orderId from the "orderId" extra. Both are sent
     * unchanged with every page request.
     */
    private String phone, orderId = "";
    /**
     * 1-based page number of the latest request.
     */
    private int pageIndex = 1;
    /**
     * All pages loaded so far; the adapter is given this same list each time a page arrives.
     */
    private List<FleetBean.DataBean> driverList = new ArrayList<>();
    private ActivityUtils activityUtils;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_assigndriver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initViews must run first, since it creates the presenter and adapter that loadDrivers
        // and the callbacks use.
        initViews();
        initRefresh();
        loadDrivers();
    }

    private void initViews() {
        AppUtil.setStatus(AssignDriverActivity.this);
        title.setText("指派司机");
        phone = SpUtil.getString(AssignDriverActivity.this, "phone");
        activityUtils = new ActivityUtils(this);
        orderId = getIntent().getStringExtra("orderId");
        driverPresenter = new FleetOrderAssigner(AssignDriverActivity.this);
        driverAdapter = new DriverListAdapter(AssignDriverActivity.this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(driverAdapter);


    }

    private void initRefresh() {
        bgaRefreshLayout.setDelegate(this);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Enables the footer shown while a further page is loading.
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
    }

    private void loadDrivers() {
        showLoadingDialog();
        driverPresenter.assignOrder(phone, orderId, pageIndex);

    }

    /**
     * A failed request only ends the refresh or load-more state; the list and pageIndex are left
     * as they were.
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Util.endLoadList(bgaRefreshLayout);
    }

    @Override
    public void onFleetLoaded(FleetBean fleet) {
        // Loading is ended for every result, before the null check, so the spinner stops even when
        // nothing is shown.
        hideProgress();
        Util.endLoadList(bgaRefreshLayout);
        if (fleet != null) {
            int code = fleet.getCode();
            String msg = fleet.getMsg();
            // Only code 200 counts as success. An empty page shows the empty-state view and leaves
            // the list as it was. Any other code also shows that view and toasts the server msg.
            if (code == 200) {
                if (fleet.getData().isEmpty()) {
                    noMessLinear.setVisibility(View.VISIBLE);
                } else {
                    // Pages accumulate: a load-more result is appended after the rows already
                    // shown.
                    driverList.addAll(fleet.getData());
                    driverAdapter.setList(driverList);
                }
            } else {
                noMessLinear.setVisibility(View.VISIBLE);
                activityUtils.showToast(msg);
            }


        }
    }

    /**
     * Pull-to-refresh clears the list before requesting page 1, so the next result replaces what
     * was shown instead of extending it.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        pageIndex = 1;
        driverList.clear();
        driverPresenter.assignOrder(phone, orderId, pageIndex);

    }

    /**
     * Requests the following page and always returns true, so the layout enters its loading-more
     * state; endLoadList in the callbacks ends it.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        ++pageIndex;
        driverPresenter.assignOrder(phone, orderId, pageIndex);

        return true;
    }

    /**
     * Rows are display-only: the add and select controls of the item layout are hidden on every
     * bind.
     */
    private class DriverListAdapter extends CommonRecyclerAdapter<FleetBean.DataBean> {
        public DriverListAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DriverViewHolder(mInflater.inflate(R.layout.item_add_driver, viewGroup, false));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Returns early when a bind arrives while the adapter has no items.
            if (mList == null || mList.isEmpty()) {
                return;
            }
            DriverViewHolder driverViewHolder = (DriverViewHolder) holder;

            driverViewHolder.addDriverView.setVisibility(View.GONE);
            driverViewHolder.selectLayout.setVisibility(View.GONE);
            FleetBean.DataBean result = mList.get(position);
            if (result != null) {
                // An empty image url falls back to the built-in header_url image; otherwise the
                // url goes through StringUtils.safeImageUrl first.
                if (TextUtils.isEmpty(result.getImageurl())) {
                    driverViewHolder.imageView.setImageResource(R.mipmap.header_url);
                } else {
                    driverViewHolder.imageView.setImageURI(StringUtils.safeImageUrl(result.getImageurl()));
                }
                String vehicleType = result.getVehicleType().toString();
                String licenseCode = result.getLicenseCode();
                String lengthType = result.getLengthType();
                String vehicleID = String.valueOf(result.getVehicleID());
                driverViewHolder.nameView.setText(result.getDriverName());

                // Builds the info line from licence code, length and vehicle type, treating both
                // an empty value and the literal text "null" as missing. Traced: "A123", "9.6" and
                // "X" give "A123/9.6米/X". An empty licence code or a vehicleType of "null" gives
                // "". A lengthType of "null" with the other two present falls to the last else and
                // shows only vehicleType.
                if (StringUtils.isEmpty(licenseCode) || (licenseCode.equals("null")
                        && StringUtils.isEmpty(lengthType)) || (lengthType.equals("null") && StringUtils.isEmpty(vehicleType)) || vehicleType.equals("null")) {
                    driverViewHolder.infoView.setText("");
                } else if (!StringUtils.isEmpty(licenseCode) &&
                        (!licenseCode.equals("null") || !StringUtils.isEmpty(lengthType)) && !lengthType.equals("null")) {
                    if (!StringUtils.isEmpty(licenseCode) && (!licenseCode.equals("null") || !StringUtils.isEmpty(vehicleType)
                    ) && !vehicleType.equals("null")) {
                        if (!StringUtils.isEmpty(lengthType) && (!lengthType.equals("null") || !StringUtils.isEmpty(vehicleType)) && !vehicleType.equals("null")) {
                            if (!StringUtils.isEmpty(licenseCode) && !licenseCode.equals("null")) {
                                if (!StringUtils.isEmpty(lengthType) && !lengthType.equals("null")) {
                                    if (!StringUtils.isEmpty(vehicleType) && !vehicleType.equals("null")) {
                                        driverViewHolder.infoView.setText(licenseCode + "/" + lengthType +
                                                "米/" + vehicleType);
                                    } else {
                                        driverViewHolder.infoView.setText(licenseCode + "/" + lengthType + "米/");
                                    }

                                } else {
                                    driverViewHolder.infoView.setText(licenseCode + "/" + vehicleType);
                                }
                            } else {
                                driverViewHolder.infoView.setText(lengthType + "米/" + vehicleType);
                            }
                        } else {

                            driverViewHolder.infoView.setText(licenseCode);
                        }
                    } else {
                        driverViewHolder.infoView.setText(lengthType + "米");
                    }

                } else {
                    driverViewHolder.infoView.setText(vehicleType);
                }
                // The rating text is a fixed prefix, goodComment and a percent sign; the distance
                // field is filled with grabTime as text.
                driverViewHolder.appraiseView.setText("好评率" + result.getGoodComment() + "%");
                driverViewHolder.distanceView.setText(result.getGrabTime() + "");
            }
        }

        private class DriverViewHolder extends RecyclerView.ViewHolder {
            private SimpleDraweeView imageView;
            private TextView nameView;
            private TextView infoView;
            private TextView appraiseView;
            private TextView autoAddView;
            private TextView distanceView;
            private TextView addDriverView;
            private RelativeLayout selectLayout;

            public DriverViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = (SimpleDraweeView) itemView.findViewById(R.id.image_head_driver_child);
                nameView = (TextView) itemView.findViewById(R.id.tv_name_driver_child);
                infoView = (TextView) itemView.findViewById(R.id.tv_info_driver_child);
                appraiseView = (TextView) itemView.findViewById(R.id.tv_appraise_driver_child);
                autoAddView = (TextView) itemView.findViewById(R.id.tv_auto_add_driver);
                distanceView = (TextView) itemView.findViewById(R.id.tv_distance_select_driver_child);
                addDriverView = (TextView) itemView.findViewById(R.id.tv_add_driver);
                selectLayout = (RelativeLayout) itemView.findViewById(R.id.rel_select_driver_child);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition is read at click time, so the account of the row
                        // actually tapped is used even after more pages were appended.
                        QueryGoodsActivity.launch(AssignDriverActivity.this, mList.get(getLayoutPosition()).getUserAccount());
                    }
                });
            }
        }
    }

    /**
     * The toolbar back button closes the screen.
     */
    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
