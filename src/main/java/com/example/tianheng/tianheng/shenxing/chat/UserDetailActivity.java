package com.example.tianheng.tianheng.shenxing.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.tianheng.tianheng.shenxing.chat.ui.ChangeGroupActivity;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;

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

        LinearLayout root = profileLayout("详细资料", nickname, username, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserDetailActivity.this, ChatActivity.class)
                        .putExtra("userId", username).putExtra("nickName", nickname));
            }
        });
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
