/*
 * Lists orders page by page with pull-to-refresh and opens an order detail screen when a row is
 * tapped. A row can be cancelled through a reason dialog followed by a confirm dialog, or have its
 * push message resent. Page requests go to OrderModel with the stored phone, pageNo and fixed
 * arguments 1, 1 and an empty string. Answers come back through onOrdersLoaded, onOrderCancelled,
 * onPushResent and onError. Those callbacks share pageNo, loadingMore and releaseList with the
 * refresh listener. reloadList is the reset path for both pull-down and event 1123, and the
 * rel_release view opens ReleaseDartsActivity.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.shenxing.darts.OrderDetailActivity;
import com.example.tianheng.tianheng.shenxing.darts.ReleaseDartsActivity;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.OrderModel;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.contract.OrderCallbacks;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.view.PullToRefreshBase;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;
import com.hyphenate.chatuidemo.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class ReleaseStateFragment extends BaseFragment<Object> implements OrderCallbacks.OrderListener {

    @BindView(R.id.pull_to_release)
    PullToRefreshRecyclerView pullToRelease;
    @BindView(R.id.rel_release)
    RelativeLayout relRelease;
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;
    private BaseItemAdapter adapter;
    /**
     * Page to ask for next. It rises on pull-up and steps back in onError when that load-more
     * fails.
     */
    private int pageNo = 1;
    private boolean loadingMore;
    /**
     * Rows gathered across pages. Tap handling reads rows from here by adapter position.
     */
    private List<ReleaseBean.DataBean> releaseList = new ArrayList<>();
    private ActivityUtils activityUtils;
    private OrderModel presenter;
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        activityUtils = new ActivityUtils(getBaseActivity());
        phone = SpUtil.getString(getBaseActivity(), "phone");
        // The presenter must exist before initView, which sends the first request.
        presenter = new OrderModel(this);
        initView();
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_state;
    }

    /**
     * Same rules as the frequent-goods list: indicators are cleared first, only code 200 counts,
     * and an empty page only matters for an empty list; other pages are appended.
     */
    @Override
    public void onOrdersLoaded(ReleaseBean resultData) {
        loadingMore = false;
        dismissProgress();
        pullToRelease.onRefreshComplete();
        // A non-200 code shows the empty state and leaves releaseList and the adapter untouched.
        if (String.valueOf(resultData.getCode()).equals("200")) {
            List<ReleaseBean.DataBean> data = resultData.getData();
            if (releaseList.isEmpty() || !data.isEmpty()) {
                if (data.isEmpty()) {
                    // With an empty first page the adapter still gets the cleared list, so rows
                    // left over from before a reset leave the screen.
                    adapter.setDataItems((ArrayList) releaseList);
                    stateFullLayout.showEmpty();
                    stateFullLayout.showOrHideContent(shouldShowContent());
                } else {
                    releaseList.addAll(data);
                    adapter.setDataItems((ArrayList) releaseList);
                    stateFullLayout.showContent();
                }
            }
        } else stateFullLayout.showEmpty();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Ends the progress shown for the first load or a resend and stops the refresh indicator.
        // If a pull-up failed, pageNo steps back so the same page is asked for next time.
        dismissProgress();
        pullToRelease.onRefreshComplete();
        if (loadingMore && pageNo > 1) {
            pageNo--;
        }
        loadingMore = false;
    }

    @Override
    public void onOrderCancelled(ReleaseBean resultData, int position) {
        // A null result shows nothing. For code 200 the row is removed from the adapter. Both
        // outcomes toast the server message.
        if (resultData != null) {
            String code = String.valueOf(resultData.getCode());
            String msg = resultData.getMsg();
            if (code.equals("200")) {
                adapter.removeDataItem(position);
                activityUtils.showToast(msg);
            } else activityUtils.showToast(msg);
        }
    }

    @Override
    public void onPushResent(BaseResult result) {
        dismissProgress();
        // The fixed failure text is kept when result is null. Otherwise the server message is
        // shown, and a fixed success or failure text, chosen by isSuccess, is used when the
        // message is empty.
        String msg = "\u91cd\u53d1\u63a8\u9001\u5931\u8d25";
        if (result != null) {
            if (result.isSuccess()) {
                msg = TextUtils.isEmpty(result.getMsg()) ? "\u91cd\u53d1\u63a8\u9001\u6210\u529f" : result.getMsg();
            } else {
                msg = TextUtils.isEmpty(result.getMsg()) ? "\u91cd\u53d1\u63a8\u9001\u5931\u8d25" : result.getMsg();
            }
        }
        activityUtils.showToast(msg);
    }

    @Override
    public void onEvent(EventBean event) {
        super.onEvent(event);
        switch (event.getEventCode()) {
            // Event 1123 runs the same reset as a pull-down.
            case 1123:
                reloadList();
                break;
            default:
                break;
        }
    }

    /**
     * 是否用EventBus调用
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Page 1 is set and releaseList emptied before the request, so the answer replaces the list
     * rather than extending it.
     */
    private void reloadList() {
        pageNo = 1;
        releaseList.clear();
        presenter.listAllOrders(phone, 1, pageNo, 1,"");
    }

    private void initView() {
        adapter = new BaseItemAdapter();
        ReleaseStateBinder releaseBinder = new ReleaseStateBinder(getBaseActivity());
        adapter.register(ReleaseBean.DataBean.class, releaseBinder);
        pullToRelease.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRelease.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                reloadList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page goes up before the request. onError undoes the step while loadingMore
                // is set.
                pageNo++;
                loadingMore = true;
                presenter.listAllOrders(phone, 1, pageNo, 1,"");
            }
        });
        RecyclerView refreshableView = pullToRelease.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        refreshableView.setNestedScrollingEnabled(false);
        refreshableView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder vh) {
                // The tap position is checked against releaseList's size before a row is read.
                // putExtra takes the row only if DataBean is Serializable or Parcelable.
                int i = vh.getItemPosition();
                if (i < releaseList.size()) {
                    ReleaseBean.DataBean dataBean = releaseList.get(i);
                    Intent intent = new Intent(getBaseActivity(), OrderDetailActivity.class);
                    intent.putExtra("ReleaseBean", dataBean);
                    startActivity(intent);
                }
            }
        });
        // Progress is shown before the first page request. onOrdersLoaded or onError dismisses it.
        showProgress();
        presenter.listAllOrders(phone, 1, pageNo, 1, "");
    }

    /**
     * rel_release clicks reach this method through the view binding. It opens ReleaseDartsActivity
     * with type "ReleaseState".
     */
    @OnClick(R.id.rel_release)
    public void onViewClicked() {
        Intent intent = new Intent(getBaseActivity(), ReleaseDartsActivity.class);
        intent.putExtra("type", "ReleaseState");
        getBaseActivity().startActivity(intent);
    }

    /**
     * First step of cancelling: the reason picked in this dialog goes to the confirm dialog with
     * the same order id and position.
     */
    private void showCancelReasonDialog(String orderId, int position) {
        CommonDialog.CancelReasonsDialog cancelDialog = new CommonDialog.CancelReasonsDialog(getBaseActivity());
        cancelDialog.setOnDialogClickListener(new CommonDialog.CancelReasonsDialog.OnDialogClickListener() {
            @Override
            public void isOK(String message) {
                cancelDialog.dismiss();
                showConfirmCancelDialog(orderId, message, position);
            }
        });
        cancelDialog.show();
    }

    /**
     * Second step: after confirmation, cancelOrder gets the phone, order id, reason and position,
     * and its answer returns to onOrderCancelled with that position.
     */
    public void showConfirmCancelDialog(String orderId, String reason, int position) {
        CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(getBaseActivity());
        confirmDialog.setTitle("\u662f\u5426\u786e\u8ba4\u53d6\u6d88\u8be5\u8fd0\u5355?");
        confirmDialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                confirmDialog.dismiss();
                presenter.cancelOrder(phone, orderId, reason, position);
            }
        });
        confirmDialog.show();
    }

    /**
     * Fills one item_state_release row from a ReleaseBean.DataBean. Address, vehicle and weight
     * text come from ParameterUtils, and each row gets its own cancel and resend listeners.
     */
    class ReleaseStateBinder extends BaseViewHolderManager {
        private Context context;
        private String placeholder = "";

        public ReleaseStateBinder(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder vh, @NonNull Object item) {
            bindReleaseItem(vh, (ReleaseBean.DataBean) item);
        }

        public void bindReleaseItem(@NonNull BaseViewHolder vh, @NonNull ReleaseBean.DataBean item) {

            TextView upText = (TextView) getView(vh, R.id.tv_up_release);
            TextView downText = (TextView) getView(vh, R.id.tv_down_release);
            TextView stateText = (TextView) getView(vh, R.id.tv_release_state);
            TextView lengthAndWeightText = (TextView) getView(vh, R.id.tv_lengthAndWeight);
            TextView timeText = (TextView) getView(vh, R.id.tv_time_state);
            TextView cancelText = (TextView) getView(vh, R.id.tv_cancel_release);
            TextView republishText = (TextView) getView(vh, R.id.tv_republish);
            // The resend view is made visible on every bind of this list's rows.
            republishText.setVisibility(View.VISIBLE);
            String orderId = item.getOrderId();
            ParameterUtils paramer = ParameterUtils.getInstance();
            String loadAddress = paramer.getLocationCity(item.getLoadingAddressProvince(), item.getLoadingAddressCity(),
                    item.getLoadingAddressDistrict(), item.getLoadingAddress());
            String unloadAddress = paramer.getLocationCity(item.getUnloadingAddressProvince(), item.getUnloadingAddressCity(),
                    item.getUnloadingAddressDistrict(), item.getUnloadingAddress());
            upText.setText(loadAddress);
            downText.setText(unloadAddress);
            // getWeight and getWeight1 are unboxed with doubleValue, so both must be non-null for
            // every bound row.
            lengthAndWeightText.setText(paramer.getVechiledInfo(item.getVehicleLengthId()) + "  " + paramer.getVechiledTypeInfo(item.getVehicleTypeId()) + "  "
                    + paramer.getWeight(item.getWeight().doubleValue(), item.getWeight1().doubleValue()));
            // A null arrival time is shown as an empty string.
            timeText.setText(item.getArriveTime() == null ? "" : item.getArriveTime());
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when clicked and passed through both dialogs to onOrderCancelled.
                    showCancelReasonDialog(orderId, vh.getItemPosition());
                }
            });
            republishText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showProgress runs before the resend. onPushResent calls dismissProgress when
                    // the answer arrives.
                    showProgress();
                    presenter.resendOrderPushMsg(orderId);
                }
            });
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_state_release;
        }
    }
}
