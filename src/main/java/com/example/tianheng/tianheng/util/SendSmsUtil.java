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
            // a text that fits one SMS (70 characters of Chinese) goes as it is, a longer one in parts
            if (message.length() <= 70) {
                smsManager.sendTextMessage(phone, null, message, sent, null);
                continue;
            }
            for (String part : smsManager.divideMessage(message)) {
                smsManager.sendTextMessage(phone, null, part, sent, null);
            }
        }
    }
}
