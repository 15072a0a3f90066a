// Stand-in for the EaseUI module (com.hyphenate.easeui.ui): the chat screen. It lists one
// conversation's messages and sends typed text. Arguments: "userId" (the peer's IM name, the group
// id or the chat room id), "chatType" (1 one-to-one, the default; 2 group; 3 chat room, joined
// while the screen lives) and "nickName" (the title; else the peer's nickname, read again when the
// app tells of a changed contact, "action_contact_changed"). Its views are built in code.
package com.hyphenate.easeui.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one conversation's messages and sends plain text, with views built in code. There is no
 * voice, emoji, image or file input. EaseUI's chat fragment instead inflates its layout with an
 * input menu that offers those extras.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {

    /** 1 one-to-one, 2 group, 3 chat room. */
    public int chatType = 1;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected ListView messageList;
    protected EditText inputView;
    protected Button sendButton;
    protected EMConversation conversation;

    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BroadcastReceiver contactChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (titleBar != null) {
                titleBar.setTitle(title());
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            chatType = args.getInt("chatType", 1);
            toChatUsername = args.getString("userId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));

        titleBar = new EaseTitleBar(getActivity());
        titleBar.setTitle(title());
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageList = new ListView(getActivity());
        messageList.setDivider(null);
        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getActivity());
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setBackgroundColor(Color.WHITE);
        inputView = new EditText(getActivity());
        inputView.setHint("请输入消息");
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(getActivity());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (!TextUtils.isEmpty(text.trim())) {
                    sendTextMessage(text);
                    inputView.setText("");
                }
            }
        });
        inputBar.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EMConversation.EMConversationType type = chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();
        EMClient.getInstance().chatManager().addMessageListener(this);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(contactChanged, new IntentFilter("action_contact_changed"));
        if (chatType == 3) {
            EMClient.getInstance().chatroomManager().joinChatRoom(toChatUsername, new EMValueCallBack<EMChatRoom>() {
                @Override
                public void onSuccess(EMChatRoom room) {
                    refreshMessages();
                }

                @Override
                public void onError(int error, String errorMsg) {
                    Log.e("EaseChatFragment", "join chat room " + toChatUsername + " failed: " + errorMsg);
                }
            });
        }
        refreshMessages();
        // Whatever is pending on the server is pulled now, so the screen opens up to date.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().chatManager().fetchPendingMessages();
                } catch (HyphenateException e) {
                    Log.e("EaseChatFragment", "fetch: " + e.getMessage());
                }
            }
        }, "chat-open").start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(contactChanged);
        if (chatType == 3 && toChatUsername != null) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(toChatUsername);
        }
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
    }

    private String title() {
        Bundle args = getArguments();
        String nick = args == null ? null : args.getString("nickName");
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            return group != null ? group.getGroupName() : toChatUsername;
        }
        if (chatType == 3) {
            return toChatUsername;
        }
        return EaseUserUtils.getUserInfo(toChatUsername).getNickname();
    }

    /** Shows the conversation's messages again; safe from any thread. */
    protected void refreshMessages() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (conversation == null) {
                    return;
                }
                messages.clear();
                messages.addAll(conversation.getAllMessages());
                adapter.notifyDataSetChanged();
                if (isResumed() && !isHidden()) {
                    conversation.markAllMessagesAsRead();
                }
            }
        });
    }

    /**
     * This refreshes the list once a message of this conversation arrives and does nothing for
     * other messages. EaseUI's chat fragment also calls the notifier's vibrateAndPlayTone for each
     * incoming message.
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        for (EMMessage message : list) {
            if (toChatUsername != null && toChatUsername.equals(message.conversationId())) {
                refreshMessages();
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    /**
     * Here read, delivered, recalled and changed messages leave the list as it is. EaseUI's chat
     * fragment refreshes its message list on each of these callbacks.
     */
    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getActivity());
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            EMMessage message = messages.get(position);
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            if (mine) {
                row.setGravity(Gravity.END);
                row.setText(text);
            } else {
                row.setGravity(Gravity.START);
                row.setText(EaseUserUtils.getUserInfo(message.getFrom()).getNickname() + ": " + text);
            }
            return row;
        }
    }
}
