/*
 * Contract that exposes a drawn header's bounds and adapter position.
 */
package com.example.tianheng.tianheng.adapter.header;

import android.graphics.Rect;

public interface HeaderDecoration {

    Rect getHeaderRect();

    int getHeaderPosition();
}
