package com.example.tianheng.tianheng.shenxing.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tianheng.tianheng.shenxing.chat.ui.ChangeGroupActivity;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * A found user's details (extra "username", the IM name): nickname and chat name, a button that
 * opens the chat with them and, for a friend, one that moves them to another friend group. Views
 * are built in code.
 */
public class UserDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String username = getIntent().getStringExtra("username");
        final String nickname = EaseUserUtils.getUserInfo(username).getNickname();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EaseTitleBar titleBar = new EaseTitleBar(this);
        titleBar.setTitle("详细资料");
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
        nick.setText(nickname);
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
                startActivity(new Intent(UserDetailActivity.this, ChatActivity.class)
                        .putExtra("userId", username).putExtra("nickName", nickname));
            }
        });
        root.addView(chat);
        if (DemoHelper.getInstance().getContactList().containsKey(username)) {
            Button move = new Button(this);
            move.setText("移至分组");
            move.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(UserDetailActivity.this, ChangeGroupActivity.class)
                            .putExtra("username", username));
                }
            });
            root.addView(move);
        }
        setContentView(root);
    }
}
