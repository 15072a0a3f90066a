/*
 * Callback that receives the clicked view and the position of its item.
 */
package com.hyphenate.chatuidemo.listener;

import android.view.View;

/**
 * RecyclerView Item点击事件
 */
public interface RecyclerItemClickListener {
    void myClick(View v, int position);
}
