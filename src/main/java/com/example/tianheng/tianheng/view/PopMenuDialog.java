/*
 * The constructor builds an empty vertical list, makes it the dialog's content, and pins the
 * window to the bottom at full width with wrapped height. setMenu fills that list and can be
 * called again to replace the items. Each item's click closes the dialog first and then calls
 * whichever listener is set at the time of the click, so the listener may be set before or after
 * setMenu.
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
 * A menu sheet at the bottom of the screen listing the given items; a tap closes it and reports
 * the item's index.
 */
public class PopMenuDialog extends Dialog {

    /**
     * The position is the zero-based index in the list last passed to setMenu; dividers are not
     * counted.
     */
    public interface MenuListener {
        void onItem(int position);
    }

    private final LinearLayout menuLayout;
    private MenuListener menuListener;

    public PopMenuDialog(Context context) {
        super(context);
        // Window features can only be requested before content is set, so this must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundColor(Color.WHITE);
        setContentView(menuLayout);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setMenu(List<String> menus) {
        // Clears earlier items so a second call replaces them rather than appending; a null list
        // leaves the menu empty.
        menuLayout.removeAllViews();
        if (menus == null) {
            return;
        }
        for (int i = 0; i < menus.size(); i++) {
            // A 1-pixel divider goes between items, never before the first one.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFEEEEEE);
                menuLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // The anonymous listener needs a final copy, because i keeps changing as the loop
            // runs.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(menus.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextColor(0xFF333333);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the listener runs, so anything the listener
                    // opens appears after this sheet is gone.
                    dismiss();
                    if (menuListener != null) {
                        menuListener.onItem(position);
                    }
                }
            });
            menuLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }
}
