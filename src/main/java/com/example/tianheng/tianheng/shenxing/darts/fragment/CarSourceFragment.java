/*
 * Shows a paged list of drivers fetched for the stored phone number, in a list that does not
 * scroll by itself. requestData shows progress and asks FleetModel for page pageIndex, and
 * FleetModel answers through onFleetLoaded or onError. onFleetLoaded appends the page to fleetList
 * and redraws, while onError rolls pageIndex back. refresh restarts at page 1 with an emptied list
 * and loadMore moves to the next page, so the shown rows are the pages fetched since the last
 * refresh. CarSourceAdapter draws each FleetBean.DataBean row.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.shenxing.darts.OrderDetailActivity;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.FleetModel;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.contract.FleetCallbacks;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.MapDistance;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CarSourceFragment extends BaseFragment<Object> implements FleetCallbacks.FleetListener {

    /**
     * Multi-type adapter with one registered row type, FleetBean.DataBean, drawn by
     * CarSourceAdapter.
     */
    private BaseItemAdapter adapter;
    /**
     * Holds this fragment as its listener, so every request ends in onFleetLoaded or onError.
     */
    private FleetModel presenter;
    /**
     * Empty-state view, made visible when the accumulated list is empty or a response is not code
     * 200.
     */
    @BindView(R.id.noMessLinear)
    LinearLayout noMessLinear;

    @BindView(R.id.pullRecycleview)
    RecyclerView recycleview;

    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * One-based page number, sent as a string; refresh resets it to 1, loadMore raises it, and
     * onError lowers it again after a failed later page.
     */
    private int pageIndex=1;

    /**
     * Every row from the pages loaded since the last refresh; the adapter is handed this same list
     * on each response.
     */
    private List<FleetBean.DataBean> fleetList=new ArrayList<>();
    /**
     * Phone number read from SpUtil under "phone" in initData and sent with each page request.
     */
    private String phone;
    private ActivityUtils activityUtils;

    /**
     * Runs for every page response. The host activity must be an OrderDetailActivity, or the cast
     * on the next call throws ClassCastException. With code 200 the page's rows are appended: page
     * 1 with 10 rows and then page 2 with 10 rows leave 20 in fleetList. A 200 response with no
     * rows leaves the list as it was.
     */
    @Override
    public void onFleetLoaded(FleetBean dataBeans) {
        dismissProgress();
        ((OrderDetailActivity) getActivity()).endLoading();
        if (dataBeans != null && dataBeans.getCode() == 200) {
            List<FleetBean.DataBean> data = dataBeans.getData();
            if (data!=null&&data.size() > 0) {
                fleetList.addAll(data);
            }
            // The empty view follows the whole accumulated list, not this page, so an empty later
            // page keeps earlier rows visible.
            if (fleetList!=null&&fleetList.size() > 0) {
                adapter.setDataItems((ArrayList) fleetList);
                noMessLinear.setVisibility(View.GONE);
            } else {
                adapter.setDataItems((ArrayList) fleetList);
                noMessLinear.setVisibility(View.VISIBLE);
            }
        } else {//没有数据时候把NoMess显示出来代表没有数据
            // Any other code, or a null response, only shows the empty view; rows already in the
            // adapter stay.
            noMessLinear.setVisibility(View.VISIBLE);
        }
    }

    public CarSourceFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain noMessLinear, pullRecycleview and bgaRefreshLayout, which are
        // bound by id.
        return R.layout.fragment_order_list;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view here. initData must come before initView because initView
        // calls requestData, which needs presenter and phone.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        initView();
        return view;
    }

    private void initData() {
        activityUtils = new ActivityUtils(getBaseActivity());
        presenter = new FleetModel(this);
        phone = SpUtil.getString(getBaseActivity(), "phone");

    }

    private void initView() {
        // The adapter is created before requestData, so a response that arrives before setAdapter
        // below still finds an adapter to fill.
        adapter = new BaseItemAdapter();
        CarSourceAdapter carSourceAdapter = new CarSourceAdapter(getBaseActivity());
        adapter.register(FleetBean.DataBean.class, carSourceAdapter);
        // Vertical scrolling is switched off and nested scrolling is disabled, so the list lays
        // out all of its rows and an enclosing scroll container does the scrolling.
        recycleview.setLayoutManager(new LinearLayoutManager(getBaseActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycleview.setNestedScrollingEnabled(false);
        requestData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder) {
                viewHolder.getItemPosition();
            }
        });
        recycleview.setAdapter(adapter);
    }

    private void requestData() {
        // Progress is shown for each request and dismissed in onFleetLoaded. The middle argument
        // is always an empty string here.
        showProgress();
        presenter.fetchAllMembers(phone, "",  "" + pageIndex);
    }


    /**
     * Clearing fleetList before the request makes the page-1 response replace the shown rows
     * instead of extending them.
     */
    public void refresh() {
        pageIndex = 1;
        fleetList.clear();
        requestData();
    }

    /**
     * Example: at page 2, loadMore asks for page 3; if that fails, onError puts pageIndex back to
     * 2, so the next loadMore asks for page 3 again.
     */
    public void loadMore() {
        pageIndex++;
        requestData();
    }

    /**
     * Ends the host's loading indicator, which again needs an OrderDetailActivity host. A failure
     * on page 1 leaves pageIndex at 1, since it never drops below 1.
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
     * Draws one driver row. The stored location is read once, when the adapter is created, so a
     * later location change shows only in an adapter built after it.
     */
    class CarSourceAdapter extends BaseViewHolderManager {

        /**
         * Whether a stored location exists. When false, latitude and longitude stay null and every
         * row shows the unavailable-location text.
         */
        private boolean isLocation = false;
        private Context context;
        private MapDistance mapDistance;
        private Double latitude;
        private Double longitude;

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, @NonNull Object data) {
            bindItem(viewHolder, (FleetBean.DataBean) data);
        }

        public CarSourceAdapter(Context context) {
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
            return R.layout.item_add_driver;
        }

        /**
         * Binds one row of the add-driver layout, with its join and select controls hidden.
         */
        public void bindItem(@NonNull BaseViewHolder viewHolder, @NonNull FleetBean.DataBean fleetBean) {

            SimpleDraweeView  headImg= (SimpleDraweeView) getView(viewHolder,R.id.image_head_driver_child);//司机头像
            TextView tv_name= (TextView) getView(viewHolder,R.id.tv_name_driver_child);//司机名称
            TextView tv_info= (TextView) getView(viewHolder,R.id.tv_info_driver_child);//车辆信息
            TextView tv_appraise= (TextView) getView(viewHolder,R.id.tv_appraise_driver_child);//好评信息
            TextView tv_auto_add= (TextView) getView(viewHolder,R.id.tv_auto_add_driver);//加入车队底部
            TextView tv_distance= (TextView) getView(viewHolder,R.id.tv_distance_select_driver_child);//距离
            TextView tv_add_driver= (TextView) getView(viewHolder,R.id.tv_add_driver);//加入车队
            TextView add__num= (TextView) getView(viewHolder,R.id.tv_add_num);//已经加入
            RelativeLayout rel_select= (RelativeLayout) getView(viewHolder,R.id.rel_select_driver_child);//正在选择
            ImageView image_select= (ImageView) getView(viewHolder,R.id.image_select_driver_child);//正在选择
            tv_add_driver.setVisibility(View.GONE);//隐藏加入车队
            rel_select.setVisibility(View.GONE);

            ParameterUtils parameterUtils = ParameterUtils.getInstance();
            parameterUtils.setImageUrl(headImg,fleetBean.getImageurl());
            tv_name.setText(fleetBean.getDriverName());
            String lengthInfo = parameterUtils.getVechiledInfo(fleetBean.getLengthType());
            String typeInfo = parameterUtils.getVechiledTypeInfo(fleetBean.getVehicleType());
            // A null license code becomes an empty string so the info line never shows "null";
            // with a null code, length text L and type text T, the line reads "  L  T".
            String licenseCode = fleetBean.getLicenseCode() == null ? "" : fleetBean.getLicenseCode();

            //设置字段
            tv_name.setText(fleetBean.getDriverName());
            tv_info.setText(licenseCode+"  " +lengthInfo +"  "+ typeInfo);
            // The good-comment rate is shown as received, followed by a percent sign.
            tv_appraise.setText("好评率" + fleetBean.getGoodComment() + "%");

            image_select.setSelected(fleetBean.isSelect());
            // Double.parseDouble throws on coordinates that are not numbers. The exception is
            // caught, and this row then shows that the driver's location is unavailable.
            try {
                // Both driver coordinates must be non-empty strings. The arguments go longitude
                // before latitude, with the user's own position first and the driver's second.
                if (isLocation&&!TextUtils.isEmpty(fleetBean.getLatitude())&&!TextUtils.isEmpty(fleetBean.getLongitude())) {
                    tv_distance.setText("距我" + mapDistance.getShortDistance(longitude, latitude, Double.parseDouble(fleetBean.getLongitude()), Double.parseDouble(fleetBean.getLatitude())));
                } else {
                    tv_distance.setText("未获取到该司机位置" );
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv_distance.setText("未获取到该司机位置" );
            }
            //点击头像跳转
            final String userAccount = fleetBean.getUserAccount();
            // userAccount is read when the row is bound, so tapping the avatar opens
            // QueryGoodsActivity for the driver shown in this row.
            headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QueryGoodsActivity.launch(getBaseActivity(),userAccount);
                }
            });
        }


    }
}
