/*
 * Vertical A-to-Z plus # index that splits its height into 27 equal rows and maps touches to rows.
 * A row change updates the highlight, background, optional text view and listener; lifting the
 * finger clears them all.
 */
package com.gym.hisport.frame.rewriteview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gym.hisport.R;

/**
 * 右侧字母索引: touching a letter shows it in the text view and reports it to the listener.
 */
public class SideBar extends View {
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public interface OnLetterSelectedListener {
		void onLetterSelected(String letter);
	}

	private OnLetterSelectedListener listener;
	private TextView textView;
	/**
	 * Index of the highlighted row, or -1 while no finger is down.
	 */
	private int selected = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnLetterSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Row height uses integer division: a 540-pixel view gives 20-pixel rows, 16-pixel text
		// and baselines at 20, 40 and so on to 540.
		int height = getHeight() / LETTERS.length;
		paint.setTextSize(height * 0.8f);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selected ? Color.WHITE : Color.DKGRAY);
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			canvas.drawText(LETTERS[i], x, height * (i + 1), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch y scaled to a row: y 100 of 540 gives 100/540*27 = 5, the letter F; an index
		// outside 0 to 26 is ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			selected = -1;
			setBackgroundDrawable(null);
			if (textView != null)
				textView.setVisibility(View.INVISIBLE);
		} else if (index != selected && index >= 0 && index < LETTERS.length) {
			// Reached only when the row changed, so sliding within one letter fires the listener
			// once.
			selected = index;
			setBackgroundResource(R.drawable.sidebar_background);
			if (textView != null) {
				textView.setText(LETTERS[index]);
				textView.setVisibility(View.VISIBLE);
			}
			if (listener != null)
				listener.onLetterSelected(LETTERS[index]);
		}
		invalidate();
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
