/*
 * Shows a list of orders loaded page by page, with pull-to-refresh and load-more, and lets each
 * row cancel, confirm, evaluate, call or chat about an order. initData reads the "state" and
 * "position" arguments into the filter, builds the adapter and makes the first request.
 * OrderRequest.listOrders answers through onReleaseLoaded or onError, which append to dataList and
 * end the refresh animation. pageNum, loadingMore, searchKeyword and dataList are shared state
 * that loadData, search, the load-more callback and the presenter callbacks read and update. Rows
 * are drawn by the inner OrderItemHolder, whose buttons call into the presenter, and event codes
 * 1123 and 1140 force a reload.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.TransOrderDetsilsBean;
import com.example.tianheng.tianheng.shenxing.home.EvaluateActivity;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.shenxing.home.TransDetailsActivity;
import com.example.tianheng.tianheng.shenxing.home.api.OrderRequest;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.ReleaseContract;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.GlideUtil;
import com.example.tianheng.tianheng.util.ParameterUtils;
import com.example.tianheng.tianheng.util.PopupWindowUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.Util;
import com.example.tianheng.tianheng.util.ZXingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.freelib.multiitem.adapter.BaseItemAdapter;
import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<Object> implements BGARefreshLayout.BGARefreshLayoutDelegate, ReleaseContract.View {

    @BindView(R.id.pullRecycleview)
    RecyclerView recycleview;
    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.noMessLinear)
    LinearLayout noMessLinear;
    private BaseItemAdapter adapter;
    /**
     * Every row loaded so far, across pages; item clicks index it by adapter position, so it must
     * match the adapter's items.
     */
    private List<ReleaseBean.DataBean> dataList;
    /**
     * 1-based page of the latest request: loadData and search reset it to 1, load-more increments
     * it, and a failed load-more steps it back.
     */
    private int pageNum = 1;
    private OrderRequest presenter;
    /**
     * Filter sent with each list request; it defaults to 2 and initData overwrites it for
     * positions 0 to 2.
     */
    private int orderType = 2;
    /**
     * True while a load-more request is pending.
     */
    private boolean loadingMore = false;
    /**
     * Read from SpUtil under "phone" in initData and sent with every list request and with
     * confirmReceipt.
     */
    private String userPhone = "";
    /**
     * Taken from the "state" argument, or 0 when that argument is absent.
     */
    private int orderState;
    private ActivityUtils activityUtils;
    /**
     * 查询的关键字
     */
    private String searchKeyword = "";
    /**
     * When true, initData makes the first request, and search clears it. Setting it false before
     * the view is created means no request is made until loadData or search runs.
     */
    public boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData and initRefreshLayout use the @BindView fields, so they run only after
        // super.onCreateView has returned the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        activityUtils = new ActivityUtils(getBaseActivity());
        initData();
        initRefreshLayout();
        return view;
    }

    @Override
    public void onEvent(EventBean msg) {
        super.onEvent(msg);
        // Codes 1123 and 1140 both reload from page 1; any other code is left to the base class.
        int code = msg.getEventCode();
        if (code == 1123) {
            loadData();
        }

        if(code == 1140){
            loadData();
        }
    }

    private void initData() {
        dataList = new ArrayList<>();
        userPhone = SpUtil.getString(getBaseActivity(), "phone");
        presenter = new OrderRequest(this);
        // getArguments() must not be null here, or these reads throw a NullPointerException.
        orderState = getArguments().getInt("state", 0);
        int position = getArguments().getInt("position", 0);
        // Maps tab position to orderType: 0 gives 2, 1 gives 4 and 2 gives 5. Any other position
        // keeps the current value, which is 2 unless setOrderType ran first.
        switch (position) {
            case 0:
                orderType = 2;
                break;
            case 1:
                orderType = 4;
                break;
            case 2:
                orderType = 5;
                break;
        }
        adapter = new BaseItemAdapter();
        OrderItemHolder orderHolder = new OrderItemHolder(getBaseActivity());
        adapter.register(ReleaseBean.DataBean.class, orderHolder);
        recycleview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recycleview.setAdapter(adapter);

        // A search called before the view exists only stores the keyword and leaves isFirstLoad
        // true, because presenter is still null. This branch then replays it: an early
        // search("A1") leads to search("A1") here instead of loadData.
        if (isFirstLoad) {
            if (TextUtils.isEmpty(searchKeyword)) {
                loadData();
            } else {
                search(searchKeyword);
            }
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder) {
                String orderId = dataList.get(holder.getItemPosition()).getOrderId();
                TransDetailsActivity.start(getBaseActivity(), orderId, "MINE_ORDER");
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        // The second constructor argument, true, enables the load-more footer, which
        // setIsShowLoadingMoreView then shows.
        cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        //显示加载更多的视图
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    public void loadData() {
        // Does nothing until initData has created presenter and adapter, so an event that arrives
        // before the view is built is dropped.
        if (presenter != null && adapter != null) {
            pageNum = 1;
            // The list is emptied and pushed to the adapter before the request, so old rows
            // disappear at once and the response is appended to an empty list.
            dataList.clear();
            adapter.setDataItems((ArrayList) dataList);
            presenter.listOrders(pageNum, orderType, userPhone, orderState, searchKeyword);
        }
    }

    /**
     * Only affects later requests: it does not reload, and initData overwrites it for positions 0
     * to 2.
     */
    public void setOrderType(int orderType){
        this.orderType = orderType;
    }

    /**
     * 根据关键字查询运单数据源
     *
     * @param key 查询的关键字
     */
    public void search(String key) {
        // The keyword is stored even when the fragment is not ready, so later loadData and
        // load-more calls keep filtering by it.
        searchKeyword = key;
        if (presenter != null && adapter != null) {
            isFirstLoad = false;
            pageNum = 1;
            dataList.clear();
            adapter.setDataItems((ArrayList) dataList);
            presenter.listOrders(pageNum, orderType, userPhone, orderState, key);
        }
    }


    @Override
    public void onReleaseLoaded(ReleaseBean releaseBean) {
        // Every response, successful or not, ends the refresh or load-more animation and clears
        // loadingMore.
        Util.endLoadList(refreshLayout);
        loadingMore = false;
        if (releaseBean != null && releaseBean.getCode() == 200) {
            List<ReleaseBean.DataBean> data = releaseBean.getData();
            // A code-200 page is appended to what is already loaded. For example, with 10 rows
            // shown and a page 2 that brings 0 rows, the list stays at 10 and the empty view stays
            // hidden; the empty view shows only when the total is zero.
            if (data != null && data.size() > 0) {
                dataList.addAll(data);
                adapter.setDataItems((ArrayList) dataList);
            }
            if (dataList != null && dataList.size() > 0) {
                noMessLinear.setVisibility(View.GONE);
            } else {
                noMessLinear.setVisibility(View.VISIBLE);
                adapter.setDataItems((ArrayList) dataList);
            }

        } else {
            // A null response, or any code other than 200, shows the empty view but leaves the
            // loaded rows in place.
            noMessLinear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        dismissProgress();
        Util.endLoadList(refreshLayout);
        // Only a failed load-more rolls the page back. If pageNum is 3 after the increment, it
        // falls back to 2, so the next load-more asks for page 3 again; a failed refresh keeps 1.
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        loadingMore = false;
    }

    @Override
    public void onReleaseDeleted(int position) {
        // Removing the last remaining row reloads from the server instead, so onReleaseLoaded
        // decides whether the empty view shows.
        if (dataList.size() == 1) {
            loadData();
        } else {
            adapter.removeDataItem(position);
        }
    }

    @Override
    public void onTransOrderDetailsLoaded(TransOrderDetsilsBean transOrderDetsilsBean) {
        dismissProgress();
        // The server message is shown whatever the result, and only code 200 reloads the list.
        // This callback also dismisses the progress shown before confirmReceipt.
        Toast.makeText(getBaseActivity(), transOrderDetsilsBean.getMsg(), Toast.LENGTH_SHORT).show();
        if (transOrderDetsilsBean.getCode() == 200) {
            loadData();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载下一页
        pageNum++;
        // loadingMore tells onError to undo the pageNum increment if this request fails.
        loadingMore = true;
        presenter.listOrders(pageNum, orderType, userPhone, orderState, searchKeyword);
        // Returning true keeps the load-more view showing until a callback calls Util.endLoadList.
        return true;
    }

    /**
     * Draws one ReleaseBean.DataBean row. As an inner class it uses the fragment's presenter,
     * activityUtils, userPhone and resources.
     */
    class OrderItemHolder extends com.freelib.multiitem.adapter.holder.BaseViewHolderManager {

        private Context context;

        public OrderItemHolder(Context context) {
            this.context = context;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_order_list;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull Object data) {
            bindData(holder, (ReleaseBean.DataBean) data);
        }

        /**
         * Runs on every bind of a recycled row, so each view's text, visibility and click listener
         * is set again, and every listener captures this bind's bean.
         */
        public void bindData(@NonNull BaseViewHolder holder, @NonNull ReleaseBean.DataBean bean) {
            TextView orderNumber = (TextView) getView(holder, R.id.orderNumber);
            TextView fromAddress = (TextView) getView(holder, R.id.fromAddress);
            TextView toAddress = (TextView) getView(holder, R.id.toAddress);
            TextView state = (TextView) getView(holder, R.id.state);
            TextView details = (TextView) getView(holder, R.id.details);
            TextView time = (TextView) getView(holder, R.id.time);
            SimpleDraweeView headImage = (SimpleDraweeView) getView(holder, R.id.headImage);
            TextView name = (TextView) getView(holder, R.id.name);
            TextView position = (TextView) getView(holder, R.id.position);
            ImageView phone = (ImageView) getView(holder, R.id.phone);
            ImageView message = (ImageView) getView(holder, R.id.message);
            TextView money = (TextView) getView(holder, R.id.money);
            TextView cancleOrder = (TextView) getView(holder, R.id.cancleOrder);
            TextView watchState = (TextView) getView(holder, R.id.watchState);
            TextView sureOrder = (TextView) getView(holder, R.id.sureOrder);
            TextView evaluateOrder = (TextView) getView(holder, R.id.evaluateOrder);
            ImageView image_share = (ImageView) getView(holder, R.id.image_share);
            LinearLayout driveLinear = (LinearLayout) getView(holder, R.id.driveLinear);


            // ParameterUtils turns the bean's vehicle ids, weights, name fields and address parts
            // into display text.
            ParameterUtils utils = ParameterUtils.getInstance();
            String carLength = utils.getVechiledInfo(bean.getVehicleLengthId());
            String carType = utils.getVechiledTypeInfo(bean.getVehicleTypeId());
            String carWeisht = utils.getWeight(bean.getWeight(), bean.getWeight1());
            String carHeade = (String) bean.getImageurl();
            String mName = utils.getUserName(bean.getDriverName() + "", bean.getNickName());
            double transMoney = bean.getDeposit();
            final boolean evaluated = bean.isEvaluatedByConsignor();//true已经评价过


            orderNumber.setText("运单编号" + bean.getOrderId());

            String mStartAddress = utils.getLocationCity(bean.getLoadingAddressProvince(),
                    bean.getLoadingAddressCity(),
                    bean.getLoadingAddressDistrict(),
                    bean.getLoadingAddress());

            String mEndAddress = utils.getLocationCity(bean.getUnloadingAddressProvince(),
                    bean.getUnloadingAddressCity(),
                    bean.getUnloadingAddressDistrict(),
                    bean.getUnloadingAddress());

            fromAddress.setText(mStartAddress);
            toAddress.setText(mEndAddress);

            int mStatus = bean.getStatus();
            // Phone and message are made visible first, because status 5 hides them and the row
            // may be reused for another status.
            phone.setVisibility(View.VISIBLE);
            message.setVisibility(View.VISIBLE);
            // Status picks the label and actions. Status 2 shows watchState with bg_294392 text on
            // bg_watch_state, plus sureOrder, plus cancleOrder when getIsCancelFlag() is 1. Status
            // 3 shows watchState as white text on bg_cancle_order, plus evaluateOrder unless
            // isEvaluatedByConsignor is true. Status 4 shows only watchState. Status 5 hides every
            // action and both contact icons.
            if (mStatus == 2) {
                state.setText("进行中");

                if (bean.getIsCancelFlag() == 1)
                    cancleOrder.setVisibility(View.VISIBLE);//1有权限
                else
                    cancleOrder.setVisibility(View.GONE);

                watchState.setVisibility(View.VISIBLE);
                watchState.setTextColor(getResources().getColor(R.color.bg_294392));
                watchState.setBackgroundResource(R.drawable.bg_watch_state);
                sureOrder.setVisibility(View.VISIBLE);
                evaluateOrder.setVisibility(View.GONE);

            } else if (mStatus == 3) {
                state.setText("待评价");

                cancleOrder.setVisibility(View.GONE);
                watchState.setVisibility(View.VISIBLE);
                watchState.setTextColor(getResources().getColor(R.color.white));
                watchState.setBackgroundResource(R.drawable.bg_cancle_order);
                sureOrder.setVisibility(View.GONE);
                evaluateOrder.setVisibility(View.VISIBLE);

                if (evaluated) {//true已经评价过
                    state.setText("已评价");
                    evaluateOrder.setVisibility(View.GONE);
                } else {
                    state.setText("待评价");
                    evaluateOrder.setVisibility(View.VISIBLE);
                }

            } else if (mStatus == 4) {
                state.setText("已完成");

                cancleOrder.setVisibility(View.GONE);
                watchState.setVisibility(View.VISIBLE);
                watchState.setTextColor(getResources().getColor(R.color.white));
                watchState.setBackgroundResource(R.drawable.bg_cancle_order);
                sureOrder.setVisibility(View.GONE);
                evaluateOrder.setVisibility(View.GONE);

            } else if (mStatus == 5) {
                state.setText("已取消");

                cancleOrder.setVisibility(View.GONE);
                watchState.setVisibility(View.GONE);
                sureOrder.setVisibility(View.GONE);
                evaluateOrder.setVisibility(View.GONE);
                phone.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
            }

            // Parts "A", "B" and "C" show as "A  B  C", two spaces apart.
            details.setText(carLength + "  " + carType + "  " + carWeisht);
            if (bean.getLoadingTime() != null)
                time.setText(bean.getLoadingTime());
            else
                time.setText("");

            // The default avatar serves as both placeholder and error image, and is used directly
            // when the image URL is empty or null.
            if (!TextUtils.isEmpty(carHeade)) {
                GlideUtil.loadImage(getBaseActivity(), StringUtils.safeImageUrl(carHeade),
                        headImage, R.mipmap.header_url, R.mipmap.header_url);
            } else {
                headImage.setImageResource(R.mipmap.header_url);
            }

            name.setText(mName);

            // Masks the middle, e.g. 13812345678 shows as 138****5678; numbers of four characters
            // or fewer clear the text.
            if (bean.getDriverMobile() != null && bean.getDriverMobile().length() > 4)
                position.setText(bean.getDriverMobile().substring(0, 3) + "****" + bean.getDriverMobile().
                        substring(bean.getDriverMobile().length() - 4, bean.getDriverMobile().length()));
            else
                position.setText("");

            // The deposit is a double, so a deposit of 100 shows as 100.0.
            money.setText("履约金￥" + transMoney);

            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.dialPhone(context, bean.getDriverMobile());
                }
            });

            // The chat id is rejected when it is null, empty or the literal text "null"; in that
            // case a toast shows instead of a chat opening.
            final String imUserName = bean.getImUserName();
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imUserName != null && !TextUtils.isEmpty(imUserName) && !imUserName.equals("null")) {
                        presenter.openChat(context, imUserName);
                    } else {
                        activityUtils.showToast("系统错误，请联系管理员!");
                    }
                }
            });

            cancleOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.getItemPosition() is read at click time, so the presenter gets the
                    // row's current position even if rows above it were removed.
                    presenter.showCancelDialog(context, cancleOrder, holder.getItemPosition(), bean.getOrderId());
                }
            });

            watchState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openOrderDetail(context, "MINE_ORDER", bean);
                }
            });

            sureOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The receipt is confirmed only from the dialog's isOk callback, using the
                    // logged-in userPhone and this row's order id.
                    final CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(getActivity());
                    dialog.setTitle("是否确认回单?");
                    dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void isOk() {
                            dialog.dismiss();
                            // Shows progress before the request; onTransOrderDetailsLoaded or
                            // onError dismisses it.
                            showProgress();
                            presenter.confirmReceipt(userPhone, bean.getOrderId());
                        }
                    });
                    dialog.show();
                }
            });

            evaluateOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes "orderListFragment" as the caller tag along with the order id.
                    EvaluateActivity.start(getBaseActivity(), bean.getOrderId(), "orderListFragment");
                }
            });


            driveLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QueryGoodsActivity.launch(getBaseActivity(), bean.getDriverMobile());
                }
            });

            // QR code is drawn at 240 by 240 pixels on every bind; none without content.
            image_share.setImageBitmap(bean.getConsignorQrCodeContent() == null ? null
                    : ZXingUtils.createQRImage(bean.getConsignorQrCodeContent(), 240, 240));

            image_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored to image_share and receives the same QR content, which
                    // may be null.
                    PopupWindowUtil.getInstance(context).showDownPop(image_share, bean.getConsignorQrCodeContent());
                }
            });

        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
