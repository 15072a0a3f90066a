/*
 * Runs a chat room screen that stacks two fragments in one container: a ChatFragment for messages
 * and a GetTogetherFragment showing members on a map. The title bar's popup menu or the map
 * fragment's showChatView callback switches between them by toggling visibility. Member locations
 * are reloaded on a background thread whenever the map is opened or someone joins or leaves. They
 * are gathered from the room's member and admin lists and fetched from the app server. A room
 * listener is registered in onCreate and removed in onDestroy, and finishing from a chat room
 * first announces the user's departure with a CMD message.
 */
package com.example.tianheng.tianheng.shenxing.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.chat.fragment.GetTogetherBaseFragment;
import com.example.tianheng.tianheng.shenxing.chat.fragment.GetTogetherFragment;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.google.gson.Gson;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.model.GroupUserLocation;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ChatRoomChatingActivity extends BaseActivity implements GetTogetherBaseFragment.GetTogetherListener{

    /**
     * Set in initFragments and cleared in onDestroy, so it points at a live screen only.
     */
    public static ChatRoomChatingActivity instance;
    /**
     * The chat room id from the "userId" extra; it is used to fetch the room, to address the leave
     * message and to compare incoming intents.
     */
    public String userId;
    private ChatFragment chatFragment;
    private GetTogetherFragment getTogetherFragment;
    EaseTitleBar titleBar;
    PopupMenu popupMenu;
    private boolean showingGetTogether = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_chating);
        initTitleBar();
        // initFragments must run before the next two lines, because it creates
        // getTogetherFragment, which a join or exit event and setGetTogetherListener both use.
        initFragments();
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(roomChangeListener);
        // Lets the map fragment call back into refreshMap and showChatView.
        getTogetherFragment.setGetTogetherListener(this);
    }

    private void initFragments() {
        instance = this;
        userId = getIntent().getExtras().getString("userId");
        chatFragment = new ChatFragment();
        // The fragment's own title bar is hidden because this activity shows its own.
        chatFragment.setTitleBarVisible(false);
        chatFragment.setArguments(getIntent().getExtras());
        getTogetherFragment = new GetTogetherFragment();
        getTogetherFragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, chatFragment);
        // Both fragments live in the same container and stay added, so switching views only
        // changes visibility and keeps each one's state.
        transaction.add(R.id.container, getTogetherFragment);
        // The map starts hidden so the chat is what the user first sees.
        transaction.hide(getTogetherFragment);

        transaction.commit();
    }
    /**
     * Only member joins and exits trigger a reload; all other room events are ignored.
     */
    EMChatRoomChangeListener roomChangeListener = new EMChatRoomChangeListener() {
        @Override
        public void onChatRoomDestroyed(String s, final String s1) {

        }

        @Override
        public void onMemberJoined(String s, String s1) {
            loadMemberLocations();
        }

        @Override
        public void onMemberExited(String s, String s1, String s2) {
            loadMemberLocations();
        }

        @Override
        public void onRemovedFromChatRoom(int i, String s, final String s1, final String s2) {

        }

        @Override
        public void onMuteListAdded(String s, final List<String> list, final long l) {
        }
        @Override
        public void onMuteListRemoved(String s, final List<String> list) {
        }
        @Override
        public void onAdminAdded(String s, final String s1) {
        }
        @Override
        public void onAdminRemoved(String s, final String s1) {
        }
        @Override
        public void onOwnerChanged(String s, final String s1, final String s2) {
        }

        @Override
        public void onAnnouncementChanged(String s, String s1) {

        }

    };

    private void initTitleBar() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(view);
            }
        });

        // The room's display name comes from the "nickName" extra.
        String title = getIntent().getExtras().getString("nickName");
        titleBar.setTitle(title);

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built once on the first tap and then reused.
                if (popupMenu == null){
                    popupMenu = new PopupMenu(ChatRoomChatingActivity.this, titleBar.getRightLayout());
                    getMenuInflater().inflate(R.menu.menu_chat_room, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            switch (item.getItemId()){
                                case R.id.map:
                                    // A reload is started before the map is shown, so the map
                                    // updates when the response arrives.
                                    loadMemberLocations();
                                    transaction.show(getTogetherFragment);
                                    transaction.hide(chatFragment);
                                    showingGetTogether = true;
                                    break;
                                case R.id.chat_list:
                                    transaction.show(chatFragment);
                                    transaction.hide(getTogetherFragment);
                                    showingGetTogether = false;
                                    break;
                            }
                            popupMenu.dismiss();
                            // One transaction per menu pick; any other item commits an empty
                            // transaction.
                            transaction.commit();
                            return false;
                        }
                    });
                }
                popupMenu.show();
            }
        });
    }

    /**
     * Builds a comma-separated list of IM names; for example members [a, b] and admins [c] build
     * "a,b,c," and the final character is dropped to give "a,b,c".
     */
    private void loadMemberLocations() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // room stays null if the server fetch throws, and then no location request is
                // made.
                EMChatRoom room = null;
                try {
                    room = EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(userId, true);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

                // Admins are appended after the members, so the request covers both lists.
                if (room != null){
                    String members = "";
                    for (String m : room.getMemberList()){
                        members += m + ",";
                    }
                    for (String m : room.getAdminList()){
                        members += m + ",";
                    }
                    if (members.isEmpty()) {
                        return;
                    }
                    String imNames = members.substring(0, members.length() - 1);

                    Map params = RequestParams.getInstance().buildEmptyMapParams(imNames);
                    // The joined names go into the URL path, and the params map is built from the
                    // same string.
                    HttpClient.getWithParams(ApiConfig.baseUrl + "/chat/findImUserLocationsByImUserNames/" + imNames, params, new HttpClient.Callback() {
                        @Override
                        public void requestFailure(Request request, IOException e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void requestSuccess(String result) {
                            GroupUserLocation m = new Gson().fromJson(result, GroupUserLocation.class);
                            // The parsed location list replaces the map fragment's data, and the
                            // raw response is logged.
                            getTogetherFragment.setMemberLocations(m.getData());
                            Log.d("getUserLocationList", result);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so room events stop before this screen is torn down.
        EMClient.getInstance().chatroomManager().removeChatRoomListener(roomChangeListener);
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String userId = intent.getStringExtra("userId");
        // A matching id keeps this screen; another id finishes it, which also sends the leave
        // message, and then starts the new room.
        if (this.userId.equals(userId)){
            super.onNewIntent(intent);
        }else{
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void finish() {
        // 3: chat room
        if (chatFragment.chatType == 3){
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
            message.addBody(new EMTextMessageBody(SxApp.getInstance().getCurrentUserInfo().getNickname() + " 离开聊天室"));
            message.setTo(userId);
            message.setAttribute("action_member_exit", SxApp.getInstance().getCurrentUserInfo().getNickname() + " 离开聊天室");
            chatFragment.sendMessage(message);
        }
        // super.finish runs only after the message has been handed to the fragment.
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is left to the chat fragment even while the map is showing.
        chatFragment.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshMap() {
        // Called by the map fragment to redraw its own data.
        getTogetherFragment.refresh();
    }

    @Override
    public void showChatView() {
        // Does the same switch as the menu's chat_list item.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(chatFragment);
        transaction.hide(getTogetherFragment);
        showingGetTogether = false;
        transaction.commit();
    }
}
