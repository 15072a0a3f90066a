/*
 * Shows a paged, pull-to-refresh list of goods entries for the phone number stored in preferences.
 * Each row can be sent to the presenter's startReleaseActivity or deleted after a confirm dialog.
 * onCreateView reads the phone and all stored user rows, then builds the OftenGoodsModel before
 * initView, which wires the adapter and refresh listener and sends the first page request. Answers
 * come back through onReleaseLoaded, onGoodsDeleted and onError. Those callbacks share pageNo,
 * loadingMore and releaseList with the refresh listener. A pull-down or event 1123 clears the list
 * and asks for page 1, and a pull-up asks for the next page.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.OftenGoodsModel;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.contract.OftenGoodsCallbacks;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.view.PullToRefreshBase;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class OftenStateFragment extends BaseFragment<Object> implements OftenGoodsCallbacks.OftenGoodsListener {

    @BindView(R.id.pull_to_often)
    PullToRefreshRecyclerView pullToRelease;
    @BindView(R.id.state_full_layout)
    StatefulLayout stateFullLayout;
    private BaseItemAdapter adapter;
    /**
     * Page to ask for next. It starts at 1, rises on each pull-up and drops back by one when that
     * load-more fails.
     */
    private int pageNo = 1;
    /**
     * Set only between a pull-up request and its answer or error, so onError knows whether the
     * page step must be undone.
     */
    private boolean loadingMore;
    /**
     * Rows gathered across pages. It is cleared before every reset and appended to on each
     * non-empty page, then handed whole to the adapter.
     */
    private List<ReleaseBean.DataBean> releaseList = new ArrayList<>();
    private ActivityUtils activityUtils;
    private OftenGoodsModel presenter;
    private String phone;
    /**
     * All stored user rows, loaded once here. The delete dialog reads the idcardseqno of the first
     * entry.
     */
    private List<UserInfoBean> userList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        activityUtils = new ActivityUtils(getBaseActivity());
        // The phone is read once and reused for every page and delete request.
        phone = SpUtil.getString(getBaseActivity(), "phone");
        userList = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
        // The presenter must exist before initView, which calls loadSendAddress on it straight
        // away.
        presenter = new OftenGoodsModel(this);
        initView();
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_often_state;
    }

    @Override
    public void onEvent(EventBean event) {
        super.onEvent(event);
        switch (event.getEventCode()) {
            // Event 1123 resets the same way a pull-down does: page 1, empty list, new request.
            case 1123:
                pageNo = 1;
                releaseList.clear();
                presenter.loadSendAddress(phone, pageNo);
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

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The refresh indicator is stopped for both directions of pull.
        pullToRelease.onRefreshComplete();
        // Only a failed pull-up steps the page back. For example, if page 3 fails, pageNo returns
        // to 2 and the next pull-up asks for 3 again.
        if (loadingMore && pageNo > 1) {
            pageNo--;
        }
        loadingMore = false;
    }

    @Override
    public void onReleaseLoaded(ReleaseBean resultData) {
        // The flag and both indicators are cleared before the code is checked, so they end even
        // for a non-200 answer.
        loadingMore = false;
        dismissProgress();
        pullToRelease.onRefreshComplete();
        // getCode is turned into a string and compared with "200". Any other code shows the empty
        // state and leaves releaseList and the adapter as they are.
        if (String.valueOf(resultData.getCode()).equals("200")) {
            List<ReleaseBean.DataBean> data = resultData.getData();
            // An empty page shows the empty state only while releaseList is empty (right after a
            // reset); any other page is appended, so load-more adds its rows.
            if (releaseList.isEmpty() || !data.isEmpty()) {
                // An empty page gets here only when releaseList is empty, so this is a first page
                // with no rows.
                if (data.isEmpty()) {
                    stateFullLayout.showEmpty();
                    stateFullLayout.showOrHideContent(shouldShowContent());
                } else {
                    releaseList.addAll(data);
                    // The adapter gets the whole gathered list, not just the new page: 10 rows
                    // already held plus a page of 10 gives 20 items.
                    adapter.setDataItems((ArrayList) releaseList);
                    stateFullLayout.showContent();
                }
            }
        } else stateFullLayout.showEmpty();
    }

    @Override
    public void onGoodsDeleted(ReleaseBean resultData, int position) {
        // A null result is ignored. On code 200 the row at the given position is removed from the
        // adapter and a fixed toast is shown. Any other code toasts the server message.
        if (resultData!=null) {
            String code = String.valueOf(resultData.getCode());
            String msg = resultData.getMsg();
            if (code.equals("200")) {
                adapter.removeDataItem(position);
                adapter.notifyDataSetChanged();
                activityUtils.showToast("\u5220\u9664\u6210\u529f");
            } else activityUtils.showToast(msg);
        }
    }

    private void initView() {
        adapter = new BaseItemAdapter();
        OftenReleaseBinder releaseBinder = new OftenReleaseBinder(getBaseActivity());
        adapter.register(ReleaseBean.DataBean.class, releaseBinder);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        pullToRelease.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRelease.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNo = 1;
                releaseList.clear();
                presenter.loadSendAddress(phone, pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // pageNo grows here and steps back when the request fails. It returns to 1 on a
                // pull-down or on event 1123.
                pageNo++;
                loadingMore = true;
                presenter.loadSendAddress(phone, pageNo);
            }
        });
        RecyclerView refreshableView = pullToRelease.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        refreshableView.setNestedScrollingEnabled(false);
        refreshableView.setAdapter(adapter);
        // showProgress is called before the first request. onReleaseLoaded calls dismissProgress when
        // the answer arrives.
        showProgress();
        presenter.loadSendAddress(phone, pageNo);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder vh) {
            }
        });
    }

    /**
     * On confirmation the first stored user's idcardseqno, the order id and the row position go to
     * deleteOftenGoods. The answer returns to onGoodsDeleted with that same position.
     */
    private void showDeleteDialog(String orderId, int position) {
        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(getBaseActivity());
        dialog.setTitle("\u60a8\u786e\u8ba4\u5220\u9664\u8be5\u8d27\u6e90\u4f5c\u4e3a\u5e38\u53d1\u9556\u6e90\u5417?");
        dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                // userList.get(0) needs at least one stored user row when the dialog is confirmed.
                long idcardseqno = userList.get(0).getIdcardseqno();
                presenter.deleteOftenGoods(String.valueOf(idcardseqno), orderId, position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Fills one item_state_release row from a ReleaseBean.DataBean. It hides the state and time
     * views, shows the delete view, sets the cancel view's text and builds the route and
     * vehicle/weight lines.
     */
    class OftenReleaseBinder extends BaseViewHolderManager {
        private Context context;
        private String placeholder = "";

        public OftenReleaseBinder(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder vh, @NonNull Object item) {
            // The adapter registers this binder only for ReleaseBean.DataBean, so the cast holds.
            bindReleaseItem(vh, (ReleaseBean.DataBean) item);
        }

        public void bindReleaseItem(@NonNull BaseViewHolder vh, @NonNull ReleaseBean.DataBean item) {

            TextView upText = (TextView) getView(vh, R.id.tv_up_release);
            TextView downText = (TextView) getView(vh, R.id.tv_down_release);
            TextView stateText = (TextView) getView(vh, R.id.tv_release_state);
            TextView lengthAndWeightText = (TextView) getView(vh, R.id.tv_lengthAndWeight);
            TextView timeText = (TextView) getView(vh, R.id.tv_time_state);
            TextView cancelText = (TextView) getView(vh, R.id.tv_cancel_release);
            TextView deleteText = (TextView) getView(vh, R.id.tv_delete_release);
            stateText.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            deleteText.setVisibility(View.VISIBLE);
            cancelText.setText("\u518d\u53d1\u4e00\u5355");
            // The position is read at bind time and kept by the delete listener below.
            int position = vh.getItemPosition();
            String vehicleLengthId = item.getVehicleLengthId();
            String vehicleTypeId = item.getVehicleTypeId();
            // String.valueOf turns a null weight into the text "null", which the check below
            // treats as missing.
            String weight = String.valueOf(item.getWeight());
            String weight1 = String.valueOf(item.getWeight1());
            String orderId = item.getOrderId();
            // When the province is null, the full loading address text is shown as is.
            if (item.getLoadingAddressProvince() == null) {
                upText.setText(item.getLoadingAddress());
            } else
                //省市相同时显示省加区，否则显示省加市
                if (item.getLoadingAddressProvince().equals(item.getLoadingAddressCity())) {
                    upText.setText(item.getLoadingAddressProvince() + item.getLoadingAddressDistrict());
                } else {
                    upText.setText(item.getLoadingAddressProvince() + item.getLoadingAddressCity());
                }
            // The unloading text uses the same three-way choice as the loading text above.
            if (item.getUnloadingAddressProvince() == null) {
                downText.setText(item.getUnloadingAddress());
            } else if (item.getUnloadingAddressProvince().equals(item.getUnloadingAddressCity())) {
                downText.setText(item.getUnloadingAddressProvince() + item.getUnloadingAddressDistrict());
            } else {
                downText.setText(item.getUnloadingAddressProvince() + item.getUnloadingAddressCity());
            }

            // An empty length, the text "null", or a value already equal to the fixed no-limit
            // label becomes that label. Any other value gets a unit suffix.
            if (StringUtils.isEmpty(vehicleLengthId) || vehicleLengthId.equals("null") || vehicleLengthId.equals("\u4e0d\u9650\u8f66\u957f"))
                vehicleLengthId = "\u4e0d\u9650\u8f66\u957f";
            else vehicleLengthId = vehicleLengthId + "\u7c73";

            // The type is handled the same way and ends with its own slash, so it joins straight
            // onto the weight text.
            if (StringUtils.isEmpty(vehicleTypeId) || vehicleTypeId.equals("null"))
                vehicleTypeId = "\u4e0d\u9650\u8f66\u578b/";
            else vehicleTypeId = vehicleTypeId + "/";

            // If either weight is missing, a fixed placeholder is shown. Equal weights show one
            // value with the unit. Different weights show a range, so 5.0 and 8.0 give "5.0-8.0"
            // followed by the unit.
            if (StringUtils.isEmpty(weight) || weight.equals("null") || StringUtils.isEmpty(weight1) || weight1.equals("null"))
                weight1 = "\u672a\u586b\u5199\u5428\u4f4d";
            else {
                if (weight.equals(weight1)) weight1 = weight1 + "\u5428";
                else weight1 = weight + "-" + weight1 + "\u5428";
            }
            // The parts are joined as length, "/", type with its trailing slash, then the weight
            // text.
            lengthAndWeightText.setText(vehicleLengthId + "/" + vehicleTypeId + weight1);
            timeText.setText(item.getArriveTime());
            // The cancel view passes the bound item and the binder's context to the presenter's
            // startReleaseActivity.
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.startReleaseActivity(context, item);
                }
            });
            // Delete goes through the confirm dialog with the order id and the bind-time position.
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(orderId, position);

                }
            });

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_state_release;
        }
    }
}
