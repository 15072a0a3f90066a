/*
 * Shows a paged, pull-to-refresh list of orders for the phone number stored in preferences, and
 * lets each row open details, chat, dialing, a supply search or a QR popup. initView turns the
 * fragment arguments into orderState and orderStatus. loadOrders, searchOrders and load-more each
 * pass the shared pageIndex, orderStatus, phone, orderState and keyword fields to
 * presenter.listOrders. Each response arrives in onReleaseLoaded, which appends it to the orders
 * list the adapter shows. A restart from page 1 empties that list before sending its request, so
 * the appended data forms the whole list.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.content.Context;
import android.graphics.Bitmap;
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

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.TransOrderDetsilsBean;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.shenxing.home.TransDetailsActivity;
import com.example.tianheng.tianheng.shenxing.home.api.OrderRequest;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.ReleaseContract;
import com.example.tianheng.tianheng.util.ActivityUtils;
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
import com.freelib.multiitem.adapter.holder.BaseViewHolderManager;
import com.freelib.multiitem.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyOrderListFragment extends BaseFragment<Object> implements BGARefreshLayout.BGARefreshLayoutDelegate, ReleaseContract.View {
    @BindView(R.id.pullRecycleview)
    RecyclerView recycleview;
    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * Set back to 1 by loadOrders and searchOrders, raised by each load-more request, and lowered
     * again by onError only when a load-more request fails.
     */
    private int pageIndex = 1;
    private OrderRequest presenter;
    private List<ReleaseBean.DataBean> orders;
    /**
     * Read from the "state" argument, default 0, and passed unchanged to every listOrders call.
     */
    private int orderState;
    private BaseItemAdapter adapter;
    private String phone = "";
    /**
     * Derived in initView from the "position" argument: 0 gives 2, 1 gives 4, 2 gives 5; any other
     * position leaves it at 0 unless setOrderStatus sets it, which stores its argument as the
     * status directly.
     */
    private int orderStatus;
    @BindView(R.id.noMessLinear)
    LinearLayout noMessLinear;
    private ActivityUtils activityUtils;
    /**
     * Empty means onCreateView loads the plain list; otherwise onCreateView repeats this search,
     * so a search made before the view exists still runs once the view is created.
     */
    private String keyword = "";
    /**
     * Public so a caller can stop onCreateView from loading; searchOrders clears it once it has
     * sent a request.
     */
    public boolean autoLoad = true;
    /**
     * True only from the start of a load-more until its response or error, so onError can tell a
     * failed load-more from a failed first-page load.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        activityUtils = new ActivityUtils(getBaseActivity());
        initView();
        initRefreshLayout();
        // For example, searchOrders("abc") called before onCreateView only stores "abc" and
        // returns because presenter is still null; here the stored keyword then triggers that
        // search.
        if (autoLoad) {
            if (TextUtils.isEmpty(keyword))
                loadOrders();
            else
                searchOrders(keyword);
        }
        return view;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEvent(EventBean busEvent) {
        super.onEvent(busEvent);
        int eventCode = busEvent.getEventCode();
        //收到这两种事件时刷新列表
        if (eventCode == 1123) {
            loadOrders();
        }
        if (eventCode == 1140) {
            loadOrders();
        }
    }

    private void initView() {
        orders = new ArrayList<>();
        phone = SpUtil.getString(getBaseActivity(), "phone");
        presenter = new OrderRequest(this);
        // getArguments() returns null when no Bundle was set, so this fragment must be created
        // with arguments or this line throws.
        orderState = getArguments().getInt("state", 0);
        int position = getArguments().getInt("position", 0);
        // Maps the tab position to the status code sent to the server; these are the same codes
        // that bindOrder checks on each row.
        switch (position) {
            case 0:
                orderStatus = 2;
                break;
            case 1:
                orderStatus = 4;
                break;
            case 2:
                orderStatus = 5;
                break;
        }

        adapter = new BaseItemAdapter();
        OrderAdapter orderAdapter = new OrderAdapter(getBaseActivity());
        adapter.register(ReleaseBean.DataBean.class, orderAdapter);
        recycleview.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setAdapter(adapter);
        // The adapter is given the orders list, and the click handler below reads orders by
        // adapter position, so both must keep the same rows in the same order.
        adapter.setDataItems((ArrayList) orders);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder) {
                ReleaseBean.DataBean dataBean = orders.get(baseViewHolder.getItemPosition());
                String orderId = dataBean.getOrderId();
                TransDetailsActivity.start(getBaseActivity(), orderId, "COMPANY_ORDER");
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    public void loadOrders() {
        // Does nothing before onCreateView has run, for example when an event arrives early.
        if (presenter == null || adapter == null) return;
        pageIndex = 1;
        // Clearing before the request means the addAll in onReleaseLoaded produces a list that
        // holds only page 1.
        orders.clear();
        adapter.notifyDataSetChanged();
        presenter.listOrders(pageIndex, orderStatus, phone, orderState, keyword);
    }

    public void setOrderStatus(int position) {
        orderStatus = position;
    }

    public void searchOrders(String s) {
        // The keyword is stored before the readiness check so that onCreateView can run the search
        // later; the request itself sends s, which equals the stored keyword.
        keyword = s;
        if (presenter == null || adapter == null) return;
        autoLoad = false;
        pageIndex = 1;
        orders.clear();
        adapter.notifyDataSetChanged();
        presenter.listOrders(pageIndex, orderStatus, phone, orderState, s);
    }


    @Override
    public void onReleaseLoaded(ReleaseBean releaseBean) {
        // Every response, first page or later, ends the refresh or load-more animation here.
        loadingMore = false;
        Util.endLoadList(refreshLayout);
        if (releaseBean != null && releaseBean.getCode() == 200) {
            List<ReleaseBean.DataBean> data = releaseBean.getData();
            // New rows are appended, so a load-more response adds page N after the rows already
            // shown.
            if (data != null && data.size() > 0) {
                orders.addAll(data);
            }
            // The empty view appears when no rows exist after the append, for example when page 1
            // returns an empty list.
            if (orders != null && orders.size() > 0) {
                adapter.setDataItems((ArrayList) orders);
                noMessLinear.setVisibility(View.GONE);
            } else {
                noMessLinear.setVisibility(View.VISIBLE);
                adapter.setDataItems((ArrayList) orders);
            }
        } else {
            // A null response or a code other than 200 shows the empty view but leaves any rows
            // already in the adapter.
            noMessLinear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The guard keeps pageIndex from dropping below 1.
        if (loadingMore && pageIndex > 1) {
            pageIndex--;
        }
        loadingMore = false;
        dismissProgress();
        Util.endLoadList(refreshLayout);
    }

    @Override
    public void onReleaseDeleted(int position) {
        // Deleting the only row reloads from page 1 instead, so the list and empty view are
        // rebuilt from the server. Otherwise only the adapter item at position is removed.
        if (orders.size() == 1) {
            loadOrders();
        } else {
            adapter.removeDataItem(position);
        }
    }

    @Override
    public void onTransOrderDetailsLoaded(TransOrderDetsilsBean data) {
        dismissProgress();
        // The server message is shown whatever the code; the list reloads only when the code is
        // 200.
        Toast.makeText(getBaseActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
        if (data.getCode() == 200) {
            loadOrders();
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadOrders();
    }

    /**
     * The page number is raised before the request and lowered again in onError when that
     * request fails, so the next load-more asks for the same page again.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        pageIndex++;
        loadingMore = true;
        presenter.listOrders(pageIndex, orderStatus, phone, orderState, keyword);
        // Returning true keeps the load-more view showing until endLoadList runs in
        // onReleaseLoaded or onError.
        return true;
    }

    /**
     * A non-static inner class, so it uses the fragment's presenter, activityUtils, getResources
     * and getBaseActivity; it is registered for ReleaseBean.DataBean items only.
     */
    class OrderAdapter extends BaseViewHolderManager {
        private Context context;

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull Object data) {
            // The cast holds because initView registers this manager only for
            // ReleaseBean.DataBean.
            bindOrder(holder, ((ReleaseBean.DataBean) data));
        }

        public OrderAdapter(Context context) {
            this.context = context;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_order_list;
        }

        /**
         * Fills one item_order_list row from bean and sets every click listener again. Each
         * listener captures this bean, so a reused holder acts on the row it currently shows.
         */
        public void bindOrder(@NonNull BaseViewHolder holder, @NonNull ReleaseBean.DataBean bean) {
            final TextView orderNumber = (TextView) getView(holder, R.id.orderNumber);
            final TextView fromAddress = (TextView) getView(holder, R.id.fromAddress);
            final TextView toAddress = (TextView) getView(holder, R.id.toAddress);
            final TextView companyName = (TextView) getView(holder, R.id.company_name);
            final TextView stateText = (TextView) getView(holder, R.id.state);
            final TextView details = (TextView) getView(holder, R.id.details);
            final TextView time = (TextView) getView(holder, R.id.time);
            final SimpleDraweeView headImage = (SimpleDraweeView) getView(holder, R.id.headImage);
            final TextView name = (TextView) getView(holder, R.id.name);
            final TextView position = (TextView) getView(holder, R.id.position);
            final ImageView phone = (ImageView) getView(holder, R.id.phone);
            final ImageView message = (ImageView) getView(holder, R.id.message);
            final TextView money = (TextView) getView(holder, R.id.money);
            final TextView cancelOrder = (TextView) getView(holder, R.id.cancleOrder);
            final TextView watchState = (TextView) getView(holder, R.id.watchState);
            final TextView sureOrder = (TextView) getView(holder, R.id.sureOrder);
            final TextView evaluateOrder = (TextView) getView(holder, R.id.evaluateOrder);
            final LinearLayout driveLinear = (LinearLayout) getView(holder, R.id.driveLinear);
            final ImageView imageShare = (ImageView) getView(holder, R.id.image_share);
            // Holders are reused, so these buttons are hidden on every bind; the phone and message
            // icons are shown again (status 5 hides them).
            cancelOrder.setVisibility(View.GONE);
            phone.setVisibility(View.VISIBLE);
            message.setVisibility(View.VISIBLE);
            sureOrder.setVisibility(View.GONE);
            evaluateOrder.setVisibility(View.GONE);

            // ParameterUtils turns the vehicle length and type ids, the two weights and the two
            // name fields into display text.
            ParameterUtils instance = ParameterUtils.getInstance();
            String vechiledInfo = instance.getVechiledInfo(bean.getVehicleLengthId());
            String vechiledTypeInfo = instance.getVechiledTypeInfo(bean.getVehicleTypeId());
            String weight = instance.getWeight(bean.getWeight(), bean.getWeight1());
            String imageurl = (String) bean.getImageurl();
            String userName = instance.getUserName("" + bean.getDriverName(), bean.getNickName());
            double deposit = bean.getDeposit();
            final boolean evaluatedByConsignor = bean.isEvaluatedByConsignor();

            //设置运单编号
            orderNumber.setText("运单编号" + bean.getOrderId());
            //调用拼接地址的方法
            String fromLocation = instance.getLocationCity(bean.getLoadingAddressProvince(), bean.getLoadingAddressCity(), bean.getLoadingAddressDistrict(), bean.getLoadingAddress());
            String toLocation = instance.getLocationCity(bean.getUnloadingAddressProvince(), bean.getUnloadingAddressCity(), bean.getUnloadingAddressDistrict(), bean.getUnloadingAddress());
            //设置地址
            fromAddress.setText(fromLocation);
            toAddress.setText(toLocation);
            //设置发货公司名
            companyName.setText("" + bean.getCompanyname());
            // Each status from 2 to 5 sets the state text and the watchState look. Any other value
            // sets neither, so those views keep whatever was set on the holder before.
            int status = bean.getStatus();
            if (status == 2) {
                stateText.setText("进行中");
                watchState.setVisibility(View.VISIBLE);
                watchState.setTextColor(getResources().getColor((R.color.bg_294392)));
                watchState.setBackgroundResource(R.drawable.bg_watch_state);

            } else if (status == 3) {
                // Status 3 first sets this text, then it is replaced by one of the two texts
                // below, depending on evaluatedByConsignor.
                stateText.setText("待评价");
                watchState.setVisibility(View.VISIBLE);
                watchState.setTextColor(getResources().getColor(R.color.white));
                watchState.setBackgroundResource(R.drawable.bg_cancle_order);
                if (evaluatedByConsignor) {
                    stateText.setText("已评价");
                } else {
                    stateText.setText("待评价");
                }
            } else if (status == 4) {
                stateText.setText("已完成");
                watchState.setVisibility(View.VISIBLE);
                watchState.setTextColor(getResources().getColor(R.color.white));
                watchState.setBackgroundResource(R.drawable.bg_cancle_order);

            } else if (status == 5) {
                stateText.setText("已取消");
                watchState.setVisibility(View.GONE);
                phone.setVisibility(View.GONE);
                message.setVisibility(View.GONE);
            }

            //详细信息设置
            details.setText(vechiledInfo + "  " + vechiledTypeInfo + "  " + weight);
            // A null loading time shows as empty text.
            time.setText(bean.getLoadingTime() == null ? "" : bean.getLoadingTime());
            // An empty or null URL shows the default header image without a network load; the same
            // resource is also Glide's placeholder and error image.
            if (!TextUtils.isEmpty(imageurl)) {
                GlideUtil.loadImage(getBaseActivity(), StringUtils.safeImageUrl(imageurl), headImage, R.mipmap.header_url, R.mipmap.header_url);
            } else {
                headImage.setImageResource(R.mipmap.header_url);
            }
            name.setText(userName);
            // Cleared first so that a reused holder never shows the previous row's number when
            // this driver's mobile is null.
            position.setText("");
            if (bean.getDriverMobile() != null) {
                // The mobile number is masked as the first 3 digits, four stars and the last 4
                // digits, so 13812345678 becomes 138****5678. For a number of 4 characters or
                // fewer, the text stays empty.
                if (bean.getDriverMobile().length() > 4) {
                    String maskedPhone = bean.getDriverMobile().substring(0, 3) + "****" + bean.getDriverMobile().substring(bean.getDriverMobile().length() - 4, bean.getDriverMobile().length());
                    position.setText(maskedPhone);
                }
            }
            // The deposit is a double added to the string, so a deposit of 100 shows as 100.0.
            money.setText("履约金￥" + deposit);

            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.dialPhone(context, bean.getDriverMobile());
                }
            });

            String imUserName = bean.getImUserName();
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty name, or the literal text "null", gives a toast instead of
                    // opening the chat.
                    if (imUserName != null && !TextUtils.isEmpty(imUserName) && !imUserName.equals("null")) {
                        presenter.openChat(context, imUserName);
                    } else {
                        activityUtils.showToast("系统错误，请联系管理员!");
                    }
                }
            });
            watchState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openOrderDetail(context, "COMPANY_ORDER", bean);
                }
            });
            // Opens the supply search for this row's driver mobile, which may be null.
            driveLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入查询货源的界面
                    QueryGoodsActivity.launch(getBaseActivity(), bean.getDriverMobile());
                }
            });
            // The QR bitmap is 240 by 240; a null content clears the image of a reused holder.
            Bitmap qrImage = null;
            if (bean.getConsignorQrCodeContent() != null) {
                qrImage = ZXingUtils.createQRImage(bean.getConsignorQrCodeContent(), 240, 240);
            }
            imageShare.setImageBitmap(qrImage);
            // The popup receives the same QR content as the thumbnail, even when that content is
            // null.
            imageShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //生成二维码弹出
                    PopupWindowUtil.getInstance(context).showDownPop(imageShare, bean.getConsignorQrCodeContent());
                }
            });
        }
    }
}
