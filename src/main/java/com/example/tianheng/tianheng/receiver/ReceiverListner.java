/*
 * Shows a toast for the outcome of a send, based on the result code set on this broadcast. On
 * Activity.RESULT_OK it also posts an EventBean with code 1145. Any other code, or an exception
 * while handling, shows a message asking the user to send again.
 */
package com.example.tianheng.tianheng.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;

/**
 * 结果码为 -1（RESULT_OK）表示发送成功。
 */

public class ReceiverListner extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //处理发送状态
        try {
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    Toast.makeText(context, "发送成功", Toast.LENGTH_LONG).show();
                    EventBusUtil.postEvent(new EventBean<>(1145));

                    break;
                default:
                    Toast.makeText(context, "发送失败，请重新发送！", Toast.LENGTH_LONG).show();
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(context, "发送出现异常，请重新发送！", Toast.LENGTH_LONG).show();
        }
    }
}
