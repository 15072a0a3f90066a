/*
 * Lists the drivers in the user's own fleet, fetched page by page for the stored phone number,
 * with a StatefulLayout switching between content and empty states. requestData asks FleetModel
 * for page pageIndex, and FleetModel answers through onFleetLoaded or onError. pagedFleets holds
 * every row since the last refresh: while it is empty a response replaces it, and otherwise a
 * non-empty page is appended. refresh restarts at page 1, loadMore moves on, and onError undoes
 * the page step after a failed later page.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.shenxing.darts.OrderDetailActivity;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.FleetModel;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.contract.FleetCallbacks;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.util.MapDistance;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 品名描述：这里是车队相关的；
 */
public class MineFleetFragment extends BaseFragment<Object> implements FleetCallbacks.FleetListener {
    /**
     * Phone number read from SpUtil under "phone" and sent with every page request.
     */
    private String phone;
    /**
     * Holds this fragment as its listener, so each request ends in onFleetLoaded or onError.
     */
    private FleetModel presenter;
    private List<FleetBean.DataBean> fleetList = new ArrayList<>();
    private BaseItemAdapter adapter;
    @BindView(R.id.recl_mine_fleet)
    RecyclerView reclMineFleet;
    /**
     * Shows either the content or the empty state in place of the list.
     */
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;

    /**
     * Rows from all pages since the last refresh. Only refresh empties it, and its emptiness marks
     * the first response after a refresh.
     */
    private List<FleetBean.DataBean> pagedFleets = new ArrayList<>();
    /**
     * One-based page number, sent as a string.
     */
    private int pageIndex = 1;

    public MineFleetFragment() {
        // Required empty public constructor
    }

    /**
     * The response must not be null, and on code 200 its data list must not be null either, since
     * both are dereferenced. The host activity must be an OrderDetailActivity for the cast below.
     * The code is compared as text, so a code of 200 takes the data branch.
     */
    @Override
    public void onFleetLoaded(FleetBean fleetBean) {
        dismissProgress();
        ((OrderDetailActivity) getActivity()).endLoading();
        if (String.valueOf(fleetBean.getCode()).equals("200")) {
            List<FleetBean.DataBean> data = fleetBean.getData();
            // While pagedFleets is empty, meaning the first result after a refresh, the data
            // replaces the list. A result that arrives while rows are shown, such as a loadMore
            // page, is appended.
            if (pagedFleets.isEmpty()) {     // 如果是第一次加载
                if (data.isEmpty()) {    // 如果服务器返回内容为空，则直接显示空页面
                    stateFullLayout.showEmpty();
                    stateFullLayout.showOrHideContent(shouldShowContent());
                } else {    // 否则添加对应数据并显示
                    pagedFleets.addAll(data);
                    adapter.setDataItems((ArrayList) pagedFleets);
                    stateFullLayout.showContent();
                }
            } else if (!data.isEmpty()) {
                pagedFleets.addAll(data);
                adapter.setDataItems((ArrayList) pagedFleets);
            }
        } else {//没有数据时候把NoMess显示出来代表没有数据
            // Any code other than 200 shows the empty state, even when rows from earlier pages are
            // loaded.
            stateFullLayout.showEmpty();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain recl_mine_fleet and state_full_layout, which are bound by id.
        return R.layout.fragment_mine_fleet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs only after the base class has returned the view, because it configures the
        // bound list.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        return view;
    }

    private void initData() {
        phone = SpUtil.getString(getBaseActivity(), "phone");
        presenter = new FleetModel(this);
        // The adapter is created and attached before requestData, so the first response always has
        // somewhere to put its rows.
        adapter = new BaseItemAdapter();
        MineFleetAdapter fleetAdapter = new MineFleetAdapter(getBaseActivity());
        adapter.register(FleetBean.DataBean.class, fleetAdapter);

        // Scrolling is left to an enclosing container: the list reports that it cannot scroll
        // vertically and nested scrolling is off, so all rows are laid out.
        reclMineFleet.setLayoutManager(new LinearLayoutManager(getBaseActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        reclMineFleet.setNestedScrollingEnabled(false);
        reclMineFleet.setAdapter(adapter);

        requestData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder) {

            }
        });

    }

    /**
     * Every request shows progress, and onFleetLoaded dismisses it.
     */
    private void requestData() {
        //加载中状态
        showProgress();
        presenter.fetchFleetDrivers(phone, "" + pageIndex);
    }

    /**
     * Emptying pagedFleets before the request makes the page-1 response take the replace path in
     * onFleetLoaded.
     */
    public void refresh() {
        pageIndex = 1;
        pagedFleets.clear();
        requestData();
    }

    /**
     * Example: from page 1, loadMore requests page 2; on failure onError sets pageIndex back to 1,
     * so the next loadMore asks for page 2 again.
     */
    public void loadMore() {
        pageIndex++;
        requestData();
    }

    /**
     * Ends the host's loading indicator, again assuming an OrderDetailActivity host; pageIndex
     * never drops below 1.
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        ((OrderDetailActivity) getActivity()).endLoading();
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * Draws one fleet driver row with the selection image hidden. The stored location is read
     * once, when the adapter is built.
     */
    class MineFleetAdapter extends BaseViewHolderManager {
        /**
         * When no location is stored, latitude and longitude remain null and every row shows the
         * unavailable-location text.
         */
        private boolean isLocation = false;
        private Context context;
        private MapDistance mapDistance;
        private Double latitude;
        private Double longitude;

        @Override
        public void onBindViewHolder(BaseViewHolder viewHolder, Object data) {
            bindItem(viewHolder, (FleetBean.DataBean) data);
        }

        public MineFleetAdapter(Context context) {
            this.context = context;
            mapDistance = MapDistance.getInstance();
            isLocation = SpUtil.getBoolean(context, "islocation", false);

            if (isLocation) {
                latitude = (Double) SpUtil.getObject(getBaseActivity(), "latitude");
                longitude = (Double) SpUtil.getObject(getBaseActivity(), "longitude");
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_select_driver_child;
        }

        /**
         * Builds the info line from the license code, length text and type text, separated by two
         * spaces; a null license code becomes empty.
         */
        public void bindItem(BaseViewHolder viewHolder, final FleetBean.DataBean data) {
            //名字
            TextView tv_name_driver_child = (TextView) getView(viewHolder,R.id.tv_name_driver_child);
            //信息
            TextView tv_info_driver_child = (TextView) getView(viewHolder,R.id.tv_info_driver_child);
            //好评率
            TextView tv_appraise_driver_child = (TextView) getView(viewHolder,R.id.tv_appraise_driver_child);
            //距离
            TextView tv_distance_select_driver_child = (TextView) getView(viewHolder,R.id.tv_distance_select_driver_child);
            //头像
            SimpleDraweeView headImg = (SimpleDraweeView) getView(viewHolder,R.id.image_head_driver_child);

            ImageView image_select_driver_child = (ImageView) getView(viewHolder,R.id.image_select_driver_child);
            RelativeLayout rel_select_driver_child = (RelativeLayout) getView(viewHolder,R.id.rel_select_driver_child);

            ParameterUtils parameterUtils = ParameterUtils.getInstance();
            parameterUtils.setImageUrl(headImg, data.getImageurl());
            //设置不可以选择
            image_select_driver_child.setVisibility(View.GONE);
            tv_name_driver_child.setText(data.getDriverName());
            String lengthInfo = parameterUtils.getVechiledInfo(data.getLengthType());
            String typeInfo = parameterUtils.getVechiledTypeInfo(data.getVehicleType());
            String licenseCode = data.getLicenseCode() == null ? "" : data.getLicenseCode();
            tv_info_driver_child.setText(licenseCode + "  " + lengthInfo + "  " + typeInfo);
            tv_appraise_driver_child.setText("好评率" + data.getGoodComment() + "%");
            // Double.parseDouble throws on coordinates that are not numbers. The exception is
            // caught, and the row then shows that the location is unavailable.
            try {
                // The distance needs a stored own location and both driver coordinates non-empty.
                // The arguments go longitude before latitude, with the user's own position first.
                if (isLocation && !TextUtils.isEmpty(data.getLatitude()) && !TextUtils.isEmpty(data.getLongitude())) {
                    tv_distance_select_driver_child.setText("距我" + mapDistance.getShortDistance(longitude, latitude, Double.parseDouble(data.getLongitude()), Double.parseDouble(data.getLatitude())));
                } else {
                    tv_distance_select_driver_child.setText("未获取到该司机位置" );
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv_distance_select_driver_child.setText("未获取到该司机位置" );
            }
            //点击头像跳转
            headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The account is read from the row's object when the avatar is tapped, and the
                    // page opens with the context given to the adapter.
                    QueryGoodsActivity.launch(context, data.getUserAccount());
                }
            });
        }
    }
}
