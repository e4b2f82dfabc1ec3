/*
 * Replaces a run of text with gray text inside a 2-pixel outline in the given color. When the run
 * contains full-width commas, each comma-separated segment is padded with two spaces on each side
 * and gets its own box, with a two-space gap between boxes. getSize measures the run and caches
 * the width in mWidth. The comma-free branch of draw reuses that cached width, so the span must be
 * measured before it is drawn.
 */
package com.velnotia.dayrecord.collaborative_office.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class FrameSpan extends ReplacementSpan {

	/**
	 * Reused for each box that draw strokes.
	 */
	private RectF mRectF = new RectF();
	private final Paint mPaint = new Paint();
	private int mWidth;
	/**
	 * Two spaces used both as padding on each side of a segment and as the gap between boxes.
	 */
	public static final String space2 = "  ";

	public FrameSpan(int color) {
		super();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2);
		mPaint.setColor(color);
		mPaint.setAntiAlias(true);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		String tempText = text.subSequence(start, end).toString();
		// Example: "A，B" splits into "A" and "B", which are padded to "  A  " and "  B  ". Java's
		// split drops trailing empty strings, so "A，" yields one segment.
		if (tempText.contains("，")) {
			String strs[] = tempText.split("，");
			float total = 0;
			for (int i = 0; i < strs.length; i++) {
				String temp = strs[i];
				if (!temp.startsWith(space2)) {
					temp = (space2 + temp);
				}
				if (!temp.endsWith(space2)) {
					temp = (temp + space2);
				}
				total += paint.measureText(temp);
			}
			// Adds one gap per boundary between segments, so three segments add two gaps.
			if (strs.length > 1) {
				total += (strs.length - 1) * paint.measureText(space2);
			}
			// Rounds up so the reported width never falls short of the drawn boxes.
			mWidth = (int) Math.ceil(total);
		} else {
			mWidth = (int) paint.measureText(text, start, end);
		}
		return mWidth;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		// Holds the text before start. Padded segments are appended to it, so tempStart..tempEnd
		// always indexes the segment that was just appended.
		String tempStringS = text.subSequence(0, start).toString();
		String tempText = text.subSequence(start, end).toString();
		int tempStart = start;
		if (tempText.contains("，")) {
			// 按全角逗号拆分，每段文字各画一个边框
			String strs[] = tempText.split("，");
			for (int i = 0; i < strs.length; i++) {
				String temp = strs[i];
				if (!temp.startsWith(space2)) {
					temp = (space2 + temp);
				}
				if (!temp.endsWith(space2)) {
					temp = (temp + space2);
				}
				// Changes the color on the caller's paint, not only on this span's outline paint.
				paint.setColor(Color.GRAY);
				tempStringS += (temp);
				float len = paint.measureText(space2);
				int tempEnd = tempStart + temp.length();

				// x has already moved past the earlier segments, and i * len adds one gap for each
				// earlier segment.
				canvas.drawText(tempStringS, tempStart, tempEnd, x + i * len, y,
						paint);

				float rect_offset = paint.measureText(temp);

				float l;
				float t;
				float r;
				float b;
				l = x + i * len;
				t = top;
				r = x + rect_offset + i * len;
				b = bottom;

				mRectF.set(l, t, r, b);
				canvas.drawRect(mRectF, mPaint);
				tempStart = tempEnd;
				// The next segment begins where this box ends, plus the gap added through i.
				x += rect_offset;
			}
		} else {
			// Uses mWidth from the last getSize call.
			canvas.drawRect(x, top, x + mWidth, bottom, mPaint);
			paint.setColor(Color.GRAY);
			canvas.drawText(text, start, end, x, y, paint);
		}
	}
}
