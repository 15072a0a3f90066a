package com.example.tianheng.tianheng.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down under an anchor listing filter options, the one in use marked; a tap reports the
 * option's index (onChooseItem), closing it any way reports onDismiss.
 */
public class WalletDetailsPopwindowDialog {

    public interface OnItemClickListener {
        void onChooseItem(int num);

        void onDismiss();
    }

    private static final int SELECTED_COLOR = 0xFF3F8CFF;

    private final Activity activity;
    private final PopupWindow popupWindow;
    private final LinearLayout listLayout;
    private OnItemClickListener listener;

    public WalletDetailsPopwindowDialog(Activity activity) {
        this.activity = activity;
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(listLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * Lists the options; the one at index selected is marked as in use.
     */
    public void setList(int selected, List<String> options) {
        listLayout.removeAllViews();
        if (options == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        for (int i = 0; i < options.size(); i++) {
            final int position = i;
            TextView row = new TextView(activity);
            row.setText(options.get(i));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(i == selected ? SELECTED_COLOR : 0xFF333333);
            row.setSelected(i == selected);
            row.setPadding(padding + padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChooseItem(position);
                    }
                }
            });
            listLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
