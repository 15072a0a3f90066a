package com.example.tianheng.tianheng.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view with an optional icon: the icon is one of its compound drawables (from the layout or
 * from setLeftDrawable). setIconVisible(false) takes the icons off and keeps them, so
 * setIconVisible(true) puts the same icons back.
 */
@SuppressLint("AppCompatCustomView")
public class TextImageView extends TextView {

	/**
	 * Left, top, right and bottom icons kept while the icons are hidden; null while they are
	 * shown.
	 */
	private Drawable[] hiddenIcons;

	public TextImageView(Context context) {
		super(context);
	}

	public TextImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setIconVisible(boolean visible) {
		if (visible) {
			if (hiddenIcons != null) {
				Drawable[] icons = hiddenIcons;
				hiddenIcons = null;
				setCompoundDrawables(icons[0], icons[1], icons[2], icons[3]);
			}
		} else if (hiddenIcons == null) {
			hiddenIcons = getCompoundDrawables().clone();
			setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * Sets the icon left of the text at its own size; null removes it. While the icons are
	 * hidden the new icon is kept and shows when they are shown again.
	 */
	public void setLeftDrawable(Drawable drawable) {
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		if (hiddenIcons != null) {
			hiddenIcons[0] = drawable;
			return;
		}
		Drawable[] icons = getCompoundDrawables();
		setCompoundDrawables(drawable, icons[1], icons[2], icons[3]);
	}
}
