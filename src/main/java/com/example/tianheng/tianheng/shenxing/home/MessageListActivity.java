/*
 * Shows one kind of message list: system (type 0), waybill (1) or friend (5) messages, chosen from
 * the messageType extra that start() puts in the launching intent. initViews() picks the title and
 * adapter for that type and asks MessageModel for page 1. Replies arrive in onMessageLoaded or
 * onError, which append each page to the shared messageList, push it into the adapter and toggle
 * the empty-state view. BGARefreshLayout's pull-down and pull-up callbacks restart from page 1 or
 * ask for the next page. Waybill and friend messages share OrderRecycleAdapter and orderPage,
 * while system messages have their own adapter and counter.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.example.tianheng.tianheng.model.MessageBean;
import com.example.tianheng.tianheng.model.MessageReadBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.MessageCallbacks;
import com.example.tianheng.tianheng.shenxing.home.fragment.model.MessageModel;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.DateUtil;
import com.example.tianheng.tianheng.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 消息列表页面
 */

public class MessageListActivity extends BaseActivity<Object> implements BGARefreshLayout.BGARefreshLayoutDelegate, MessageCallbacks.MessageListener {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.recyclerview_system)
    RecyclerView recyclerviewSystem;
    @BindView(R.id.bgaRefreshLayout)
    BGARefreshLayout refreshLayout;

    // 0 系统消息 1 运单消息 5 好友消息
    private int messageType;
    /**
     * Every page received so far, in arrival order; a refresh clears it and each non-empty page is
     * appended. A single list serves whichever adapter the type uses, since messageType does not
     * change after initViews().
     */
    private List<MessageBean.DataBean> messageList;
    /**
     * Sends the list requests and opens waybill details; it is built with this activity, which
     * implements MessageCallbacks.MessageListener.
     */
    private MessageModel messageFetcher;
    private ActivityUtils activityUtils;
    
    
    private RecycleAdapter systemAdapter;
    private OrderRecycleAdapter orderAdapter;

    @BindView(R.id.noMessLinear)
    LinearLayout noMessLinear;


    /**
     * Launch helper. The extra key must match the one initViews() reads, where a missing value
     * falls back to 0 (system messages).
     */
    public static void start(Context context, int messageType) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("messageType", messageType);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.layout_message_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must precede initViews(), which writes to title and recyclerviewSystem.
        ButterKnife.bind(this);

        // initViews() fires the first load before setupRefresh() sets the delegate; the result
        // only goes through MessageListener.
        initViews();
        setupRefresh();
    }

    /**
     * 相关实例化
     */
    private void initViews() {
        messageList = new ArrayList<>();
        activityUtils = new ActivityUtils(this);
        messageFetcher = new MessageModel(this);
        Intent intent = getIntent();
        messageType = intent.getIntExtra("messageType", 0);
        // A type other than 0, 1 or 5 sets no title, creates no adapter and sends no request, and
        // the later refresh and load-more callbacks also do nothing for it.
        switch (messageType) {
            case 0: // 系统消息
                title.setText("系统消息");
                setupSystemList();
                break;
            case 1: // 运单消息
                title.setText("运单消息");
                setupOrderList();
                break;
            case 5: // 好友消息
                title.setText("好友消息");
                // Friend messages reuse the waybill adapter, so tapping one also goes to
                // openTransDetails with that item's orderId.
                setupOrderList();
                break;
        }
        
        

    }

    /**
     * 刷新控件的准备
     */

    int orderPage = 1;
    /**
     * Tracks the last requested system page, as orderPage does for waybill and friend pages. Both
     * start at 1 and only refresh, load-more and onError move them.
     */
    int systemPage = 1;

    /**
     * Passing true to the holder enables the pull-up loading-more view, which
     * setIsShowLoadingMoreView then keeps shown.
     */
    private void setupRefresh() {
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void setupOrderList() {
        orderAdapter = new OrderRecycleAdapter(this);
        recyclerviewSystem.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewSystem.setAdapter(orderAdapter);
        refreshOrders();
    }

    private void loadMoreOrders() {
        // The page is raised before the request and restored in onError if the request fails.
        orderPage++;
        messageFetcher.loadMessages(String.valueOf(messageType), orderPage);
    }

    /**
     * Clearing messageList before the request leaves the old items on screen until the reply calls
     * setList. If page 1 then comes back empty, the empty list is pushed and the no-message view
     * is shown.
     */
    private void refreshOrders() {
        orderPage = 1;
        messageList.clear();
        messageFetcher.loadMessages(String.valueOf(messageType), orderPage);

    }

    private void setupSystemList() {
        systemAdapter = new RecycleAdapter(this);
        recyclerviewSystem.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewSystem.setAdapter(systemAdapter);
        refreshSystem();
    }

    /**
     * Same scheme as loadMoreOrders, but on systemPage.
     */
    private void loadMoreSystem() {
        systemPage++;
        messageFetcher.loadMessages(String.valueOf(messageType), systemPage);
    }

    private void refreshSystem() {
        systemPage = 1;
        messageList.clear();
        messageFetcher.loadMessages(String.valueOf(messageType), systemPage);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Util.endLoadList(refreshLayout);
        // Rollback example: at systemPage 3, a failed load-more returns it to 2, so the next
        // pull-up asks for page 3 again. A failed refresh at page 1 stays at 1.
        if (messageType == 0) {
            if (systemPage > 1) {
                systemPage--;
            }
        } else if (orderPage > 1) {
            orderPage--;
        }
    }

    @Override
    public void onMessageLoaded(MessageBean bean) {
        // Runs before the null check so it happens for every reply, including a null one.
        Util.endLoadList(refreshLayout);
        if (bean == null) {
            return;
        }
        if (bean.getCode() == 200) {
            List<MessageBean.DataBean> list = bean.getData();
            // An empty page only matters when nothing has been collected: then the adapter is
            // handed the empty list and the no-message view is shown. An empty load-more page
            // after earlier items leaves both the list and the view as they are.
            if (list.isEmpty()) {
                if (messageList.size() <= 0) {
                    if (messageType == 0) {
                        systemAdapter.setList(messageList);
                    } else if (messageType == 1 || messageType == 5) {
                        orderAdapter.setList(messageList);
                    }
                    noMessLinear.setVisibility(View.VISIBLE);
                }
            } else {
                // Appending to the running list and handing the whole list to the adapter is how
                // load-more pages build up. After a refresh the list was cleared first, so page 1
                // replaces the old content.
                messageList.addAll(list);

                switch (messageType) {
                    case 0: // 系统消息
                        systemAdapter.setList(messageList);
                        break;
                    case 1: // 运单消息
                        orderAdapter.setList(messageList);
                        break;
                    case 5: // 好友消息
                        orderAdapter.setList(messageList);
                        break;
                }

                noMessLinear.setVisibility(View.GONE);
            }
        } else {
            activityUtils.showToast("查询消息列表失败!");
        }
    }

    @Override
    public void onMessageReadLoaded(MessageReadBean bean) {

    }


    @OnClick(R.id.toolbar_left)
    public void onViewClicked() {
        finish();
    }

    // 下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        switch (messageType) {
            case 0: // 系统消息
                refreshSystem();
                break;
            case 1: // 运单消息
                refreshOrders();
                break;
            case 5: // 好友消息
                refreshOrders();
                break;
        }
    }

    // 上拉加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Pull-up asks for the next page of whichever list this screen shows; the reply lands in
        // onMessageLoaded or onError like any other request.
        switch (messageType) {
            case 0: // 系统消息
                loadMoreSystem();

                break;
            case 1: // 运单消息
                loadMoreOrders();

                break;
            case 5: // 好友消息
                loadMoreOrders();

                break;
        }

        return true;
    }


    /**
     * 系统消息适配器
     */
    public class RecycleAdapter extends CommonRecyclerAdapter<MessageBean.DataBean> {

        /**
         * Inner, not static, like OrderRecycleAdapter; rows show a relative time from createTime
         * and the content text.
         */
        public RecycleAdapter(Context context) {
            super(context);
        }

        /**
         * Rows are inflated with parent for layout params but not attached, leaving RecyclerView
         * to add them.
         */
        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
            return new SystemViewHolder(mInflater.inflate(R.layout.adapter_system_message_list, parent, false));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SystemViewHolder) {
                // A null createTime becomes an empty string before parsing with the yyyy-MM-dd
                // HH:mm:ss pattern. getSpaceTime then turns the parsed date into the time label,
                // and a null content likewise shows as empty.
                String createDate = DateUtil.getSpaceTime(DateUtil.getStringToDate(mList.get(position).getCreateTime() == null ? "" : mList.get(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                ((SystemViewHolder) holder).timeText.setText(createDate);
                ((SystemViewHolder) holder).contentText.setText(mList.get(position).getContent() == null ? "" : mList.get(position).getContent());
            }
        }

        private class SystemViewHolder extends RecyclerView.ViewHolder {

            /**
             * 消息时间
             */
            private TextView timeText;
            /**
             * 消息内容
             */
            private TextView contentText;

            public SystemViewHolder(View itemView) {
                super(itemView);
                timeText = (TextView) itemView.findViewById(R.id.tv_time);
                contentText = (TextView) itemView.findViewById(R.id.tv_content);
            }
        }
    }


    /**
     * 运单消息适配器
     */
    public class OrderRecycleAdapter extends CommonRecyclerAdapter<MessageBean.DataBean> {

        public OrderRecycleAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderViewHolder(mInflater.inflate(R.layout.adapter_order_message_list, parent, false));
        }

        @Override
        public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof OrderViewHolder) {
                // Bound the same way as the system rows; only the row layout and the tap behaviour
                // differ.
                String createDate = DateUtil.getSpaceTime(DateUtil.getStringToDate(mList.get(position).getCreateTime() == null ? "" : mList.get(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                ((OrderViewHolder) holder).timeText.setText(createDate);
                ((OrderViewHolder) holder).contentText.setText(mList.get(position).getContent() == null ? "" : mList.get(position).getContent());

            }
        }

        private class OrderViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout orderLayout;
            private TextView timeText;
            private TextView contentText;

            public OrderViewHolder(View itemView) {
                super(itemView);
                timeText = (TextView) itemView.findViewById(R.id.tv_time);
                contentText = (TextView) itemView.findViewById(R.id.tv_content);
                orderLayout = (RelativeLayout) itemView.findViewById(R.id.orderRel);
                // The listener looks up the item at getLayoutPosition() at tap time, not at bind
                // time, so it follows the row's current position. It reaches the outer activity's
                // messageFetcher, which the inner-class nesting allows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开运单详情
                        String orderId = mList.get(getLayoutPosition()).getOrderId();
                        messageFetcher.openTransDetails(mContext, orderId);
                    }
                });
            }
        }
    }
}
