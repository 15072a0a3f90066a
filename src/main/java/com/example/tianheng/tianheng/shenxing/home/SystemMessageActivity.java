/*
 * Message-centre screen with two data sources. The server's first messages are asked for through
 * MessageModel, which reports back through the onMessageLoaded callback, and the Hyphenate chat
 * state is read directly from EMClient on the main thread. Both are reloaded in onResume, so the
 * rows refresh each time the user returns from a list screen. A tap on a row passes that row's
 * message type to MessageListActivity; the chat row instead posts an event and closes the screen.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.MessageBean;
import com.example.tianheng.tianheng.model.MessageReadBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.MessageCallbacks;
import com.example.tianheng.tianheng.shenxing.home.fragment.model.MessageModel;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.DateUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

/**
 * Description: 消息中心. Shows the newest system, waybill and friend message (one row each) and
 * the chat messages; a row opens the matching MessageListActivity (0 系统 1 运单 5 好友), the
 * chat row switches the main screen to the chat tab.
 */
public class SystemMessageActivity extends BaseActivity<Object> implements MessageCallbacks.MessageListener {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    /**
     * title is used right after super.onCreate, so the ButterKnife views must already be bound
     * when the base onCreate returns.
     */
    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.tv_content_system_message)
    TextView tvContentSystemMessage;
    @BindView(R.id.tv_time_system_message)
    TextView tvTimeSystemMessage;
    @BindView(R.id.tv_content_friend_message)
    TextView tvContentFriendMessage;
    @BindView(R.id.tv_time_friend_message)
    TextView tvTimeFriendMessage;
    @BindView(R.id.tv_content_order_message)
    TextView tvContentOrderMessage;
    @BindView(R.id.tv_time_order_message)
    TextView tvTimeOrderMessage;
    @BindView(R.id.icon_system)
    ImageView iconSystem;
    @BindView(R.id.friend_system)
    ImageView friendSystem;
    @BindView(R.id.order_system)
    ImageView orderSystem;
    @BindView(R.id.systemRel)
    RelativeLayout systemRel;
    @BindView(R.id.friendRel)
    RelativeLayout friendRel;
    @BindView(R.id.orderRel)
    RelativeLayout orderRel;
    @BindView(R.id.tv_content_newIMMsg_message)
    TextView tvContentNewIMMsgMessage;
    @BindView(R.id.tv_time_newIMMsg_message)
    TextView tvTimeNewIMMsgMessage;
    @BindView(R.id.unread_imMsgCount)
    TextView textView_unreadIMMsgCount;

    /**
     * Built with this activity as its listener; replies come back through onMessageLoaded.
     */
    private MessageModel messageFetcher;
    private ActivityUtils activityUtils;

    @Override
    protected void setContentLayout() {
        AppUtil.setStatus(this);
        setContentView(R.layout.layout_system_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("消息中心");
        activityUtils = new ActivityUtils(this);
        // Created in onCreate, which runs before the first onResume that uses it.
        messageFetcher = new MessageModel(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so rows read in a list screen show the newest message again.
        messageFetcher.loadFirstMessages();
        showChatMessages();
    }

    /**
     * 首条消息: each row of the reply is the newest message of one type.
     */
    @Override
    public void onMessageLoaded(MessageBean messageBean) {
        // A null reply or a code other than 200 shows the failure toast. A 200 reply with null
        // data returns silently and leaves the rows unchanged.
        if (messageBean != null && messageBean.getCode() == 200) {
            List<MessageBean.DataBean> data = messageBean.getData();
            if (data == null) {
                return;
            }
            for (MessageBean.DataBean bean : data) {
                // createTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss", and
                // DateUtil.getSpaceTime turns the result into the relative time text that is
                // shown.
                String time = DateUtil.getSpaceTime(DateUtil.getStringToDate(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                // Types other than 0, 1 and 5 are ignored. If the reply holds two rows of the same
                // type, the later one overwrites the earlier one.
                switch (bean.getMessageType()) {
                    case 0: // 系统消息
                        tvContentSystemMessage.setText(bean.getContent());
                        tvTimeSystemMessage.setText(time);
                        break;
                    case 1: // 运单消息
                        tvContentOrderMessage.setText(bean.getContent());
                        tvTimeOrderMessage.setText(time);
                        break;
                    case 5: // 好友消息
                        tvContentFriendMessage.setText(bean.getContent());
                        tvTimeFriendMessage.setText(time);
                        break;
                }
            }
        } else {
            activityUtils.showToast("查询消息失败!");
        }
    }

    @Override
    public void onMessageReadLoaded(MessageReadBean messageReadBean) {

    }

    /**
     * 聊天消息: the unread count and the last message of the newest conversation.
     */
    private void showChatMessages() {
        // The count is the chat manager's unread total across all conversations, not for one chat.
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (unread > 0) {
            textView_unreadIMMsgCount.setVisibility(View.VISIBLE);
            // The badge is capped: 7 shows "7", while 120 shows "99+".
            textView_unreadIMMsgCount.setText(unread > 99 ? "99+" : unread + "");
        } else {
            textView_unreadIMMsgCount.setVisibility(View.GONE);
        }
        EMMessage last = null;
        // Keeps the newest last message across all conversations. Empty conversations are skipped,
        // and on equal times the first one found stays.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage message = conversation.getLastMessage();
            if (message != null && (last == null || message.getMsgTime() > last.getMsgTime())) {
                last = message;
            }
        }
        // With no chat messages at all, the chat row keeps whatever text it already had.
        if (last != null) {
            // A non-text last message leaves the previous content text in place, but its time is
            // still shown.
            if (last.getBody() instanceof EMTextMessageBody) {
                tvContentNewIMMsgMessage.setText(((EMTextMessageBody) last.getBody()).getMessage());
            }
            tvTimeNewIMMsgMessage.setText(DateUtil.getSpaceTime(last.getMsgTime()));
        }
    }

    @OnClick({R.id.toolbar_left, R.id.systemRel, R.id.friendRel, R.id.orderRel, R.id.newIMMsgRel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.systemRel:
                // The argument passed is the same type number used in onMessageLoaded: 0 for
                // system, 1 for waybill, 5 for friend messages.
                MessageListActivity.start(this, 0);
                break;
            case R.id.orderRel:
                MessageListActivity.start(this, 1);
                break;
            case R.id.friendRel:
                MessageListActivity.start(this, 5);
                break;
            case R.id.newIMMsgRel:
                // MainActivity switches to its chat tab on 1144 with 147.
                EventBusUtil.postEvent(new EventBean<>(1144, 147));
                // The screen closes after posting, so the main screen with the chat tab comes back
                // into view.
                finish();
                break;
        }
    }
}
