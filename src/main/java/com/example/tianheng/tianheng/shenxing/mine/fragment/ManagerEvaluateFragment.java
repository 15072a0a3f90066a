/*
 * Shows a paged, pull-to-refresh list of orders for the first stored user, either those awaiting
 * evaluation or those already evaluated, depending on the tab position argument. loadData asks
 * EvaluateOrderRequester for the page numbered by pageIndex. The reply comes back through
 * onReleaseLoaded, which appends the rows to dataList, or through onError. Pull-to-refresh and
 * events with code 1133 both reset to page 1, clear the list and reload. Load-more moves pageIndex
 * forward, and a failed load moves it back. The inner EvaluateItemAdapter draws each order and
 * wires its buttons to the goods-query and evaluation screens.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.home.EvaluateActivity;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.EvaluateOrderRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.ReleaseCallbacks;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ManagerEvaluateFragment extends BaseFragment<Object> implements BGARefreshLayout.BGARefreshLayoutDelegate, ReleaseCallbacks.ReleaseCallback {


    /**
     * Built with this fragment as its callback, so its results arrive in onReleaseLoaded and
     * onError.
     */
    private EvaluateOrderRequester presenter;
    /**
     * Set to 1 for tab position 0 and to 2 for position 1. Any other position leaves it at 0.
     */
    private int evaluateType;
    /**
     * Pages are numbered from 1. Refresh resets to 1, and load-more adds 1 before requesting.
     */
    private int pageIndex = 1;
    private BaseItemAdapter adapter;
    /**
     * The rows gathered from every page loaded since the last reset. Pages are appended in the
     * order their replies arrive.
     */
    private List<ReleaseBean.DataBean> dataList;
    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.pullRecycleview)
    RecyclerView recycleview;
    @BindView(R.id.noMessLinear)
    LinearLayout noMessLinear;
    private ActivityUtils activityUtils;

    private long userSeqNo;
    private String phone = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // initData must run first, because loadData needs presenter, userSeqNo and evaluateType,
        // and initRefresh needs the bound refreshLayout.
        initData();
        initRefresh();
        loadData();
        return view;
    }

    @Override
    public void onEvent(EventBean eventBean) {
        super.onEvent(eventBean);
        if (eventBean.getEventCode() == 1133) {
            pageIndex = 1;
            // The list is emptied and redrawn before the request, so old rows do not stay visible
            // while page 1 is loading.
            dataList.clear();
            adapter.notifyDataSetChanged();
            loadData();
        }
    }

    private void initData() {

        List<UserInfoBean> userInfoBeans = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
        // Takes the first stored user. An empty table makes get(0) throw while the view is being
        // created.
        UserInfoBean userInfoBean = userInfoBeans.get(0);
        userSeqNo = userInfoBean.getIdcardseqno();
        activityUtils = new ActivityUtils(getBaseActivity());

        dataList = new ArrayList<>();


        phone = SpUtil.getString(getBaseActivity(), "phone");
        presenter = new EvaluateOrderRequester(this);

        // Tab position 0 lists orders awaiting evaluation, position 1 the evaluated ones
        int position = getArguments().getInt("position", 0);
        switch (position) {
            case 0:
                evaluateType = 1;
                break;

            case 1:
                evaluateType = 2;
                break;
        }

        adapter = new BaseItemAdapter();
        EvaluateItemAdapter itemAdapter = new EvaluateItemAdapter(getBaseActivity());
        adapter.register(ReleaseBean.DataBean.class, itemAdapter);
        recycleview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setAdapter(adapter);
        // The raw ArrayList cast matches what setDataItems accepts. It holds because dataList is
        // created as an ArrayList just above.
        adapter.setDataItems((ArrayList) dataList);
    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void loadData() {
        // The reply to this request goes to onReleaseLoaded or onError, and the request uses
        // whatever pageIndex holds at the moment it is called.
        presenter.requestEvaluateDetails(userSeqNo, evaluateType, pageIndex);
    }

    @Override
    public void onReleaseLoaded(ReleaseBean releaseBean) {
        // The refresh or load-more state is ended first, whatever the reply contains.
        Util.endLoadList(refreshLayout);
        if (releaseBean != null && releaseBean.getCode() == 200) {
            List<ReleaseBean.DataBean> data = releaseBean.getData();
            // An empty or null page adds nothing and keeps the rows already shown. For example, 10
            // rows from page 1 plus an empty page 2 still shows 10 rows with the empty view
            // hidden.
            if (null != data && data.size() > 0) {
                dataList.addAll(data);
            }
            if (null != dataList && dataList.size() > 0) {
                adapter.setDataItems((ArrayList) dataList);
                noMessLinear.setVisibility(View.GONE);
            } else {
                noMessLinear.setVisibility(View.VISIBLE);
            }
        } else {
            // On a null reply or a code other than 200, the empty view is shown only if nothing
            // has been loaded so far.
            noMessLinear.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Ends the loading state on failure; a failed load-more steps pageIndex back so the page is requested again.
        if (pageIndex > 1) {
            // For example, a failed request for page 3 sets pageIndex back to 2, so the next
            // load-more asks for page 3 again. Page 1 is never lowered.
            pageIndex -= 1;
        }
        Util.endLoadList(refreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager_evaluate;
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Same reset as the 1133 event: back to page 1, with the list cleared before the request
        // is sent.
        pageIndex = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        pageIndex += 1;
        loadData();
        // Returning true tells the refresh layout that a load-more request has started. The state
        // is ended later in onReleaseLoaded or onError.
        return true;
    }


    /**
     * Registered in initData for ReleaseBean.DataBean items only. As an inner class it reads the
     * outer evaluateType to decide how each row looks.
     */
    class EvaluateItemAdapter extends com.freelib.multiitem.adapter.holder.BaseViewHolderManager {

        private Context context;


        public EvaluateItemAdapter(Context context) {
            this.context = context;
        }


        @Override
        protected int getItemLayoutId() {
            return R.layout.adapter_manager_evaluate;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, @NonNull Object itemData) {
            // The cast holds because this manager is registered only for ReleaseBean.DataBean.
            bindItem(viewHolder, (ReleaseBean.DataBean) itemData);
        }

        public void bindItem(@NonNull final BaseViewHolder viewHolder, @NonNull final ReleaseBean.DataBean itemData) {
            TextView orderNumber = (TextView) getView(viewHolder, R.id.orderNumber);
            TextView status = (TextView) getView(viewHolder, R.id.status);
            TextView fromAddress = (TextView) getView(viewHolder, R.id.fromAddress);
            TextView toAddress = (TextView) getView(viewHolder, R.id.toAddress);
            TextView details1 = (TextView) getView(viewHolder, R.id.details1);
            TextView details2 = (TextView) getView(viewHolder, R.id.details2);
            SimpleDraweeView headImage = (SimpleDraweeView) getView(viewHolder, R.id.headImage);
            TextView name = (TextView) getView(viewHolder, R.id.name);
            TextView idCard = (TextView) getView(viewHolder, R.id.idCard);
            LinearLayout driveLinear = (LinearLayout) getView(viewHolder, R.id.driveLinear);
            TextView waitEvaluate = (TextView) getView(viewHolder, R.id.waitEvaluate);
            LinearLayout evaluateLinear = (LinearLayout) getView(viewHolder, R.id.evaluateLinear);

            final String useraccount = itemData.getUseraccount();
            final String orderId = itemData.getOrderId();
            int position = viewHolder.getItemPosition();
            // Clicks are bound before the try block, so the buttons still work even if filling in
            // the text throws.
            bindClicks(useraccount, orderId, driveLinear, waitEvaluate, position);

            // Any exception while filling in the row is only logged, which leaves the remaining
            // fields of that row unset.
            try {
                String arriveTime;
                // Type 1 marks the row as pending and shows the evaluate button. Any other type
                // marks it as evaluated and hides the button.
                if (evaluateType == 1) {
                    status.setText("待评价");
                    waitEvaluate.setVisibility(View.VISIBLE);
                } else {
                    status.setText("已评价");
                    waitEvaluate.setVisibility(View.GONE);
                }
                String loadingAddress = itemData.getLoadingAddress() == null ? "" : itemData.getLoadingAddress();
                String unloadingAddress = itemData.getUnloadingAddress() == null ? "" : itemData.getUnloadingAddress();
                // Only the part before the first "-" is shown; a null address is shown as empty.
                String[] split = loadingAddress.split("-");
                String[] split1 = unloadingAddress.split("-");
                // For example, "A-B-C" shows "A". Splitting "-" yields an empty array, so the full
                // raw address "-" is shown instead.
                fromAddress.setText(split.length > 0 ? split[0] : itemData.getLoadingAddress());
                toAddress.setText(split1.length > 0 ? split1[0] : itemData.getUnloadingAddress());

                // The five labels, one per line, line up with the five values written into
                // details2 in the same order.
                details1.setText("装货时间\n" + "货物类型\n" + "货物重量\n" + "车    型\n" + "车    长");
                arriveTime = itemData.getArriveTime() == null ? "" : itemData.getArriveTime();

                ParameterUtils parameterUtils = ParameterUtils.getInstance();
                // Appending "" turns a null driver name into the text "null" before it is passed
                // to getUserName.
                String driverName = parameterUtils.getUserName(itemData.getDriverName() + "", itemData.getNickName());
                name.setText(driverName);
                idCard.setText(itemData.getLicensecode() == null ? "" : "" + itemData.getLicensecode());
                String goodType = itemData.getGoodtype() == null ? "" : itemData.getGoodtype();
                String weight = parameterUtils.getWeight(itemData.getWeight(), itemData.getWeight1());
                String vechiledInfo = parameterUtils.getVechiledInfo(itemData.getVehicleLengthId());
                String vechiledType = parameterUtils.getVechiledTypeInfo(itemData.getVehicleTypeId());
                // arriveTime is already non-null at this point. This check also turns the literal
                // text "null" into an empty string.
                if (arriveTime == null || arriveTime.equals("null") || arriveTime.equals("")) {
                    arriveTime = "";
                }
                // A null image URL becomes the text "null" through the concatenation.
                parameterUtils.setImageUrl(headImage, itemData.getImageurl() + "");
                orderNumber.setText("运单编号: " + orderId);
                details2.setText(arriveTime + "\n" + goodType + "\n" + weight + "\n" + vechiledType + "\n" + vechiledInfo);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        private void bindClicks(final String useraccount, final String orderId,
                                LinearLayout driveLinear, TextView waitEvaluate, final int position) {
            driveLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the goods-query screen for the account that owns this order.
                    QueryGoodsActivity.launch(context, useraccount);
                }
            });
            waitEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the evaluation screen for this order, passing this fragment's name as
                    // the caller tag.
                    EvaluateActivity.start(context, orderId, "ManagerEvaluateFragment");
                }
            });

        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
