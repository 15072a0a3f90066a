/*
 * Draws one line of text with its ascent starting at the top padding, and sizes itself without the
 * font descent. The constructor reads the color, pixel text size, an optional typeface style and
 * the initial text. onMeasure takes the width from the measured text and the height from the
 * ascent, caching the font metrics that onDraw uses to place the baseline. setText triggers a new
 * measure and draw.
 */
package com.example.tianheng.tianheng.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.example.tianheng.tianheng.R;

public class NoDescentNumberTextView extends View {

	private final Paint paint;

	/**
	 * 文本内容
	 */
	private String text;

	/**
	 * {@link #paint}的{@link Paint.FontMetrics}，用于计算文字基线
	 */
	private Paint.FontMetrics fontMetrics;

	public NoDescentNumberTextView(Context context) {
		this(context, null);
	}

	public NoDescentNumberTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NoDescentNumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NoDescentNumberTextView);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ta.getColor(1, Color.BLACK));
		// The fallback passed to getDimensionPixelSize is already in pixels, so without the
		// attribute the size is 12 px.
		paint.setTextSize(ta.getDimensionPixelSize(2, 12));

		// -1 marks an absent attribute and keeps the default typeface; any other value is used as
		// a Typeface style.
		int fontFamily = ta.getInt(3, -1);
		if (fontFamily != -1) {
			paint.setTypeface(Typeface.create(Typeface.DEFAULT, fontFamily));
		}

		text = ta.getString(0);

		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int desiredWidth = width;
		int desiredHeight = height;

		// Measure text width and layout height
		if (widthMode != MeasureSpec.EXACTLY) {
			desiredWidth = (text == null)
					? 0
					: (int) (getPaddingLeft() + getPaddingRight() +paint.measureText(text, 0, text.length()));
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			if (text == null) {
				desiredHeight = 0;
			} else {
				fontMetrics = paint.getFontMetrics();
				// Descent is left out of the height; for example, an ascent of -28 with 4 px
				// padding top and bottom gives a height of 36.
				desiredHeight = (int) -fontMetrics.ascent + getPaddingTop() + getPaddingBottom();
			}
		}

		setMeasuredDimension(desiredWidth, desiredHeight);
	}

	public void setText(String text) {
		if (text == null) {
			text = "";
		}
		// Null is treated as empty, and an unchanged string skips the relayout and redraw.
		if (text.equals(this.text)) {
			return;
		}
		this.text = text;
		// Both width and height depend on the text, so a relayout is needed as well as a redraw.
		requestLayout();
		invalidate();
	}

	public final void setText(@StringRes int textResId) {
		setText(getContext().getResources().getText(textResId).toString());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (TextUtils.isEmpty(text)) {
			return;
		}

		// 高度为EXACTLY时onMeasure不会计算fontMetrics
		if (fontMetrics == null) {
			fontMetrics = paint.getFontMetrics();
		}

		canvas.save();

		canvas.translate(getPaddingLeft(), getPaddingTop());

		// The baseline sits at -ascent below the padded top, for example y = 28 for an ascent of
		// -28, which matches the measured height.
		canvas.drawText(text, 0, -fontMetrics.ascent, paint);

		canvas.restore();
	}
}
