/*
 * Draws one of three pictures in onDraw, chosen from two fields that the public methods set before
 * invalidating: animating picks the arrow or the progress, and progress reaching 100 picks the
 * tick over the arc. setProgress clamps its value, so 150 draws the tick and -5 draws an empty arc
 * with 0%. Progress set before startAnimating is kept and shows once animating begins.
 */
package com.cyrevan.naren.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download button of the app-update dialog. At rest it shows a down arrow in a ring; once
 * startAnimating is called the ring fills clockwise with the progress (0 to 100) given to
 * setProgress, with the percentage in the middle, and a tick shows at 100. reset returns it to the
 * arrow.
 */
public class ArrowDownloadButton extends View {

    private static final int COLOR = 0xFF2196F3;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path path = new Path();
    private boolean animating = false;
    private float progress = 0;

    public ArrowDownloadButton(Context context) {
        this(context, null);
    }

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        // Same blue as COLOR at low alpha, so the ring shows faintly as a track under the progress
        // arc.
        ringPaint.setColor(0x332196F3);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(COLOR);
        textPaint.setColor(COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void startAnimating() {
        animating = true;
        invalidate();
    }

    /**
     * Back to the arrow, with no progress.
     */
    public void reset() {
        animating = false;
        progress = 0;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the stroke stays inside the view; a 100 by 80 view at
        // density 2 (stroke 6) gives radius 40 - 6 = 34.
        float radius = Math.min(cx, cy) - progressPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        path.reset();
        if (!animating) {
            // Down arrow: a shaft and a head.
            float half = radius / 2;
            path.moveTo(cx, cy - half);
            path.lineTo(cx, cy + half);
            path.moveTo(cx - half * 0.7f, cy + half * 0.3f);
            path.lineTo(cx, cy + half);
            path.lineTo(cx + half * 0.7f, cy + half * 0.3f);
            canvas.drawPath(path, progressPaint);
        } else if (progress < 100) {
            // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives a 90-degree
            // quarter arc.
            canvas.drawArc(oval, -90, 360 * progress / 100, false, progressPaint);
            textPaint.setTextSize(radius / 2);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent centres the text
            // vertically on cy.
            canvas.drawText((int) progress + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        } else {
            // At 100 the whole ring is drawn in the progress colour, with the tick inside.
            canvas.drawCircle(cx, cy, radius, progressPaint);
            float half = radius / 2;
            path.moveTo(cx - half, cy);
            path.lineTo(cx - half * 0.2f, cy + half * 0.7f);
            path.lineTo(cx + half, cy - half * 0.5f);
            canvas.drawPath(path, progressPaint);
        }
    }
}
