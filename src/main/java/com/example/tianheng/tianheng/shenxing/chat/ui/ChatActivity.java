/*
 * Hosts one conversation in a ChatFragment that receives the launching intent's extras unchanged.
 * The activity publishes itself in a static field while alive and tracks the conversation by its
 * "userId" extra. A new intent for another conversation replaces the screen, while back presses
 * and permission results are handed on to the fragment and to PermissionsManager.
 */
package com.example.tianheng.tianheng.shenxing.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.example.tianheng.tianheng.R;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * Chat Activity
 */
public class ChatActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while a chat screen exists.
     */
    public static ChatActivity instance;
    public String userId;
    private EaseChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        instance = this;
        // The intent must carry extras; getExtras() returning null would make this line throw.
        userId = getIntent().getExtras().getString("userId");
        chatFragment = new ChatFragment();
        // The whole extras bundle is passed, so the fragment reads the same keys the caller set.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String userId = intent.getStringExtra("userId");
        // A matching id keeps this screen; any other id finishes it and starts a fresh one with
        // the new intent, so one instance never shows two conversations.
        if (this.userId.equals(userId)){
            super.onNewIntent(intent);
        }else{
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is left entirely to the fragment, which decides whether the screen closes.
        chatFragment.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets PermissionsManager resolve the requests it is waiting on.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
