/*
 * Builds its whole view in code: a vertical root holding the prompt row, then a container that
 * setList refills with a divider and a row for each item. A click on the prompt only dismisses the
 * sheet. A click on an item dismisses it and then calls the listener set through setOnClikItem
 * with the item's position. The window is pinned to the bottom and stretched to full width after
 * setContentView.
 */
package com.example.tianheng.tianheng.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A sheet at the bottom of the screen with a prompt row on top (setCancle; tapping it closes the
 * sheet without a choice) and the given items below; tapping an item closes the sheet and reports
 * its index.
 */
public class ListSelectionDialog extends Dialog {

    /**
     * item is the zero-based position in the list last passed to setList.
     */
    public interface OnClikItem {
        void onClickItem(int item);
    }

    private final TextView cancelView;
    private final LinearLayout itemLayout;
    /**
     * May be null, or set after setList, because each row's handler reads it only when clicked.
     */
    private OnClikItem onClikItem;

    public ListSelectionDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // The default prompt text, which setCancle replaces.
        cancelView = createRow(context, "取消");
        cancelView.setTextColor(0xFF999999);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // A tap outside the sheet also dismisses it without calling the listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Set after setContentView so the full width applies to the content. The WRAP_CONTENT
            // height lets the sheet grow with the number of items.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Changes only the text. The prompt row still just dismisses the sheet.
     */
    public void setCancle(String text) {
        cancelView.setText(text);
    }

    /**
     * Replaces all items. A null or empty list leaves only the prompt row.
     */
    public void setList(List<String> list) {
        itemLayout.removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // A 1 px divider goes above every row, the first one included, so it also separates
            // the items from the prompt.
            View divider = new View(getContext());
            divider.setBackgroundColor(0xFFEEEEEE);
            itemLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            // Copied into a final local so each click handler reports its own index.
            final int position = i;
            TextView row = createRow(getContext(), list.get(i));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs.
                    dismiss();
                    if (onClikItem != null) {
                        onClikItem.onClickItem(position);
                    }
                }
            });
            itemLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnClikItem(OnClikItem listener) {
        this.onClikItem = listener;
    }

    private static TextView createRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(0xFF333333);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 14 dp of padding on all sides, which is 28 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
