package com.example.tianheng.tianheng.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;

@SuppressLint("AppCompatCustomView")
public class PlaceHolderTextView extends TextView {

	/**
	 * 标识属性的Placeholder
	 */
	private String format;

	/**
	 * 标识布局中是否设置Placeholder
	 */
	private final boolean hasPlaceholder = false;

	public PlaceHolderTextView(Context context) {
		this(context, null);
	}

	public PlaceHolderTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlaceHolderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderTextView, defStyleAttr, 0);
		try {
			format = a.getString(0);
		} finally {
			a.recycle();
		}
	}

	/**
	 * 设置text信息
	 *
	 * @param info
	 */
	public void setTxt(Object... info) {
		// format comes only from the layout attribute; without one the values are shown as they
		// are, one after another. Too few arguments for its placeholders throw.
		setText(format == null ? TextUtils.join("", info) : String.format(format, info));
	}

}
