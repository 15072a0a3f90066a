package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * A chat user's profile (extra "username", the IM name): nickname and chat name, and a button that
 * opens the chat with them. Views are built in code.
 */
public class UserProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String username = getIntent().getStringExtra("username");
        EaseUser user = EaseUserUtils.getUserInfo(username);

        setContentView(profileLayout("个人资料", user.getNickname(), username, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserProfileActivity.this, ChatActivity.class)
                        .putExtra("userId", username));
            }
        }));
    }
}
