/*
 * Shows a square QR code pop-up below an anchor view, two thirds of the screen width wide, that
 * closes on a tap on it or outside it. getInstance stores a Context on the shared instance, and
 * showDownPop uses it once and clears it. Each getInstance call therefore pairs with one
 * showDownPop; without it, the anchor's Context is used.
 */
package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/** A pop-up under a view showing a large QR code of the given text. */
public class PopupWindowUtil {
    private static PopupWindowUtil instance;
    private Context context;

    public static PopupWindowUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PopupWindowUtil();
        }
        instance.context = context;
        return instance;
    }

    public void showDownPop(View anchor, String qrContent) {
        // Clearing the field right after reading it keeps the shared instance from holding the
        // Context between calls.
        Context context = this.context != null ? this.context : anchor.getContext();
        this.context = null;
        // For example, a screen 1080 px wide gives 720 px, used for both the bitmap and the
        // window.
        int size = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        ImageView image = new ImageView(context);
        image.setBackgroundColor(Color.WHITE);
        image.setImageBitmap(ZXingUtils.createQRImage(qrContent, size, size));
        // A focusable window with a background drawable set lets outside touches and the back key
        // dismiss it.
        final PopupWindow pop = new PopupWindow(image, size, size, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.showAsDropDown(anchor);
    }
}
