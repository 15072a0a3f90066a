/*
 * Builds the chat tab as a single ListView: five fixed entries made by entry() sit above a flat
 * list of Row objects, which render() rebuilds and RowAdapter turns into views. refresh() posts to
 * the main thread, renders at once from the cached SxApp.currentUserList, then chains
 * SxApp.loadFriendGroup and loadFriendList and renders again from loadFriendList's callback.
 * render() walks the friend groups first, handing each group's users to ContactMessageMergerHelper
 * with the conversation list, and records each friend's IM name so the later pass over the
 * conversations skips them. The fragment stays registered on EventBus from onCreate to onDestroy,
 * so friend and group changes trigger refresh() during that whole span.
 */
package com.example.tianheng.tianheng.shenxing.chat.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.shenxing.chat.api.ContactApi;
import com.example.tianheng.tianheng.shenxing.chat.ui.ChatRoomChatingActivity;
import com.example.tianheng.tianheng.shenxing.chat.ui.GetTogetherActivity;
import com.example.tianheng.tianheng.shenxing.chat.ui.NewFriendsMsgActivity;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.cache.UserCacheManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.bus.GroupChange;
import com.hyphenate.chatuidemo.bus.GroupUserChange;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.model.ChatRoomBase;
import com.hyphenate.chatuidemo.model.GroupUserList;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.GroupsActivity;
import com.hyphenate.chatuidemo.utils.ContactMessageMergerHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat tab's list: entries for new friends (with the count of unseen invitations), adding a
 * friend, the user's groups, the nearby get-together and the route chat rooms; then the friends by
 * friend group (SxApp.currentUserList, from /chat/listFriend) with each one's last message and
 * unread count; then the other conversations. Tapping a friend or conversation opens the chat;
 * holding a friend offers to move them to another group. The list is read again from the server on
 * refresh() and when friends or groups change. Views are built in code.
 */
public class ContactListFragment extends Fragment {

    /**
     * Refresh and render work is posted through this handler, so callers on any thread (network
     * callbacks, events) reach the views only on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Rows in display order; render() clears and refills the list, and RowAdapter reads it by
     * position.
     */
    private final List<Row> rows = new ArrayList<Row>();
    private final RowAdapter adapter = new RowAdapter();
    /**
     * Kept so render() can show the unread invitation count on the first entry; it stays null
     * until onCreateView runs, which render() checks.
     */
    private TextView newFriendsView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment life, not just the view's, and a sticky
        // GroupChange posted before this point is delivered on registration.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fixed entries are header views, so the adapter's positions count only rows, not
        // these entries.
        ListView listView = new ListView(getActivity());
        listView.setBackgroundColor(Color.WHITE);
        // Kept in a field so render() can put the invitation count in its text.
        newFriendsView = entry("新的朋友", NewFriendsMsgActivity.class);
        listView.addHeaderView(newFriendsView);
        listView.addHeaderView(entry("添加好友", AddContactActivity.class));
        listView.addHeaderView(entry("群聊", GroupsActivity.class));
        listView.addHeaderView(entry("有缘相聚", GetTogetherActivity.class));
        // entry() gets no screen here; the listener set next replaces the one entry() installed,
        // since a View holds one click listener, so a tap lists chat rooms instead of starting an
        // activity.
        TextView chatRooms = entry("路线聊天室", null);
        chatRooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickChatRoom();
            }
        });
        listView.addHeaderView(chatRooms);
        // Headers are added before the adapter is set; ListView on Android before 4.4 only accepts
        // header views added in that order.
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the tab is shown again, so invitations, unread counts and last
        // messages changed in other screens appear.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Friends were added or removed (MainActivity's contact listener). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupUserChange(GroupUserChange event) {
        refresh();
    }

    /** A friend was moved to another group (ChangeGroupActivity). */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGroupChange(GroupChange event) {
        // The sticky event is removed once handled, so a later registration (a new instance of
        // this fragment) does not refresh again for the same move.
        EventBus.getDefault().removeStickyEvent(event);
        refresh();
    }

    /**
     * Shows what is known now, then reads the friend groups and friends from the server again and
     * shows them. May be called from any thread.
     */
    public void refresh() {
        // render() runs first with whatever is cached, so the list shows at once while the server
        // reads are pending.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                render();
                final SxApp app = SxApp.getInstance();
                // Friends are loaded only from the group load's callback, and the second render()
                // runs only from the friend load's callback, so the list is redrawn from server
                // data once both have called back.
                app.loadFriendGroup(new SxApp.FetchCallback() {
                    @Override
                    public void onFetched() {
                        app.loadFriendList(new SxApp.FetchCallback() {
                            @Override
                            public void onFetched() {
                                render();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reloads from the server when asked to, else shows the list again from what is known.
     */
    public void refreshIfNeeded(boolean needRefresh) {
        if (needRefresh) {
            refresh();
        } else {
            // Even without a reload, rendering is posted, so this may also be called from any
            // thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private void render() {
        // No activity means the fragment is detached, and a null newFriendsView means there is no
        // view yet; either way nothing is drawn and the rows stay as they were.
        if (getActivity() == null || newFriendsView == null) {
            return;
        }
        // Unread invitations from the local database: 3 gives 新的朋友 (3), 0 gives the bare label.
        int invites = new InviteMessgeDao(getActivity()).getUnreadMessagesCount();
        newFriendsView.setText(invites > 0 ? "新的朋友 (" + invites + ")" : "新的朋友");

        // A mutable copy of all IM conversations; each group's call to mergeConversations gets
        // this list, and the loop after the groups walks it.
        List<EMConversation> conversations = new ArrayList<EMConversation>(
                EMClient.getInstance().chatManager().getAllConversations().values());
        rows.clear();
        // IM names already shown as friends, so their conversations are not listed a second time
        // under 消息.
        Set<String> shown = new HashSet<String>();
        GroupUserList list = SxApp.getInstance().currentUserList;
        // Until a friend list is loaded (null at any level), no group rows are made and only other
        // conversations are listed.
        if (list != null && list.getData() != null && list.getData().getGroup() != null) {
            for (GroupUserList.DataBean.GroupBean group : list.getData().getGroup()) {
                // A group with no user list still gets a header, with a count of 0.
                List<GroupUserList.DataBean.GroupBean.UsersBean> users = group.getUsers() != null
                        ? group.getUsers() : new ArrayList<GroupUserList.DataBean.GroupBean.UsersBean>();
                // Called before the group's users are read; the rows below take each user's
                // conversation through getConversation().
                ContactMessageMergerHelper.Companion.mergeConversations(conversations, users);
                // A group of two users gets a header reading its name followed by (2).
                rows.add(Row.header(group.getGroupName() + " (" + users.size() + ")"));
                for (GroupUserList.DataBean.GroupBean.UsersBean user : users) {
                    // The cached IM user gets the server's nickname and avatar when they are not
                    // empty; the row title comes from that cache, so an empty server nickname
                    // keeps the cached one.
                    EaseUser cached = UserCacheManager.get(user.getImUserName());
                    if (!TextUtils.isEmpty(user.getNickname())) {
                        cached.setNickname(user.getNickname());
                    }
                    if (!TextUtils.isEmpty(user.getImageurl())) {
                        cached.setAvatar(user.getImageurl());
                    }
                    // Type 1 is one-to-one; true marks a friend row, and only friend rows get the
                    // long press that moves a friend to another group.
                    rows.add(Row.chat(user.getImUserName(), cached.getNickname(), 1, user.getConversation(), true));
                    shown.add(user.getImUserName());
                }
            }
        }
        // The 消息 header is added only before the first remaining conversation, so it is left out
        // when none remain.
        boolean first = true;
        for (EMConversation conversation : conversations) {
            // Skips friends already listed under a group and conversations that have no message.
            if (shown.contains(conversation.conversationId()) || conversation.getLastMessage() == null) {
                continue;
            }
            if (first) {
                rows.add(Row.header("消息"));
                first = false;
            }
            String id = conversation.conversationId();
            // Group chats are titled by the local group's name, or by the conversation id when the
            // group is not known locally.
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
                rows.add(Row.chat(id, group != null ? group.getGroupName() : id, 2, conversation, false));
            } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                // Chat rooms are type 3 and titled by their id.
                rows.add(Row.chat(id, id, 3, conversation, false));
            } else {
                // Any other conversation is treated as one-to-one and titled by the nickname from
                // user info.
                rows.add(Row.chat(id, EaseUserUtils.getUserInfo(id).getNickname(), 1, conversation, false));
            }
        }
        // The whole row list was rebuilt above, so the ListView is told to redraw every row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes a fixed entry padded 14 dp on each side that starts the given activity when tapped.
     */
    private TextView entry(String text, final Class<?> screen) {
        TextView view = new TextView(getActivity());
        int pad = dp(14);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
        return view;
    }

    private int dp(int value) {
        // Converts dp to pixels by the screen density, dropping the fraction: 14 dp at density
        // 2.75 is 38.5, giving 38 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void openChat(Row row) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("userId", row.id);
        intent.putExtra("nickName", row.title);
        // For type 1 no chatType extra is put; types 2 (group) and 3 (chat room) are passed on.
        if (row.chatType != 1) {
            intent.putExtra("chatType", row.chatType);
        }
        startActivity(intent);
    }

    /**
     * Lists the route chat rooms of the app's server; the one picked is joined there and opened
     * (its chat and its members on a map).
     */
    private void pickChatRoom() {
        ContactApi.listChatRooms(new ContactApi.ContactCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed before the isAdded check, but used only while the fragment
                // is attached; a reply arriving after detaching is dropped without a message.
                ChatRoomBase base = GsonUtil.GsonToBean(result, ChatRoomBase.class);
                final List<ChatRoomBase.DataBean.RoomGroupOneBean> rooms = base.getData() == null ? null : base.getData().getRoomGroupOne();
                if (!isAdded()) {
                    return;
                } else if (rooms == null || rooms.isEmpty()) {
                    // An empty room list with code 200 shows 暂无聊天室; any other code shows the
                    // server's message.
                    Toast.makeText(getActivity(), base.getCode() == 200 ? "暂无聊天室" : base.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] names = new String[rooms.size()];
                for (int i = 0; i < names.length; i++) {
                    // A room with 12 users is listed as its name followed by (12人).
                    names[i] = rooms.get(i).getRoomName() + " (" + rooms.get(i).getUserNum() + "人)";
                }
                new AlertDialog.Builder(getActivity()).setTitle("路线聊天室").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index, which is also the room's index, since
                        // names was built in the order of rooms.
                        joinChatRoom(rooms.get(which));
                    }
                }).show();
            }

            @Override
            public void onFailure(Exception exception) {
                // Uses the application context, so the toast can be shown even if the fragment is
                // detached by then.
                Toast.makeText(SxApp.getInstance(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void joinChatRoom(final ChatRoomBase.DataBean.RoomGroupOneBean room) {
        // The room is joined on the app's server first, and the chat room screen opens only when
        // that reply has code 200.
        ContactApi.joinChatRoom(room.getChatRoomId(), new ContactApi.ContactCallback() {
            @Override
            public void onSuccess(String result) {
                ChatRoomBase reply = GsonUtil.GsonToBean(result, ChatRoomBase.class);
                if (!isAdded()) {
                    return;
                } else if (reply.getCode() != 200) {
                    Toast.makeText(getActivity(), reply.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), ChatRoomChatingActivity.class);
                intent.putExtra("userId", room.getChatRoomId());
                intent.putExtra("nickName", room.getRoomName());
                // 3 marks a chat room, as render() does.
                intent.putExtra("chatType", 3);
                startActivity(intent);
            }

            @Override
            public void onFailure(Exception exception) {
                Toast.makeText(SxApp.getInstance(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void moveToGroup(Row row) {
        BottomGroupDialogFragment dialog = new BottomGroupDialogFragment();
        // The friend's IM name is passed in the dialog's groupId field; the listener reloads the
        // list once the move is done.
        dialog.groupId = row.id;
        dialog.listener = new BottomGroupDialogFragment.GroupChangeListener() {
            @Override
            public void onGroupChanged() {
                refresh();
            }
        };
        dialog.show(getFragmentManager(), "group");
    }

    /**
     * One list row: a section header when header is set (the other fields unset), else a chat
     * entry; getView tells them apart by header.
     */
    private static class Row {
        String header;
        String id;
        String title;
        /**
         * 1 for one-to-one, 2 for group, 3 for chat room, as render() sets them.
         */
        int chatType;
        /**
         * Null when there is no conversation; getView then shows no preview and no badge.
         */
        EMConversation conversation;
        boolean friend;

        static Row header(String text) {
            Row r = new Row();
            r.header = text;
            return r;
        }

        static Row chat(String id, String title, int chatType, EMConversation conversation, boolean friend) {
            Row r = new Row();
            r.id = id;
            r.title = title;
            r.chatType = chatType;
            r.conversation = conversation;
            r.friend = friend;
            return r;
        }
    }

    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new view and does not reuse convertView, so header views and chat
            // views are never recycled into each other.
            final Row row = rows.get(position);
            if (row.header != null) {
                TextView header = new TextView(getActivity());
                header.setPadding(dp(14), dp(6), dp(14), dp(6));
                header.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
                header.setText(row.header);
                return header;
            }
            LinearLayout item = new LinearLayout(getActivity());
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(dp(14), dp(10), dp(14), dp(10));
            LinearLayout texts = new LinearLayout(getActivity());
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(getActivity());
            title.setTextSize(16);
            title.setTextColor(Color.BLACK);
            title.setText(row.title);
            texts.addView(title);
            EMMessage last = row.conversation == null ? null : row.conversation.getLastMessage();
            // Only text messages get a preview line; other message bodies show the title alone.
            if (last != null && last.getBody() instanceof EMTextMessageBody) {
                TextView message = new TextView(getActivity());
                message.setSingleLine(true);
                message.setText(((EMTextMessageBody) last.getBody()).getMessage());
                texts.addView(message);
            }
            // Zero width with weight 1 gives the texts all the space beside the badge.
            item.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            int unread = row.conversation == null ? 0 : row.conversation.getUnreadMsgCount();
            if (unread > 0) {
                TextView badge = new TextView(getActivity());
                badge.setTextColor(Color.WHITE);
                badge.setBackgroundColor(Color.RED);
                badge.setPadding(dp(6), 0, dp(6), 0);
                // Counts above 99 are capped in the label: 120 shows 99+.
                badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
                item.addView(badge);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChat(row);
                }
            });
            // Only friend rows can be moved; returning true consumes the long press so no click
            // follows it.
            if (row.friend) {
                item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        moveToGroup(row);
                        return true;
                    }
                });
            }
            return item;
        }
    }
}
