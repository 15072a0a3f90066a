/*
 * A TextView-derived button whose text color and background each switch among default, active and
 * pressed values. The constructor reads colors, edge width, corner radius, rounding and a touch
 * mode from styled attributes. refreshAppearance then turns the current fields into a color state
 * list and a state-list background. Every public setter stores a resolved color or group position
 * and calls it again. In touch mode 1 each press-down flips the selected state, and setSelected
 * reports each call to the registered checked listener.
 */
package com.example.tianheng.tianheng.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.util.ColorUtils;
import com.example.tianheng.tianheng.util.DrawableUtils;
import com.example.tianheng.tianheng.util.ViewUtils;

@SuppressLint("AppCompatCustomView")
public class AwesomeTextView extends TextImageView {


	/**
	 * Passed along with the fill and edge settings when the background is built; SOLO is the value
	 * until setViewGroupPosition is called.
	 */
	public enum GroupPosition {
		SOLO, MIDDLE_HORI, MIDDLE_VERT, TOP, BOTTOM, START, RIGHT, LEFT, END
    }


	GroupPosition groupPosition = GroupPosition.SOLO;


	private int defaultFillColor;


	private int activeFillColor;


	private int pressedFillColor;


	private int defaultTextColor;


	private int activeTextColor;

	private int pressedTextColor;

	private int defaultEdgeColor;


	private int activeEdgeColor;

	private int pressedEdgeColor;

	private int edgeWidth;


	private boolean rounded;


	private int cornerRadius;



	/**
	 * Read from the styled attributes with default 0; only the value 1 makes onTouchEvent toggle
	 * selection.
	 */
	private int touchMode;


	public AwesomeTextView(Context context) {
		this(context, null);
	}

	public AwesomeTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AwesomeTextView(Context ctx, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(ctx, attrs, defStyleAttr);

		// Attributes are read by styleable index, and the TypedArray is recycled in the finally
		// block even if a read throws.
		final TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.AwesomeTextView, defStyleAttr, 0);
		try {
			defaultFillColor = a.getColor(6, 0);
			activeFillColor = a.getColor(1, 0);
			pressedFillColor = a.getColor(9, 0);
			defaultTextColor = a.getColor(7, Color.WHITE);
			activeTextColor = a.getColor(2, 0);
			pressedTextColor = a.getColor(10, 0);
			defaultEdgeColor = a.getColor(5, 0);
			activeEdgeColor = a.getColor(0, 0);
			pressedEdgeColor = a.getColor(8, 0);
			edgeWidth = a.getDimensionPixelSize(12, 0);
			rounded = a.getBoolean(11, false);
			cornerRadius = a.getDimensionPixelSize(4, 0);
			touchMode = a.getInt(3, 0);

			// A color of 0, which getColor also returns for an absent attribute, counts as unset,
			// so the active and pressed colors fall back to the matching default; with only the
			// default fill set, all three fill states share it.
			if (activeFillColor == 0) {
				activeFillColor = defaultFillColor;
			}
			if (pressedFillColor == 0) {
				pressedFillColor = defaultFillColor;
			}
			if (activeTextColor == 0) {
				activeTextColor = defaultTextColor;
			}
			if (pressedTextColor == 0) {
				pressedTextColor = defaultTextColor;
			}
			if (activeEdgeColor == 0) {
				activeEdgeColor = defaultEdgeColor;
			}
			if (pressedEdgeColor == 0) {
				pressedEdgeColor = defaultEdgeColor;
			}
		} finally {
			a.recycle();
		}

		refreshAppearance();
	}

	/**
	 * Rebuilds both the text colors and the background from the current fields, so a field change
	 * shows only after this runs.
	 */
	private void refreshAppearance() {
		setTextColor(ColorUtils.getColorStateList(defaultTextColor, activeTextColor, pressedTextColor));
		ViewUtils.setBackgroundDrawable(this, DrawableUtils.getStateListDrawable(defaultFillColor, activeFillColor, pressedFillColor, defaultEdgeColor, activeEdgeColor, pressedEdgeColor, edgeWidth, cornerRadius, groupPosition, rounded));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The result of handleTouch is ignored; the event still reaches the superclass, so click
		// handling runs either way.
		if (touchMode == 1) {
			handleTouch(event);
		}
		return super.onTouchEvent(event);
	}

	private boolean handleTouch(@NonNull MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Toggling happens on ACTION_DOWN only, so one tap flips the state once.
			setSelected(!isSelected());
			return true;
		}

		return false;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The listener is told on every call, including calls that set the state it already had.
		if (checkedListener != null) {
			checkedListener.onCheckedChanged(this, selected);
		}
	}

	/**
	 * Takes a color resource id, not a color value; only the default fill changes, so the active
	 * and pressed fills keep their earlier values.
	 */
	public void setDefaultFillColor(@ColorRes int defaultFillColor) {
		this.defaultFillColor = ColorUtils.resolveColor(defaultFillColor, getContext());
		refreshAppearance();
	}

	public void setActiveFillColor(@ColorRes int activeFillColor) {
		this.activeFillColor = ColorUtils.resolveColor(activeFillColor, getContext());
		refreshAppearance();
	}

	public void setActiveEdgeColor(@ColorRes int activeEdgeColor) {
		this.activeEdgeColor = ColorUtils.resolveColor(activeEdgeColor, getContext());
		refreshAppearance();
	}

    public void setDefaultColor(int colorRes) {
		// Unlike setDefaultFillColor, this sets all three fill states to the same resolved color.
		pressedFillColor = activeFillColor = defaultFillColor = ColorUtils.resolveColor(colorRes, getContext());
		refreshAppearance();
	}

	public void setDefaultTextColor(@ColorRes int defaultTextColor) {
		this.defaultTextColor = ColorUtils.resolveColor(defaultTextColor, getContext());
		refreshAppearance();
	}

	public void setDefaultEdgeColor(@ColorRes int defaultEdgeColor) {
		this.defaultEdgeColor = ColorUtils.resolveColor(defaultEdgeColor, getContext());
		refreshAppearance();
	}

	public void setViewGroupPosition(GroupPosition groupPosition) {
		this.groupPosition = groupPosition;
		refreshAppearance();
	}


	public interface OnCheckedChangedListener {

		void onCheckedChanged(AwesomeTextView button, boolean newCheckedState);
	}

	private OnCheckedChangedListener checkedListener;

	/**
	 * Sets a checked change listener.
	 *
	 * @param checkedChangedListener the listener to set.
	 */
	public void setOnCheckedChangedListener(OnCheckedChangedListener checkedChangedListener) {
		this.checkedListener = checkedChangedListener;
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		super.setOnClickListener(l);
	}
}
