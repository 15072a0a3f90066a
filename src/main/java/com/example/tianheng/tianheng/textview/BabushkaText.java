/*
 * A TextImageView subclass whose constructors each finish by creating an empty item list.
 */
package com.example.tianheng.tianheng.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class BabushkaText extends TextImageView {

	private List<Object> items;
	private static float scale = 1.0f;
	private static int textSize;

	public BabushkaText(Context context) {
		super(context);
		initialize();
	}

	public BabushkaText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public BabushkaText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	private void initialize() {
		items = new ArrayList<Object>();
		// textSize is static, so all instances share it and each new instance overwrites it with
		// its own text size.
		textSize = (int) getTextSize();
	}
}
