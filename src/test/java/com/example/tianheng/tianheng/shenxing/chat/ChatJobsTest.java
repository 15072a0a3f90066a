/*
 * Drives the chat features end to end. Each test creates users in the backend replacement, logs
 * one in through the UI with openMain, and plays the other side with a Peer that calls the
 * backend's IM routes over HTTP with its own token. Screens are started by hand from the intents
 * the previous screen recorded. Views are found by type or visible text with find, buttonWithText,
 * row and text. Most reads and writes of the backend store are wrapped in synchronized
 * (backend.store()), since its server threads share it. A peer's messages reach the app when
 * fetchPendingMessages is called.
 */
package com.example.tianheng.tianheng.shenxing.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.chat.fragment.AddContactActivity;
import com.example.tianheng.tianheng.shenxing.chat.fragment.ContactListFragment;
import com.example.tianheng.tianheng.shenxing.chat.ui.ChangeGroupActivity;
import com.example.tianheng.tianheng.shenxing.chat.ui.ChatRoomChatingActivity;
import com.example.tianheng.tianheng.shenxing.chat.ui.GetTogetherActivity;
import com.example.tianheng.tianheng.shenxing.chat.ui.NewFriendsMsgActivity;
import com.example.tianheng.tianheng.shenxing.home.QueryGoodsActivity;
import com.example.tianheng.tianheng.shenxing.darts.SendMessageActivity;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.VoiceCallActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.ImRoutes;
import backend.Store;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ChatJobsTest extends AppTestSupport {

    @After
    public void imLogout() {
        // JUnit runs a subclass's @After methods before the superclass's, so this logout comes
        // before AppTestSupport.leaveCleanly, which logs out again with true.
        EMClient.getInstance().logout(false, null);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void mainLogsInToChatAndTheChatTabShowsNoBanner() {
        // State 2 is the authenticated shipper that loggedInUser also creates.
        Store.User me = createUser(newPhone(), 2);
        MainActivity main = openMain(me);
        // openMain waited for the IM connection, so the current IM user must be this account's IM
        // name.
        assertEquals(me.imUserName, EMClient.getInstance().getCurrentUser());
        openChatTab(main);
        // loginElsewhereShowsTheBanner is the opposite case, where the same view becomes visible.
        assertEquals(View.GONE, main.findViewById(R.id.status).getVisibility());
    }

    @Test
    public void chatTabListsFriendsByGroupWithLastMessageAndUnread() throws Exception {
        Store.User me = createUser(newPhone(), 2);
        // The boolean is sent to the IM login as acceptInvitationAlways.
        Peer driver = new Peer(createUser(newPhone(), 2), true);
        // Done before openMain, so the friend lists the app loads after login already hold the
        // driver.
        befriend(me, driver);
        // Sent while the app is closed; the driver's row below must still show it as the last
        // message with an unread count of 1.
        driver.send(me.imUserName, "明天装货");
        MainActivity main = openMain(me);
        ListView list = openChatTab(main);
        // The group header combines the group name with its friend count, 1 here because only the
        // driver was added.
        assertNotNull(row(list, "我的好友 (1)"));
        View friend = row(list, driver.user.nickname);
        // text() joins every TextView with a trailing space, so the check passes when one label
        // holds the message and one holds the 1.
        assertTrue(text(friend), text(friend).contains("明天装货") && text(friend).contains("1"));
        friend.performClick();
        // The click only records the intent; its userId must be the driver's IM name.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(driver.user.imUserName, chat.getStringExtra("userId"));
    }

    @Test
    public void aFriendRowOpensTheChatWhereTextGoesBothWays() throws Exception {
        Store.User me = createUser(newPhone(), 2);
        Peer driver = new Peer(createUser(newPhone(), 2), true);
        befriend(me, driver);
        MainActivity main = openMain(me);
        row(openChatTab(main), driver.user.nickname).performClick();
        // The recorded intent is started by hand, passed through handedOver as on a device.
        Activity chat = start(ChatActivity.class, shadowOf(main).getNextStartedActivity());
        settle();
        ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText("几点到?");
        buttonWithText(chat.getWindow().getDecorView(), "发送").performClick();
        // Waits until the peer's conversation keyed by my IM name holds the text; messagesFrom
        // reads the same conversation as messagesIn.
        waitFor(() -> driver.messagesFrom(me.imUserName).contains("几点到?"));

        driver.send(me.imUserName, "下午三点");
        // Pulls the peer's reply into the app; until this call the chat list only holds the
        // message sent from here.
        EMClient.getInstance().chatManager().fetchPendingMessages();
        settle();
        ListView messages = (ListView) find(chat.getWindow().getDecorView(), ListView.class);
        // Position 0 is the question sent above, so the reply is expected at position 1.
        assertTrue(text(messages.getAdapter().getView(1, null, messages)).contains("下午三点"));
    }

    @Test
    public void anOrdersMessageButtonChatsWithItsDriver() {
        Store.User me = createUser(newPhone(), 2);
        Store.User driver;
        synchronized (backend.store()) {
            // Made with first argument 1 where createUser passes 2. No Peer logs in for this user,
            // so delivery is checked in the backend's IM state directly.
            driver = backend.store().newUser(1, newPhone());
            driver.nickname = "小李";
        }
        openMain(me);
        // The order passes the driver as a userId combining a fixed prefix, the account and a
        // suffix; for account 13900010001 it is sxbim_13900010001_1.
        Intent fromOrder = new Intent().putExtra("userId", "sxbim_" + driver.useraccount + "_1");
        Activity chat = start(SendMessageActivity.class, fromOrder);
        View title = find(chat.getWindow().getDecorView(), EaseTitleBar.class);
        // Polled because the title reaches the driver's nickname only after the screen has looked
        // it up.
        waitFor(() -> text(title).contains("小李"));
        ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText("货已装好");
        buttonWithText(chat.getWindow().getDecorView(), "发送").performClick();
        waitFor(() -> {
            synchronized (backend.store()) {
                // The driver's conversation keyed by my IM name must hold exactly one unread
                // message, the one just sent.
                ImRoutes.Conversation c = ImRoutes.of(backend).account(driver.imUserName).conversations.get(me.imUserName);
                return c != null && c.unread == 1;
            }
        });
    }

    @Test
    public void searchAPhoneAndSendAFriendRequest() {
        Store.User me = createUser(newPhone(), 2);
        // false keeps the invitation pending on the driver's account instead of accepting it.
        Peer driver = new Peer(createUser(newPhone(), 2), false);
        MainActivity main = openMain(me);
        // The 添加好友 row in the contact list opens the add-friend screen.
        row(openChatTab(main), "添加好友").performClick();
        Activity add = start(AddContactActivity.class, shadowOf(main).getNextStartedActivity());
        search((AddContactActivity) add, driver.user).findViewById(R.id.add_list_friends).performClick();
        waitFor(() -> add.getString(R.string.send_successful).equals(lastToast()));
        synchronized (backend.store()) {
            // The pending request sits in the driver's invitations under my IM name.
            assertTrue(driver.im().accounts.get(driver.user.imUserName).invitations.containsKey(me.imUserName));
        }
    }

    @Test
    public void anAcceptedInvitationMakesBothFriendsAndFilesTheFriend() throws Exception {
        Store.User me = createUser(newPhone(), 2);
        Peer driver = new Peer(createUser(newPhone(), 2), true);
        MainActivity main = openMain(me);
        driver.invite(me.imUserName, "我是老王");
        // Pulls the invitation into the app, so the 新的朋友 row shows a count of 1.
        EMClient.getInstance().chatManager().fetchPendingMessages();
        row(openChatTab(main), "新的朋友 (1)").performClick();
        Activity invites = start(NewFriendsMsgActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = invites.findViewById(R.id.list);
        // Row 0 is the only invitation, built fresh by the adapter.
        View invite = list.getAdapter().getView(0, null, list);
        assertTrue(text(invite).contains("我是老王"));
        buttonWithText(invite, "同意").performClick();
        // The accept reaches the backend, which adds my IM name to the driver's contacts.
        waitFor(() -> driver.contacts().contains(me.imUserName));
        EMClient.getInstance().chatManager().fetchPendingMessages();
        // Index 0 is my first friend group, the one befriend also fills; the friend accepted
        // through the UI is expected there.
        waitFor(() -> friendsInGroup(me, 0).contains(driver.user.imUserName));
    }

    @Test
    public void holdingAFriendMovesThemToAnotherGroup() {
        Store.User me = createUser(newPhone(), 2);
        Peer driver = new Peer(createUser(newPhone(), 2), true);
        befriend(me, driver);
        // addGroup appends, so 司机 becomes my group at index 1 in the store.
        addGroup(me, "司机");
        MainActivity main = openMain(me);
        ListView contacts = openChatTab(main);
        // A long press opens a sheet fragment tagged group listing my friend groups.
        row(contacts, driver.user.nickname).performLongClick();
        settle();
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("group");
        ListView groups = (ListView) find(sheet.getView(), ListView.class);
        View target = row(groups, "司机");
        // Passes 1 as position and id, the index of the 司机 group in the store.
        groups.performItemClick(target, 1, 1);
        waitFor(() -> "分组修改成功".equals(lastToast()));
        // The move is checked in the backend store, not only in the toast.
        assertTrue(friendsInGroup(me, 1).contains(driver.user.imUserName));
        // Polled because the contact list shows the new header only after it has reloaded.
        waitFor(() -> row(contacts, "司机 (1)") != null);
    }

    @Test
    public void getTogetherJoinsTheNearbyGroupAndChatsInIt() {
        Store.User me = createUser(newPhone(), 2);
        Peer driver = new Peer(createUser(newPhone(), 2), true);
        // Built outside the lock but put into the store inside it, so the backend's threads see it
        // whole.
        Store.Room room = new Store.Room();
        synchronized (backend.store()) {
            // Prefixing my account keeps the group id distinct across tests.
            room.groupId = "9" + me.useraccount;
            room.latitude = 39.93;
            room.longitude = 116.45;
            room.members.add(driver.user.imUserName);
            backend.store().rooms.put(room.groupId, room);
        }
        // The location is needed for the nearby lookup that 有缘相聚 starts.
        grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openMain(me);
        row(openChatTab(main), "有缘相聚").performClick();
        Activity together = start(GetTogetherActivity.class, shadowOf(main).getNextStartedActivity());
        // Waits for the chat input; the join is checked only after settle lets pending replies
        // run.
        waitFor(() -> find(together.getWindow().getDecorView(), EditText.class) != null);
        settle();
        // The backend adds my IM name to the room's members when the app joins it.
        assertTrue(room.members.contains(me.imUserName));
        ((EditText) find(together.getWindow().getDecorView(), EditText.class)).setText("有人去上海吗");
        buttonWithText(together.getWindow().getDecorView(), "发送").performClick();
        // Delivery is checked in the driver's conversation keyed by the group id.
        waitFor(() -> driver.messagesIn(room.groupId).contains("有人去上海吗"));
    }

    @Test
    public void aRouteChatRoomFromTheChatTabChatsAndShowsItsMembersOnTheMap() {
        Store.User me = createUser(newPhone(), 2);
        Peer driver = new Peer(createUser(newPhone(), 2), true);
        JsonObject room = new JsonObject();
        room.addProperty("roomId", "200000001");
        // The driver joins first, so the room list shows one member.
        driver.call("rooms/join", room, driver.token);
        synchronized (backend.store()) {
            // Set so the map marker can be matched by latitude 31.23 below.
            driver.user.latitude = 31.23;
            driver.user.longitude = 121.47;
        }
        grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openMain(me);
        row(openChatTab(main), "路线聊天室").performClick();
        // The 路线聊天室 row opens a dialog listing the rooms, polled until it is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView rooms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row text carries the member count; (1人) means only the driver has joined.
        assertNotNull(row(rooms, "北京—上海 (1人)"));
        // A null view is enough for position 0; the dialog starts the chat room screen, whose
        // intent waitForStarted collects from main.
        rooms.performItemClick(null, 0, 0);
        Activity chat = start(ChatRoomChatingActivity.class, waitForStarted(main));
        synchronized (backend.store()) {
            // Selecting the room made the app join it on the IM server.
            assertTrue(driver.im().chatRooms.get("200000001").members.contains(me.imUserName));
        }
        settle();
        ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText("有人去上海吗");
        buttonWithText(chat.getWindow().getDecorView(), "发送").performClick();
        waitFor(() -> driver.messagesIn("200000001").contains("有人去上海吗"));

        ((EaseTitleBar) chat.findViewById(R.id.title_bar)).getRightLayout().performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the map item, as a tap on that entry would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.map));
        MapView map = (MapView) find(chat.getWindow().getDecorView(), MapView.class);
        waitFor(() -> {
            for (Marker m : map.getMap().getMapScreenMarkers()) {
                // Exact double comparison works because the store holds the same 31.23 set above.
                if (driver.user.nickname.equals(m.getTitle()) && m.getPosition().latitude == 31.23) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void voiceCallFromADriversProfile() {
        Store.User me = createUser(newPhone(), 2);
        MainActivity main = openMain(me);
        // A fixed phone expected to exist as a type-1 user in the backend; the assertion below
        // looks it up with byPhone.
        Intent profile = new Intent(main, QueryGoodsActivity.class).putExtra("phone", "13900000001");
        QueryGoodsActivity driver = start(QueryGoodsActivity.class, profile);
        settle();
        driver.findViewById(R.id.tiv_voice).performClick();
        Intent call = shadowOf(driver).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        // The call screen gets the driver's IM name as username.
        assertEquals(backend.store().byPhone("13900000001", 1).imUserName, call.getStringExtra("username"));
        Activity screen = start(VoiceCallActivity.class, call);
        // The text of the call screen while it is still ringing.
        assertTrue(text(screen.getWindow().getDecorView()).contains("正在呼叫"));
    }

    @Test
    public void aNewMessageNotifiesAndShowsTheBadges() throws Exception {
        Store.User me = createUser(newPhone(), 2);
        Peer driver = new Peer(createUser(newPhone(), 2), true);
        MainActivity main = openMain(me);
        // ShadowMediaPlayer needs MediaInfo for a source before it plays; this gives every source
        // a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Attributes go as key/value pairs, here one key with the value 1.
        driver.send(me.imUserName, "货到了", "action_liao_sao", "1");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Thread sdk = new Thread(() -> { // the IM SDK hands new messages over on its own thread
            try {
                EMClient.getInstance().chatManager().fetchPendingMessages();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        sdk.start();
        // waitFor runs the main looper while the thread works, so what the thread posts to the
        // main thread is delivered.
        waitFor(() -> !sdk.isAlive());
        settle();
        // Exactly one notification, for the single message.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals(driver.user.nickname, shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // The pending intent's saved intent is the screen the notification opens; it must name the
        // driver.
        Intent opens = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(driver.user.imUserName, opens.getStringExtra("userId"));
        TextView badge = main.findViewById(R.id.unReadNumber);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The tab badge counts the one unread message.
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_messageTip).getVisibility());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void loginElsewhereShowsTheBanner() throws Exception {
        Store.User me = createUser(newPhone(), 2);
        MainActivity main = openMain(me);
        openChatTab(main);
        // A second login with my own IM account, as another device would do.
        new Peer(me, false);
        try {
            // The fetch may throw; if it does, the code must be 206, and either way the banner is
            // checked below.
            EMClient.getInstance().chatManager().fetchPendingMessages();
        } catch (HyphenateException expected) {
            assertEquals(206, expected.getErrorCode());
        }
        TextView status = main.findViewById(R.id.status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("聊天账号异地登录提示", status.getText().toString());
    }

    @Test
    public void unknownPhoneMyselfAndFriendsAreRefused() {
        Store.User me = createUser(newPhone(), 2);
        Peer friend = new Peer(createUser(newPhone(), 2), true);
        befriend(me, friend);
        openMain(me);
        AddContactActivity add = start(AddContactActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.edit_note)).setText("13012345678");
        add.findViewById(R.id.search).performClick();
        // A number with no user gives this toast.
        waitFor(() -> "用户不存在".equals(lastToast()));

        // Searching my own phone finds me, and adding myself opens a dialog with not_add_myself.
        search(add, me).findViewById(R.id.add_list_friends).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(add.getString(R.string.not_add_myself)));

        // The already-a-friend dialog depends on the app's local contact list, so it must first
        // hold the friend.
        waitFor(() -> DemoHelper.getInstance().getContactList().containsKey(friend.user.imUserName));
        search(add, friend.user).findViewById(R.id.add_list_friends).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(add.getString(R.string.This_user_is_already_your_friend)));
    }

    @Test
    public void aSearchThatFindsNobodyKeepsTheEarlierRow() {
        Store.User me = createUser(newPhone(), 2);
        Store.User other = createUser(newPhone(), 2);
        openMain(me);
        AddContactActivity add = start(AddContactActivity.class, new Intent());
        ListView list = add.findViewById(R.id.list);
        search(add, other);
        ((EditText) add.findViewById(R.id.edit_note)).setText("13012345678");
        add.findViewById(R.id.search).performClick();
        waitFor(() -> "用户不存在".equals(lastToast()));
        // The failed search left the list showing the earlier result.
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains(other.nickname));
    }

    @Test
    public void aRefusedInvitationLeavesBothStrangers() throws Exception {
        Store.User me = createUser(newPhone(), 2);
        Peer driver = new Peer(createUser(newPhone(), 2), true);
        openMain(me);
        driver.invite(me.imUserName, "我是老王");
        EMClient.getInstance().chatManager().fetchPendingMessages();
        Activity invites = start(NewFriendsMsgActivity.class, new Intent());
        ListView list = invites.findViewById(R.id.list);
        // Refusing goes through the invitation row's 拒绝 button.
        buttonWithText(list.getAdapter().getView(0, null, list), "拒绝").performClick();
        // Polled because the row shows the refusal only after the backend has answered.
        waitFor(() -> text(list.getAdapter().getView(0, null, list)).contains("已拒绝"));
        synchronized (backend.store()) {
            // Neither side gained a contact and my account keeps no pending invitation.
            assertTrue(driver.contacts().isEmpty());
            assertTrue(driver.im().accounts.get(me.imUserName).invitations.isEmpty());
        }
    }

    @Test
    public void aFriendsDetailMovesThemToAnotherGroup() {
        Store.User me = createUser(newPhone(), 2);
        Peer driver = new Peer(createUser(newPhone(), 2), true);
        befriend(me, driver);
        addGroup(me, "司机");
        openMain(me);
        // Waits until the app knows the driver as a friend, so the detail screen offers 移至分组.
        waitFor(() -> DemoHelper.getInstance().getContactList().containsKey(driver.user.imUserName));
        AddContactActivity add = start(AddContactActivity.class, new Intent());
        search(add, driver.user).findViewById(R.id.ll_user).performClick();
        Activity detail = start(UserDetailActivity.class, shadowOf(add).getNextStartedActivity());
        buttonWithText(detail.getWindow().getDecorView(), "移至分组").performClick();
        Activity change = start(ChangeGroupActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView groups = change.findViewById(R.id.listView);
        // getView(1) builds the second row, the group from addGroup, passed with position and id
        // 1.
        groups.performItemClick(groups.getAdapter().getView(1, null, groups), 1, 1);
        // The screen finishes after a successful move, so the toast is final when it closes.
        waitFor(change::isFinishing);
        assertEquals("分组修改成功", lastToast());
        assertTrue(friendsInGroup(me, 1).contains(driver.user.imUserName));
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity openMain(Store.User me) {
        // loginThroughUi returns the intent the login screen started, which is then opened.
        Intent next = loginThroughUi(me.useraccount, PASSWORD);
        MainActivity main = start(MainActivity.class, next);
        // Both the IM connection and the current group come in asynchronously after login.
        waitFor(() -> EMClient.getInstance().isConnected() && app().currentGroup != null);
        settle();
        return main;
    }

    private static com.example.tianheng.tianheng.app.SxApp app() {
        return com.example.tianheng.tianheng.app.SxApp.getInstance();
    }

    /** Taps the chat tab and returns its contact list once the friends are loaded. */
    private static ListView openChatTab(MainActivity main) {
        main.findViewById(R.id.tiv_chat).performClick();
        settle();
        // currentUserList is filled when the friends are loaded, so the fragment's list is
        // complete after that.
        waitFor(() -> app().currentUserList != null);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactListFragment) {
                // The contact list fragment's root view is the ListView itself.
                return (ListView) f.getView();
            }
        }
        // Thrown when no ContactListFragment is attached after the tab was opened.
        throw new AssertionError("no contact list");
    }

    /** Both are friends on the IM server and in my first friend group (as after an accepted invitation). */
    private static void befriend(Store.User me, Peer peer) {
        synchronized (backend.store()) {
            // get(0) needs each user to have a friend group in the store already.
            backend.store().groupsOf(me.imUserName).get(0).users.add(peer.user.imUserName);
            backend.store().groupsOf(peer.user.imUserName).get(0).users.add(me.imUserName);
            // The contact is added on both IM accounts, as an accepted invitation would leave it.
            peer.im().account(peer.user.imUserName).contacts.add(me.imUserName);
            peer.im().account(me.imUserName).contacts.add(peer.user.imUserName);
        }
    }

    private static void addGroup(Store.User me, String name) {
        synchronized (backend.store()) {
            Store.FriendGroup group = new Store.FriendGroup();
            // g plus the account keeps ids apart between users; a second addGroup for the same
            // user would repeat the id.
            group.imUserGroupId = "g" + me.useraccount;
            group.groupName = name;
            backend.store().groupsOf(me.imUserName).add(group);
        }
    }

    /** Searches the user's phone on the add-friend screen and returns the row found. */
    private static View search(AddContactActivity add, Store.User user) {
        ListView list = add.findViewById(R.id.list);
        ((EditText) add.findViewById(R.id.edit_note)).setText(user.useraccount);
        add.findViewById(R.id.search).performClick();
        // Waits for exactly one result row holding the nickname, so an earlier search's row is not
        // taken.
        waitFor(() -> list.getAdapter().getCount() == 1 && text(list.getAdapter().getView(0, null, list)).contains(user.nickname));
        return list.getAdapter().getView(0, null, list);
    }

    private static List<String> friendsInGroup(Store.User me, int index) {
        synchronized (backend.store()) {
            // Copied under the lock, so the caller reads a snapshot without holding it.
            return new ArrayList<>(backend.store().groupsOf(me.imUserName).get(index).users);
        }
    }

    /**
     * Depth-first, parent before children; returns the first view of the type, or null.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View buttonWithText(View v, String text) {
        // Only a Button whose whole text equals the given one matches.
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = buttonWithText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View row(ListView list, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Each row is built fresh with no recycled view, so every call gives a separate view;
            // returns the first whose text holds the string, or null.
            View v = a.getView(i, null, list);
            if (text(v).contains(text)) {
                return v;
            }
        }
        return null;
    }

    private static String text(View v) {
        if (v instanceof TextView) {
            // The trailing space separates labels, so a friend row reads like 明天装货 1 instead of
            // running the texts together.
            return ((TextView) v).getText().toString() + " ";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The other side of a chat: another user's phone, talking to the IM server directly. */
    static final class Peer {
        /**
         * One client shared by every Peer.
         */
        private static final OkHttpClient HTTP = new OkHttpClient();
        final Store.User user;
        /**
         * Taken from data.token in the login reply and sent as the im-token header on later calls.
         */
        private final String token;

        Peer(Store.User user, boolean acceptInvitationAlways) {
            this.user = user;
            JsonObject body = new JsonObject();
            body.addProperty("username", user.imUserName);
            body.addProperty("password", user.imUserPassword);
            body.addProperty("acceptInvitationAlways", acceptInvitationAlways);
            // Called with no token because the login itself gets the token.
            token = call("login", body, null).getAsJsonObject("data").get("token").getAsString();
        }

        ImRoutes im() {
            return ImRoutes.of(backend);
        }

        JsonObject send(String to, String text, String... attributes) {
            JsonObject m = new JsonObject();
            m.addProperty("msgId", UUID.randomUUID().toString());
            m.addProperty("to", to);
            m.addProperty("type", "TXT");
            m.addProperty("chatType", "Chat");
            m.addProperty("text", text);
            JsonObject attrs = new JsonObject();
            // Reads pairs and drops an odd last key; (action_liao_sao, 1, x) gives only
            // action_liao_sao=1.
            for (int i = 0; i + 1 < attributes.length; i += 2) {
                attrs.addProperty(attributes[i], attributes[i + 1]);
            }
            m.add("attributes", attrs);
            return call("send", m, token);
        }

        void invite(String to, String reason) {
            JsonObject body = new JsonObject();
            body.addProperty("username", to);
            body.addProperty("reason", reason);
            call("contacts/add", body, token);
        }

        List<String> contacts() {
            synchronized (backend.store()) {
                // A copy taken under the lock; it fails if the user has no IM account in the
                // store.
                return new ArrayList<>(im().accounts.get(user.imUserName).contacts);
            }
        }

        /** The texts of my conversation with id (a user or a group). */
        List<String> messagesIn(String id) {
            List<String> texts = new ArrayList<>();
            synchronized (backend.store()) {
                ImRoutes.Conversation c = im().accounts.get(user.imUserName).conversations.get(id);
                if (c != null) {
                    for (JsonObject m : c.messages) {
                        texts.add(m.get("text").getAsString());
                    }
                }
            }
            return texts;
        }

        /**
         * Messages from a user live in my conversation keyed by that user's IM name.
         */
        List<String> messagesFrom(String imName) {
            return messagesIn(imName);
        }

        JsonObject call(String path, JsonObject body, String t) {
            // Posts the JSON body to <baseUrl>/im/<path>.
            Request.Builder b = new Request.Builder().url(backend.baseUrl() + "/im/" + path)
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
            if (t != null) {
                b.header("im-token", t);
            }
            try (Response r = HTTP.newCall(b.build()).execute()) {
                JsonObject reply = new JsonParser().parse(r.body().string()).getAsJsonObject();
                // Any reply code other than 200 fails the test, with the reply as the message.
                assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
                return reply;
            } catch (java.io.IOException e) {
                // An I/O failure also fails the test instead of being declared.
                throw new AssertionError(e);
            }
        }
    }
}
