/*
 * Stand-in for Android-PickerView's (com.bigkoo.pickerview) options listener: called on confirm
 * with the chosen index of each of the three columns and the view that was clicked.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
