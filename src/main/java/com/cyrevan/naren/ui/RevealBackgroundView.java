/*
 * A circle centred on the start point grows through an ObjectAnimator that calls setCurrentRadius
 * with each animated value, and each call redraws. onDraw draws that circle until the state is 2,
 * then fills the whole view as a rectangle. setToFinishedFrame jumps straight to state 2 without
 * the animation. State changes pass through setAnimationState, which tells the listener.
 */
package com.cyrevan.naren.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * Background that fills itself with a colour in a circle growing from a start point.
 * view.viewcontroller.BaseActivity uses it to reveal a screen: states are 0 not started, 1 filling
 * and 2 finished; each change goes to the OnStateChangeListener.
 */
public class RevealBackgroundView extends View {

    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    private static final int FILL_TIME = 400;

    private int state = STATE_NOT_STARTED;
    private final Paint fillPaint = new Paint();
    private int currentRadius;
    private int startLocationX;
    private int startLocationY;
    private OnStateChangeListener onStateChangeListener;

    public RevealBackgroundView(Context context) {
        super(context);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    public void setFillPaintColor(int color) {
        fillPaint.setColor(color);
    }

    /**
     * Grows the circle from the given {x, y} point until it covers the view, then turns to state 2.
     */
    public void startFromLocation(int[] tapLocationOnScreen) {
        setAnimationState(STATE_FILL_STARTED);
        startLocationX = tapLocationOnScreen[0];
        startLocationY = tapLocationOnScreen[1];
        // The animator finds setCurrentRadius by the name "currentRadius", so renaming that method
        // stops the growth. Width plus height is at least the diagonal, so from a point inside the
        // view the circle covers it; a 300 by 500 view ends at radius 800.
        ObjectAnimator revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", 0, getWidth() + getHeight());
        revealAnimator.setDuration(FILL_TIME);
        revealAnimator.setInterpolator(new AccelerateInterpolator());
        revealAnimator.addListener(new RevealAnimatorListener(this));
        revealAnimator.start();
    }

    public void setToFinishedFrame() {
        setAnimationState(STATE_FINISHED);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else {
            canvas.drawCircle(startLocationX, startLocationY, currentRadius, fillPaint);
        }
    }

    public void setAnimationState(int state) {
        // Setting the same state again neither redraws nor calls the listener, so each state is
        // reported once per change.
        if (this.state == state) {
            return;
        }
        this.state = state;
        invalidate();
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(state);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /** Called by the reveal animator. */
    public void setCurrentRadius(int radius) {
        this.currentRadius = radius;
        invalidate();
    }
}
