package com.example.tianheng.tianheng.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.example.tianheng.tianheng.receiver.ReceiverListner;

import java.util.List;

/** Sends texts; each one's "sent" status goes to ReceiverListner. */
public class SendSmsUtil {
    private static final SendSmsUtil INSTANCE = new SendSmsUtil();

    public static SendSmsUtil getInstance() {
        return INSTANCE;
    }

    public void sendSmsAll(Context context, SmsManager smsManager, String phone, List<String> messages) {
        for (String message : messages) {
            PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent(context, ReceiverListner.class), PendingIntent.FLAG_IMMUTABLE);
            for (String part : smsManager.divideMessage(message)) {
                smsManager.sendTextMessage(phone, null, part, sent, null);
            }
        }
    }
}
