/*
 * Shows a static network tips screen whose only behaviour is closing itself, from the toolbar back
 * button or the system back key.
 */
package com.example.tianheng.tianheng.shenxing.network;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.BaseActivity;

public class NetworkTipsActivity extends BaseActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_network_tips);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish is called without super, so the back key closes the screen the same way the
        // toolbar button does.
        finish();
    }
}
