/*
 * Bitmap-drawn on/off switch view. Touch handling updates a shared state (0 off, 1 on, 2 sliding)
 * and a thumb position clamped to 10–62. onDraw turns sliding into on or off depending on whether
 * the position passes 35, then tells the listener when the drawn state changes. Taps toggle the
 * state and start a thread that steps the position and requests redraws via postInvalidate; drags
 * request one redraw per move. The track bitmap also fixes the view's size in setLayoutParams.
 */
package com.gym.hisport.frame.rewriteview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gym.hisport.R;
import com.gym.hisport.frame.util.LogUtil;

public class SlideSwitch extends View {
	private int state=0;
	//0:OFF  1:ON  2:SLIDING
	private int notifiedState = 0;
	/**
	 * Set by a move that changed the position; it makes the following up event redraw instead of
	 * toggling.
	 */
	private boolean dragging = false;
	private int downX = 0;
	/**
	 * Thumb x while dragging, written by the animator thread and read in onDraw.
	 */
	private int position = 0;

	private int trackWidth = 0;
	private int trackHeight = 0;
	private int thumbWidth = 0;

	Bitmap offBackground;
	Bitmap onBackground;
	Bitmap thumb;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private OnSwitchChangedListener switchListener = null;

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.SlideSwitch, defStyle, 0);
		// Bitmap sizes must be known before setLayoutParams, which reads trackWidth and
		// trackHeight.
		loadBitmaps(ta);
	}

	private void loadBitmaps(TypedArray ta) {
		Resources res = getResources();
		if (ta != null) {
			// Styleable indices 0, 1 and 2 pick the off track, on track and thumb; each falls back
			// to a bundled drawable.
			offBackground = BitmapFactory.decodeResource(res,
					ta.getResourceId(0,
							R.drawable.switch_pass_dot_abc2));
			onBackground = BitmapFactory.decodeResource(res,
					ta.getResourceId(1,
							R.drawable.switch_pass_dot_abc1));
			thumb = BitmapFactory.decodeResource(res,
					ta.getResourceId(2,
							R.drawable.switch_pass_control));
			ta.recycle();
		} else {
			offBackground = BitmapFactory.decodeResource(res,
					R.drawable.switch_pass_dot_abc2);
			onBackground = BitmapFactory.decodeResource(res,
					R.drawable.switch_pass_dot_abc1);
			thumb = BitmapFactory.decodeResource(res,
					R.drawable.switch_pass_control);
		}
		// Track size comes from the on bitmap only; the off bitmap's size is not consulted.
		trackWidth = onBackground.getWidth();
		trackHeight = onBackground.getHeight();
		thumbWidth = thumb.getWidth();
	}

	private void drawOnState(Canvas canvas) {
		drawBitmapPart(canvas,null,null,onBackground,0,true);
		int r = canvas.save();
		canvas.translate(onBackground.getWidth() - thumb.getWidth(), 0);
		drawBitmapPart(canvas,null,null,thumb,1,true);
		paint.setColor(Color.WHITE);
		canvas.restoreToCount(r);
	}

	private void drawOffState(Canvas canvas) {
		drawBitmapPart(canvas,null,null,offBackground,0,false);
		drawBitmapPart(canvas,null,null,thumb,1,false);
		paint.setColor(Color.rgb(105, 105, 105));
		canvas.translate(thumb.getWidth(), 0);
	}

    /**
     * With a null source rect the whole bitmap is scaled into dst, and a null dst is built from
     * type and mark. Type 0 draws at its own size from the origin. The off thumb becomes a square
     * inset 7 px: a 40 px high track gives (7,7,33,33).
     */
    public void drawBitmapPart(Canvas canvas ,Rect rect,Rect dst,Bitmap bitmap, int type ,boolean mark) {
        int x1 = 0;
        int y1 = 0;
        int x2 = bitmap.getWidth();
        int y2 = bitmap.getHeight();
        // type 1 is the thumb, inset by 7px inside the track
        if (type == 1 && mark){
            // The on thumb's left edge moves left by the height gap between track and thumb, then
            // right by 7, relative to the translation set in drawOnState.
            x1 = 0-(onBackground.getHeight()-bitmap.getHeight())+7;
            x2 = x2-7;
            y2 = onBackground.getHeight()-7;
            y1 = 7;
        }else if (type == 1 && !mark){
            x1 = 7;
            y1 = 7;
            y2 = offBackground.getHeight()-7;
            x2 = y2;
        }
        if (dst == null){
            dst = new Rect(x1,y1,x2,y2);
        }
        canvas.drawBitmap(bitmap,rect,dst,new Paint());
    }

	public boolean isChecked() {
		// Sliding state 2 reads as unchecked until a draw settles it.
		return state == 1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setTextSize(14);
		paint.setTypeface(Typeface.DEFAULT_BOLD);

		if (state==0) {//the switch is off
			drawOffState(canvas);
		}else if (state==1) {//the switch is on
			drawOnState(canvas);
		}else {//sliding: pick the side from the current position
			if (position > 35) {
				state = 1;
				drawOnState(canvas);
			} else {
				state = 0;
				drawOffState(canvas);
			}
		}

		// Listeners hear only of a state that differs from the last one they were told.
		if (switchListener != null && state != notifiedState) {
			notifiedState = state;
			switchListener.onStateChanged(this, state);
		}
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.getParent().requestDisallowInterceptTouchEvent(true);
			downX = (int) event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Clamps raw x to 10–62: x 80 gives 62 and x 3 gives 10.
			position = Math.max((int)event.getX(),10);
			position = Math.min(position, 62);
			// Only an actual change of position enters the sliding state; the thread then just
			// calls postInvalidate.
			if (downX != position) {
				dragging = true;
				state = 2;
				new Thread( new SwitchAnimator(downX, position,0)).start();
				downX = position;//为了后代码滑动方便
			}
			break;
		case MotionEvent.ACTION_UP:
			// An up event with no position-changing move counts as a tap and toggles. After a
			// drag, the redraw lets onDraw snap the switch to the nearer side.
			if(!dragging ){
				// A drag not yet drawn is settled first; then this maps 0 to 1 and 1 to 0.
				if (state == 2) {
					state = position > 35 ? 1 : 0;
				}
				state = Math.abs(state-1);
				// Turning on animates from 10 to 62; turning off swaps the ends to go from 62 to
				// 10.
				int start=10;
				int end = 62;
                if (state==0){
                    start=end;
                    end=10;
                }
				new Thread( new SwitchAnimator(start,end,1)).start();
			}else {
				invalidate();
			}
			dragging  = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			this.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return true;
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// Any width or height from the caller is replaced by the on track bitmap's size.
		params.width = trackWidth;
		params.height = trackHeight;
		super.setLayoutParams(params);
	}

	public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
		switchListener = listener;
	}

	public void setStatus(boolean on){
		// Skips the animation; the next draw notifies the listener if this differs from the last
		// notified state.
		this.state=on?1:0;
		invalidate();
	}
	private class SwitchAnimator implements Runnable {

		private int startX;
		private int endX;
		private int animated;

		public SwitchAnimator(float startX, float endX,int animated) {
			this.startX = (int) startX;
			this.endX = (int) endX;
			this.animated = animated;  //0: single redraw while dragging    1: animated slide
		}

		@Override
		public void run() {
			int xSpan = this.endX > this.startX ? 5 : -5;

			if (animated==0) {
				// The UI thread has set the sliding state; the redraw goes through postInvalidate.
				postInvalidate();
			}else {
				int i = this.startX + xSpan;
				// Steps of 5 every 10 ms, stopping within 5 of the end. Example: 10 to 62 draws
				// 15, 20 … 55 (9 frames, about 90 ms), then snaps to 62. The state was already
				// toggled on the UI thread, so the frames leave it alone.
				while (Math.abs(i - this.endX) > 5) {
					position = i;
					postInvalidate();
					i += xSpan;
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						LogUtil.log(e.toString());
					}
				}
				position = this.endX;
				postInvalidate();
			}
		}

	}

	public interface OnSwitchChangedListener {
		public void onStateChanged(SlideSwitch obj, int state);
	}
}
