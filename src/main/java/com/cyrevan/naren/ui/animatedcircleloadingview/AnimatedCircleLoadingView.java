/*
 * Draws a progress circle that shows one state at a time. The public methods only set state and
 * percent and call invalidate. onDraw reads both fields and paints one of three pictures: a track
 * ring with a clockwise arc and a centred percentage, a green disc with a tick, or a red disc with
 * a cross. The five Paints, the RectF and the Path are built once and reused on every draw, so
 * onDraw allocates no geometry. Nothing is drawn until startDeterminate moves the view out of the
 * idle state.
 */
package com.cyrevan.naren.ui.animatedcircleloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress view of the resume-sync loading dialog. startDeterminate shows an empty ring
 * that fills with the percentage given to setPercent (shown in the middle); stopOk ends with a
 * green disc and a tick, stopFailure with a red disc and a cross.
 */
public class AnimatedCircleLoadingView extends View {

    /**
     * Drawing states: onDraw picks its branch from these, and the idle state draws nothing.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_OK = 2;
    private static final int STATE_FAILURE = 3;

    private static final int COLOR_MAIN = 0xFF0288D1;
    private static final int COLOR_OK = 0xFF4CAF50;
    private static final int COLOR_FAILURE = 0xFFF44336;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path path = new Path();
    private int state = STATE_IDLE;
    /**
     * Kept in 0..100 by setPercent, and reset to 0 by startDeterminate.
     */
    private int percent = 0;

    public AnimatedCircleLoadingView(Context context) {
        this(context, null);
    }

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths are given in dp and scaled here, e.g. 4 dp at density 2 gives an 8 px
        // ring.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(0x330288D1);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(COLOR_MAIN);
        fillPaint.setStyle(Paint.Style.FILL);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(5 * density);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(COLOR_MAIN);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void startDeterminate() {
        state = STATE_LOADING;
        percent = 0;
        invalidate();
    }

    /**
     * 0 to 100.
     */
    public void setPercent(int percent) {
        // Clamps out-of-range input, e.g. 150 becomes 100 and -5 becomes 0, so the arc never
        // sweeps past a full circle.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /**
     * Keeps the last percent, but onDraw no longer shows it; only the disc and the mark are drawn.
     */
    public void stopOk() {
        state = STATE_OK;
        invalidate();
    }

    public void stopFailure() {
        state = STATE_FAILURE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Insets the radius by the stroke width so the stroke stays inside the view, e.g. a
        // 200x120 px view at density 2 gives min(100, 60) - 8 = 52 px.
        float radius = Math.min(cx, cy) - arcPaint.getStrokeWidth();
        // A view too small for its stroke, or one not yet started, draws nothing.
        if (radius <= 0 || state == STATE_IDLE) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The tick and cross are scaled from half the radius, so they fit inside the disc at any
        // size.
        float half = radius / 2;
        // The path is shared between draws and must be cleared, or earlier strokes would be drawn
        // again.
        path.reset();
        if (state == STATE_LOADING) {
            canvas.drawCircle(cx, cy, radius, ringPaint);
            // Starts at -90 degrees (twelve o'clock) and sweeps clockwise, so 25 percent sweeps 90
            // degrees.
            canvas.drawArc(oval, -90, 360f * percent / 100, false, arcPaint);
            textPaint.setTextSize(radius / 2);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the digits vertically;
            // ascent is negative, so the baseline moves down.
            canvas.drawText(percent + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        } else if (state == STATE_OK) {
            fillPaint.setColor(COLOR_OK);
            canvas.drawCircle(cx, cy, radius, fillPaint);
            path.moveTo(cx - half, cy);
            path.lineTo(cx - half * 0.2f, cy + half * 0.7f);
            path.lineTo(cx + half, cy - half * 0.5f);
            canvas.drawPath(path, markPaint);
        } else {
            // Every state other than loading and ok reaches this branch, so the failure state
            // draws a red disc with a cross of two diagonals.
            fillPaint.setColor(COLOR_FAILURE);
            canvas.drawCircle(cx, cy, radius, fillPaint);
            path.moveTo(cx - half, cy - half);
            path.lineTo(cx + half, cy + half);
            // moveTo lifts the pen, so the two diagonals are separate strokes rather than one
            // zigzag.
            path.moveTo(cx + half, cy - half);
            path.lineTo(cx - half, cy + half);
            canvas.drawPath(path, markPaint);
        }
    }
}
