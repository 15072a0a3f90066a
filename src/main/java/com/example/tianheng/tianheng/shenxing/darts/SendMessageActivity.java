/*
 * Hosts an EaseChatFragment for one conversation, passing the launch extras, including "userId",
 * to the fragment as its arguments. A static instance points at the live screen between onCreate
 * and onDestroy. A new intent for another user replaces this screen instead of reusing it, and
 * Back is left entirely to the fragment.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.util.AppUtil;
import com.hyphenate.easeui.ui.EaseChatFragment;

public class SendMessageActivity extends BaseActivity {

    private EaseChatFragment chatFragment;
    private String userId;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no chat screen is alive.
     */
    public static SendMessageActivity instance;

    @Override
    protected void setContentLayout() {
        // The status bar is styled before the content view is set.
        AppUtil.setStatus(this);
        setContentView(R.layout.activity_sendmessage);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        userId = getIntent().getExtras().getString("userId");
        chatFragment = new EaseChatFragment();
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
        String id = intent.getStringExtra("userId");
        // A null or different userId fails equals, so the screen finishes and relaunches with the
        // new intent. The same user keeps the current chat.
        if (userId.equals(id)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called here, so whether Back closes the screen depends
        // entirely on the fragment.
        chatFragment.onBackPressed();
    }
}
