package com.hyphenate.chatuidemo.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the chat screens: a title bar's back button calls back(View), which closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    public void back(View view) {
        finish();
    }
}
