/*
 * Keeps at most one dialog open across the app. Every show first dismisses the previous dialog,
 * then builds a centred box with either a spinner or white text on a translucent dark window. The
 * dialog is held on the singleton until dismiss, so callers must call dismiss when loading ends.
 */
package com.example.tianheng.tianheng.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The one loading dialog (spinner) of the app; showPaySuccess shows a "支付成功" notice in its place. */
public class ProgressUtil {
    private static final ProgressUtil INSTANCE = new ProgressUtil();
    /**
     * Set only after show succeeds, and null while nothing is shown.
     */
    private Dialog dialog;

    public static ProgressUtil instance() {
        return INSTANCE;
    }

    public void showLoading(Activity activity) {
        show(activity, null);
    }

    public void showPaySuccess(Activity activity) {
        show(activity, "支付成功");
    }

    private void show(Activity activity, String text) {
        // Dismissing first stops repeated calls from stacking dialogs, even when the new activity
        // turns out to be unusable.
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout box = new LinearLayout(activity);
        box.setGravity(Gravity.CENTER);
        box.setPadding(40, 40, 40, 40);
        if (text == null) {
            box.addView(new ProgressBar(activity));
        } else {
            TextView tv = new TextView(activity);
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            box.addView(tv);
        }
        Dialog d = new Dialog(activity);
        d.setContentView(box);
        // The spinner cannot be closed by touching outside it, but the text notice can.
        d.setCanceledOnTouchOutside(text != null);
        if (d.getWindow() != null) {
            // 0xCC000000 is black at about 80% opacity behind the notice; the spinner gets a
            // transparent window.
            d.getWindow().setBackgroundDrawable(new ColorDrawable(text == null ? Color.TRANSPARENT : 0xCC000000));
        }
        // show can throw a RuntimeException when the activity's window is gone, and then dialog
        // stays null.
        try {
            d.show();
            dialog = d;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // Dismissing can throw once the owning activity is gone; the reference is cleared
            // either way.
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
