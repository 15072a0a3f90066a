/*
 * Builds a call screen in code, switches the audio manager into communication mode for the
 * screen's lifetime and schedules noAnswer on the main handler. onDestroy cancels that callback
 * and puts back the saved audio mode, undoing both steps that onCreate set up.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * The voice call screen (extras "username", the IM name called, and "isComingCall"). The phone's
 * audio is put in call mode while the screen lives; the call itself connects to nobody here, so
 * after the ringing time it reports no answer. Hanging up closes the screen. Views are built in code.
 */
public class VoiceCallActivity extends BaseActivity {

    /**
     * Ringing time before noAnswer runs: 30000 ms is 30 seconds.
     */
    static final long RING_MILLIS = 30000;

    private TextView status;
    private Button hangUp;
    private AudioManager audioManager;
    /**
     * Holds a meaningful value only when audioManager is non-null; onDestroy restores it under the
     * same check.
     */
    private int previousMode;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only relabels the status and the button; the screen stays open until the button is pressed.
     */
    private final Runnable noAnswer = new Runnable() {
        @Override
        public void run() {
            status.setText("对方无应答");
            hangUp.setText("关闭");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String username = getIntent().getStringExtra("username");
        // A missing extra counts as an outgoing call.
        boolean isComingCall = getIntent().getBooleanExtra("isComingCall", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        name.setTextSize(22);
        name.setGravity(Gravity.CENTER);
        name.setText(EaseUserUtils.getUserInfo(username).getNickname());
        root.addView(name);
        status = new TextView(this);
        status.setGravity(Gravity.CENTER);
        status.setText(isComingCall ? "邀请你进行语音通话" : "正在呼叫...");
        root.addView(status);
        hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangUp);
        setContentView(root);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Read before setMode so the mode in force before the call can be put back.
            previousMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        handler.postDelayed(noAnswer, RING_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Removed first so a pending noAnswer cannot touch the views of a destroyed screen.
        handler.removeCallbacks(noAnswer);
        if (audioManager != null) {
            audioManager.setMode(previousMode);
        }
        super.onDestroy();
    }
}
