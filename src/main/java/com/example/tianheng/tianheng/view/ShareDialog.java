/*
 * The constructor stores the texts, builds the whole view tree in code through buildContent and
 * row, and pins the window to the bottom at full width. What is shown and what is sent follow the
 * same rules: an empty title is left out, and the text is left out when it equals the title. share
 * builds the message with append, which drops empty parts and puts a newline only between parts.
 * It then starts the chooser from the stored Activity rather than from the dialog's context.
 */
package com.example.tianheng.tianheng.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows what is to be shared (title, text) with a share button that hands title, text and link to
 * the apps on the phone through Android's share chooser (ACTION_SEND, plain text). The second
 * link is added only when it differs from the first.
 */
public class ShareDialog extends Dialog {

    private final Activity activity;
    private final String title;
    private final String text;
    private final String link;
    private final String secondLink;

    /**
     * activity starts the chooser and shows the failure toast, while context builds the views. Any
     * of the strings may be null; empty or null parts are skipped.
     */
    public ShareDialog(Activity activity, Context context, String title, String text, String link, String secondLink) {
        super(context);
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.link = link;
        this.secondLink = secondLink;
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent(context));
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buildContent(Context context) {
        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, 0);

        TextView heading = row(context, "分享给好友", 17, 0xFF333333);
        root.addView(heading);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(context, title, 15, 0xFF333333);
            titleView.setGravity(Gravity.START);
            root.addView(titleView);
        }
        // The text row is hidden when it repeats the title; for example, title "X" and text "X"
        // show "X" once.
        if (!TextUtils.isEmpty(text) && !text.equals(title)) {
            TextView textView = row(context, text, 13, 0xFF999999);
            textView.setGravity(Gravity.START);
            root.addView(textView);
        }

        TextView share = row(context, "分享", 16, 0xFF3F8CFF);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the chooser opens.
                dismiss();
                share();
            }
        });
        root.addView(share);

        TextView cancel = row(context, "取消", 16, 0xFF999999);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    private void share() {
        StringBuilder body = new StringBuilder();
        append(body, title);
        // For example, title "A", text "B", link "L" and secondLink "L" give the body "A\nB\nL".
        if (text != null && !text.equals(title)) {
            append(body, text);
        }
        append(body, link);
        if (secondLink != null && !secondLink.equals(link)) {
            append(body, secondLink);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is only set for a non-empty title; the body extra is always set, and may be
        // empty.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            // The chooser wrapper makes the user pick an app each time. When nothing can take the
            // intent, the toast is shown instead.
            activity.startActivity(Intent.createChooser(intent, "分享到"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以分享的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private static void append(StringBuilder body, String part) {
        if (!TextUtils.isEmpty(part)) {
            // The newline goes only between parts, so the body never starts or ends with one.
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(part);
        }
    }

    private static TextView row(Context context, String value, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        int padding = dp(context, 10);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
