package com.hyphenate.chatuidemo.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * Base of the chat screens: a title bar's back button calls back(View), which closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    public void back(View view) {
        finish();
    }

    /**
     * A user's profile built in code: title bar with back, nickname, chat name and a "发消息" button;
     * screens add their own buttons below.
     */
    protected LinearLayout profileLayout(String title, String nickname, String username, View.OnClickListener onChat) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EaseTitleBar titleBar = new EaseTitleBar(this);
        titleBar.setTitle(title);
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
        chat.setOnClickListener(onChat);
        root.addView(chat);
        return root;
    }
}
