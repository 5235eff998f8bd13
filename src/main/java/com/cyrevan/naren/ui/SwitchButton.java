/*
 * Implements an on/off slider drawn from three bitmaps: an off image, an on image and a white
 * knob, all stretched to the view's size on the first draw. The knob's x is held in position,
 * between minPosition (-1) and maxPosition (width minus knob width). onTouchEvent turns a short
 * tap into one of the animation threads, and turns a drag into an offset that is added to position
 * on release. onDraw paints from position plus any live drag offset. When a listener is set, every
 * draw that finds the knob at an end sets checked and reports it.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cyrevan.naren.R;
import com.cyrevan.naren.callback.ChangeCallback;

import java.util.Date;

public class SwitchButton extends View {
	private boolean enabled = true;
	private boolean checked = false;
	private boolean dragging = false;
	private boolean animating = false;
	private float downX, moveX;
	/**
	 * Stays true until the first onDraw, which scales the bitmaps and places the knob from
	 * checked; setChecked calls after that do not move the knob.
	 */
	private boolean firstDraw = true;
	private boolean locked = false;
	float position; // 拉杆图片的位置
	private float offset;
	float minPosition, maxPosition;
	private ChangeCallback listener;
	private long downTime, upTime;
	private Bitmap onBitmap, offBitmap, whiteBitmap;
	private int onWidth, offWidth;
	int width;
	int whiteWidth;

	public SwitchButton(Context context) {
		super(context);
		loadBitmaps();
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}

	private void loadBitmaps() {
		onBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.on_btn);
		offBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.off_btn);
		whiteBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.white_btn);
	}

	public void SetOnChangedListener(ChangeCallback listener) {
		this.listener = listener;
	}

	public boolean getChecked() {
		return this.checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		width = this.getWidth();
		maxPosition = width - whiteWidth; // 小白块滑到右端时的位置
		minPosition = -1; // 小白块滑到左端时的位置
		if (firstDraw) {
			// 计算比例
			int w = this.getWidth();
			int h = this.getHeight();
			// One scale per axis, taken from the on image, is applied to all three bitmaps so
			// their proportions stay matched; for example, a 100x40 view with a 50x20 on image
			// doubles each bitmap.
			float scaleWidth = ((float) w) / onBitmap.getWidth();
			float scaleHeight = ((float) h) / onBitmap.getHeight();

			// 矩阵对象
			Matrix matrix = new Matrix();
			// 缩放
			matrix.postScale(scaleWidth, scaleHeight);

			onBitmap = Bitmap.createBitmap(onBitmap, 0, 0, onBitmap.getWidth(),
					onBitmap.getHeight(), matrix, true);
			offBitmap = Bitmap.createBitmap(offBitmap, 0, 0, offBitmap.getWidth(),
					offBitmap.getHeight(), matrix, true);
			whiteBitmap = Bitmap.createBitmap(whiteBitmap, 0, 0, whiteBitmap.getWidth(),
					whiteBitmap.getHeight(), matrix, true);

			onWidth = onBitmap.getWidth();
			offWidth = offBitmap.getWidth();
			whiteWidth = whiteBitmap.getWidth();
			// Recomputed here because at the top of this first draw whiteWidth still held 0, which
			// made maxPosition the full width.
			maxPosition = width - whiteWidth;
			if (checked == false) {
				position = minPosition;
			} else {
				position = maxPosition;
			}
			firstDraw = false;
		}
		Paint paint = new Paint();
		if (dragging) {
			// While dragging, offset is the finger's travel since ACTION_DOWN, not since the last
			// move; position itself changes only on ACTION_UP.
			offset = moveX - downX;
			// The three branches draw the same stack with the knob at maxPosition, minPosition or
			// the live position, so the images stop at the ends while the finger moves past them.
			if (offset + position >= maxPosition) {
				// 先画关闭图，再画开启图和白色滑块
				canvas.drawBitmap(offBitmap, maxPosition, 0, paint);
				canvas.drawBitmap(onBitmap, maxPosition - onWidth + whiteWidth,
						0, paint);
				canvas.drawBitmap(whiteBitmap, maxPosition, 0, paint);
			} else if (offset + position <= minPosition) {
				canvas.drawBitmap(offBitmap, minPosition, 0, paint);
				canvas.drawBitmap(onBitmap, minPosition - onWidth + whiteWidth,
						0, paint);
				canvas.drawBitmap(whiteBitmap, minPosition, 0, paint);
			} else {
				canvas.drawBitmap(offBitmap, position + offset, 0, paint);
				canvas.drawBitmap(onBitmap, position - onWidth + whiteWidth
						+ offset, 0, paint);
				canvas.drawBitmap(whiteBitmap, position + offset, 0, paint);
			}
		} else {
			// 先画关闭图，再画开启图和白色滑块
			canvas.drawBitmap(offBitmap, position, 0, paint);
			// The on image is shifted so its right edge lines up with the knob's right edge, which
			// shows the on image to the knob's left and the off image to its right.
			canvas.drawBitmap(onBitmap, position - onWidth + whiteWidth, 0,
					paint);
			canvas.drawBitmap(whiteBitmap, position, 0, paint);
		}
		// This runs on every draw, not only on a change, so the listener hears the same state
		// again on each redraw with the knob at an end. With no listener, checked is not updated
		// from position.
		if (listener != null) {
			if (position >= maxPosition) {
				checked = true;
				listener.OnChanged(checked);
			}
			if (position <= minPosition) {
				checked = false;
				listener.OnChanged(checked);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.e("x_all", getWidth() + "");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isAction = false;
		if (enabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				offset = 0;
				downTime = new Date().getTime();
				break;
			case MotionEvent.ACTION_MOVE:
				dragging = true;
				moveX = event.getX();
				break;
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				break;
			case MotionEvent.ACTION_UP:
				dragging = false;
				upTime = new Date().getTime();

				Log.e("shijiancha", upTime - downTime + "");
				Log.e("xcha", event.getX() - downX + "");

				// A tap is at most 10 px of travel within 100 ms. Down at x 20 and up at x 25
				// after 80 ms counts as a tap and flips the state; the same move over 150 ms takes
				// the drag branch.
				if (Math.abs(event.getX() - downX) <= 10 && upTime - downTime <= 100) {
					// 说明这个时候是点击
					if (this.checked) {
						startMoveToLeft();
					} else {
						startMoveToRight();
					}
				} else {
					// The drag is committed and clamped to the two ends before startMove hands
					// over.
					position = position + offset;
					if (position >= maxPosition) {
						position = maxPosition;
					}
					if (position <= minPosition) {
						position = minPosition;
					}
					startMove();
				}
				break;
			}
			// Every handled event redraws, and returning true while enabled keeps the move and up
			// events coming to this view.
			invalidate();
			isAction = true;
		}
		return isAction;
	}

	/**
	 * Only the flag changes. After the first draw the knob stays where it is, and a later draw
	 * with a listener set can set checked back from the knob position.
	 */
	public void setChecked(boolean b) {
		this.checked = b;
	}

	@Override
	public void setEnabled(boolean b) {
		this.enabled = b;
	}


	/**
	 * Each call to this or the two methods below creates and starts a new thread, handing it this
	 * view.
	 */
	public void startMove() {
		SwitchBackThread move_thread = new SwitchBackThread(this);
		move_thread.start();
	}

	public void startMoveToLeft() {
		SwitchAnimThread move_left_thread = new SwitchAnimThread(this);
		move_left_thread.start();
	}

	public void startMoveToRight() {
		SwitchSlideThread move_right_thread = new SwitchSlideThread(this);
		move_right_thread.start();
	}
}
