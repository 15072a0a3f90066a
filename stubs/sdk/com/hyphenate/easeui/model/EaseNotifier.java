// Stand-in for the EaseUI module (com.hyphenate.easeui.model): alerts the user of something new by
// vibrating and playing the notification tone (at most once a second). The app's info provider
// says which screen a message notification opens.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {

    private final Context appContext;
    private long lastNotifyTime;

    public EaseNotifier(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void vibrateAndPlayTone(EMMessage message) {
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = now;
        try {
            Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(appContext, uri);
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        } catch (Exception e) {
            Log.e("EaseNotifier", "vibrateAndPlayTone: " + e);
        }
    }

    public interface EaseNotificationInfoProvider {
        Intent getLaunchIntent(EMMessage message);
    }
}
