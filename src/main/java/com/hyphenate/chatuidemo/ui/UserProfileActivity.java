package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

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

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EaseTitleBar titleBar = new EaseTitleBar(this);
        titleBar.setTitle("个人资料");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(v);
            }
        });
        root.addView(titleBar);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        TextView nick = new TextView(this);
        nick.setTextSize(18);
        nick.setPadding(pad, pad, pad, 0);
        nick.setText(user.getNickname());
        root.addView(nick);
        TextView name = new TextView(this);
        name.setPadding(pad, 0, pad, pad);
        name.setText("聊天账号: " + username);
        root.addView(name);
        Button chat = new Button(this);
        chat.setText("发消息");
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserProfileActivity.this, ChatActivity.class)
                        .putExtra("userId", username));
            }
        });
        root.addView(chat);
        setContentView(root);
    }
}
