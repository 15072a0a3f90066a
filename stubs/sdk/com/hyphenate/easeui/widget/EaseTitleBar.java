// Stand-in for the EaseUI module (com.hyphenate.easeui.widget): a title bar with a back area on the
// left, a title in the middle and a menu area on the right. Its views are built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds a fixed 48dp white bar in code, with a "<" text on the left, a centred title and a "···"
 * text on the right, each reached only through the setters and getRightLayout.
 */
public class EaseTitleBar extends RelativeLayout {

    private TextView leftLayout;
    private TextView titleView;
    private TextView rightLayout;

    public EaseTitleBar(Context context) {
        super(context);
        build(context);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        // attrs only reaches RelativeLayout here, so no title, icons or background come from XML
        // attributes, whereas the EaseUI title bar reads them from its styleable attributes.
        super(context, attrs);
        build(context);
    }

    private void build(Context context) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int pad = height / 4;
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        leftLayout = new TextView(context);
        leftLayout.setText("<");
        leftLayout.setTextSize(20);
        leftLayout.setGravity(Gravity.CENTER);
        leftLayout.setPadding(pad, 0, pad, 0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, lp);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        tp.addRule(CENTER_IN_PARENT);
        addView(titleView, tp);

        rightLayout = new TextView(context);
        rightLayout.setText("···");
        rightLayout.setTextSize(20);
        rightLayout.setGravity(Gravity.CENTER);
        rightLayout.setPadding(pad, 0, pad, 0);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rp);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public View getRightLayout() {
        return rightLayout;
    }
}
